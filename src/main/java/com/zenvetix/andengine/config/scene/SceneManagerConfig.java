/*
 * Root configuration node that holds SceneConfig children and the StartUpScene attribute, which is
 * stored as raw text with no check against the names of those scenes.
 */
package com.zenvetix.andengine.config.scene;

import com.zenvetix.andengine.config.base.AttributeListener;
import com.zenvetix.andengine.config.base.ConfigItem;

import java.util.ArrayList;

public class SceneManagerConfig extends ConfigItem {
	private String mStartUpScene;
	
	@Override
	protected void initChildListener() {
		addChildListener(SceneConfig.class);
	}
	@Override
	protected void initAttributeListener() {
		addAttributeListener(new AttributeListener("StartUpScene") {
			@Override
			public void setAttribute(ConfigItem config, String value) {
				((SceneManagerConfig) config).setStartUpScene(value);
			}
		});
	}

	public ArrayList<SceneConfig> getAllSceneConfigs() {
		return getChildren(SceneConfig.class);
	}
	
	/**
	 * Returns null if no StartUpScene attribute was applied.
	 */
	public String getStartUpScene() {
		return mStartUpScene;
	}
	public void setStartUpScene(String value) {
		mStartUpScene = value;
	}
}
