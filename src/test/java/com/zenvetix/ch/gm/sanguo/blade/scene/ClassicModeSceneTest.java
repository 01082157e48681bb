/*
 * Robolectric tests of the classic mode. The first reaches it through the welcome and mode
 * screens, cuts until a soldier scores, then lets soldiers through until the result scene shows
 * and checks that the score was saved. The others use firstWave, which skips the menus by
 * transiting straight to the scene, and follow the first soldier as it escapes or is cut on its
 * way back. Control goes through Play's simulated strokes and frames.
 */
package com.zenvetix.ch.gm.sanguo.blade.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.zenvetix.andengine.scene.Play;
import com.zenvetix.ch.gm.sanguo.blade.BladeActivity;
import com.zenvetix.ch.gm.sanguo.blade.common.EnumKnifeDirection;
import com.zenvetix.ch.gm.sanguo.blade.common.EnumKnifeDirectionEffect;
import com.zenvetix.ch.gm.sanguo.blade.common.GameConfig;
import com.zenvetix.ch.gm.sanguo.blade.entity.SoliderEntity;
import com.zenvetix.ch.gm.sanguo.blade.rule.SoliderEntityPoolRule;
import com.zenvetix.ch.gm.sanguo.blade.rule.UserScoreRule;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClassicModeSceneTest {
	@Test
	public void theClassicCardLeadsToAGameWhoseCutsScoreAndWhoseEndSavesTheScore() throws Exception {
		BladeActivity activity = Play.startToWelcome();
		// The stroke across the start button opens the mode choice.
		Play.stroke(activity, 120, 300, 360, 300);
		Play.frames(2);
		// Blade.xml: the classic card is 140x140 at (180,330); the first run shows the help first.
		Play.stroke(activity, 140, 400, 360, 400);
		Play.frames(2);
		// The long stroke leaves the help shown on the first run.
		Play.stroke(activity, 100, 300, 700, 300);
		Play.frames(1);
		ClassicModeScene game = (ClassicModeScene) Play.sceneManager().getCurrentScene();

		// Soldiers come over time, so strokes sweep y 100..460 in 20 px steps, up to 60 sweeps,
		// stopping at the first score.
		for (int sweep = 0; sweep < 60 && game.CurrentScore == 0; sweep++) {
			for (int y = 100; y <= 460 && game.CurrentScore == 0; y += 20) {
				Play.stroke(activity, 5, y, 795, y);
			}
		}
		int score = game.CurrentScore;
		assertTrue(score > 0);

		// With no more cuts the soldiers get through; up to 300 one-second frames are run until
		// ResultScene is current.
		for (int s = 0; s < 300 && !(Play.sceneManager().getCurrentScene() instanceof ResultScene); s++) {
			Play.frames(1);
		}
		assertEquals(ResultScene.class, Play.sceneManager().getCurrentScene().getClass());
		assertEquals(score, new UserScoreRule(activity).GetScore());
	}

	/** The classic game, 4 s in: its first wave, one soldier, has come on and stands. */
	private static ClassicModeScene firstWave() throws Exception {
		Play.startToWelcome();
		// One frame lets the transit happen before the current scene is read.
		GameConfig.currentSceneBase.transitScene(ClassicModeScene.class);
		Play.frames(1);
		ClassicModeScene game = (ClassicModeScene) Play.sceneManager().getCurrentScene();
		Play.frames(3);
		return game;
	}

	@Test
	public void aSoldierThatGetsAwayGoesBackToItsPool() throws Exception {
		ClassicModeScene game = firstWave();
		SoliderEntity soldier = game.lstSoldier.get(0);
		// Steps of 16 ms, at most 300 of them (4.8 s), until the soldier is hidden.
		for (int t = 0; t < 300 && soldier.isVisible(); t++) {
			Play.frames(0.016f);
		}
		// soliderRule is private, so it is read by reflection.
		Field rule = ClassicModeScene.class.getDeclaredField("soliderRule");
		rule.setAccessible(true);
		// The pool for the soldier's type hands back this same soldier, so it was returned there.
		assertSame(soldier, ((SoliderEntityPoolRule) rule.get(game)).soliderPools.get(soldier.enumSoldier).obtainPoolItem());
	}

	@Test
	public void aSoldierCutOnItsWayBackCostsNoLife() throws Exception {
		ClassicModeScene game = firstWave();
		SoliderEntity soldier = game.lstSoldier.get(0);
		float x = soldier.getX();
		float y = soldier.getY();
		// Waits for the soldier's first move away from where it stood.
		for (int t = 0; t < 300 && soldier.getX() == x && soldier.getY() == y; t++) {
			Play.frames(0.016f);
		}
		// It has begun to go back; cuts, each a new stroke, until it dies.
		while (soldier.liftValue > 0) {
			// Re-initialising the knife direction before each cut makes each count as a new
			// stroke.
			soldier.InitKnifeDirection();
			soldier.RemoveLiftValue(EnumKnifeDirection.Add, EnumKnifeDirection.Stop, EnumKnifeDirectionEffect.Transverse);
		}
		Play.frames(1);
		// Three lives are left.
		assertEquals(3, game.CurrentLife);
	}
}
