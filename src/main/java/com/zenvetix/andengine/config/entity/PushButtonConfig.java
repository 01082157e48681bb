/*
 * Configures a push button with the shared entity attributes plus an EnableSound flag and three
 * text values for push, release and click. The values are stored unchecked and passed with the
 * config to EntityManager to build a PushButton. It has the same shape as ButtonConfig with
 * different event names. The two share no code beyond BaseEntityConfig.
 */
package com.zenvetix.andengine.config.entity;

import com.zenvetix.andengine.config.base.AttributeListener;
import com.zenvetix.andengine.config.base.ConfigItem;
import com.zenvetix.andengine.entity.BaseEntity;
import com.zenvetix.andengine.entity.EntityManager;
import com.zenvetix.andengine.entity.PushButton;

public class PushButtonConfig extends BaseEntityConfig
{
	/**
	 * Sound stays on unless the attribute gives text other than "true".
	 */
	private boolean mEnableSound = true;
	/**
	 * Each handler value stays null when its attribute is absent.
	 */
	private String mOnPush;
	private String mOnRelease;
	private String mOnClick;
	
	@Override protected void initAttributeListener()
	{
		// The parent's attributes are registered first so they keep parsing for push buttons.
		super.initAttributeListener();
		
		this.addAttributeListener(new AttributeListener("EnableSound"){
			@Override public void setAttribute(ConfigItem item, String val)
			{ ((PushButtonConfig) item).setEnableSound(val); }});
		
		this.addAttributeListener(new AttributeListener("OnPush"){
			@Override public void setAttribute(ConfigItem item, String val)
			{ ((PushButtonConfig) item).setOnPush(val); }});
		
		this.addAttributeListener(new AttributeListener("OnRelease"){
			@Override public void setAttribute(ConfigItem item, String val)
			{ ((PushButtonConfig) item).setOnRelease(val); }});
		
		this.addAttributeListener(new AttributeListener("OnClick"){
			@Override public void setAttribute(ConfigItem item, String val)
			{ ((PushButtonConfig) item).setOnClick(val); }});
	}

	@Override protected BaseEntity onCreate(EntityManager em)
	{ return em.create(PushButton.class, this); }
	
	public boolean getEnableSound() { return mEnableSound; }
	public void setEnableSound(boolean value) { mEnableSound = value; }
	/**
	 * Any text other than "true", in any letter case, turns sound off.
	 */
	public void setEnableSound(String value) { setEnableSound(Boolean.parseBoolean(value)); }
	
	public String getOnPush() { return mOnPush; }
	public void setOnPush(String value) { mOnPush = value; }
	
	public String getOnRelease() { return mOnRelease; }
	public void setOnRelease(String value) { mOnRelease = value; }
	
	public String getOnClick() { return mOnClick; }
	public void setOnClick(String value) { mOnClick = value; }
}
