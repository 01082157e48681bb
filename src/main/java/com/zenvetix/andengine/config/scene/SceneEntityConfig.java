/*
 * Scene entity config that builds a plain AndEngine Scene for the base create method to fill.
 */
package com.zenvetix.andengine.config.scene;

import org.andengine.entity.scene.Scene;

public class SceneEntityConfig extends BaseSceneEntityConfig {
	@Override
	public Scene createScene() {
		return new Scene();
	}
}
