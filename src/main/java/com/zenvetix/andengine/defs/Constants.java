/*
 * Holds engine-wide default values and the debug switch and log tag; classes read them unqualified
 * by implementing the interface.
 */
package com.zenvetix.andengine.defs;

public interface Constants {
	
	public static final boolean DEBUG_ENABLE = true;
	public static final String DEBUG_TAG = "WSWEngine";
	
	//default value for Engine Config
	public static final String DEFAULT_ENGINE_CONFIG_FILE = "Engine.xml";
	
	//default value for engine option
	public static final int DEFAULT_SCREEN_WIDTH = 800;
	/**
	 * 800 by 480 is a landscape shape, matching the default orientation below.
	 */
	public static final int DEFAULT_SCREEN_HEIGHT = 480;
	
	public static final SimpleScreenOrientation DEFAULT_SCREEN_ORIENTATION = SimpleScreenOrientation.LANDSCAPE;
	public static final boolean DEFAULT_FULL_SCREEN_OPTION = true;
	/**
	 * RATIO keeps the camera's aspect ratio while using the largest surface that fits.
	 */
	public static final ResolutionPolicy DEFAULT_RESOLUTION_POLICY = ResolutionPolicy.RATIO;
	public static final boolean DEFAULT_MULTI_TOUCH_OPTION = false;
	
	//default value for texture
	public static final boolean DEFAULT_ANTIALIAS = true;
	public static final int DEFAULT_TEXTURE_SIZE = 1024;
	public static final int DEFAULT_TEXTURE_PADDING = 1;
	
	//Scene
	public static final boolean DEFAULT_SCENE_PERMANENT = false;
	
	//Item
	public static final int DEFAULT_ITEM_POSITION = 0;
	public static final int DEFAULT_ITEM_SIZE_AUTO = -1;
	public static final boolean DEFAULT_ITEM_VISIBLE = true;
	/**
	 * All bits set, so every channel, including alpha, is at full value.
	 */
	public static final int DEFAULT_COLOR = 0xFFFFFFFF;
	public static final int DEFAULT_TOUCH_INTERVAL = 20;
	public static final boolean DEFAULT_TEXTURE_AUTO_SIZE = false;
	/**
	 * Negative, which is the case Button treats as using the whole tiled region rather than one
	 * tile.
	 */
	public static final int DEFAULT_TEXTURE_REGION_INDEX = -1;

	public static final float DEFAULT_COLOR_FLOAT = 1.0f;
	
	//button
	public static final boolean DEFAULT_ENABLE_BUTTON_SOUND = true;
	
	//animation
	public static final int DEFAULT_ANIMATION_INTERVAL = 100;
	public static final boolean DEFAULT_ANIMATION_LOOP = true;
	
	//music
	public static final boolean DEFAULT_MUSIC_AUTO_PLAY = false;
	public static final boolean DEFAULT_MUSIC_LOOP = true;
	
}
