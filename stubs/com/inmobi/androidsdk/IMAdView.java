// Stand-in for the InMobi ad SDK: a banner view showing a plain "Ad" placeholder; loads answer later on the main looper.
package com.inmobi.androidsdk;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class IMAdView extends FrameLayout {
	private final Handler _handler = new Handler(Looper.getMainLooper());
	private final String _appId;
	private IMAdListener _listener;
	private IMAdRequest _request;

	public IMAdView(Activity activity, int adSize, String appId) {
		super(activity);
		_appId = appId;
		setBackgroundColor(Color.rgb(160, 60, 40));
		TextView text = new TextView(activity);
		text.setText("Ad");
		text.setTextColor(Color.WHITE);
		text.setPadding(24, 8, 24, 8);
		addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
	}

	public void setIMAdListener(IMAdListener listener) {
		_listener = listener;
	}

	public void setIMAdRequest(IMAdRequest request) {
		_request = request;
	}

	// completed when there is an app id to load with, no fill when it is null or empty
	public void loadNewAd() {
		// Unlike InMobi, which sends the set request, this stub never reads it.
		_handler.post(new Runnable() {
			@Override
			public void run() {
				if (_listener == null) {
					return;
				}
				if (_appId == null || _appId.length() == 0) {
					_listener.onAdRequestFailed(IMAdView.this, IMAdRequest.ErrorCode.NO_FILL);
				} else {
					_listener.onAdRequestCompleted(IMAdView.this);
				}
			}
		});
	}
}
