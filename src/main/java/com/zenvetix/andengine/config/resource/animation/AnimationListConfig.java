/*
 * Container node whose only declared child type is AnimationConfig. It carries no attributes and
 * returns its animation entries as a list.
 */
package com.zenvetix.andengine.config.resource.animation;

import com.zenvetix.andengine.config.base.ConfigItem;

import java.util.ArrayList;

public class AnimationListConfig extends ConfigItem {
	public ArrayList<AnimationConfig> getAllAnimationConfigs() {
		return getChildren(AnimationConfig.class);
	}

	@Override
	protected void initChildListener() {
		addChildListener(AnimationConfig.class);
	}
	@Override
	protected void initAttributeListener() {}
}
