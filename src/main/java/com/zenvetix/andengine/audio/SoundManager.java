package com.zenvetix.andengine.audio;

import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.SoundPool;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.config.resource.SoundConfig;
import com.zenvetix.andengine.util.FileUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Short sound effects by Id in one SoundPool. An Id loaded twice stays until it is unloaded twice.
 * enable() is static so the activity can set it before any sound is loaded; it mutes the music as
 * well, since the game has a single sound switch.
 */
public class SoundManager {
	/**
	 * At most eight effects sound at once.
	 */
	private static final int MAX_STREAMS = 8;
	
	private static SoundManager sInstance;
	/**
	 * Static so the switch can be set before init() and outlives release().
	 */
	private static boolean sEnable = true;
	
	private SoundPool mSoundPool;
	private HashMap<String, Integer> mSounds = new HashMap<String, Integer>();
	private HashMap<String, Integer> mLoadCounts = new HashMap<String, Integer>();
	
	public void init() {
		mSoundPool = new SoundPool(MAX_STREAMS, AudioManager.STREAM_MUSIC, 0);
		sInstance = this;
	}
	
	public void release() {
		mSoundPool.release();
		mSoundPool = null;
		mSounds.clear();
		mLoadCounts.clear();
		sInstance = null;
	}
	
	public void load(ArrayList<SoundConfig> soundConfigs) {
		for (SoundConfig config : soundConfigs) {
			Integer count = mLoadCounts.get(config.getId());
			if (count != null) {
				mLoadCounts.put(config.getId(), count + 1);
				continue;
			}
			
			// The count is recorded only after SoundPool accepts the file. On failure the Id stays
			// unknown, and play() and unload() ignore it.
			try {
				AssetFileDescriptor fd = WSWAndEngineActivity.getAssetManager().openFd(FileUtil.getFullPath(config.getFile()));
				mSounds.put(config.getId(), mSoundPool.load(fd, 1));
				mLoadCounts.put(config.getId(), 1);
				fd.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	public void unload(SoundConfig config) {
		String id = config.getId();
		Integer count = mLoadCounts.get(id);
		if (count == null) {
			return;
		}
		if (count > 1) {
			mLoadCounts.put(id, count - 1);
			return;
		}
		
		mLoadCounts.remove(id);
		mSoundPool.unload(mSounds.remove(id));
	}
	
	/**
	 * Does nothing while sound is off or for an unknown Id.
	 */
	public static void play(String id) {
		if (!sEnable || sInstance == null || !sInstance.mSounds.containsKey(id)) {
			return;
		}
		// Full volume on both channels, priority 1, no loop, normal rate.
		sInstance.mSoundPool.play(sInstance.mSounds.get(id), 1, 1, 1, 0, 1);
	}
	
	public static void enable(boolean enable) {
		sEnable = enable;
		MusicManager.enable(enable);
	}
}
