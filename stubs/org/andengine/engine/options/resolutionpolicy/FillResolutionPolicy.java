// Stand-in for the AndEngine engine: the game view fills the screen.
package org.andengine.engine.options.resolutionpolicy;

public class FillResolutionPolicy implements IResolutionPolicy {
}
