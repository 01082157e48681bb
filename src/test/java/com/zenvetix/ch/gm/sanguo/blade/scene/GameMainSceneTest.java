package com.zenvetix.ch.gm.sanguo.blade.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenvetix.andengine.scene.Play;
import com.zenvetix.ch.gm.sanguo.blade.BladeActivity;
import com.zenvetix.ch.gm.sanguo.blade.common.GameConfig;
import com.zenvetix.ch.gm.sanguo.blade.rule.UserScoreRule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameMainSceneTest {
	@Test
	public void cutsScoreAndSoldiersLetThroughEndTheGameWithTheScoreSaved() throws Exception {
		BladeActivity activity = Play.startToWelcome();
		GameConfig.currentSceneBase.transitScene(GameMainScene.class);
		Play.frames(1);
		GameMainScene game = (GameMainScene) Play.sceneManager().getCurrentScene();

		// Strokes across the field, below the pause button, until one cuts a soldier; soldiers
		// come at random.
		for (int sweep = 0; sweep < 60 && game.CurrentScore == 0; sweep++) {
			for (int y = 100; y <= 460 && game.CurrentScore == 0; y += 20) {
				Play.stroke(activity, 5, y, 795, y);
			}
		}
		int score = game.CurrentScore;
		assertTrue(score > 0);

		// Then the soldiers are let through until the lives run out.
		for (int s = 0; s < 300 && !(Play.sceneManager().getCurrentScene() instanceof ResultScene); s++) {
			Play.frames(1);
		}
		assertEquals(ResultScene.class, Play.sceneManager().getCurrentScene().getClass());
		assertEquals(score, new UserScoreRule(activity).GetScore());
	}
}
