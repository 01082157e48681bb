/*
 * Abstract settings for a character entity. On top of the shared entity attributes, it reads name,
 * range, speed, hp, default animation, orientation, row, offset, body width and food. Its children
 * are CharacterAnimationConfig items, which callers fetch as a list or by name. needFlip reports
 * true only for a LEFT orientation. onCreate stays abstract, so subclasses choose the entity type.
 */
package com.zenvetix.andengine.config.entity;

import com.zenvetix.andengine.config.base.AttributeListener;
import com.zenvetix.andengine.config.base.ConfigItem;
import com.zenvetix.andengine.util.DisplayUtil;

import java.util.ArrayList;

public abstract class CharacterConfig extends BaseEntityConfig
{
	private static final String NAME = "Name";
	private static final String RANGE = "Range";
	private static final String SPEED = "Speed";
	private static final String HP = "Hp";
	private static final String DEFAULT_ANIMATION = "DefaultAnimation";
	private static final String ORIENTATION = "Orientation";
	private static final String ROW = "Row";
	private static final String OFFSET = "Offset";
	private static final String BODY_WIDTH = "BodyWidth";
	private static final String FOOD = "Food";

	/**
	 * All attributes are boxed and start null. Code that unboxes one the config omitted, such as a
	 * missing Hp, throws NullPointerException.
	 */
	private String mName;
	private Float mRange;
	private Float mSpeed;
	private Float mHp;
	private DisplayUtil.Orientation mOrientation;
	private String mDefaultAnimation;
	private Integer mRow;
	private Float mOffset;
	private Float mBodyWidth;
	private Integer mFood;
	
	
	public String getName() { return mName; }
	public void setName(String value) { mName = value; }
	
	public String getDefaultAnimation() { return mDefaultAnimation; }
	public void setDefaultAnimation(String value) { mDefaultAnimation = value; }

	public DisplayUtil.Orientation getOrientation() { return mOrientation; }
	public void setOrientation(DisplayUtil.Orientation value) { mOrientation = value; }
	/**
	 * The text is converted by DisplayUtil.getOrientationbyString, which decides what unknown text
	 * maps to.
	 */
	public void setOrientation(String value) { setOrientation(DisplayUtil.getOrientationbyString(value)); }
	
	public Float getHp() { return mHp; }
	public void setHp(Float value) { mHp = value; }
	/**
	 * Float.parseFloat throws NumberFormatException on non-numeric text. Offset, BodyWidth, Range
	 * and Speed below parse the same way.
	 */
	public void setHp(String value) { setHp(Float.valueOf(Float.parseFloat(value))); }
	
	public Float getOffset() { return mOffset; }
	public void setOffset(Float value) { mOffset = value; }
	public void setOffset(String value) { setOffset(Float.valueOf(Float.parseFloat(value))); }
	
	public Float getBodyWidth() { return mBodyWidth; }
	public void setBodyWidth(Float value) { mBodyWidth = value; }
	public void setBodyWidth(String value) { setBodyWidth(Float.valueOf(Float.parseFloat(value))); }
	
	public Integer getRow() { return mRow; }
	public void setRow(Integer value) { mRow = value; }
	/**
	 * Integer.parseInt rejects decimal text such as "2.0", as does the Food setter below.
	 */
	public void setRow(String value) { setRow(Integer.valueOf(Integer.parseInt(value))); }
	
	public Integer getFood() { return mFood; }
	public void setFood(Integer value) { mFood = value; }
	public void setFood(String value) { setFood(Integer.valueOf(Integer.parseInt(value))); }
	
	public Float getRange() { return mRange; }
	public void setRange(Float value) { mRange = value; }
	public void setRange(String value) { setRange(Float.valueOf(Float.parseFloat(value))); }
	
	public Float getSpeed() { return mSpeed; }
	public void setSpeed(Float value) { mSpeed = value; }
	public void setSpeed(String value) { setSpeed(Float.valueOf(Float.parseFloat(value))); }
	
	
	/**
	 * Returns the same list as getAllCharacterAnimationConfig; both filter the children by the
	 * CharacterAnimationConfig class.
	 */
	public ArrayList<CharacterAnimationConfig> getAllTextureRegionConfig()
	{ return getChildren(CharacterAnimationConfig.class); }
	
	public ArrayList<CharacterAnimationConfig> getAllCharacterAnimationConfig()
	{ return getChildren(CharacterAnimationConfig.class); }
	
	/**
	 * Searches the animation children linearly in order, and the first case-insensitive name match
	 * wins. With "Walk" followed by "walk", asking for "WALK" returns the first. Returns null when
	 * nothing matches.
	 */
	public CharacterAnimationConfig getCharacterAnimationConfig(String name)
	{
		for (CharacterAnimationConfig conf : getAllCharacterAnimationConfig())
		{
			// getName() is called on each child, so a child without a Name attribute throws
			// NullPointerException here. A null argument simply never matches.
			if (conf.getName().equalsIgnoreCase(name))
			{ return conf; }
		}
		return null;
	}
	
	public Boolean needFlip()
	{
		// Only LEFT gives true; any other orientation, or null when the attribute is absent, gives
		// false.
		return ( (mOrientation == DisplayUtil.Orientation.LEFT) ? true : false );
	}

	@Override
	protected void initChildListener()
	{
		super.initAttributeListener();
		
		// Only animation configs are registered as children. The entity configs from ConfigUtil
		// are not added, because super.initChildListener is not called.
		this.addChildListener(CharacterAnimationConfig.class);
	}
	
	@Override
	protected void initAttributeListener()
	{
		// The shared entity attributes are registered first, then the character-specific ones.
		super.initAttributeListener();
		
		addAttributeListener( new AttributeListener(NAME) {
				@Override public void setAttribute(ConfigItem item, String val)
				{ ((CharacterConfig)item).setName(val); } } );
		
		addAttributeListener( new AttributeListener(DEFAULT_ANIMATION) {
				@Override public void setAttribute(ConfigItem item, String val)
				{ ((CharacterConfig)item).setDefaultAnimation(val); } } );
		
		addAttributeListener( new AttributeListener(ORIENTATION) {
				@Override public void setAttribute(ConfigItem item, String val)
				{ ((CharacterConfig)item).setOrientation(val); } } );
		
		addAttributeListener( new AttributeListener(HP) {
				@Override public void setAttribute(ConfigItem item, String val)
				{ ((CharacterConfig)item).setHp(val); } } );
		
		addAttributeListener( new AttributeListener(OFFSET) {
				@Override public void setAttribute(ConfigItem item, String val)
				{ ((CharacterConfig)item).setOffset(val); } } );
		
		addAttributeListener( new AttributeListener(BODY_WIDTH) {
				@Override public void setAttribute(ConfigItem item, String val)
				{ ((CharacterConfig)item).setBodyWidth(val); } } );
		
		addAttributeListener( new AttributeListener(ROW) {
				@Override public void setAttribute(ConfigItem item, String val)
				{ ((CharacterConfig)item).setRow(val); } } );
		
		addAttributeListener( new AttributeListener(FOOD) {
				@Override public void setAttribute(ConfigItem item, String val)
				{ ((CharacterConfig)item).setFood(val); } } );
		
		addAttributeListener( new AttributeListener(RANGE) {
				@Override public void setAttribute(ConfigItem item, String val)
				{ ((CharacterConfig)item).setRange(val); } } );
		
		addAttributeListener( new AttributeListener(SPEED) {
				@Override public void setAttribute(ConfigItem item, String val)
				{ ((CharacterConfig)item).setSpeed(val); } } );
	}
}
