/*
 * Container node for a scene's entities that accepts SceneEntityConfig and HudSceneEntityConfig
 * children and returns each kind through its own typed getter; it has no attributes.
 */
package com.zenvetix.andengine.config.scene;

import com.zenvetix.andengine.config.base.ConfigItem;

public class EntityListConfig extends ConfigItem {
	@Override
	protected void initChildListener() {
		addChildListener(SceneEntityConfig.class);
		addChildListener(HudSceneEntityConfig.class);
	}
	@Override
	protected void initAttributeListener() {}

	public SceneEntityConfig getSceneEntityConfig() {
		return getChild(SceneEntityConfig.class);
	}
	
	public HudSceneEntityConfig getHudSceneEntityConfig() {
		return getChild(HudSceneEntityConfig.class);
	}
}
