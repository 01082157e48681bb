/*
 * Configures a button entity. Besides the shared entity attributes, it reads an EnableSound flag
 * and three text values for button down, up and cancel. Those values are stored as given and
 * passed with the config to EntityManager when onCreate builds a Button. Child configs are handled
 * by the inherited create, which attaches them to the button.
 */
package com.zenvetix.andengine.config.entity;

import com.zenvetix.andengine.config.base.AttributeListener;
import com.zenvetix.andengine.config.base.ConfigItem;
import com.zenvetix.andengine.entity.BaseEntity;
import com.zenvetix.andengine.entity.Button;
import com.zenvetix.andengine.entity.EntityManager;

public class ButtonConfig extends BaseEntityConfig
{
	/**
	 * Sound stays on unless the attribute gives text other than "true".
	 */
	private boolean mEnableSound = true;
	/**
	 * The three handler values are plain strings that this class never checks. Each stays null
	 * when its attribute is absent.
	 */
	private String mOnButtonDown;
	private String mOnButtonUp;
	private String mOnButtonCancel;
	
	@Override protected void initAttributeListener()
	{
		// The parent runs first so id, position, size, texture and visibility remain parseable.
		super.initAttributeListener();
		
		this.addAttributeListener(new AttributeListener("EnableSound"){
			@Override public void setAttribute(ConfigItem item, String val)
			{ ((ButtonConfig) item).setEnableSound(val); }});
		
		this.addAttributeListener(new AttributeListener("OnButtonDown"){
			@Override public void setAttribute(ConfigItem item, String val)
			{ ((ButtonConfig) item).setOnButtonDown(val); }});
		
		this.addAttributeListener(new AttributeListener("OnButtonUp"){
			@Override public void setAttribute(ConfigItem item, String val)
			{ ((ButtonConfig) item).setOnButtonUp(val); }});
		
		this.addAttributeListener(new AttributeListener("OnButtonCancel"){
			@Override public void setAttribute(ConfigItem item, String val)
			{ ((ButtonConfig) item).setOnButtonCancel(val); }});
	}

	@Override protected BaseEntity onCreate(EntityManager em)
	{ return em.create(Button.class, this); }
	
	public boolean getEnableSound() { return mEnableSound; }
	public void setEnableSound(boolean value) { mEnableSound = value; }
	/**
	 * Any text other than "true", in any letter case, turns sound off.
	 */
	public void setEnableSound(String value) { setEnableSound(Boolean.parseBoolean(value)); }
	
	public String getOnButtonDown() { return mOnButtonDown; }
	public void setOnButtonDown(String value) { mOnButtonDown = value; }
	
	public String getOnButtonUp() { return mOnButtonUp; }
	public void setOnButtonUp(String value) { mOnButtonUp = value; }
	
	public String getOnButtonCancel() { return mOnButtonCancel; }
	public void setOnButtonCancel(String value) { mOnButtonCancel = value; }
}
