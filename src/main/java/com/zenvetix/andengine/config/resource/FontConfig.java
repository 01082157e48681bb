/*
 * Stores one font's id, file, size, anti-alias flag and color, each set from a named string
 * attribute through a listener that casts the item back to FontConfig. It registers no child
 * types. Numeric and color text is converted inside the setters, so a parse error is thrown while
 * the attribute is applied.
 */
package com.zenvetix.andengine.config.resource;

import android.graphics.Color;

import com.zenvetix.andengine.config.base.AttributeListener;
import com.zenvetix.andengine.config.base.ConfigItem;
import com.zenvetix.andengine.defs.Constants;

public class FontConfig  extends ConfigItem implements Constants{

	@Override
	protected void initChildListener() {
		
	}
	
	@Override
	protected void initAttributeListener()
	{
		addAttributeListener(new AttributeListener("Id") {
			@Override
			public void setAttribute(ConfigItem item, String value) {
				((FontConfig)item).setId(value);
			}
		});
		
		addAttributeListener(new AttributeListener("File") {
			@Override
			public void setAttribute(ConfigItem item, String value) {
				((FontConfig)item).setFile(value);
			}
		});
		
		addAttributeListener(new AttributeListener("Size") {
			@Override
			public void setAttribute(ConfigItem item, String value) {
				((FontConfig)item).setSize(value);
			}
		});
		
		addAttributeListener(new AttributeListener("AntiAlias") {
			@Override
			public void setAttribute(ConfigItem item, String value) {
				((FontConfig)item).setAntiAlias(value);
			}
		});
		
		addAttributeListener(new AttributeListener("Color") {
			@Override
			public void setAttribute(ConfigItem item, String value) {
				((FontConfig)item).setColor(value);
			}
		});
	}
	
	
	private String mId;
	public String getId() {
		return mId;
	}
	
	public void setId(String value) {
		mId = value;
	}
	
	
	private String mFile;
	public String getFile() {
		return mFile;
	}
	
	public void setFile(String value) {
		mFile = value;
	}
	
	/**
	 * Has no explicit default, so it stays 0 unless a Size attribute supplies one.
	 */
	private int mSize;
	public int getSize() {
		return mSize;
	}
	
	public void setSize(int value) {
		mSize = value;
	}
	
	public void setSize(String value) {
		setSize(Integer.parseInt(value));
	}
	
	
	private boolean mAntiAlias = true;
	public boolean getAntiAlias() {
		return mAntiAlias;
	}
	
	public void setAntiAlias(boolean value) {
		mAntiAlias = value;
	}
	
	/**
	 * The field defaults to true, but parseBoolean turns any text other than "true" (case ignored)
	 * into false, so a misspelled value turns anti-aliasing off.
	 */
	public void setAntiAlias(String value) {
		setAntiAlias(Boolean.parseBoolean(value));
	}
	
	
	private int mColor = DEFAULT_COLOR;
	public int getColor() {
		return mColor;
	}
	
	public void setColor(int value) {
		mColor = value;
	}
	
	/**
	 * Color.parseColor accepts #RRGGBB, #AARRGGBB or a color name. "#FF0000" becomes 0xFFFF0000
	 * because a missing alpha is taken as opaque, and an unknown string throws
	 * IllegalArgumentException.
	 */
	public void setColor(String value) {
		setColor(Color.parseColor(value));
	}
}
