/*
 * Describes one texture file and the TextureRegion children cut from it. Width and height start at
 * DEFAULT_TEXTURE_SIZE and are replaced only when the matching attributes arrive as text, which
 * the String setters parse into ints. The texture option is fixed once, at construction.
 */
package com.zenvetix.andengine.config.resource.texturepacker;

import com.zenvetix.andengine.config.base.AttributeListener;
import com.zenvetix.andengine.config.base.ConfigItem;
import com.zenvetix.andengine.defs.Constants;
import com.zenvetix.andengine.defs.TextureOption;
import com.zenvetix.andengine.util.DisplayUtil;

import java.util.ArrayList;

public class Texture extends ConfigItem implements Constants {
	private String mFile;
	private int mWidth = DEFAULT_TEXTURE_SIZE;
	private int mHeight = DEFAULT_TEXTURE_SIZE;
	/**
	 * Read from DisplayUtil when the object is built; no setter or attribute changes it
	 * afterwards.
	 */
	private TextureOption mTextureOption = DisplayUtil.getTextureOption();

	public ArrayList<TextureRegion> getAllTextureRegions() {
		return getChildren(TextureRegion.class);
	}

	@Override
	protected void initChildListener() {
		addChildListener(TextureRegion.class);
	}
	@Override
	protected void initAttributeListener() {
		// Attribute names here are lowercased, so this node matches file, width and height, unlike
		// the mixed-case Id and Name keys used by the other nodes.
		addAttributeListener(new AttributeListener("File".toLowerCase()) {
			@Override
			public void setAttribute(ConfigItem config, String value) {
				((Texture) config).setFile(value);
			}
		});
		addAttributeListener(new AttributeListener("Width".toLowerCase()) {
			@Override
			public void setAttribute(ConfigItem config, String value) {
				((Texture) config).setWidth(value);
			}
		});
		addAttributeListener(new AttributeListener("Height".toLowerCase()) {
			@Override
			public void setAttribute(ConfigItem config, String value) {
				((Texture) config).setHeight(value);
			}
		});
	}

	public String getFile() {
		return mFile;
	}
	public void setFile(String value) {
		mFile = value;
	}
	
	public int getWidth() {
		return mWidth;
	}
	public void setWidth(int value) {
		mWidth = value;
	}
	/**
	 * Integer.parseInt rejects decimals and blanks with NumberFormatException, so "1024" gives
	 * 1024 but "1024.0" throws and the width keeps its previous value.
	 */
	public void setWidth(String value) {
		setWidth(Integer.parseInt(value));
	}
	
	public int getHeight() {
		return mHeight;
	}
	public void setHeight(int value) {
		mHeight = value;
	}
	public void setHeight(String value) {
		setHeight(Integer.parseInt(value));
	}
	
	public TextureOption getTextureOption() {
		return mTextureOption;
	}
}
