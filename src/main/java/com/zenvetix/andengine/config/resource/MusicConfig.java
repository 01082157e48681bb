/*
 * Holds one music track's id, file and playback flags, filled from named string attributes, and
 * accepts no children. Loop starts true and AutoPlay starts false, and each flag changes only when
 * its own attribute is applied.
 */
package com.zenvetix.andengine.config.resource;

import com.zenvetix.andengine.config.base.AttributeListener;
import com.zenvetix.andengine.config.base.ConfigItem;

public class MusicConfig extends ConfigItem{

	@Override
	protected void initChildListener() {
		
	}

	@Override
	protected void initAttributeListener()
	{
		addAttributeListener(new AttributeListener("Id") {
			@Override
			public void setAttribute(ConfigItem item, String value) {
				((MusicConfig)item).setId(value);
			}
		});
		
		addAttributeListener(new AttributeListener("File") {
			@Override
			public void setAttribute(ConfigItem item, String value) {
				((MusicConfig)item).setFile(value);
			}
		});
		
		addAttributeListener(new AttributeListener("Loop") {
			@Override
			public void setAttribute(ConfigItem item, String value) {
				((MusicConfig)item).setLoop(value);
			}
		});
		
		addAttributeListener(new AttributeListener("AutoPlay") {
			@Override
			public void setAttribute(ConfigItem item, String value) {
				((MusicConfig)item).setAutoPlay(value);
			}
		});
	}
	
	/**
	 * Stays null until an Id attribute is applied; File behaves the same way.
	 */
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
	
	
	private boolean mLoop = true;
	public boolean getLoop() {
		return mLoop;
	}
	
	public void setLoop(boolean value) {
		mLoop = value;
	}
	
	/**
	 * Any value except "true" in some letter case turns looping off, because parseBoolean maps it
	 * to false.
	 */
	public void setLoop(String value) {
		setLoop(Boolean.parseBoolean(value));
	}
	
	
	private boolean mAutoPlay = false;
	public boolean getAutoPlay() {
		return mAutoPlay;
	}
	
	public void setAutoPlay(boolean value) {
		mAutoPlay = value;
	}
	
	/**
	 * Parses the same way as Loop, but the default it replaces is false, so only "true" turns it
	 * on.
	 */
	public void setAutoPlay(String value) {
		setAutoPlay(Boolean.parseBoolean(value));
	}
	
	
}
