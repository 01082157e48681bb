// Stand-in for the AndEngine engine: how the game view is sized on the screen (nothing is drawn, so it is only held).
package org.andengine.engine.options.resolutionpolicy;

public interface IResolutionPolicy {
}
