/*
 * Container node that accepts ButtonResourceConfig children, holds no attributes of its own, and
 * returns those children as a list.
 */
package com.zenvetix.andengine.config.resource.texturepacker;

import com.zenvetix.andengine.config.base.ConfigItem;

import java.util.ArrayList;

public class ButtonResourceListConfig extends ConfigItem {
	public ArrayList<ButtonResourceConfig> getAllButtonResourceConfigs() {
		return getChildren(ButtonResourceConfig.class);
	}

	@Override
	protected void initChildListener() {
		addChildListener(ButtonResourceConfig.class);
	}
	@Override
	protected void initAttributeListener() {}
}
