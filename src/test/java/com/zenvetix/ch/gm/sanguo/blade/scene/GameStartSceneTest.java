/*
 * Tests the mode choice scene: the left and right arrows slide the soldier cards, and choosing the
 * endless card shows the help only on the first run. The help being shown is recorded at index 2
 * of the stored app config, and a later choice of the same card goes straight to GameMainScene.
 * The card row is read as the scene's third child, so the scene's child order matters.
 */
package com.zenvetix.ch.gm.sanguo.blade.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenvetix.andengine.scene.Play;
import com.zenvetix.ch.gm.sanguo.blade.BladeActivity;
import com.zenvetix.ch.gm.sanguo.blade.common.GameConfig;
import com.zenvetix.ch.gm.sanguo.blade.rule.AppConfigRule;

import org.andengine.entity.Entity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The mode choice: soldier cards moved with the arrows, and the help of the first run. */
@RunWith(RobolectricTestRunner.class)
public class GameStartSceneTest {
	@Test
	public void arrowsMoveTheCardsAndOnlyTheFirstRunShowsTheHelp() throws Exception {
		BladeActivity activity = Play.startToWelcome();
		Play.stroke(activity, 120, 300, 360, 300);
		Play.frames(2);
		// Child 2 of the scene is taken as the card row.
		Entity cards = (Entity) Play.sceneManager().getCurrentScene().getScene().getChild(2);
		Entity first = (Entity) cards.getChild(0);
		float firstX = first.getX();

		// btn_right (724,216) is disabled while the first cards show; btn_left (4,216) is not.
		Play.stroke(activity, 740, 230, 740, 230);
		Play.frames(1);
		// A tap on the right arrow leaves the first card where it was.
		assertEquals(firstX, first.getX(), 0);
		Play.stroke(activity, 20, 230, 20, 230);
		Play.frames(1);
		// A tap on the left arrow moves the first card to the left.
		assertTrue(first.getX() < firstX);
		Play.stroke(activity, 740, 230, 740, 230);
		Play.frames(1);
		// After one left and one right, the fifth card stands where the first stood at the start.
		assertEquals(firstX, ((Entity) cards.getChild(4)).getX(), 0);

		// Blade.xml: the endless card is 140x140 at (480,330).
		Play.stroke(activity, 440, 400, 660, 400);
		Play.frames(2);
		assertEquals(HelpScene.class, Play.sceneManager().getCurrentScene().getClass());
		// Index 2 of the stored app config is set once the help has been shown.
		assertTrue(new AppConfigRule(activity).GetAppConfig()[2]);
		// The long stroke leaves the help for the endless game.
		Play.stroke(activity, 100, 300, 700, 300);
		Play.frames(1);
		assertEquals(GameMainScene.class, Play.sceneManager().getCurrentScene().getClass());

		// The second time, the same card opens GameMainScene with no help in between.
		GameConfig.currentSceneBase.transitScene(GameStartScene.class);
		Play.frames(1);
		Play.stroke(activity, 440, 400, 660, 400);
		Play.frames(2);
		assertEquals(GameMainScene.class, Play.sceneManager().getCurrentScene().getClass());
	}
}
