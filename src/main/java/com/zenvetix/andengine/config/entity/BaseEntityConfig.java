/*
 * Base settings for entities built from a config tree. It stores the common attributes (id,
 * position, size, texture region and index, visibility) and registers listeners that parse each
 * named text attribute into them. create asks the subclass's onCreate for the entity, then walks
 * mChildren depth-first. It recursively creates each child that is itself an entity config and
 * attaches it, so one call builds a whole subtree. Child listeners accept every entity config
 * class that ConfigUtil lists.
 */
package com.zenvetix.andengine.config.entity;

import com.zenvetix.andengine.config.base.AttributeListener;
import com.zenvetix.andengine.config.base.ConfigItem;
import com.zenvetix.andengine.defs.Constants;
import com.zenvetix.andengine.entity.BaseEntity;
import com.zenvetix.andengine.entity.EntityManager;
import com.zenvetix.andengine.util.ConfigUtil;
import com.zenvetix.andengine.util.DebugUtil;

public abstract class BaseEntityConfig extends ConfigItem implements Constants
{
	protected String mId;
	/**
	 * Both coordinates start at DEFAULT_ITEM_POSITION until an X or Y attribute replaces them.
	 */
	protected float mX = DEFAULT_ITEM_POSITION , mY = DEFAULT_ITEM_POSITION;
	/**
	 * DEFAULT_ITEM_SIZE_AUTO marks a dimension that was never set; usingDefaultSize compares
	 * against it.
	 */
	protected float mWidth = DEFAULT_ITEM_SIZE_AUTO , mHeight = DEFAULT_ITEM_SIZE_AUTO;
	protected String mTextureRegion;
	protected int mTextureRegionIndex = DEFAULT_TEXTURE_REGION_INDEX;
	protected boolean mVisible = true;
	
	/**
	 * Subclasses choose the concrete entity type here, and create wraps it with the child
	 * handling.
	 */
	abstract protected BaseEntity onCreate(EntityManager em);
	public BaseEntity create(EntityManager em)
	{
		DebugUtil.d(DebugUtil.Module.ENTITY , this.getClass().getSimpleName() + ".create");
		
		// The parent entity must exist before the loop, because each child is attached to it.
		BaseEntity entity = onCreate(em);
		
		for (ConfigItem ci : mChildren)
		{
			// This check on the runtime class works like instanceof. Children that are not entity
			// configs are skipped rather than failing the cast below.
			if (BaseEntityConfig.class.isAssignableFrom(ci.getClass()))
			{
				// Each child builds its own subtree before attachTo runs, so deeper descendants
				// already exist when it is attached.
				BaseEntity childEntity = ((BaseEntityConfig) ci).create(em);
				childEntity.attachTo(entity);
			}
		}
		
		return entity;
	}

	protected void initChildListener()
	{
		// Every entity config class listed by ConfigUtil may appear as a child, so entity configs
		// can nest inside one another.
		for (Class<? extends BaseEntityConfig> childClass : ConfigUtil.getEntityConfigs())
			addChildListener(childClass);
	}

	protected void initAttributeListener()
	{
		this.addAttributeListener(new AttributeListener("Id"){
			@Override public void setAttribute(ConfigItem item, String val)
			{ ((BaseEntityConfig) item).setId(val); }});
		
		this.addAttributeListener(new AttributeListener("X"){
			@Override public void setAttribute(ConfigItem item, String val)
			{ ((BaseEntityConfig) item).setX(val); }});
		
		this.addAttributeListener(new AttributeListener("Y"){
			@Override public void setAttribute(ConfigItem item, String val)
			{ ((BaseEntityConfig) item).setY(val); }});
		
		this.addAttributeListener(new AttributeListener("Width"){
			@Override public void setAttribute(ConfigItem item, String val)
			{ ((BaseEntityConfig) item).setWidth(val); }});
		
		this.addAttributeListener(new AttributeListener("Height"){
			@Override public void setAttribute(ConfigItem item, String val)
			{ ((BaseEntityConfig) item).setHeight(val); }});
		
		this.addAttributeListener(new AttributeListener("TextureRegion"){
			@Override public void setAttribute(ConfigItem item, String val)
			{ ((BaseEntityConfig) item).setTextureRegion(val); }});
		
		this.addAttributeListener(new AttributeListener("TextureRegionIndex"){
			@Override public void setAttribute(ConfigItem item, String val)
			{ ((BaseEntityConfig) item).setTextureRegionIndex(val); }});
		
		this.addAttributeListener(new AttributeListener("Visible"){
			@Override public void setAttribute(ConfigItem item, String val)
			{ ((BaseEntityConfig) item).setVisible(val); }});
	}

	/**
	 * Returns true when either dimension still holds the auto marker. For example, Width 100 with
	 * no Height still returns true. Exact == works because the field keeps the constant unchanged
	 * until a setter overwrites it.
	 */
	public boolean usingDefaultSize()
	{ return mWidth == DEFAULT_ITEM_SIZE_AUTO || mHeight == DEFAULT_ITEM_SIZE_AUTO; }
	
	public String getId() { return mId; }
	public void setId(String value) { mId = value; }

	public float getX() { return mX; }
	public void setX(float value) { mX = value; }
	/**
	 * Float.parseFloat accepts text like "12.5" or "1e2" and throws NumberFormatException on empty
	 * or non-numeric text. The same holds for Y, Width and Height below.
	 */
	public void setX(String value) { setX(Float.parseFloat(value)); }

	public float getY() { return mY; }
	public void setY(float value) { mY = value; }
	public void setY(String value) { setY(Float.parseFloat(value)); }

	public float getWidth() { return mWidth; }
	public void setWidth(float value) { mWidth = value; }
	public void setWidth(String value) { setWidth(Float.parseFloat(value)); }

	public float getHeight() { return mHeight; }
	public void setHeight(float value) { mHeight = value; }
	public void setHeight(String value) { setHeight(Float.parseFloat(value)); }
	
	public String getTextureRegion() { return mTextureRegion; }
	public void setTextureRegion(String value) { mTextureRegion = value; }
	
	public int getTextureRegionIndex() { return mTextureRegionIndex; }
	public void setTextureRegionIndex(int value) { mTextureRegionIndex = value; }
	/**
	 * A non-integer index such as "1.5" throws NumberFormatException.
	 */
	public void setTextureRegionIndex(String value) { setTextureRegionIndex(Integer.parseInt(value)); }
	
	public boolean getVisible() { return mVisible; }
	public void setVisible(boolean value) { mVisible = value; }
	/**
	 * Only "true", in any letter case, makes the entity visible; other text such as "yes" hides
	 * it.
	 */
	public void setVisible(String value) { setVisible(Boolean.parseBoolean(value)); }
}
