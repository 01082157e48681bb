/*
 * Describes a texture's width, height and texture option, set from named string attributes, and
 * accepts FontConfig children that getAllFontConfigs returns. Width and height start at
 * DEFAULT_TEXTURE_SIZE. BuildableBitmapTextureConfig keeps these three listeners by calling
 * super.initAttributeListener before adding its own.
 */
package com.zenvetix.andengine.config.resource;

import com.zenvetix.andengine.config.base.AttributeListener;
import com.zenvetix.andengine.config.base.ConfigItem;
import com.zenvetix.andengine.defs.Constants;
import com.zenvetix.andengine.defs.TextureOption;
import com.zenvetix.andengine.util.DisplayUtil;

import java.util.ArrayList;

public class TextureConfig extends ConfigItem implements Constants {

	@Override
	protected void initChildListener() {
		addChildListener(FontConfig.class);
	}

	@Override
	protected void initAttributeListener() {
		addAttributeListener(new AttributeListener("Width") {
			@Override
			public void setAttribute(ConfigItem item, String value) {
				((TextureConfig)item).setWidth(value);
			}
		});
		
		addAttributeListener(new AttributeListener("Height") {
			@Override
			public void setAttribute(ConfigItem item, String value) {
				((TextureConfig)item).setHeight(value);
			}
		});
		
		addAttributeListener(new AttributeListener("TextureOption") {
			@Override
			public void setAttribute(ConfigItem item, String value) {
				((TextureConfig)item).setTextureOption(value);
			}
		});
	}
	
	public ArrayList<FontConfig> getAllFontConfigs() {
		return getChildren(FontConfig.class);
	}
	
	
	private int mWidth = DEFAULT_TEXTURE_SIZE;
	public int getWidth() {
		return mWidth;
	}
	
	public void setWidth(int value) {
		mWidth = value;
	}
	
	/**
	 * Integer.parseInt sets 512 from "512" but throws NumberFormatException on text such as
	 * "256px"; Height parses the same way.
	 */
	public void setWidth(String value) {
		setWidth(Integer.parseInt(value));
	}
	
	private int mHeight = DEFAULT_TEXTURE_SIZE;
	public int getHeight() {
		return mHeight;
	}
	
	public void setHeight(int value) {
		mHeight = value;
	}
	
	public void setHeight(String value) {
		setHeight(Integer.parseInt(value));
	}
	
	/**
	 * Evaluated for each instance when it is constructed, so the default is whatever DisplayUtil
	 * returns at that moment; a TextureOption attribute later replaces it through
	 * TextureOption.parse.
	 */
	private TextureOption mTextureOption = DisplayUtil.getTextureOption();
	public TextureOption getTextureOption() {
		return mTextureOption;
	}
	
	public void setTextureOption(TextureOption value) {
		mTextureOption = value;
	}
	
	public void setTextureOption(String value) {
		setTextureOption(TextureOption.parse(value));
	}
	

}
