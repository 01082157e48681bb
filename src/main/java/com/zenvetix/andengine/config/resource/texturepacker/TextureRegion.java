/*
 * Describes one rectangle inside a packed texture: source name, position, size and a rotated flag.
 * All of these arrive as attribute text and are parsed by the String setter overloads. The id
 * comes from the source name rather than from a separate attribute.
 */
package com.zenvetix.andengine.config.resource.texturepacker;

import com.zenvetix.andengine.config.base.AttributeListener;
import com.zenvetix.andengine.config.base.ConfigItem;

public class TextureRegion extends ConfigItem {
	private String mSrc;
	/**
	 * Position and size fields are protected, so subclasses can read or change them without the
	 * setters; they start at 0 and false.
	 */
	protected float mX;
	protected float mY;
	protected float mWidth;
	protected float mHeight;
	protected boolean mRotated;
	
	@Override
	protected void initChildListener() {}
	@Override
	protected void initAttributeListener() {
		addAttributeListener(new AttributeListener("Src".toLowerCase()) {
			@Override
			public void setAttribute(ConfigItem config, String value) {
				((TextureRegion) config).setSrc(value);
			}
		});
		addAttributeListener(new AttributeListener("X".toLowerCase()) {
			@Override
			public void setAttribute(ConfigItem config, String value) {
				((TextureRegion) config).setX(value);
			}
		});
		addAttributeListener(new AttributeListener("Y".toLowerCase()) {
			@Override
			public void setAttribute(ConfigItem config, String value) {
				((TextureRegion) config).setY(value);
			}
		});
		addAttributeListener(new AttributeListener("Width".toLowerCase()) {
			@Override
			public void setAttribute(ConfigItem config, String value) {
				((TextureRegion) config).setWidth(value);
			}
		});
		addAttributeListener(new AttributeListener("Height".toLowerCase()) {
			@Override
			public void setAttribute(ConfigItem config, String value) {
				((TextureRegion) config).setHeight(value);
			}
		});
		addAttributeListener(new AttributeListener("Rotated".toLowerCase()) {
			@Override
			public void setAttribute(ConfigItem config, String value) {
				((TextureRegion) config).setRotated(value);
			}
		});
	}

	/**
	 * Splits on a literal dot and keeps the part before the first one: "hero.png" gives "hero",
	 * "hero.big.png" also gives "hero", and a name with no dot is returned whole. A null source
	 * throws NullPointerException.
	 */
	public String getId() {
		return mSrc.split("\\.")[0];
	}
	
	public String getSrc() {
		return mSrc;
	}
	public void setSrc(String value) {
		mSrc = value;
	}

	public float getX() {
		return mX;
	}
	public void setX(float value) {
		mX = value;
	}
	/**
	 * Float.parseFloat throws NumberFormatException for text such as "abc", leaving mX unchanged;
	 * the same holds for the Y, width and height overloads.
	 */
	public void setX(String value) {
		setX(Float.parseFloat(value));
	}
	
	public float getY() {
		return mY;
	}
	public void setY(float value) {
		mY = value;
	}
	public void setY(String value) {
		setY(Float.parseFloat(value));
	}
	
	public float getWidth() {
		return mWidth;
	}
	public void setWidth(float value) {
		mWidth = value;
	}
	public void setWidth(String value) {
		setWidth(Float.parseFloat(value));
	}
	
	public float getHeight() {
		return mHeight;
	}
	public void setHeight(float value) {
		mHeight = value;
	}
	public void setHeight(String value) {
		setHeight(Float.parseFloat(value));
	}
	
	public boolean getRotated() {
		return mRotated;
	}
	public void setRotated(boolean value) {
		mRotated = value;
	}
	/**
	 * Boolean.parseBoolean yields true only for "true" in any letter case, while "1", "yes" or
	 * null all give false.
	 */
	public void setRotated(String value) {
		setRotated(Boolean.parseBoolean(value));
	}
}
