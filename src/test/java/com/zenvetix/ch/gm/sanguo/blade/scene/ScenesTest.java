/*
 * Opens each scene in turn through the scene manager, one frame each, and checks it became
 * current. Each row lists a scene followed by the child scenes shown over it by name for half a
 * second and then cleared. A child's simple class name is the name passed to showChildScene.
 */
package com.zenvetix.ch.gm.sanguo.blade.scene;

import static org.junit.Assert.assertEquals;

import com.zenvetix.andengine.scene.Play;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.andengine.scene.SceneManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Every scene opens from Engine.xml with what its code looks up, and runs. */
@RunWith(RobolectricTestRunner.class)
public class ScenesTest {
	@Test
	public void eachSceneOpensAndRuns() throws Exception {
		Play.startToWelcome();
		SceneManager manager = Play.sceneManager();
		Class<?>[][] scenes = {
				{ GameStartScene.class }, { HelpScene.class }, { ShopScene.class }, { ResultScene.class },
				{ GameMainScene.class, PauseScene.class, GameOverScene.class },
				{ ClassicModeScene.class, ClassicModePauseScene.class, ClassicModeGameOverScene.class } };
		for (Class<?>[] scene : scenes) {
			// asSubclass fails at once if a row's first entry is not a SceneBase.
			manager.transitScene(scene[0].asSubclass(SceneBase.class));
			Play.frames(1);
			// The transit has taken place within the one frame.
			assertEquals(scene[0], manager.getCurrentScene().getClass());
			for (int i = 1; i < scene.length; i++) {
				manager.getCurrentScene().showChildScene(scene[i].getSimpleName());
				Play.frames(0.5f);
				manager.getCurrentScene().clearChildScene();
			}
		}
	}
}
