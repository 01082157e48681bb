/*
 * Tests of the more-apps list: it shows six apps, the more button opens an app's page, and the
 * download button fetches the apk and starts an install view of the file. Without a network the
 * download opens the wireless settings, by the old component name or, when that screen is not
 * there, by the settings action. The download test serves a small body from a local HttpServer and
 * polls the main looper until the install intent appears.
 */
package com.zenvetix.plugins.moreapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.zenvetix.ch.gm.sanguo.blade.WSWMoreAppsActivityCn;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;

import org.andengine.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WSWMoreAppsActivityTest {
	private WSWMoreAppsActivityCn mActivity;
	private ListView mList;

	@Before
	public void setUp() {
		// setup takes the activity through create, start and resume, so the list is filled.
		mActivity = Robolectric.buildActivity(WSWMoreAppsActivityCn.class).setup().get();
		mList = (ListView) mActivity.findViewById(R.id.game_listview);
	}

	private View item(int position) {
		// Builds the row for the position straight from the adapter, with no view to recycle.
		return mList.getAdapter().getView(position, null, mList);
	}

	@Test
	public void listsTheAppsAndDownloadsOneToInstall() throws Exception {
		// Six apps are listed, the first under its Chinese name.
		assertEquals(6, mList.getAdapter().getCount());
		View first = item(0);
		assertEquals("赤壁之战2", ((TextView) first.findViewById(R.id.tvName)).getText().toString());
		first.findViewById(R.id.btnMore).performClick();
		// The more button starts a view of the app's web page.
		assertEquals("http://www.studio.example/games/ChibiWar2",
				shadowOf(mActivity).getNextStartedActivity().getDataString());

		// the hosts file of the tests points the download server's name at this machine
		final byte[] apk = "not really an apk".getBytes();
		// Bound to the loopback address on port 8080; a backlog of 0 takes the system default.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8080), 0);
		server.createContext("/games/ChibiWar2.apk", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				// The length header matches the body, so the saved file's size can be checked.
				exchange.sendResponseHeaders(200, apk.length);
				exchange.getResponseBody().write(apk);
				exchange.close();
			}
		});
		server.start();
		Intent install = null;
		try {
			first.findViewById(R.id.btnDown).performClick();
			// The download finishes off the main thread; up to 100 rounds of 50 ms (5 s) each
			// sleep, run what was posted to the main looper, then look for a started activity.
			for (int i = 0; i < 100 && install == null; i++) {
				Thread.sleep(50);
				shadowOf(Looper.getMainLooper()).idle();
				install = shadowOf(mActivity).getNextStartedActivity();
			}
		} finally {
			// Stopped in finally with no delay, so the port is freed even when the wait fails.
			server.stop(0);
		}
		assertNotNull(install);
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The file at the intent's path holds as many bytes as were served.
		assertEquals(apk.length, new File(install.getData().getPath()).length());
	}

	@Test
	public void withoutNetworkTheDownloadOpensTheWirelessSettings() {
		// No active network info means no network.
		shadowOf((ConnectivityManager) mActivity.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		item(0).findViewById(R.id.btnDown).performClick();
		Intent settings = shadowOf(mActivity).getNextStartedActivity();
		// The old wireless settings screen is opened by its component name.
		assertEquals("com.android.settings.WirelessSettings", settings.getComponent().getClassName());
	}

	@Test
	public void withoutTheOldSettingsScreenTheDownloadOpensTheWirelessSettingsAction() {
		// With activity checks on, only intents that resolve can start; the settings component is
		// given a filter for the wireless settings action, so the fallback by action resolves.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		ComponentName settings = new ComponentName("com.android.settings", "com.android.settings.Settings");
		shadowOf(mActivity.getPackageManager()).addActivityIfNotPresent(settings);
		IntentFilter wireless = new IntentFilter(Settings.ACTION_WIRELESS_SETTINGS);
		wireless.addCategory(Intent.CATEGORY_DEFAULT);
		shadowOf(mActivity.getPackageManager()).addIntentFilterForActivity(settings, wireless);
		shadowOf((ConnectivityManager) mActivity.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		item(0).findViewById(R.id.btnDown).performClick();
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(mActivity).getNextStartedActivity().getAction());
	}

	@Test
	public void anAppWithoutAPageOpensTheStudioSite() {
		// The first app is replaced by one with no page, so jumpToUrl falls back to the studio's
		// site.
		mActivity.mApps.set(0, new AppInfo("ChibiWar2", "赤壁之战2", "", 0, null, "/ChibiWar2.apk"));
		mActivity.jumpToUrl(0);
		assertEquals("http://www.studio.example", shadowOf(mActivity).getNextStartedActivity().getDataString());
	}
}
