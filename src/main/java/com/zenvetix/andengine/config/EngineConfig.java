/*
 * Holds the engine options set by the root element's attributes and gives access to the resource
 * lists and scene manager setup nested under it. The ConfigItem constructor runs both init
 * methods, so every listener below is in place before load() parses anything. While parsing, each
 * root attribute goes to the listener registered under exactly its name, and that listener writes
 * one field. The getters only reflect the file after load() has returned.
 */
package com.zenvetix.andengine.config;

import com.zenvetix.andengine.config.base.AttributeListener;
import com.zenvetix.andengine.config.base.ConfigItem;
import com.zenvetix.andengine.config.resource.ResourceListConfig;
import com.zenvetix.andengine.config.scene.SceneManagerConfig;
import com.zenvetix.andengine.defs.Constants;
import com.zenvetix.andengine.defs.ResolutionPolicy;
import com.zenvetix.andengine.defs.SimpleScreenOrientation;
import com.zenvetix.andengine.defs.Strings;

import java.util.ArrayList;

/**
 * Root of Engine.xml: the engine options as root attributes, the global resource lists and the
 * scene manager setup as children. Attributes left out keep the Constants defaults.
 */
public class EngineConfig extends ConfigItem implements Constants, Strings {
	private int mScreenWidth = DEFAULT_SCREEN_WIDTH;
	private int mScreenHeight = DEFAULT_SCREEN_HEIGHT;
	private SimpleScreenOrientation mScreenOrientation = DEFAULT_SCREEN_ORIENTATION;
	private boolean mFullScreen = DEFAULT_FULL_SCREEN_OPTION;
	private ResolutionPolicy mResolutionPolicy = DEFAULT_RESOLUTION_POLICY;
	private boolean mMultiTouch = DEFAULT_MULTI_TOUCH_OPTION;
	private int mTouchInterval = DEFAULT_TOUCH_INTERVAL;

	@Override
	protected void initChildListener() {
		// ResourceListConfig may appear any number of times and all of them are kept, while only
		// the first SceneManagerConfig is ever returned.
		addChildListener(ResourceListConfig.class);
		addChildListener(SceneManagerConfig.class);
	}

	@Override
	protected void initAttributeListener() {
		// Each listener writes through the item it is passed, and ConfigItem only ever passes the
		// item that owns the listener, so the cast to EngineConfig holds.
		addAttributeListener(new AttributeListener(SCREEN_WIDTH) {
			// Integer.parseInt throws NumberFormatException for a value such as "800px", so only a
			// plain decimal sets the width.
			@Override
			public void setAttribute(ConfigItem item, String value) {
				((EngineConfig) item).mScreenWidth = Integer.parseInt(value);
			}
		});
		
		addAttributeListener(new AttributeListener(SCREEN_HEIGHT) {
			@Override
			public void setAttribute(ConfigItem item, String value) {
				((EngineConfig) item).mScreenHeight = Integer.parseInt(value);
			}
		});
		
		addAttributeListener(new AttributeListener(SCREEN_ORIENTATION) {
			@Override
			public void setAttribute(ConfigItem item, String value) {
				((EngineConfig) item).mScreenOrientation = SimpleScreenOrientation.parse(value);
			}
		});
		
		// Boolean.parseBoolean yields true only for "true" in any letter case; "yes" or "1" sets
		// false rather than keeping the default.
		addAttributeListener(new AttributeListener(FULL_SCREEN) {
			@Override
			public void setAttribute(ConfigItem item, String value) {
				((EngineConfig) item).mFullScreen = Boolean.parseBoolean(value);
			}
		});
		
		addAttributeListener(new AttributeListener(RESOLUTION_POLICY) {
			@Override
			public void setAttribute(ConfigItem item, String value) {
				((EngineConfig) item).mResolutionPolicy = ResolutionPolicy.parse(value);
			}
		});
		
		addAttributeListener(new AttributeListener(MULTI_TOUCH) {
			@Override
			public void setAttribute(ConfigItem item, String value) {
				((EngineConfig) item).mMultiTouch = Boolean.parseBoolean(value);
			}
		});
		
		// No range check is made: zero or a negative interval is stored as given.
		addAttributeListener(new AttributeListener(TOUCH_INTERVAL) {
			@Override
			public void setAttribute(ConfigItem item, String value) {
				((EngineConfig) item).mTouchInterval = Integer.parseInt(value);
			}
		});
	}
	
	public int getScreenWidth() {
		return mScreenWidth;
	}
	
	public int getScreenHeight() {
		return mScreenHeight;
	}
	
	public SimpleScreenOrientation getScreenOrientation() {
		return mScreenOrientation;
	}
	
	public boolean getFullScreen() {
		return mFullScreen;
	}
	
	public ResolutionPolicy getResolutionPolicy() {
		return mResolutionPolicy;
	}
	
	public boolean getMultiTouch() {
		return mMultiTouch;
	}
	
	public int getTouchInterval() {
		return mTouchInterval;
	}
	
	/**
	 * Builds a new list on each call, in document order; it is empty, not null, when there are
	 * none.
	 */
	public ArrayList<ResourceListConfig> getAllResourceListConfigs() {
		return getChildren(ResourceListConfig.class);
	}
	
	/**
	 * Null when the file has no scene manager element; with several, the first in document order
	 * wins.
	 */
	public SceneManagerConfig getSceneManagerConfig() {
		return getChild(SceneManagerConfig.class);
	}
}
