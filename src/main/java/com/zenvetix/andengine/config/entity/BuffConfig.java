/*
 * Abstract settings for a buff. It holds an optional "Life" attribute and leaves building the Buff
 * to subclasses through create().
 */
package com.zenvetix.andengine.config.entity;

import com.zenvetix.andengine.config.base.AttributeListener;
import com.zenvetix.andengine.config.base.ConfigItem;
import com.zenvetix.andengine.entity.Buff;

public abstract class BuffConfig extends ConfigItem
{
	private static final String LIFE = "Life";
	
	/**
	 * A boxed Float, so an absent Life attribute stays null rather than 0.
	 */
	private Float mLife;
	public abstract Buff create();
	
	public Float getLife() { return mLife; }
	public void setLife(Float value) { mLife = value; }
	public void setLife(String value) { setLife(Float.parseFloat(value)); }
	
	@Override protected void initAttributeListener()
	{
		addAttributeListener(new AttributeListener(LIFE) {
			@Override public void setAttribute(ConfigItem item, String val) { ((BuffConfig)item).setLife(val); } });
	}

	/**
	 * Registers no child listeners, unlike the entity configs.
	 */
	@Override protected void initChildListener()
	{}
}
