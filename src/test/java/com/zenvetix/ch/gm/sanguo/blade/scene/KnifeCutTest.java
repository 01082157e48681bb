package com.zenvetix.ch.gm.sanguo.blade.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.zenvetix.andengine.scene.Play;
import com.zenvetix.ch.gm.sanguo.blade.BladeActivity;
import com.zenvetix.ch.gm.sanguo.blade.common.GameConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Cuts made with the finger on the started game. */
@RunWith(RobolectricTestRunner.class)
public class KnifeCutTest {
	private BladeActivity activity;

	/** The game, past its logo, on WelcomeScene. */
	@Before
	public void startGame() {
		activity = Play.startToWelcome();
		assertEquals(WelcomeScene.class, GameConfig.currentSceneBase.getClass());
	}

	@Test
	public void cuttingTheStartButtonLeadsToTheModeChoice() {
		// Blade.xml: the start button is 160x160 at (160,220)
		Play.stroke(activity, 120, 300, 360, 300);
		// The stroke above runs from x 120 to 360 at y 300, through the button's middle height and
		// out past both of its sides.
		Play.frames(2);
		assertEquals(GameStartScene.class, GameConfig.currentSceneBase.getClass());
	}

	@Test
	public void inThePauseOverlayContinueReturnsAndMenuLeaves() {
		GameConfig.currentSceneBase.transitScene(GameMainScene.class);
		Play.frames(1);
		GameMainScene game = (GameMainScene) GameConfig.currentSceneBase;

		// btn_pause is at (728,8)
		Play.stroke(activity, 740, 20, 740, 20);
		// The overlay is current at once, with no frames played after the tap.
		assertEquals(PauseScene.class, GameConfig.currentSceneBase.getClass());
		// Blade.xml: continue is 160x160 at (200,150), menu the same at (440,150)
		Play.stroke(activity, 150, 230, 360, 230);
		// The stroke runs from x 150 to 360 across the continue button, which spans 200 to 360.
		Play.frames(2);
		// Continue returns to the same game object, not to a new one.
		assertSame(game, GameConfig.currentSceneBase);

		// The game is paused again, and then the menu button, which spans 440 to 600, is crossed.
		Play.stroke(activity, 740, 20, 740, 20);
		Play.stroke(activity, 390, 230, 600, 230);
		Play.frames(2);
		assertEquals(WelcomeScene.class, GameConfig.currentSceneBase.getClass());
	}
}
