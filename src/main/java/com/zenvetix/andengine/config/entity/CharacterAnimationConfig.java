/*
 * Describes one named animation of a character as a tiled texture region with extra timing values.
 * It keeps the inherited tiled region attributes and adds Name, Fps, Prelude, Power and Interval,
 * each parsed from text by its own listener. CharacterConfig collects these as children and finds
 * them by name, ignoring case.
 */
package com.zenvetix.andengine.config.entity;

import com.zenvetix.andengine.config.base.AttributeListener;
import com.zenvetix.andengine.config.base.ConfigItem;
import com.zenvetix.andengine.config.resource.TiledTextureRegionConfig;

public class CharacterAnimationConfig extends TiledTextureRegionConfig
{
	private static final String NAME = "Name";
	private static final String FPS = "Fps";
	private static final String PRELUDE = "Prelude";
	private static final String POWER = "Power";
	private static final String INTERVAL = "Interval";
	
	/**
	 * Has no default, so it stays null until a Name attribute is read.
	 */
	private String mName;
	/**
	 * Fps defaults to 8 and the three float values to 0.0 when their attributes are absent. All
	 * are boxed, so passing null to a typed setter stores null.
	 */
	private Integer mFps = 8;
	private Float mPrelude = 0.0f;
	private Float mPower = 0.0f;
	private Float mInterval = 0.0f;
	
	public String getName() { return mName; }
	public void setName(String value) { mName = value; }
	
	public Integer getFps() { return mFps; }
	public void setFps(Integer value) { mFps = value; }
	/**
	 * Parses then boxes. Text such as "7.5" throws NumberFormatException rather than rounding.
	 */
	public void setFps(String value) { setFps(Integer.valueOf(Integer.parseInt(value))); }
	
	public Float getPrelude() { return mPrelude; }
	public void setPrelude(Float value) { mPrelude = value; }
	public void setPrelude(String value) { setPrelude(Float.valueOf(Float.parseFloat(value))); }
	
	public Float getPower() { return mPower; }
	public void setPower(Float value) { mPower = value; }
	public void setPower(String value) { setPower(Float.valueOf(Float.parseFloat(value))); }
	
	public Float getInterval() { return mInterval; }
	public void setInterval(Float value) { mInterval = value; }
	public void setInterval(String value) { setInterval(Float.valueOf(Float.parseFloat(value))); }
	

	/**
	 * Overrides the inherited child setup without calling super, so no child types from the parent
	 * are registered.
	 */
	@Override protected void initChildListener()
	{
	}
	
	@Override protected void initAttributeListener()
	{
		// The parent's tiled region attributes are registered first, then the animation-specific
		// ones.
		super.initAttributeListener();
		
		addAttributeListener( new AttributeListener(NAME) {
				@Override public void setAttribute(ConfigItem item, String val)
				{ ((CharacterAnimationConfig)item).setName(val); } } );
		
		addAttributeListener( new AttributeListener(FPS) {
				@Override public void setAttribute(ConfigItem item, String val)
				{ ((CharacterAnimationConfig)item).setFps(val); } } );
		
		addAttributeListener( new AttributeListener(PRELUDE) {
				@Override public void setAttribute(ConfigItem item, String val)
				{ ((CharacterAnimationConfig)item).setPrelude(val); } } );
		
		addAttributeListener( new AttributeListener(POWER) {
				@Override public void setAttribute(ConfigItem item, String val)
				{ ((CharacterAnimationConfig)item).setPower(val); } } );
		
		addAttributeListener( new AttributeListener(INTERVAL) {
				@Override public void setAttribute(ConfigItem item, String val)
				{ ((CharacterAnimationConfig)item).setInterval(val); } } );
	}
}
