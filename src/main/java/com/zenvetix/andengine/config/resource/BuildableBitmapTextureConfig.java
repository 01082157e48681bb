/*
 * Describes a texture built from region children, adding AutoSize and Padding to the inherited
 * Width, Height and TextureOption attributes. Child registration replaces the parent's, so only
 * plain and tiled region configs are accepted here, and getAllTextureRegionConfigs collects them
 * through getChildrenWithSubClass.
 */
package com.zenvetix.andengine.config.resource;

import com.zenvetix.andengine.config.base.AttributeListener;
import com.zenvetix.andengine.config.base.ConfigItem;

import java.util.ArrayList;

public class BuildableBitmapTextureConfig extends TextureConfig{
	
	public ArrayList<TextureRegionConfig> getAllTextureRegionConfigs() {
		return getChildrenWithSubClass(TextureRegionConfig.class);
	}
	
	@Override
	protected void initChildListener()
	{
		// There is no super call here, so TextureConfig's FontConfig child type is not registered
		// for this subclass.
		addChildListener(TextureRegionConfig.class);
		addChildListener(TiledTextureRegionConfig.class);
	}
	
	@Override
	protected void initAttributeListener()
	{
		super.initAttributeListener();
		
		addAttributeListener(new AttributeListener("AutoSize") {
			@Override
			public void setAttribute(ConfigItem item, String value) {
				((BuildableBitmapTextureConfig)item).setAutoSize(value);
			}
		});
		
		addAttributeListener(new AttributeListener("Padding") {
			@Override
			public void setAttribute(ConfigItem item, String value) {
				((BuildableBitmapTextureConfig)item).setPadding(value);
			}
		});
	}
	
	private boolean mAutoSize = false;
	public boolean getAutoSize() {
		return mAutoSize;
	}
	
	public void setAutoSize(boolean value) {
		mAutoSize = value;
	}
	
	/**
	 * Boolean.parseBoolean yields true only for "true" in any letter case; any other text,
	 * including null, gives false.
	 */
	public void setAutoSize(String value) {
		setAutoSize(Boolean.parseBoolean(value));
	}
	
	
	private int mPadding = DEFAULT_TEXTURE_PADDING;
	public int getPadding() {
		return mPadding;
	}
	
	public void setPadding(int value) {
		mPadding = value;
	}
	
	public void setPadding(String value) {
		setPadding(Integer.parseInt(value));
	}
}
