package com.zenvetix.andengine.config.base;

/**
 * Applies one XML attribute, found by its exact name, to the config item being read.
 */
public abstract class AttributeListener {
	/**
	 * Matched case-sensitively against the qualified attribute name, prefix included.
	 */
	private String mName;
	
	public AttributeListener(String name) {
		mName = name;
	}
	
	public String getName() {
		return mName;
	}
	
	public abstract void setAttribute(ConfigItem item, String value);
}
