/*
 * Extends the image settings with a SubEntity name and an initial progress value, and builds a
 * ProgressBar instead of an Image. The narrowed return type of onCreate gives callers a
 * ProgressBar without a cast.
 */
package com.zenvetix.andengine.config.entity;

import com.zenvetix.andengine.config.base.AttributeListener;
import com.zenvetix.andengine.config.base.ConfigItem;
import com.zenvetix.andengine.entity.EntityManager;
import com.zenvetix.andengine.entity.ProgressBar;

public class ProgressBarConfig extends ImageConfig
{
	/**
	 * Stored as plain text and handed to the ProgressBar through the config; this class does not
	 * resolve it.
	 */
	private String mSubEntity;
	/**
	 * A primitive float, so it is 0 when the attribute is absent.
	 */
	private float mInitialProgress;
	
	/**
	 * The parent runs first so the image and shared entity attributes still parse.
	 */
	protected void initAttributeListener()
	{
		super.initAttributeListener();
		
		this.addAttributeListener(new AttributeListener("SubEntity"){
			@Override public void setAttribute(ConfigItem item, String val)
			{ ((ProgressBarConfig) item).setSubEntity(val); }});
		
		this.addAttributeListener(new AttributeListener("InitialProgress"){
			@Override public void setAttribute(ConfigItem item, String val)
			{ ((ProgressBarConfig) item).setInitialProgress(val); }});
	}
	
	@Override protected ProgressBar onCreate(EntityManager em)
	{ return em.create(ProgressBar.class, this); }
	
	public String getSubEntity() { return mSubEntity; }
	public void setSubEntity(String value) { mSubEntity = value; }
	
	public float getInitialProgress() { return mInitialProgress; }
	public void setInitialProgress(float value) { mInitialProgress = value; }
	/**
	 * Non-numeric text throws NumberFormatException; the value is not clamped to any range here.
	 */
	public void setInitialProgress(String value) { setInitialProgress(Float.parseFloat(value)); }
}
