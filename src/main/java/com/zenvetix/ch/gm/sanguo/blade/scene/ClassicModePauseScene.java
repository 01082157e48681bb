/*
 * Classic-mode pause scene that takes all its behavior from PauseScene.
 */
package com.zenvetix.ch.gm.sanguo.blade.scene;

public class ClassicModePauseScene extends PauseScene {
}
