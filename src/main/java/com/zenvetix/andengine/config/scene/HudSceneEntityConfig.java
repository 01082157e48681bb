/*
 * Scene entity config that builds an AndEngine HUD instead of a plain Scene.
 */
package com.zenvetix.andengine.config.scene;

import com.zenvetix.andengine.entity.EntityManager;

import org.andengine.engine.camera.hud.HUD;

public class HudSceneEntityConfig extends BaseSceneEntityConfig {
	@Override
	public HUD create(EntityManager entityManager) {
		// The cast holds because createScene below returns a HUD and the base create returns that
		// same object.
		return (HUD) super.create(entityManager);
	}
	@Override
	public HUD createScene() {
		return new HUD();
	}
}
