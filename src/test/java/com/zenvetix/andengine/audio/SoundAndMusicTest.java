/*
 * Robolectric test of SoundManager and MusicManager over the game's first resource list. A test
 * activity loads the engine config, and each manager is initialised and loaded twice, as a scene
 * change does. The static play, stop and enable calls are then checked against the manager's
 * MediaPlayer map and the SoundPool shadow's played list, both read by reflection. After two
 * unloads the music map must be empty, and a sound must play after the first unload but not after
 * the second.
 */
package com.zenvetix.andengine.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.WSWAndEngineLayoutActivity;
import com.zenvetix.andengine.config.resource.MusicConfig;
import com.zenvetix.andengine.config.resource.ResourceListConfig;
import com.zenvetix.andengine.config.resource.SoundConfig;

import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SoundAndMusicTest {
	/**
	 * Package-private wrapper, so the test can run init on an activity that was built but never
	 * created.
	 */
	public static class GameActivity extends WSWAndEngineLayoutActivity {
		void loadConfig() {
			init();
		}
	}

	@Test
	public void scenesPlayStopAndSwitchSoundOff() {
		// Every media source reports 60 s with no preparation delay. Players assert on calls made
		// in an invalid state, so a wrong call order fails the test.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT));
		Robolectric.buildActivity(GameActivity.class).get().loadConfig();
		ResourceListConfig resources = WSWAndEngineActivity.getEngineConfig().getAllResourceListConfigs().get(0);
		SoundManager sounds = new SoundManager();
		sounds.init();
		MusicManager music = new MusicManager();
		music.init();
		// The next scene loads before the one it replaces unloads.
		for (int i = 0; i < 2; i++) {
			sounds.load(resources.getAllSoundConfigs());
			music.load(resources.getAllMusicConfigs());
		}
		// The managers keep the player map and the played-sound list private, so reflection is the
		// only way to reach them.
		HashMap<String, MediaPlayer> players = ReflectionHelpers.getField(music, "mMusics");
		List<?> played = ReflectionHelpers.getField(Shadow.extract(ReflectionHelpers.getField(sounds, "mSoundPool")), "playedSounds");

		MusicManager.play("welcomescenebg");
		// Starting a second track must stop the first, as the next two assertions check.
		MusicManager.play("GameMainBg");
		assertFalse(players.get("welcomescenebg").isPlaying());
		assertTrue(players.get("GameMainBg").isPlaying());
		SoundManager.play("smallMenu");
		assertEquals(1, played.size());

		// As asserted here, enable(false) drops later sound plays and pauses the playing music,
		// and enable(true) resumes the music.
		SoundManager.enable(false);
		SoundManager.play("smallMenu");
		assertEquals(1, played.size());
		assertFalse(players.get("GameMainBg").isPlaying());
		SoundManager.enable(true);
		assertTrue(players.get("GameMainBg").isPlaying());

		// Stopped music plays again, as Welcome and Shop both play their track.
		MusicManager.stop("GameMainBg");
		assertFalse(players.get("GameMainBg").isPlaying());
		MusicManager.play("GameMainBg");
		assertTrue(players.get("GameMainBg").isPlaying());

		for (int i = 0; i < 2; i++) {
			for (SoundConfig sound : resources.getAllSoundConfigs()) {
				sounds.unload(sound);
			}
			for (MusicConfig track : resources.getAllMusicConfigs()) {
				music.unload(track);
			}
			SoundManager.play("smallMenu");
		}
		// Played after the first unload only.
		assertEquals(2, played.size());
		// After two unloads, no player is left in the map.
		assertTrue(players.isEmpty());
	}
}
