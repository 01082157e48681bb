package com.zenvetix.ch.gm.sanguo.blade;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zenvetix.ch.gm.sanguo.blade.common.GameConfig;
import com.zenvetix.ch.gm.sanguo.blade.scene.WelcomeScene;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BladeActivityTest {
	static void run(float seconds) {
		for (int ms = 0; ms < seconds * 1000; ms += 16) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
		}
	}

	@Before
	public void mediaFilesPlay() {
		// Robolectric's MediaPlayer plays only what it is told about: every file lasts a second.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	@Test
	public void startShowsLogoThenWelcome() {
		BladeActivity activity = Robolectric.buildActivity(BladeActivity.class).setup().get();
		run(10);
		assertEquals(WelcomeScene.class, GameConfig.currentSceneBase.getClass());
	}
}
