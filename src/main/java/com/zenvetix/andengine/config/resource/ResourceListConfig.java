/*
 * Acts as the container node for a resource list. It takes no attributes and only registers which
 * child config types may appear under it. It then exposes one getter per type, and each getter
 * filters the stored children by class through getChildren.
 */
package com.zenvetix.andengine.config.resource;

import com.zenvetix.andengine.config.base.ConfigItem;
import com.zenvetix.andengine.config.resource.animation.AnimationListConfig;
import com.zenvetix.andengine.config.resource.texturepacker.ButtonResourceListConfig;
import com.zenvetix.andengine.config.resource.texturepacker.Texture;

import java.util.ArrayList;

public class ResourceListConfig extends ConfigItem{
	@Override
	protected void initChildListener()
	{
		addChildListener(TextureConfig.class);
		// Registered separately from TextureConfig even though it extends it, and read back
		// through its own getter below.
		addChildListener(BuildableBitmapTextureConfig.class);		
		addChildListener(SoundConfig.class);
		addChildListener(MusicConfig.class);
		addChildListener(Texture.class);
		addChildListener(ButtonResourceListConfig.class);
		addChildListener(AnimationListConfig.class);
	}

	/**
	 * Left empty because the list node has no attributes of its own.
	 */
	@Override
	protected void initAttributeListener() {
	}
	
	public ArrayList<AnimationListConfig> getAllAnimationListConfigs() {
		return getChildren(AnimationListConfig.class);
	}
	
	public ArrayList<ButtonResourceListConfig> getAllButtonResourceListConfigs() {
		return getChildren(ButtonResourceListConfig.class);
	}
	
	public ArrayList<Texture> getAllPackedTextureConfigs() {
		return getChildren(Texture.class);
	}
	
	public ArrayList<TextureConfig> getAllTextureConfigs() {
		return getChildren(TextureConfig.class);
	}
	
	public ArrayList<BuildableBitmapTextureConfig> getAllBuildableBitmapTextureConfigs() {
		return getChildren(BuildableBitmapTextureConfig.class);
	}
	
	public ArrayList<SoundConfig> getAllSoundConfigs() {
		return getChildren(SoundConfig.class);
	}
	
	public ArrayList<MusicConfig> getAllMusicConfigs() {
		return getChildren(MusicConfig.class);
	}
}
