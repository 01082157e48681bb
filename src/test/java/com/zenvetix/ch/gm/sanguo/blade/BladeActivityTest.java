/*
 * Robolectric tests of the game's activity. One checks the start path from the logo to the welcome
 * scene with the ad view filled, and that hiding the ad empties it. The other checks that the
 * sound switch is written to the stored app config and read back at the next launch. Both read the
 * static GameConfig, which the second launch must reload from storage.
 */
package com.zenvetix.ch.gm.sanguo.blade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.zenvetix.andengine.scene.Play;
import com.zenvetix.ch.gm.sanguo.blade.common.GameConfig;
import com.zenvetix.ch.gm.sanguo.blade.rule.AppConfigRule;
import com.zenvetix.ch.gm.sanguo.blade.scene.WelcomeScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BladeActivityTest {
	@Test
	public void startShowsLogoThenWelcomeWithAnAd() {
		BladeActivity activity = Play.startToWelcome();
		assertEquals(WelcomeScene.class, GameConfig.currentSceneBase.getClass());
		ViewGroup ads = (ViewGroup) activity.findViewById(org.andengine.R.id.gameads);
		assertTrue(ads.getChildCount() > 0);

		// The tenth of a second of frames lets the hide take effect before the ad container is
		// checked for children.
		activity.hideAd();
		Play.frames(0.1f);
		assertEquals(0, ads.getChildCount());
	}

	@Test
	public void soundToggleIsSavedAndReadAtTheNextStart() {
		ActivityController<BladeActivity> first = Play.launch();
		Play.frames(7);
		assertTrue(GameConfig.isPlaySound);
		// A stroke that starts and ends at (50,445) is a tap; here it turns the sound off.
		Play.stroke(first.get(), 50, 445, 50, 445);
		assertFalse(GameConfig.isPlaySound);
		first.pause().stop().destroy();

		// Setting the flag back to true means only a reload of the stored config can make it false
		// again at the second launch.
		GameConfig.isPlaySound = true;
		BladeActivity second = Play.launch().get();
		assertFalse(GameConfig.isPlaySound);
		// Index 0 of the stored app config holds the sound flag.
		assertFalse(new AppConfigRule(second).GetAppConfig()[0]);
	}
}
