/*
 * Callbacks a blade scene offers for score, lives, combo display and knife sound.
 */
package com.zenvetix.ch.gm.sanguo.blade.entity;

public interface IBladeScenBase {
	
	public void setScore(int score);
	
	public int getScore();
	
	public void RemoveLife();
	
	public void ShowCombos(int combos);
	
	public void setPlayKnifeSound(boolean IsPlay);
}
