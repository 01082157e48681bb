// Stand-in for the AdMob ad SDK: a banner view showing a plain "Ad" placeholder; loads answer later on the main looper.
package com.google.ads;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout implements Ad {
	private final Handler _handler = new Handler(Looper.getMainLooper());
	private final String _adUnitId;
	private AdListener _listener;

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
		_adUnitId = adUnitId;
		setBackgroundColor(Color.rgb(40, 90, 160));
		TextView text = new TextView(activity);
		text.setText("Ad");
		text.setTextColor(Color.WHITE);
		text.setPadding(24, 8, 24, 8);
		addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
	}

	public void setAdListener(AdListener listener) {
		_listener = listener;
	}

	// received when there is an ad unit id to load with, no fill when it is null or empty
	public void loadAd(AdRequest request) {
		// Unlike AdMob, which sends the request's keywords, this stub ignores the request.
		_handler.post(new Runnable() {
			@Override
			public void run() {
				if (_listener == null) {
					return;
				}
				if (_adUnitId == null || _adUnitId.length() == 0) {
					_listener.onFailedToReceiveAd(AdView.this, AdRequest.ErrorCode.NO_FILL);
				} else {
					_listener.onReceiveAd(AdView.this);
				}
			}
		});
	}
}
