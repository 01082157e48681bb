/*
 * Drives the whole game from a text script under Robolectric. play launches BladeActivity and
 * reads one action per line: wait, tap, swipe, back or a dialog click. It sends each action to
 * views, dialogs or the clock and prints a status line with the current scene, visible texts,
 * dialog, new toast and started intent. Blank lines and lines beginning with # are skipped, and an
 * unknown word throws. The static helpers for launching, running frames, reaching the scene
 * manager and stroking are public for other tests.
 */
package com.zenvetix.andengine.scene;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.config.base.ConfigItem;
import com.zenvetix.andengine.config.entity.BaseEntityConfig;
import com.zenvetix.andengine.entity.BaseEntity;
import com.zenvetix.andengine.entity.Text;
import com.zenvetix.ch.gm.sanguo.blade.BladeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

/**
 * Plays the game as its host would: launches the launcher activity, runs the clock and sends the
 * user actions of a script (-Dplay=FILE), printing after each line what the game shows. Not a
 * test: run it with mvn -q test -Dtest=Play -Dplay=FILE.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
	private Activity mActivity;
	/**
	 * Remembers the last toast printed, so a toast that stays the latest appears in only one
	 * status line.
	 */
	private String mLastToast;

	@Test
	public void play() throws Exception {
		mActivity = launch().get();
		show("start");
		for (String line : Files.readAllLines(Paths.get(System.getProperty("play")))) {
			// After trim, an empty line splits into one empty word, which the check below skips.
			String[] w = line.trim().split("\\s+");
			if (w[0].isEmpty() || w[0].startsWith("#")) {
				continue;
			}
			if (w[0].equals("wait")) {
				frames(Float.parseFloat(w[1]));
			} else if (w[0].equals("tap")) {
				// A tap is a stroke that starts and ends at the same point.
				stroke(mActivity, f(w[1]), f(w[2]), f(w[1]), f(w[2]));
			} else if (w[0].equals("swipe")) {
				stroke(mActivity, f(w[1]), f(w[2]), f(w[3]), f(w[4]));
			} else if (w[0].equals("back")) {
				// A showing dialog gets the back press. Only when there is none does the activity
				// get a key down and key up.
				Dialog dialog = ShadowDialog.getLatestDialog();
				if (dialog != null && dialog.isShowing()) {
					dialog.onBackPressed();
				} else {
					mActivity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
					mActivity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
				}
				frames(0.1f);
			} else if (w[0].equals("dialog")) {
				AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
				// Any word other than positive clicks the negative button.
				dialog.getButton(w[1].equals("positive") ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
				frames(0.1f);
			} else {
				throw new IllegalArgumentException("unknown action: " + line);
			}
			show(line.trim());
		}
	}

	/**
	 * Launches the game. Robolectric's MediaPlayer plays only files it is told about: each lasts an
	 * hour, longer than any run, since a looping track there doubles its pending events at each loop.
	 */
	public static ActivityController<BladeActivity> launch() {
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
		return Robolectric.buildActivity(BladeActivity.class).setup();
	}

	/** Launches the game and lets the logo run until the welcome menu is up. */
	public static BladeActivity startToWelcome() {
		BladeActivity activity = launch().get();
		// Seven seconds of clock lets the logo scene give way to the welcome menu.
		frames(7);
		return activity;
	}

	private static float f(String s) {
		return Float.parseFloat(s);
	}

	public static void frames(float seconds) {
		// Steps of 16 ms, about one frame at 60 fps. For 1.5 s it runs 94 steps, 0 to 1488, so the
		// total rounds up to 1504 ms.
		for (int ms = 0; ms < seconds * 1000; ms += 16) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
		}
	}

	/** The scene manager of the started game. */
	public static SceneManager sceneManager() throws Exception {
		// The field is not visible from this package, so reflection is used to read it.
		java.lang.reflect.Field f = WSWAndEngineActivity.class.getDeclaredField("mSceneManager");
		f.setAccessible(true);
		return (SceneManager) f.get(WSWAndEngineActivity.getInstance());
	}

	/** A finger stroke in the game's 800x480 coordinates, in ten steps, one frame each. */
	public static void stroke(Activity activity, float x1, float y1, float x2, float y2) {
		View view = activity.findViewById(org.andengine.R.id.game_view);
		// Scales from 800x480 scene units to view pixels. A view not yet laid out, with width or
		// height 0, keeps scale 1.
		float sx = view.getWidth() > 0 ? view.getWidth() / 800f : 1;
		float sy = view.getHeight() > 0 ? view.getHeight() / 480f : 1;
		long down = SystemClock.uptimeMillis();
		// Twelve events: DOWN at i=0, then MOVE for i=1 to 10 with t=i/10, then UP at i=11 with t
		// clamped to 1, so it lands on the end point. Each event is followed by one 16 ms frame.
		for (int i = 0; i <= 11; i++) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			float t = Math.min(i, 10) / 10f;
			MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, (x1 + (x2 - x1) * t) * sx, (y1 + (y2 - y1) * t) * sy, 0);
			view.dispatchTouchEvent(e);
			e.recycle();
			frames(0.016f);
		}
		// A further 100 ms lets what the stroke started run before the next script line.
		frames(0.1f);
	}

	private void show(String action) throws Exception {
		StringBuilder out = new StringBuilder("> ").append(action).append(" | ");
		if (WSWAndEngineActivity.getInstance() != null) {
			SceneBase scene = sceneManager().getCurrentScene();
			out.append(scene.getClass().getSimpleName());
			// A child scene is named after its parent, and its texts are printed before the
			// parent's.
			if (scene.mCurrentChildScene != null) {
				out.append("/").append(scene.mCurrentChildScene.getClass().getSimpleName());
				texts(scene.mCurrentChildScene, scene.mCurrentChildScene.getSceneConfig().getEntityConfig(), out);
			}
			texts(scene, scene.getSceneConfig().getEntityConfig(), out);
		}
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog instanceof AlertDialog && dialog.isShowing()) {
			out.append(" | dialog: ").append(shadowOf((AlertDialog) dialog).getTitle()).append(" / ").append(shadowOf((AlertDialog) dialog).getMessage());
		}
		// The latest toast stays the same until a new one appears, so it is compared with the last
		// toast printed.
		String toast = ShadowToast.getTextOfLatestToast();
		if (toast != null && !toast.equals(mLastToast)) {
			out.append(" | toast: ").append(mLastToast = toast);
		}
		// getNextStartedActivity removes the intent it returns, so each started activity is
		// printed once.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		if (intent != null) {
			out.append(" | intent: ").append(intent);
		}
		System.out.println(out);
	}

	/** The text of each shown Text entity, by id. */
	private static void texts(SceneBase scene, ConfigItem config, StringBuilder out) {
		if (config == null) {
			return;
		}
		// Walks the config tree depth-first. Only entity configs carry an id that can name an
		// entity.
		for (ConfigItem child : config.getChildrenWithSubClass(ConfigItem.class)) {
			String id = child instanceof BaseEntityConfig ? ((BaseEntityConfig) child).getId() : null;
			BaseEntity entity = id == null ? null : scene.getEntityManager().getEntity(id);
			// Only visible Text entities are printed, each as id="text".
			if (entity instanceof Text && entity.getEntity().isVisible()) {
				out.append(" ").append(id).append("=\"").append(((org.andengine.entity.text.Text) entity.getEntity()).getText()).append("\"");
			}
			texts(scene, child, out);
		}
	}
}
