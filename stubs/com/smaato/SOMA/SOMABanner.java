// Stand-in for the Smaato ad SDK: a banner view showing a plain "Ad" placeholder; loads answer later on the main looper.
package com.smaato.SOMA;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class SOMABanner extends FrameLayout implements AdDownloader {
	public enum AnimationType {
		FADE_IN_ANIMATION
	}

	private final Handler _handler = new Handler(Looper.getMainLooper());
	private final ArrayList<AdListener> _listeners = new ArrayList<AdListener>();
	private int _adSpaceId;
	private int _publisherId;
	private int _timerFQ;
	private boolean _autoRefresh;
	private AnimationType _animationType;

	public SOMABanner(Activity activity) {
		super(activity);
		setBackgroundColor(Color.rgb(30, 140, 140));
		TextView text = new TextView(activity);
		text.setText("Ad");
		text.setTextColor(Color.WHITE);
		text.setPadding(24, 8, 24, 8);
		addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
	}

	public void setAdSpaceId(int adSpaceId) {
		_adSpaceId = adSpaceId;
	}

	public void setPublisherId(int publisherId) {
		_publisherId = publisherId;
	}

	public void setTimerFQ(int timerFQ) {
		_timerFQ = timerFQ;
	}

	public void setAutoRefresh(boolean autoRefresh) {
		_autoRefresh = autoRefresh;
	}

	public void setAnimationType(AnimationType animationType) {
		_animationType = animationType;
	}

	public void addAdListener(AdListener listener) {
		_listeners.add(listener);
	}

	// received when both ids are set, no fill while either is still 0 (unset)
	public void asyncLoadNewBanner() {
		_handler.post(new Runnable() {
			@Override
			public void run() {
				for (AdListener listener : _listeners) {
					if (_adSpaceId == 0 || _publisherId == 0) {
						listener.onFailedToReceiveAd(SOMABanner.this, ErrorCode.NO_FILL);
					} else {
						listener.onReceiveAd(SOMABanner.this, new SOMAReceivedBanner());
					}
				}
			}
		});
	}
}
