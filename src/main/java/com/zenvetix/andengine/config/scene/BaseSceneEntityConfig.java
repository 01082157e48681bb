/*
 * Builds an AndEngine scene from configuration. Subclasses supply the scene object through
 * createScene, and create fills it with entities built from the child configs.
 */
package com.zenvetix.andengine.config.scene;

import com.zenvetix.andengine.config.base.ConfigItem;
import com.zenvetix.andengine.config.entity.BaseEntityConfig;
import com.zenvetix.andengine.entity.BaseEntity;
import com.zenvetix.andengine.entity.EntityManager;
import com.zenvetix.andengine.util.ConfigUtil;
import com.zenvetix.andengine.util.DebugUtil;

import org.andengine.entity.scene.Scene;

public abstract class BaseSceneEntityConfig extends ConfigItem {
	@Override
	protected void initChildListener() {
		for(Class<? extends BaseEntityConfig> item : ConfigUtil.getEntityConfigs()) {
			addChildListener(item);
		}
	}
	@Override
	protected void initAttributeListener() {}
	
	public Scene create(EntityManager entityManager) {
		DebugUtil.d(DebugUtil.Module.ENTITY, getClass().getSimpleName() + ".create");
		Scene scene = createScene();
		entityManager.setActiveScene(scene);
		// The scene is made active before any child is built, so each child create call runs with
		// this scene already set. Every child must be a BaseEntityConfig or the cast throws
		// ClassCastException, and with no children an empty scene is returned.
		for(ConfigItem item : mChildren) {
			BaseEntity baseEntity = ((BaseEntityConfig) item).create(entityManager);
			baseEntity.attachTo(scene);
		}
		return scene;
	}
	public abstract Scene createScene();
}
