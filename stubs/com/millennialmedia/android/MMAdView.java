// Stand-in for the Millennial Media ad SDK: a banner view showing a plain "Ad" placeholder; ad calls answer later on the main looper.
package com.millennialmedia.android;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Hashtable;

public class MMAdView extends FrameLayout {
	public interface MMAdListener {
		public void MMAdCachingCompleted(MMAdView adView, boolean success);

		public void MMAdClickedToNewBrowser(MMAdView adView);

		public void MMAdClickedToOverlay(MMAdView adView);

		public void MMAdFailed(MMAdView adView);

		public void MMAdOverlayLaunched(MMAdView adView);

		public void MMAdRequestIsCaching(MMAdView adView);

		public void MMAdReturned(MMAdView adView);
	}

	private final Handler _handler = new Handler(Looper.getMainLooper());
	private final String _apid;
	private MMAdListener _listener;

	public MMAdView(Activity activity, String apid, String adType, boolean option, Hashtable<String, String> params) {
		super(activity);
		_apid = apid;
		setBackgroundColor(Color.rgb(60, 140, 60));
		TextView text = new TextView(activity);
		text.setText("Ad");
		text.setTextColor(Color.WHITE);
		text.setPadding(24, 8, 24, 8);
		addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
	}

	public void setListener(MMAdListener listener) {
		_listener = listener;
	}

	// returned when there is an apid to load with, failed when it is null or empty
	public void callForAd() {
		_handler.post(new Runnable() {
			@Override
			public void run() {
				if (_listener == null) {
					return;
				}
				if (_apid == null || _apid.length() == 0) {
					_listener.MMAdFailed(MMAdView.this);
				} else {
					_listener.MMAdReturned(MMAdView.this);
				}
			}
		});
	}
}
