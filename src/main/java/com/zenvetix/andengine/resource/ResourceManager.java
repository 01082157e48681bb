/*
 * Fans resource lists out to the texture, sound and music managers, and looks up loaded textures
 * and fonts by name for a listener. Call init before any load, and use nothing after release,
 * since release nulls all three managers. Each load sends sounds and music first, then registers
 * the listener and runs the texture stages, ending with endLoading.
 */
package com.zenvetix.andengine.resource;

import com.zenvetix.andengine.audio.MusicManager;
import com.zenvetix.andengine.audio.SoundManager;
import com.zenvetix.andengine.config.resource.MusicConfig;
import com.zenvetix.andengine.config.resource.ResourceListConfig;
import com.zenvetix.andengine.config.resource.SoundConfig;
import com.zenvetix.andengine.debug.MemoryTracker;
import com.zenvetix.andengine.texture.TextureManager;

import java.util.ArrayList;

import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.BaseTextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class ResourceManager {
	private TextureManager mTextureManager = new TextureManager();
	private SoundManager mSoundManager = new SoundManager();
	private MusicManager mMusicManager = new MusicManager();

	/**
	 * The texture manager is registered with the memory tracker here and unregistered in release,
	 * so the two calls must stay paired.
	 */
	public void init() {
		mTextureManager.init();
		MemoryTracker.increase(mTextureManager);
		mSoundManager.init();
		mMusicManager.init();
	}

	public void release() {
		MemoryTracker.decrease(mTextureManager);
		mTextureManager.release();
		mTextureManager = null;

		mSoundManager.release();
		mSoundManager = null;

		mMusicManager.release();
		mMusicManager = null;
	}

	/**
	 * Loads each list in order; every list reuses the same listener.
	 */
	public void load(ArrayList<ResourceListConfig> resources, ResourceListener listener) {
		for (ResourceListConfig resource : resources) {
			load(resource, listener);
		}
	}

	/**
	 * The listener must be set before the texture loads so they can report to it, and endLoading
	 * must come after every texture stage.
	 */
	public void load(ResourceListConfig resources, ResourceListener listener) {
		mSoundManager.load(resources.getAllSoundConfigs());
		mMusicManager.load(resources.getAllMusicConfigs());

		mTextureManager.setResourceListener(listener);
		mTextureManager.loadPackedTexture(resources.getAllPackedTextureConfigs());
		mTextureManager.loadFontTexture(resources.getAllTextureConfigs());
		mTextureManager.loadBuildableTexture(resources.getAllBuildableBitmapTextureConfigs());
		mTextureManager.loadButtonConfig(resources.getAllButtonResourceListConfigs());
		mTextureManager.loadAnimationConfigs(resources.getAllAnimationListConfigs());
		mTextureManager.endLoading();
	}

	/**
	 * Sounds and music are unloaded per config, but textures are unloaded by listener, so the
	 * listener passed here should be the one used in load.
	 */
	public void unload(ResourceListConfig resources, ResourceListener listener) {
		for (SoundConfig soundConfig : resources.getAllSoundConfigs()) {
			mSoundManager.unload(soundConfig);
		}

		for (MusicConfig musicConfig : resources.getAllMusicConfigs()) {
			mMusicManager.unload(musicConfig);
		}

		mTextureManager.unload(listener);
	}

	public BaseTextureRegion getBaseTextureRegion(ResourceListener source, String name) {
		return mTextureManager.getTextureRegion(source, name);
	}

	public Font getFont(ResourceListener source, String name) {
		return mTextureManager.getFont(source, name);
	}

	/**
	 * The cast throws ClassCastException if the named region is not a plain TextureRegion, for
	 * example a tiled one.
	 */
	public TextureRegion getTextureRegion(ResourceListener source, String name) {
		return (TextureRegion) mTextureManager.getTextureRegion(source, name);
	}

	/**
	 * Throws ClassCastException unless the named region is a TiledTextureRegion.
	 */
	public TiledTextureRegion getTiledTextureRegion(ResourceListener source, String name) {
		return (TiledTextureRegion) mTextureManager.getTextureRegion(source, name);
	}
	
	public SoundManager getSoundManager() {
		return mSoundManager;
	}
	
	public MusicManager getMusicManager() {
		return mMusicManager;
	}
}
