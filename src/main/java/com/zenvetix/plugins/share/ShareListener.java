package com.zenvetix.plugins.share;

import android.app.Activity;

/**
 * Callback that supplies everything ShareUtil.share needs; all ids are Android resource ids.
 */
public interface ShareListener {
	public Activity getActivity(); //get the share activity
	public int getImageId(); //get the share image id, if equal to -1, only share text
	public int getTextId(); //get the share text id, uses strings.xml 
}
