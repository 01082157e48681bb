// Stand-in for the AndEngine engine: how the screen is kept on while the game runs.
package org.andengine.engine.options;

public enum WakeLockOptions {
	SCREEN_BRIGHT
}
