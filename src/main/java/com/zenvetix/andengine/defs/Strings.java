/*
 * Names the keys looked up in configuration and the postfixes for button images, shared by classes
 * that implement the interface.
 */
package com.zenvetix.andengine.defs;

public interface Strings {

	//common
	public static final String ENABLE_SOUND = "EnableSound";
	public static final String COLOR_ALPHA = "ColorAlpha";
	public static final String COLOR_RED = "ColorRed";
	public static final String COLOR_GREEN = "ColorGreen";
	public static final String COLOR_BLUE = "ColorBlue";
	public static final String COLOR = "Color";
	/**
	 * The key matched is the literal value, not the constant name, so configuration must use that
	 * exact spelling.
	 */
	public static final String MULTI_TOUCH = "MutilTouch";
	public static final String TEXT = "Text";
	public static final String INTERVAL = "Interval";
	public static final String X = "X";
	public static final String Y = "Y";
	public static final String WIDTH = "Width";
	public static final String HEIGHT = "Height";
	public static final String LOOP = "Loop";
	public static final String VISIBLE = "Visible";
	public static final String ON_CLICK = "OnClick";
	public static final String ON_BUTTON_UP = "OnButtonUp";
	public static final String ON_BUTTON_DOWN = "OnButtonDown";
	public static final String ON_BUTTON_CANCEL = "OnButtonCancel";
	public static final String ON_PUSH = "OnPush";
	public static final String ON_RELEASE = "OnRelease";
	public static final String MAX_LENGTH = "MaxLength";
	public static final String LINK_TEXT = "LinkText";
	public static final String ROW = "Row";
	public static final String COLUMN = "Column";
	public static final String TEXTURE_REGION = "TextureRegion";
	/**
	 * Button uses a non-negative value to pick a single tile from a tiled region instead of the
	 * whole set.
	 */
	public static final String TEXTURE_REGION_INDEX = "TextureRegionIndex";
	public static final String SIZE = "Size";
	public static final String ANTIALIAS = "AntiAlias";
	public static final String TEXTURE_OPTION = "TextureOption";
	public static final String PADDING = "Padding";
	public static final String LOAD_FROM_FILE = "LoadFromFile";
	public static final String ID = "Id";
	public static final String NAME = "Name";
	public static final String INITIAL_PROGRESS = "InitialProgress";
	public static final String SRC = "Src";
	public static final String AUTO_SIZE = "AutoSize";
	public static final String ROTATED = "Rotated";
	public static final String AUTO_PLAY = "AutoPlay";
	
	//Button
	public static final String TOUCH_INTERVAL = "TouchInterval";
	/**
	 * Postfixes, so they go after a base name to tell a button's up and down images apart.
	 */
	public static final String BUTTON_UP_POSTFIX = "_up";
	public static final String BUTTON_DOWN_POSTFIX = "_down";
	
	//Font
	public static final String FONT = "Font";
	public static final String FILE = "File";
	
	//SubEntity
	public static final String SUB_ENTITY = "SubEntity";
	
	//Scene
	public static final String START_UP_SCENE = "StartUpScene";
	public static final String LOADING_SCENE = "LoadingScene";
	/**
	 * Pairs with DEFAULT_SCENE_PERMANENT in Constants, which is false.
	 */
	public static final String PERMANENT = "Permanent";
	
	//Engine
	public static final String SCREEN_HEIGHT = "ScreenHeight";
	/**
	 * These engine keys pair with the same-named DEFAULT_ values in Constants, such as 800 for
	 * width and 480 for height.
	 */
	public static final String SCREEN_WIDTH = "ScreenWidth";
	public static final String SCREEN_ORIENTATION = "ScreenOrientation";
	public static final String FULL_SCREEN = "FullScreen";
	public static final String RESOLUTION_POLICY = "ResolutionPolicy";
}
