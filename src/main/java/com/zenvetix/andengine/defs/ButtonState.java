package com.zenvetix.andengine.defs;

/**
 * Each value is the tile index shown for that state on a tiled button.
 */
public enum ButtonState {
	
	//it must map the TileIndex of Button Setting
	BUTTON_STATE_NORMAL			(0),
	BUTTON_STATE_DOWN			(1),
	BUTTON_STATE_DISABLE		(2);
	
	private final int mValue;
	
	ButtonState(int pValue) {
        mValue = pValue;
    }

    public int getValue() {
    	return mValue;
    }	
}
