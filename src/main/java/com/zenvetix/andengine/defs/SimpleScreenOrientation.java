/*
 * Narrows the engine's screen orientations to two fixed ones; parse matches names
 * case-insensitively and returns LANDSCAPE for any other string, while a null string throws.
 */
package com.zenvetix.andengine.defs;

import org.andengine.engine.options.EngineOptions;

public enum SimpleScreenOrientation {
	PORTRAIT(EngineOptions.ScreenOrientation.PORTRAIT_FIXED),
	LANDSCAPE(EngineOptions.ScreenOrientation.LANDSCAPE_FIXED);
	
	private final EngineOptions.ScreenOrientation mScreenOrientation; 
	
	private SimpleScreenOrientation(EngineOptions.ScreenOrientation pScreenOrientation) {
		mScreenOrientation = pScreenOrientation;
	}
	
	public EngineOptions.ScreenOrientation getValue() {
		return mScreenOrientation;
	}
	
	public static SimpleScreenOrientation parse(String pSimpleScreenOrientation) {
		if (pSimpleScreenOrientation.equalsIgnoreCase(PORTRAIT.name())) {
			return PORTRAIT;
		}
		return LANDSCAPE;
	}
}
