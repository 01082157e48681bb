/*
 * Holds two user settings, whether sound plays and whether vibration is on, as plain flags that
 * default to false.
 */
package com.zenvetix.ch.gm.sanguo.blade.entity;

public class AppConfigInfo {

	private boolean isPlaySound;
	private boolean isVibrate;
	public boolean isPlaySound() {
		return isPlaySound;
	}
	public boolean isVibrate() {
		return isVibrate;
	}
	public void setPlaySound(boolean isPlaySound) {
		this.isPlaySound = isPlaySound;
	}
	public void setVibrate(boolean isVibrate) {
		this.isVibrate = isVibrate;
	}
	
}
