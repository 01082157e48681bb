/*
 * Runs the logo scene alone in a small activity that registers only it, then checks the logo's
 * slide-in and that another scene follows once its modifier chain ends. Time is moved forward by
 * idling the main looper, so the scene's updates run on the looper's clock.
 */
package com.zenvetix.ch.gm.sanguo.blade.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zenvetix.andengine.WSWAndEngineLayoutActivity;
import com.zenvetix.andengine.entity.Image;
import com.zenvetix.andengine.scene.SceneBase;

import java.time.Duration;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class LogoSceneTest {
	/**
	 * Registers only LogoScene and exposes the scene manager's current scene to the test.
	 */
	public static class Game extends WSWAndEngineLayoutActivity {
		@Override
		protected void registerScenes() {
			registerScene(LogoScene.class);
		}

		SceneBase getCurrentScene() {
			return mSceneManager.getCurrentScene();
		}
	}

	/**
	 * Moves the main looper's clock forward by the given milliseconds, running whatever comes due.
	 */
	private static void play(int milliseconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(milliseconds));
	}

	@Test
	public void theLogoSlidesInAndTheNextSceneFollowsItsLastStep() {
		// Any media source gets a 1000 ms duration and no preparation delay, so the scene's sound
		// can load.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		Game game = Robolectric.buildActivity(Game.class).setup().get();
		SceneBase logoScene = game.getCurrentScene();
		Sprite logo = ((Image) logoScene.getEntityManager().getEntity("logo")).getEntity();
		// It starts at y -200, as configured.
		play(1600);
		// After 1.6 s the logo has moved from −200 down to y 138.
		assertEquals(138, logo.getY(), 0.001f);

		// The modifier chain lasts 6.5 s; its end transits on the next update.
		play(4800);
		// At 6.4 s in total the 6.5 s chain has not ended; 300 ms more passes its end and the next
		// update transits.
		assertSame(logoScene, game.getCurrentScene());
		play(300);
		assertNotSame(logoScene, game.getCurrentScene());
	}
}
