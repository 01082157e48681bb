/*
 * Holds the settings for one text entity, filled from named string attributes and later turned
 * into a Text through the entity manager. initAttributeListener adds one listener per text
 * property to the inherited set. Each listener casts the item back to TextConfig and calls the
 * String setter, which parses numbers where needed. onCreate hands this whole object to
 * EntityManager.create, so the fields should be set before that call.
 */
package com.zenvetix.andengine.config.entity;

import com.zenvetix.andengine.config.base.AttributeListener;
import com.zenvetix.andengine.config.base.ConfigItem;
import com.zenvetix.andengine.entity.BaseEntity;
import com.zenvetix.andengine.entity.EntityManager;
import com.zenvetix.andengine.entity.Text;

public class TextConfig extends BaseEntityConfig {

	@Override
	protected void initAttributeListener()
	{
		// Calling super first keeps the base entity attributes registered alongside the text
		// attributes added below.
		super.initAttributeListener();
		
		addAttributeListener(new AttributeListener("Font") {
			@Override
			public void setAttribute(ConfigItem item, String value) {
				((TextConfig)item).setFont(value);
			}
		});
		
		addAttributeListener(new AttributeListener("Text") {
			@Override
			public void setAttribute(ConfigItem item, String value) {
				((TextConfig)item).setText(value);
			}
		});
		
		// The String overload behind this listener uses Integer.parseInt, so "20" becomes 20,
		// while blank or non-numeric text throws NumberFormatException.
		addAttributeListener(new AttributeListener("MaxLength") {
			@Override
			public void setAttribute(ConfigItem item, String value) {
				((TextConfig)item).setMaxLength(value);
			}
		});
		
		// The four color channels go through Float.parseFloat, so "0.5" stores 0.5f, and a channel
		// whose attribute is never applied keeps DEFAULT_COLOR_FLOAT.
		addAttributeListener(new AttributeListener("ColorRed") {
			@Override
			public void setAttribute(ConfigItem item, String value) {
				((TextConfig)item).setColorRed(value);
			}
		});
		
		addAttributeListener(new AttributeListener("ColorGreen") {
			@Override
			public void setAttribute(ConfigItem item, String value) {
				((TextConfig)item).setColorGreen(value);
			}
		});
		
		addAttributeListener(new AttributeListener("ColorBlue") {
			@Override
			public void setAttribute(ConfigItem item, String value) {
				((TextConfig)item).setColorBlue(value);
			}
		});
		
		addAttributeListener(new AttributeListener("ColorAlpha") {
			@Override
			public void setAttribute(ConfigItem item, String value) {
				((TextConfig)item).setColorAlpha(value);
			}
		});
		
		// LinkText is stored as given, unparsed, like Font and Text, so it stays null if the
		// attribute is never applied.
		addAttributeListener(new AttributeListener("LinkText") {
			@Override
			public void setAttribute(ConfigItem item, String value) {
				((TextConfig)item).setLinkText(value);
			}
		});
	}
	
	@Override
	protected BaseEntity onCreate(EntityManager entityManager) {
		// Passes this config itself rather than single field values, so the created Text is built
		// from whatever values were set up to this call.
		return entityManager.create(Text.class, this);
	}
	
	private String mFont;
	public String getFont() {
		return mFont;
	}
	
	public void setFont(String value) {
		mFont = value;
	}
	
	
	private String mText;
	public String getText() {
		return mText;
	}
	
	public void setText(String value) {
		mText = value;
	}
	
	
	/**
	 * Has no explicit default, so it stays 0 unless a MaxLength attribute supplies a value.
	 */
	private int mMaxLength;
	public int getMaxLength() {
		return mMaxLength;
	}
	
	public void setMaxLength(int value) {
		mMaxLength = value;
	}
	
	public void setMaxLength(String value) {
		setMaxLength(Integer.parseInt(value));
	}
	
	
	private float mColorRed = DEFAULT_COLOR_FLOAT;
	public float getColorRed() {
		return mColorRed;
	}
	
	public void setColorRed(float value) {
		mColorRed = value;
	}
	
	public void setColorRed(String value) {
		setColorRed(Float.parseFloat(value));
	}
	
	
	private float mColorGreen = DEFAULT_COLOR_FLOAT;
	public float getColorGreen() {
		return mColorGreen;
	}
	
	public void setColorGreen(float value) {
		mColorGreen = value;
	}
	
	public void setColorGreen(String value) {
		setColorGreen(Float.parseFloat(value));
	}
	
	
	private float mColorBlue = DEFAULT_COLOR_FLOAT;
	public float getColorBlue() {
		return mColorBlue;
	}
	
	public void setColorBlue(float value) {
		mColorBlue = value;
	}
	
	public void setColorBlue(String value) {
		setColorBlue(Float.parseFloat(value));
	}
	
	
	private float mColorAlpha = DEFAULT_COLOR_FLOAT;
	public float getColorAlpha() {
		return mColorAlpha;
	}
	
	public void setColorAlpha(float value) {
		mColorAlpha = value;
	}
	
	public void setColorAlpha(String value) {
		setColorAlpha(Float.parseFloat(value));
	}
	
	
	private String mLinkText;
	public String getLinkText() {
		return mLinkText;
	}
	
	public void setLinkText(String value) {
		mLinkText = value;
	}
}
