/*
 * Keeps a sound's Id and File as raw strings, set by two attribute listeners. No child types are
 * registered and no parsing is done, so an attribute that is never applied leaves its field null.
 */
package com.zenvetix.andengine.config.resource;

import com.zenvetix.andengine.config.base.AttributeListener;
import com.zenvetix.andengine.config.base.ConfigItem;

public class SoundConfig extends ConfigItem {

	@Override
	protected void initChildListener() {
		
	}

	@Override
	protected void initAttributeListener() 
	{
		addAttributeListener(new AttributeListener("Id") {
			@Override
			public void setAttribute(ConfigItem item, String value) {
				((SoundConfig)item).setId(value);
			}
		});
		
		addAttributeListener(new AttributeListener("File") 
		{
			@Override
			public void setAttribute(ConfigItem item, String value) {
				((SoundConfig)item).setFile(value);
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
}
