/*
 * Base for timed effects on a character: the constructor starts an interval timer lasting the
 * configured life, with the buff as listener, and the first tick destroys and clears that timer,
 * after which active returns false. Subclasses supply the name and the apply and unapply steps.
 */
package com.zenvetix.andengine.entity;

import com.zenvetix.andengine.config.entity.BuffConfig;
import com.zenvetix.andengine.config.entity.CharacterConfig;
import com.zenvetix.andengine.time.IntervalTimer;
import com.zenvetix.andengine.time.TimeManager;
import com.zenvetix.andengine.time.Timer;

public abstract class Buff implements IntervalTimer.IntervalTimerListener {

	private Timer mLifeTimer;
	private BuffConfig mConfig;
	
	public Buff(BuffConfig pConfig) {
		mConfig = pConfig;
		mLifeTimer = TimeManager.createIntervalTimer(mConfig.getLife(), this);
	}
	
	public Boolean active() {
		return mLifeTimer != null;
	}
	
	public BuffConfig getConfig() {
		return mConfig;
	}
	
	public abstract String getName();
	
	public abstract void unapply(Character pCharacter, CharacterConfig pBaseConfig, CharacterConfig pBuffedConfig);
	
	public abstract void apply(Character pCharacter, CharacterConfig pBaseConfig, CharacterConfig pBuffedConfig);

	@Override
	public void onTick(IntervalTimer pTimer) {
		if (pTimer == mLifeTimer) {
			TimeManager.destroyTimer(mLifeTimer);
			mLifeTimer = null;
		}
	}
}
