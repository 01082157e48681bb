/*
 * Holds the settings for an animated image entity. Listeners read the "Interval" and "Loop" text
 * attributes into typed fields, alongside the shared position, size and texture attributes from
 * the parent. onCreate passes the filled config to EntityManager to build an AnimatedImage.
 */
package com.zenvetix.andengine.config.entity;

import com.zenvetix.andengine.config.base.AttributeListener;
import com.zenvetix.andengine.config.base.ConfigItem;
import com.zenvetix.andengine.entity.AnimatedImage;
import com.zenvetix.andengine.entity.BaseEntity;
import com.zenvetix.andengine.entity.EntityManager;

public class AnimatedImageConfig extends BaseEntityConfig
{
	private int mInterval = DEFAULT_ANIMATION_INTERVAL;
	private boolean mLoop = true;
	
	/**
	 * The parent runs first so the shared attributes stay registered. Each listener casts the item
	 * to AnimatedImageConfig.
	 */
	protected void initAttributeListener()
	{
		super.initAttributeListener();
		
		this.addAttributeListener(new AttributeListener("Interval"){
			@Override public void setAttribute(ConfigItem item, String val)
			{ ((AnimatedImageConfig) item).setInterval(val); }});
		
		this.addAttributeListener(new AttributeListener("Loop"){
			@Override public void setAttribute(ConfigItem item, String val)
			{ ((AnimatedImageConfig) item).setLoop(val); }});
	}

	@Override protected BaseEntity onCreate(EntityManager em)
	{ return em.create(AnimatedImage.class, this); }
	
	public int getInterval() { return mInterval; }
	public void setInterval(int value) { mInterval = value; }
	/**
	 * Integer.parseInt throws NumberFormatException on text such as "fast" or "2.5", so a bad
	 * Interval fails instead of keeping the default.
	 */
	public void setInterval(String value) { setInterval(Integer.parseInt(value)); }
	
	public boolean getLoop() { return mLoop; }
	public void setLoop(boolean value) { mLoop = value; }
	/**
	 * Boolean.parseBoolean gives true only for "true" in any letter case. Any other text,
	 * including "1" or "yes", sets false.
	 */
	public void setLoop(String value) { setLoop(Boolean.parseBoolean(value)); }
}
