/*
 * Tests of the welcome menu on the started game: about opens a dialog, message opens the game's
 * store page or, with no activity to take the link, leaves the game running, and back asks before
 * quitting. Taps are strokes that start and end at one point inside a button. Dialogs are read as
 * the latest one Robolectric recorded.
 */
package com.zenvetix.ch.gm.sanguo.blade.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.zenvetix.andengine.scene.Play;
import com.zenvetix.ch.gm.sanguo.blade.BladeActivity;
import com.zenvetix.ch.gm.sanguo.blade.common.GameConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The welcome menu's buttons and the back key. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeSceneTest {
	private BladeActivity activity;

	@Before
	public void startGame() {
		activity = Play.startToWelcome();
	}

	@Test
	public void aboutShowsTheAboutDialog() {
		// btn_about is at (248,424)
		Play.stroke(activity, 290, 445, 290, 445);
		// The latest dialog is the one the tap just opened.
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(activity.getString(org.andengine.R.string.about_us_title), shadowOf(dialog).getTitle());
	}

	@Test
	public void messageOpensTheGamesStorePage() {
		// btn_message is at (688,424)
		Play.stroke(activity, 740, 445, 740, 445);
		// The store intent is only recorded by the shadow, not started.
		assertEquals("market://details?id=com.zenvetix.ch.gm.sanguo.blade",
				shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void messageWithNoStoreOnTheDeviceLeavesTheGameRunning() {
		// No activity handles the store link, as on a device without the store.
		shadowOf(activity.getApplication()).checkActivities(true);
		Play.stroke(activity, 740, 445, 740, 445);
		// The failed start is handled without leaving the scene or finishing the activity.
		assertEquals(WelcomeScene.class, GameConfig.currentSceneBase.getClass());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void backAsksBeforeQuittingAndOnlyTheConfirmFinishes() {
		// A full press, down then up, of the back key.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		// A frame lets the scene handle the key before the dialog is read.
		Play.frames(0.1f);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(activity.getString(org.andengine.R.string.quit_title), shadowOf(dialog).getTitle());
		// The negative button closes the dialog and keeps the game.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Play.frames(0.1f);
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());

		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		Play.frames(0.1f);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The positive button of the second dialog finishes the activity.
		Play.frames(0.1f);
		assertTrue(activity.isFinishing());
	}
}
