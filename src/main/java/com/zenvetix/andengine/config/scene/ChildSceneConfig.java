/*
 * Leaf configuration node holding only the raw text of its Name attribute. It declares no child
 * types, and mName stays null until that attribute is set.
 */
package com.zenvetix.andengine.config.scene;

import com.zenvetix.andengine.config.base.AttributeListener;
import com.zenvetix.andengine.config.base.ConfigItem;

public class ChildSceneConfig extends ConfigItem {
	private String mName;

	@Override
	protected void initChildListener() {}
	@Override
	protected void initAttributeListener() {
		addAttributeListener(new AttributeListener("Name") {
			@Override
			public void setAttribute(ConfigItem config, String value) {
				((ChildSceneConfig) config).setName(value);
			}
		});
	}

	public String getName() {
		return mName;
	}
	public void setName(String value) {
		mName = value;
	}
}
