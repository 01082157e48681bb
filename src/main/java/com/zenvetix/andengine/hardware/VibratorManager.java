/*
 * Static vibration switch: the system vibrator is fetched only on the first enabling, and vibrate
 * calls reach it only while enabled, defaulting to 200 ms.
 */
package com.zenvetix.andengine.hardware;

import android.content.Context;
import android.os.Vibrator;

import com.zenvetix.andengine.WSWAndEngineActivity;

public class VibratorManager {
	private static Vibrator sVibrator;
	private static boolean sEnabled;
	
	public static void enable(boolean enable) {
		sEnabled = enable;
		if(enable && sVibrator == null) {
			sVibrator = (Vibrator) WSWAndEngineActivity.getInstance().getSystemService(Context.VIBRATOR_SERVICE);
		}
	}
	
	public static void vibrate() {
		vibrate(200);
	}
	
	public static void vibrate(long ms) {
		if(sEnabled) {
			sVibrator.vibrate(ms);
		}
	}
}
