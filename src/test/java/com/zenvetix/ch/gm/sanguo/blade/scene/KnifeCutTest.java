package com.zenvetix.ch.gm.sanguo.blade.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.zenvetix.ch.gm.sanguo.blade.BladeActivity;
import com.zenvetix.ch.gm.sanguo.blade.common.GameConfig;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Cuts made with the finger on the started game. */
@RunWith(RobolectricTestRunner.class)
public class KnifeCutTest {
	private View gameView;

	private static void run(float seconds) {
		for (int ms = 0; ms < seconds * 1000; ms += 16) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
		}
	}

	/** The game, past its logo, on WelcomeScene. */
	private void startGame() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		BladeActivity activity = Robolectric.buildActivity(BladeActivity.class).setup().get();
		gameView = activity.findViewById(org.andengine.R.id.game_view);
		run(10);
		assertEquals(WelcomeScene.class, GameConfig.currentSceneBase.getClass());
	}

	/** A touch at a point of the 800x480 game, through the game's view. */
	private void touch(int action, float x, float y) {
		float viewX = gameView.getWidth() > 0 ? x * gameView.getWidth() / 800 : x;
		float viewY = gameView.getHeight() > 0 ? y * gameView.getHeight() / 480 : y;
		gameView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, viewX, viewY, 0));
		run(0.016f);
	}

	/** Down on the first point, moves through the others, up on the last. */
	private void stroke(float... xy) {
		touch(MotionEvent.ACTION_DOWN, xy[0], xy[1]);
		for (int i = 2; i < xy.length; i += 2) {
			touch(MotionEvent.ACTION_MOVE, xy[i], xy[i + 1]);
		}
		touch(MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1]);
	}

	@Test
	public void cuttingTheStartButtonLeadsToTheModeChoice() {
		startGame();
		// Blade.xml: the start button is 160x160 at (160,220)
		stroke(120, 300, 200, 300, 280, 300, 360, 300);
		run(2);
		assertEquals(GameStartScene.class, GameConfig.currentSceneBase.getClass());
	}

	@Test
	public void strokesThroughSoldiersKillThemAndRaiseTheScore() {
		startGame();
		GameConfig.currentSceneBase.transitScene(GameMainScene.class);
		run(1);
		GameMainScene game = (GameMainScene) GameConfig.currentSceneBase;
		int score = game.CurrentScore;
		// Strokes across the field, below the pause button, until one cuts a soldier that gives
		// score; soldiers come at random.
		for (int sweep = 0; sweep < 60 && game.CurrentScore == score; sweep++) {
			for (int y = 100; y <= 460 && game.CurrentScore == score; y += 20) {
				stroke(5, y, 795, y);
			}
		}
		assertTrue(game.CurrentScore > score);
	}

	@Test
	public void inThePauseOverlayContinueReturnsAndMenuLeaves() {
		startGame();
		GameConfig.currentSceneBase.transitScene(GameMainScene.class);
		run(1);
		GameMainScene game = (GameMainScene) GameConfig.currentSceneBase;

		// btn_pause is at (728,8)
		stroke(740, 20, 740, 20);
		run(0.1f);
		assertEquals(PauseScene.class, GameConfig.currentSceneBase.getClass());
		// Blade.xml: continue is 160x160 at (200,150), menu the same at (440,150)
		stroke(150, 230, 250, 230, 360, 230);
		run(2);
		assertSame(game, GameConfig.currentSceneBase);

		stroke(740, 20, 740, 20);
		run(0.1f);
		stroke(390, 230, 490, 230, 600, 230);
		run(2);
		assertEquals(WelcomeScene.class, GameConfig.currentSceneBase.getClass());
	}
}
