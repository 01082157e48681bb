/*
 * Replays a gesture hint on a sprite once more than five seconds have passed on the timer and the
 * hint is switched on, then resets the timer, so repeated calls (for example one per frame) replay
 * it about every five seconds. Two modifier sequences run side by side over the same two seconds:
 * one scales the sprite in, moves it and scales it out, while the other fades it in, holds it
 * opaque and fades it out.
 */
package com.zenvetix.ch.gm.sanguo.blade.rule;

import com.zenvetix.andengine.time.Timer;

import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.AnimatedSprite;

public final class SceneUI {
	public static void playGesturePrompt(Timer timer, boolean isGesturePrompt, AnimatedSprite gesturePrompt, float fromX, float toX, float fromY, float toY) {

		// The reset below restarts the count, so the next replay needs another full five seconds.
		if (timer.getTimeSecond() > 5 && isGesturePrompt) {
			timer.reset();
			gesturePrompt.animate(100);
			gesturePrompt.setPosition(gesturePrompt.getInitialX(), gesturePrompt.getInitialY());

			ScaleModifier gestureScale = new ScaleModifier(0.25f, 0, 1);
			MoveModifier gestureMove = new MoveModifier(1.5f, fromX, toX, fromY, toY);
			ScaleModifier gestureScaleEnd = new ScaleModifier(0.25f, 1, 0);
			SequenceEntityModifier gesture1 = new SequenceEntityModifier(gestureScale, gestureMove, gestureScaleEnd);

			AlphaModifier gestureAlpha = new AlphaModifier(0.25f, 0, 1);
			AlphaModifier gestureAlphaMove = new AlphaModifier(1.5f, 1, 1);
			AlphaModifier gestureAlphaEnd = new AlphaModifier(0.25f, 1, 0);
			SequenceEntityModifier gesture2 = new SequenceEntityModifier(gestureAlpha, gestureAlphaMove, gestureAlphaEnd);

			// Both sequences are registered at once, so they run in parallel: 0.25 + 1.5 + 0.25 =
			// 2 seconds each, ending together.
			gesturePrompt.registerEntityModifier(gesture1);
			gesturePrompt.registerEntityModifier(gesture2);
		}
	}
}
