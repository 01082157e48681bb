/*
 * Holds one listed game: its id, display name, remark, icon resource id and two link strings. All
 * are set once in the constructor, and there are no setters. ListViewAdapter reads them through
 * the getters.
 */
package com.zenvetix.plugins.moreapps;

public class AppInfo {
	private String mGameID;
	private String mName;
	private String mRemark;
	private int mIcon;
	private String mMoreURL;
	private String mDownURL;

	public AppInfo(String gameID, String name, String remark, int icon,
			String moreURL, String downURL) {
		mGameID = gameID;
		mName = name;
		mRemark = remark;
		mIcon = icon;
		mMoreURL = moreURL;
		mDownURL = downURL;
	}

	public String getGameID() {
		return mGameID;
	}

	public String getName() {
		return mName;
	}

	public String getRemark() {
		return mRemark;
	}

	public int getIcon() {
		return mIcon;
	}

	public String getMoreURL() {
		return mMoreURL;
	}

	public String getDownURL() {
		return mDownURL;
	}
}
