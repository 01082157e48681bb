// Stand-in for the Mobclix ad SDK: a banner view showing a plain "Ad" placeholder; getAd answers later on the main looper.
package com.mobclix.android.sdk;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class MobclixAdView extends FrameLayout {
	private static final int NO_FILL = -1;

	private final Handler _handler = new Handler(Looper.getMainLooper());
	private final ArrayList<MobclixAdViewListener> _listeners = new ArrayList<MobclixAdViewListener>();
	private long _refreshTime;

	// each listener is asked for its query (the app keys): loaded when it gives one, no fill when null or empty
	private final Runnable _answer = new Runnable() {
		@Override
		public void run() {
			for (MobclixAdViewListener listener : _listeners) {
				String appKeys = listener.query();
				if (appKeys == null || appKeys.length() == 0) {
					listener.onFailedLoad(MobclixAdView.this, NO_FILL);
				} else {
					listener.onSuccessfulLoad(MobclixAdView.this);
				}
			}
		}
	};

	public MobclixAdView(Activity activity) {
		super(activity);
		setBackgroundColor(Color.rgb(130, 60, 150));
		TextView text = new TextView(activity);
		text.setText("Ad");
		text.setTextColor(Color.WHITE);
		text.setPadding(24, 8, 24, 8);
		addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
	}

	public void addMobclixAdViewListener(MobclixAdViewListener listener) {
		_listeners.add(listener);
	}

	public void getAd() {
		_handler.removeCallbacks(_answer);
		_handler.post(_answer);
	}

	// kept only; the stand-in does not refresh by itself
	public void setRefreshTime(long refreshTime) {
		_refreshTime = refreshTime;
	}

	public void cancelAd() {
		_handler.removeCallbacks(_answer);
	}
}
