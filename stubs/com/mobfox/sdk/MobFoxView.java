// Stand-in for the MobFox ad SDK: a banner view showing a plain "Ad" placeholder; loads answer later on the main looper.
package com.mobfox.sdk;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class MobFoxView extends FrameLayout {
	private final Handler _handler = new Handler(Looper.getMainLooper());
	private final String _publisherId;
	private BannerListener _listener;

	public MobFoxView(Activity activity, String publisherId, Mode mode, boolean includeLocation, boolean animation) {
		super(activity);
		_publisherId = publisherId;
		setBackgroundColor(Color.rgb(200, 120, 20));
		TextView text = new TextView(activity);
		text.setText("Ad");
		text.setTextColor(Color.WHITE);
		text.setPadding(24, 8, 24, 8);
		addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
	}

	public void setBannerListener(BannerListener listener) {
		_listener = listener;
	}

	// succeeded when there is a publisher id to load with, no ad found when it is null or empty
	public void loadNextAd() {
		_handler.post(new Runnable() {
			@Override
			public void run() {
				if (_listener == null) {
					return;
				}
				if (_publisherId == null || _publisherId.length() == 0) {
					_listener.noAdFound();
				} else {
					_listener.bannerLoadSucceeded();
				}
			}
		});
	}
}
