/*
 * Abstract activity that lists promoted games from a DataManager, opens an item's page on click,
 * and downloads and installs an APK for a chosen item. Subclasses supply each layout, view id,
 * icon, language and server URL through abstract getters. A download runs on a worker thread that
 * reports to the Handler by message code: 0 sets the bar's maximum, 1 updates progress, 100
 * launches the installer and 400 shows the failure tip.
 */
package com.zenvetix.plugins.moreapps;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public abstract class WSWMoreAppsActivity extends Activity implements
		Constants {

	protected ArrayList<AppInfo> mApps = new ArrayList<AppInfo>();
	protected ListView mListView;
	protected DataManager mDataManager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.i("WSWEngine", getClass().getSimpleName() + ".onCreate");
		// Fills twelve slots by cycling the six subclass icons twice, before the list is built.
		OFFLINE_DRAWABLES[0] = getChibiWar2();
		OFFLINE_DRAWABLES[1] = getBlade();
		OFFLINE_DRAWABLES[2] = getBarstory();
		OFFLINE_DRAWABLES[3] = getEnemyAtTheGates();
		OFFLINE_DRAWABLES[4] = getRidingHero();
		OFFLINE_DRAWABLES[5] = getArcherMaster();
		OFFLINE_DRAWABLES[6] = getChibiWar2();
		OFFLINE_DRAWABLES[7] = getBlade();
		OFFLINE_DRAWABLES[8] = getBarstory();
		OFFLINE_DRAWABLES[9] = getEnemyAtTheGates();
		OFFLINE_DRAWABLES[10] = getRidingHero();
		OFFLINE_DRAWABLES[11] = getArcherMaster();
		super.onCreate(savedInstanceState);
		setContentView(getListivewLayout());
		SDCardHelper.init();
		// loadData replaces mApps, so it must run before the adapter captures the list.
		loadData();
		// load list view
		mListView = findViewById(getListviewId());
		mListView.setAdapter(new ListViewAdapter(this, mApps));
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> adapterView, View view,
					int position, long id) {
				jumpToUrl(position);
			}
		});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mDataManager.close();
	}

	private void loadData() {
		mDataManager = new DataManager(this);
		mApps = mDataManager.getAllApps(getLanguage());
	}

	public void jumpToUrl(int position) {
		if (networkBroken())
			return;
		// An item whose more-URL fails to parse falls back to a fixed site address; a bad position
		// also lands there, since get throws inside the try.
		Uri uri = null;
		try {
			uri = Uri.parse(mApps.get(position).getMoreURL());
		} catch (Exception e) {
			uri = Uri.parse("http://www.studio.example");
		}
		Intent it = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(it);
	}

	public void downloadApk(int position) {
		if (networkBroken())
			return;
		// The full URL is the server prefix plus the item's relative path; the game ID later names
		// the saved .apk under the storage root.
		mApkUrl = getDownloadServerUrl()
				+ mApps.get(position).getDownURL();
		mAppName = mApps.get(position).getGameID();
		// Set before the thread starts so the read loop runs; the dialog's back key clears it to
		// cancel.
		mDownloading = true;
		View downloadDialog = LayoutInflater.from(this).inflate(
				getDownloadDialogLayout(), null);
		Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(downloadDialog, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		// downloadProgress
		mProgressBar = dialog.findViewById(getProgressId());
		mTextView = dialog.findViewById(getTextviewId());
		dialog.show();
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				boolean result = false;
				switch (keyCode) {
				case KeyEvent.KEYCODE_BACK:
					mDownloading = false;
					dialog.dismiss();
					result = true;
					break;
				default:
					break;
				}
				return result;
			}
		});
		mDialog = dialog;
		// A normal return, including when a complete copy already exists, posts 100; any
		// exception, including a cancel, posts 400.
		new Thread(new Runnable() {
			public void run() {
				try {
					downloadGameApk();
					handle.sendEmptyMessage(100);
				} catch (Exception e) {
					handle.sendEmptyMessage(400);
				}
			}
		}).start();
	}

	private String mApkUrl;
	private String mAppName;
	/**
	 * Volatile because the UI thread writes it and the download thread polls it on each chunk.
	 */
	private volatile boolean mDownloading;
	private int mFileSize;
	private int mDownloadedSize;
	private ProgressBar mProgressBar;

	private TextView mTextView;
	private Dialog mDialog;

	protected abstract int getListivewLayout();

	protected abstract int getListivewItemLayout();

	protected abstract int getListviewId();

	protected abstract int getItemNameId();

	protected abstract int getItemIconId();

	protected abstract int getItemDownloadId();

	protected abstract int getItemRemardId();

	protected abstract int getItemMoreId();

	public abstract int getDownloadDialogLayout();

	public abstract int getProgressId();

	public abstract int getTextviewId();

	public abstract String getFailedTips();

	protected abstract String getLanguage();

	public abstract String getDownloadServerUrl();

	/**
	 * Runs off the UI thread; it reads mApkUrl and mAppName set by downloadApk and writes the size
	 * counters that the Handler reads.
	 */
	public void downloadGameApk() throws Exception {
		URL theUrl = new URL(mApkUrl);
		HttpURLConnection con = (HttpURLConnection) theUrl.openConnection();

		con.setConnectTimeout(3000);
		con.setDoInput(true);
		con.connect();
		InputStream input = con.getInputStream();
		FileOutputStream fos = null;
		try {
			mFileSize = con.getContentLength();
			// An unknown length (-1) or an empty body aborts, since both progress and the
			// completeness check need the size.
			if (mFileSize <= 0)
				throw new RuntimeException("无法获知文件大小 ");
			if (input == null)
				throw new RuntimeException("stream is null");
			File file = new File(SDCardHelper.getFullPath(mAppName + ".apk"));
			// An existing file of exactly the announced length counts as done and is not fetched
			// again; otherwise it is overwritten.
			if (file.exists()) {
				if (mFileSize == file.length())
					return;
			}
			fos = new FileOutputStream(
					SDCardHelper.getFullPath(mAppName + ".apk"));
			int numread = 0;
			byte buf[] = new byte[1024];
			mDownloadedSize = 0;
			handle.sendEmptyMessage(0);
			// Reads 1024-byte chunks until end of stream or until a cancel clears the flag;
			// message 0 above sets the bar's maximum before any progress arrives.
			while (mDownloading) {
				numread = input.read(buf);
				if (numread == -1) {
					break;
				}
				fos.write(buf, 0, numread);
				mDownloadedSize += numread;
				if (numread > 0) {
					handle.sendEmptyMessage(1);
				}
			}
		} finally {
			try {
				input.close();
			} catch (Exception ex) {
			}
			con.disconnect();
			if (fos != null)
				fos.close();
		}
		// Checked after cleanup so the streams are closed either way; a cancel or a short read
		// becomes an exception and thus message 400.
		if (!mDownloading)
			throw new Exception("用户取消游戏APK下载");
		if (mDownloadedSize != mFileSize)
			throw new Exception("游戏APK下载不完整");
	}

	/**
	 * Created on the activity's thread, so handleMessage runs on the UI thread, where touching
	 * views is allowed.
	 */
	Handler handle = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				mProgressBar.setMax(mFileSize);
				break;
			case 1:
				mProgressBar.setProgress(mDownloadedSize);
				// The 0.01 factors cancel, so 512 of 2048 bytes gives 0.25 * 100 = 25%; the double
				// arithmetic keeps large sizes from overflowing int.
				int percent = (int) (mDownloadedSize * 0.01 / (mFileSize * 0.01) * 100);
				mTextView.setText(percent + "%");
				break;
			case 400:
				mDialog.cancel();
				Toast.makeText(WSWMoreAppsActivity.this, getFailedTips(),
						Toast.LENGTH_SHORT).show();
				break;
			case 100:
				mDialog.cancel();
				// Launches the installer only if the file exists, handing the system a file URI
				// with the APK MIME type.
				File file = new File(SDCardHelper.getFullPath(mAppName + ".apk"));
				if (file.exists()) {
					Intent intent_install = new Intent(Intent.ACTION_VIEW);
					intent_install.setDataAndType(Uri.fromFile(file),
							"application/vnd.android.package-archive");
					startActivity(intent_install);
				}
				break;
			}
		}
	};

	/**
	 * Returns false when an active network is connected and available; otherwise it opens wireless
	 * settings and returns true so callers stop.
	 */
	public boolean networkBroken() {

		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Activity.CONNECTIVITY_SERVICE);

		NetworkInfo info = connectivityManager.getActiveNetworkInfo();

		if (info != null && info.isConnected() && info.isAvailable()) {

			return false;

		} else {

			Intent intent = new Intent("/");

			ComponentName comp = new ComponentName("com.android.settings",

			"com.android.settings.WirelessSettings");

			intent.setComponent(comp);

			intent.setAction(Intent.ACTION_VIEW);

			// The explicit WirelessSettings component may be absent on a device; the generic
			// wireless settings action is the fallback.
			try {
				startActivity(intent);
			} catch (ActivityNotFoundException e) {
				startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
			}

			return true;
		}
	}

	/**
	 * Back closes the list; other keys keep the default handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finish();
			result = true;
			break;
		default:
			result = super.onKeyDown(keyCode, event);
			break;
		}
		return result;
	}
	
	public abstract int getChibiWar2();

	public abstract int getBlade();

	public abstract int getBarstory();

	public abstract int getEnemyAtTheGates();

	public abstract int getRidingHero();

	public abstract int getArcherMaster();
}
