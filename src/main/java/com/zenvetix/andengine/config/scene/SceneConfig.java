/*
 * Configuration for one scene: its name, a loading scene name, a permanent flag, and children
 * giving its resources, its entities and any child scenes. Attributes arrive as text; Permanent is
 * parsed with Boolean.parseBoolean and stays false when absent.
 */
package com.zenvetix.andengine.config.scene;

import com.zenvetix.andengine.config.base.AttributeListener;
import com.zenvetix.andengine.config.base.ConfigItem;
import com.zenvetix.andengine.config.resource.ResourceListConfig;

import java.util.ArrayList;

public class SceneConfig extends ConfigItem {
	private String mName;
	private String mLoadingScene;
	private boolean mPermanent = false;
	
	@Override
	protected void initChildListener() {
		addChildListener(ResourceListConfig.class);
		addChildListener(EntityListConfig.class);
		addChildListener(ChildSceneConfig.class);
	}

	@Override
	protected void initAttributeListener() {
		addAttributeListener(new AttributeListener("Name") {
			@Override
			public void setAttribute(ConfigItem config, String value) {
				((SceneConfig) config).setName(value);
			}
		});
		addAttributeListener(new AttributeListener("LoadingScene") {
			@Override
			public void setAttribute(ConfigItem config, String value) {
				((SceneConfig) config).setLoadingScene(value);
			}
		});
		// The Permanent attribute maps to setPermanant, where any value other than "true" in some
		// letter case, such as "yes" or "1", leaves the flag false.
		addAttributeListener(new AttributeListener("Permanent") {
			@Override
			public void setAttribute(ConfigItem config, String value) {
				((SceneConfig) config).setPermanant(value);
			}
		});
	}

	/**
	 * The ResourceListConfig and EntityListConfig entries are fetched singly, while child scenes
	 * are returned as a list.
	 */
	public ResourceListConfig getResourceConfig() {
		return getChild(ResourceListConfig.class);
	}
	public EntityListConfig getEntityConfig() {
		return getChild(EntityListConfig.class);
	}
	public ArrayList<ChildSceneConfig> getAllChildSceneConfigs() {
		return getChildren(ChildSceneConfig.class);
	}
	
	public String getName() {
		return mName;
	}
	public void setName(String value) {
		mName = value;
	}

	public String getLoadingScene() {
		return mLoadingScene;
	}
	public void setLoadingScene(String value) {
		mLoadingScene = value;
	}
	
	public boolean getPermanant() {
		return mPermanent;
	}
	public void setPermanant(boolean value) {
		mPermanent = value;
	}
	public void setPermanant(String value) {
		setPermanant(Boolean.parseBoolean(value));
	}
}
