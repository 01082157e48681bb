/*
 * Configuration node for one animation. It keeps the raw text of its Id attribute and returns its
 * AnimationFrameConfig children as a typed list. The attribute hook and the child type are both
 * set up through the ConfigItem override methods.
 */
package com.zenvetix.andengine.config.resource.animation;

import com.zenvetix.andengine.config.base.AttributeListener;
import com.zenvetix.andengine.config.base.ConfigItem;

import java.util.ArrayList;

public class AnimationConfig extends ConfigItem {
	private String mId;

	public ArrayList<AnimationFrameConfig> getAllAnimationFrameConfigs() {
		return getChildren(AnimationFrameConfig.class);
	}

	@Override
	protected void initChildListener() {
		addChildListener(AnimationFrameConfig.class);
	}
	@Override
	protected void initAttributeListener() {
		addAttributeListener(new AttributeListener("Id") {
			@Override
			public void setAttribute(ConfigItem config, String value) {
				((AnimationConfig) config).setId(value);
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
