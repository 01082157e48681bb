/*
 * Builds the more-apps list from a table kept in code, picking Chinese or English text by language
 * code. Each row becomes an AppInfo whose icon is the OFFLINE_DRAWABLES entry at the same index.
 * Its more link is MORE_URL followed by the game id, and its download path is the id between a
 * leading slash and .apk.
 */
package com.zenvetix.plugins.moreapps;

import android.content.Context;

import java.util.ArrayList;

public class DataManager implements Constants {
	// game id, name and remark in Chinese ("cn"), name and remark in English (any other language)
	private static final String[][] APPS = {
			{ "ChibiWar2", "赤壁之战2", "率领大军，再战赤壁。",
					"Chibi War 2", "Lead your army into the battle of Chibi again." },
			{ "Blade", "刀锋", "挥动手指，斩尽来敌。",
					"Blade", "Swipe your blade and cut down every soldier." },
			{ "Barstory", "酒吧物语", "经营你自己的小酒吧。",
					"Bar Story", "Run a little bar of your own." },
			{ "EnemyAtTheGates", "兵临城下", "守住城门，击退敌军。",
					"Enemy at the Gates", "Hold the gates and drive the enemy back." },
			{ "RidingHero", "骑马英雄", "策马奔驰，闯过重重关卡。",
					"Riding Hero", "Ride on through stage after stage." },
			{ "ArcherMaster", "弓箭大师", "拉弓瞄准，百步穿杨。",
					"Archer Master", "Draw your bow and hit the mark." } };

	private static final String MORE_URL = "http://www.studio.example/games/";

	public DataManager(Context context) {
	}

	public ArrayList<AppInfo> getAllApps(String language) {
		// Only "cn" picks columns 1 and 2. Any other value picks columns 3 and 4, including null,
		// since equals is called on the literal. For "en", row 0 gives "Chibi War 2".
		int nameColumn = "cn".equals(language) ? 1 : 3;
		ArrayList<AppInfo> apps = new ArrayList<AppInfo>();
		for (int i = 0; i < APPS.length; i++) {
			String gameID = APPS[i][0];
			// Row i takes icon OFFLINE_DRAWABLES[i], so with six rows only indices 0 to 5 are
			// read. ChibiWar2 gets the download path /ChibiWar2.apk.
			apps.add(new AppInfo(gameID, APPS[i][nameColumn], APPS[i][nameColumn + 1],
					OFFLINE_DRAWABLES[i], MORE_URL + gameID, "/" + gameID + ".apk"));
		}
		return apps;
	}

	public void close() {
		// the list is kept in code: nothing is open
	}
}
