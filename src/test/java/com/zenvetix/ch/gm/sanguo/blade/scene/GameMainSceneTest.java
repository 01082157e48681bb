package com.zenvetix.ch.gm.sanguo.blade.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.zenvetix.andengine.scene.Play;
import com.zenvetix.ch.gm.sanguo.blade.BladeActivity;
import com.zenvetix.ch.gm.sanguo.blade.common.EnumDirection;
import com.zenvetix.ch.gm.sanguo.blade.common.EnumKnife;
import com.zenvetix.ch.gm.sanguo.blade.common.EnumKnifeDirection;
import com.zenvetix.ch.gm.sanguo.blade.common.EnumKnifeDirectionEffect;
import com.zenvetix.ch.gm.sanguo.blade.common.EnumSolider;
import com.zenvetix.ch.gm.sanguo.blade.common.GameConfig;
import com.zenvetix.ch.gm.sanguo.blade.entity.KnifeCollision;
import com.zenvetix.ch.gm.sanguo.blade.entity.SoliderEntity;
import com.zenvetix.ch.gm.sanguo.blade.entity.UserScoreInfo;
import com.zenvetix.ch.gm.sanguo.blade.rule.CollisionRule;
import com.zenvetix.ch.gm.sanguo.blade.rule.UserScoreRule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GameMainSceneTest {
	@Test
	public void cutsScoreAndSoldiersLetThroughEndTheGameWithTheScoreSaved() throws Exception {
		BladeActivity activity = Play.startToWelcome();
		// The transit goes straight to the game, past the card and the help.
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

	@Test
	public void aStrokeAcrossASoldierTakesOneOfItsLivesNotOnePerSide() throws Exception {
		Play.startToWelcome();
		GameConfig.currentSceneBase.transitScene(GameMainScene.class);
		Play.frames(1);
		GameMainScene game = (GameMainScene) Play.sceneManager().getCurrentScene();
		// A soldier that comes from the top or the bottom; the others are cut down as they come, so
		// that the lives last.
		SoliderEntity soldier = null;
		// Waits in half-second steps, at most 50 s in all, for a soldier from the top or the
		// bottom.
		for (int s = 0; s < 100 && soldier == null; s++) {
			Play.frames(0.5f);
			for (SoliderEntity e : game.lstSoldier) {
				// Soldiers already down and People are passed over.
				if (e.liftValue <= 0 || e.enumSoldier == EnumSolider.People) {
					continue;
				} else if (e.positionInfo.direct == EnumDirection.Top || e.positionInfo.direct == EnumDirection.Bottom) {
					soldier = e;
				} else {
					e.RemoveLiftValue(EnumKnifeDirection.Add, EnumKnifeDirection.Stop, EnumKnifeDirectionEffect.Transverse);
				}
			}
		}
		// Two lives, as a lieutenant has.
		soldier.liftValue = EnumSolider.LieutenantSoldier.lieftValue();

		// A segment through its middle from one side to the other, in the soldier's own turned
		// frame; it is the segment on which a stroke that turns starts again, with no direction yet.
		double a = Math.toRadians(soldier.positionInfo.trance + soldier.positionInfo.positionAddTrance);
		float[] p = new float[4];
		// In the soldier's frame the two ends are x = ±1000 and y = h/2 ± 50, on a line of slope
		// 1/20 through (0, h/2). For example, with no turn and a height of 60, the ends are
		// (-1000,-20) and (1000,80) from the soldier.
		for (int i = 0; i < 2; i++) {
			float lx = i == 0 ? -1000 : 1000;
			float ly = soldier.positionInfo.soliderHeight / 2 + lx / 20;
			p[2 * i] = soldier.getX() + (float) (Math.cos(a) * lx - Math.sin(a) * ly);
			p[2 * i + 1] = soldier.getY() + (float) (Math.sin(a) * lx + Math.cos(a) * ly);
		}
		// Both directions are Stop: the stroke has no direction yet.
		CollisionRule.Instance.VolidateCollision(game.lstSoldier, new KnifeCollision(p[0], p[1], p[2], p[3], 0),
				EnumKnifeDirection.Stop, EnumKnifeDirection.Stop);

		// The soldier started with two lives, and only one is taken.
		assertEquals(1, soldier.liftValue);
	}

	@Test
	public void aRoundByAPlayerAlreadyPastTheKnifePriceDoesNotOfferTheShop() throws Exception {
		BladeActivity activity = Play.startToWelcome();
		UserScoreInfo stored = new UserScoreInfo();
		// The stored score is 100 past the ice knife's cost before the round begins.
		stored.setScore(EnumKnife.KnifeIce.CostScore() + 100);
		new UserScoreRule(activity).SaveScore(stored);
		GameConfig.currentSceneBase.transitScene(GameMainScene.class);
		Play.frames(1);

		// No cut: the soldiers get through and the round ends with nothing gained.
		for (int s = 0; s < 300 && !(Play.sceneManager().getCurrentScene() instanceof ResultScene); s++) {
			Play.frames(1);
		}
		// Two more seconds give any shop dialog time to appear.
		Play.frames(2);
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The test passes if no dialog was made, or if the latest one is not showing.
		assertTrue(dialog == null || !dialog.isShowing());
	}
}
