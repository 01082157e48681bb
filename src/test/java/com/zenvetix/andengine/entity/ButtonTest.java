/*
 * Robolectric tests of Button input on a game built from the logo scene's config. One button is
 * added at (100,100) with the logo texture, and releasing it posts the event Clicked. Taps are
 * Android motion events scaled from 800x480 scene units to the view. ButtonScene records the
 * events buttons post and the touches that reach the scene. The tests expect a hit to go only to
 * the button, a miss to go to the scene, and a hidden or disabled button to take no tap.
 */
package com.zenvetix.andengine.entity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.zenvetix.andengine.WSWAndEngineLayoutActivity;
import com.zenvetix.andengine.config.entity.ButtonConfig;
import com.zenvetix.andengine.config.scene.SceneConfig;
import com.zenvetix.andengine.config.scene.SceneManagerConfig;
import com.zenvetix.andengine.scene.SceneBase;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class ButtonTest {
	/**
	 * Records each posted event string and counts the touches that reach the scene before passing
	 * them on.
	 */
	public static class ButtonScene extends SceneBase {
		final ArrayList<String> mEvents = new ArrayList<String>();
		int mSceneTouches;

		@Override
		public void onEvent(String event) {
			mEvents.add(event);
		}

		@Override
		public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
			mSceneTouches++;
			return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
		}
	}

	/** Starts with the logo scene's config plus a button on the logo image, shown by ButtonScene. */
	public static class Game extends WSWAndEngineLayoutActivity {
		@Override
		protected void loadEngineConfig() {
			super.loadEngineConfig();
			SceneManagerConfig scenes = mEngineConfig.getSceneManagerConfig();
			// Cloned, so the logo scene keeps its own config while ButtonScene gets the added
			// button.
			SceneConfig scene = (SceneConfig) scenes.getAllSceneConfigs().get(0).clone();
			scene.setName("ButtonScene");
			ButtonConfig button = new ButtonConfig();
			button.setId("btn");
			button.setX(100);
			button.setY(100);
			button.setTextureRegion("logo");
			button.setOnButtonUp("Clicked");
			scene.getEntityConfig().getSceneEntityConfig().addChild(button);
			scenes.addChild(scene);
			// ButtonScene is made the first scene, so getCurrentScene returns it right after
			// setup.
			scenes.setStartUpScene("ButtonScene");
		}

		@Override
		protected void registerScenes() {
			registerScene(ButtonScene.class);
		}

		SceneBase getCurrentScene() {
			return mSceneManager.getCurrentScene();
		}
	}

	private static void tap(View view, float sceneX, float sceneY) {
		// Maps scene units to view pixels. With a 1600x960 view, scene point (490,290) becomes
		// (980,580).
		float x = sceneX * view.getWidth() / 800;
		float y = sceneY * view.getHeight() / 480;
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
		// Advances the main looper 50 ms, so the queued touches are handled before the assertions.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
	}

	@Test
	public void aTapOnTheButtonPostsItsEventAndDoesNotReachTheScene() {
		// Gives every media source a one-second length, so scene audio can load under Robolectric.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		Game game = Robolectric.buildActivity(Game.class).setup().get();
		View view = game.findViewById(org.andengine.R.id.game_view);
		ButtonScene scene = (ButtonScene) game.getCurrentScene();

		// The button takes the 400x200 size of the logo image.
		tap(view, 490, 290);
		assertEquals(Arrays.asList("Clicked"), scene.mEvents);
		assertEquals(0, scene.mSceneTouches);

		// (90,90) lies left of and above the button's corner at (100,100). Down and up both reach
		// the scene, two touches, and no event is posted.
		tap(view, 90, 90);
		assertEquals(Arrays.asList("Clicked"), scene.mEvents);
		assertEquals(2, scene.mSceneTouches);
	}

	@Test
	public void aHiddenButtonEnabledStaysUntouched() {
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		Game game = Robolectric.buildActivity(Game.class).setup().get();
		ButtonScene scene = (ButtonScene) game.getCurrentScene();
		Button button = (Button) scene.getEntityManager().getEntity("btn");

		// Hidden first, then enabled: the test expects enabling not to make a hidden button
		// touchable.
		button.hide();
		button.setDisable(false);
		tap(game.findViewById(org.andengine.R.id.game_view), 490, 290);
		assertEquals(0, scene.mEvents.size());
	}

	@Test
	public void aDisabledButtonShownAgainStaysUntouched() {
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		Game game = Robolectric.buildActivity(Game.class).setup().get();
		ButtonScene scene = (ButtonScene) game.getCurrentScene();
		Button button = (Button) scene.getEntityManager().getEntity("btn");

		// Disabled first, then hidden and shown: the test expects showing not to re-enable the
		// button.
		button.setDisable(true);
		button.hide();
		button.show();
		tap(game.findViewById(org.andengine.R.id.game_view), 490, 290);
		assertEquals(0, scene.mEvents.size());
	}
}
