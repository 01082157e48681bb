/*
 * Shows a list of AppInfo in an Android list view. Each row is inflated from the layout the
 * activity names and filled with the entry's icon, name and remark. Its two click handlers pass
 * the row position back to the activity, to open the more link or to start the download. The
 * activity supplies the layout and every view id, so the adapter holds no resource ids itself.
 */
package com.zenvetix.plugins.moreapps;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class ListViewAdapter extends BaseAdapter {
	private WSWMoreAppsActivity mActivity;
	private ArrayList<AppInfo> mApps;

	public ListViewAdapter(WSWMoreAppsActivity activity, ArrayList<AppInfo> apps) {
		mActivity = activity;
		mApps = apps;
	}

	public int getCount() {
		return mApps.size();
	}

	public Object getItem(int position) {
		return mApps.get(position);
	}

	public long getItemId(int position) {
		// The position is the id, so ids are indices into the list.
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		// A recycled row is reused. Its texts, icon and both listeners are overwritten below, so a
		// row moved to a new position reports the new position.
		if (convertView == null) {
			convertView = LayoutInflater.from(mActivity).inflate(
					mActivity.getListivewItemLayout(), parent, false);
		}
		AppInfo app = mApps.get(position);
		((ImageView) convertView.findViewById(mActivity.getItemIconId()))
				.setImageResource(app.getIcon());
		((TextView) convertView.findViewById(mActivity.getItemNameId()))
				.setText(app.getName());
		((TextView) convertView.findViewById(mActivity.getItemRemardId()))
				.setText(app.getRemark());
		convertView.findViewById(mActivity.getItemMoreId()).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						mActivity.jumpToUrl(position);
					}
				});
		convertView.findViewById(mActivity.getItemDownloadId()).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						mActivity.downloadApk(position);
					}
				});
		return convertView;
	}
}
