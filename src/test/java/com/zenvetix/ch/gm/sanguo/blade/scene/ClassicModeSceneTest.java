package com.zenvetix.ch.gm.sanguo.blade.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenvetix.andengine.scene.Play;
import com.zenvetix.ch.gm.sanguo.blade.BladeActivity;
import com.zenvetix.ch.gm.sanguo.blade.rule.UserScoreRule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClassicModeSceneTest {
	@Test
	public void theClassicCardLeadsToAGameWhoseCutsScoreAndWhoseEndSavesTheScore() throws Exception {
		BladeActivity activity = Play.startToWelcome();
		Play.stroke(activity, 120, 300, 360, 300);
		Play.frames(2);
		// Blade.xml: the classic card is 140x140 at (180,330); the first run shows the help first.
		Play.stroke(activity, 140, 400, 360, 400);
		Play.frames(2);
		Play.stroke(activity, 100, 300, 700, 300);
		Play.frames(1);
		ClassicModeScene game = (ClassicModeScene) Play.sceneManager().getCurrentScene();

		for (int sweep = 0; sweep < 60 && game.CurrentScore == 0; sweep++) {
			for (int y = 100; y <= 460 && game.CurrentScore == 0; y += 20) {
				Play.stroke(activity, 5, y, 795, y);
			}
		}
		int score = game.CurrentScore;
		assertTrue(score > 0);

		for (int s = 0; s < 300 && !(Play.sceneManager().getCurrentScene() instanceof ResultScene); s++) {
			Play.frames(1);
		}
		assertEquals(ResultScene.class, Play.sceneManager().getCurrentScene().getClass());
		assertEquals(score, new UserScoreRule(activity).GetScore());
	}
}
