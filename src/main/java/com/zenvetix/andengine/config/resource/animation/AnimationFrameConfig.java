/*
 * Leaf configuration node for one animation frame that holds only the text of its Id attribute and
 * declares no child types.
 */
package com.zenvetix.andengine.config.resource.animation;

import com.zenvetix.andengine.config.base.AttributeListener;
import com.zenvetix.andengine.config.base.ConfigItem;

public class AnimationFrameConfig extends ConfigItem {
	private String mId;

	@Override
	protected void initChildListener() {}
	@Override
	protected void initAttributeListener() {
		// The cast in the listener throws ClassCastException if it is handed any object that is
		// not an AnimationFrameConfig.
		addAttributeListener(new AttributeListener("Id") {
			@Override
			public void setAttribute(ConfigItem config, String value) {
				((AnimationFrameConfig) config).setId(value);
			}
		});
	}

	public String getId() {
		return mId;
	}
	public void setId(String value) {
		mId = value;
	}
}
