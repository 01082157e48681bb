package com.zenvetix.andengine.audio;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.config.resource.MusicConfig;
import com.zenvetix.andengine.util.FileUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Background music by Id, one MediaPlayer per loaded asset. One track plays at a time: playing an
 * Id stops the one before. An Id loaded twice stays until it is unloaded twice, because a scene
 * loads before the scene it replaces unloads.
 */
public class MusicManager {
	/**
	 * Set by init() and cleared by release(). The static calls do nothing while it is null.
	 */
	private static MusicManager sInstance;
	/**
	 * Static, so the mute setting outlives release() and applies to the next instance.
	 */
	private static boolean sEnable = true;
	
	private HashMap<String, MediaPlayer> mMusics = new HashMap<String, MediaPlayer>();
	private HashMap<String, Integer> mLoadCounts = new HashMap<String, Integer>();
	// The track that is meant to play, even while muted or paused by the system.
	private String mCurrentId;
	private boolean mSystemPaused;
	
	public void init() {
		sInstance = this;
	}
	
	public void release() {
		for (MediaPlayer music : mMusics.values()) {
			music.release();
		}
		mMusics.clear();
		mLoadCounts.clear();
		mCurrentId = null;
		sInstance = null;
	}
	
	public void load(ArrayList<MusicConfig> musicConfigs) {
		for (MusicConfig config : musicConfigs) {
			Integer count = mLoadCounts.get(config.getId());
			if (count != null) {
				mLoadCounts.put(config.getId(), count + 1);
			} else {
				// A file that fails to load is not counted, so a later load tries it again. Its
				// autoPlay is skipped.
				MediaPlayer music = createMusic(config);
				if (music == null) {
					continue;
				}
				mMusics.put(config.getId(), music);
				mLoadCounts.put(config.getId(), 1);
			}
			
			// Applies on every load, so loading an Id that is already playing with autoPlay
			// restarts it from the start.
			if (config.getAutoPlay()) {
				play(config.getId());
			}
		}
	}
	
	private MediaPlayer createMusic(MusicConfig config) {
		MediaPlayer music = new MediaPlayer();
		try {
			AssetFileDescriptor fd = WSWAndEngineActivity.getAssetManager().openFd(FileUtil.getFullPath(config.getFile()));
			music.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
			fd.close();
			music.setLooping(config.getLoop());
			// Prepared synchronously, so start() can follow as soon as load returns.
			music.prepare();
		} catch (IOException e) {
			e.printStackTrace();
			music.release();
			return null;
		}
		return music;
	}
	
	public void unload(MusicConfig config) {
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
		// The last unload releases the player. A current Id is dropped so later pause and resume
		// calls skip it.
		mMusics.remove(id).release();
		if (id.equals(mCurrentId)) {
			mCurrentId = null;
		}
	}
	
	/**
	 * Stops any other track and plays this one from the start; unknown Ids are ignored.
	 */
	public static void play(String id) {
		if (sInstance == null || !sInstance.mMusics.containsKey(id)) {
			return;
		}
		if (sInstance.mCurrentId != null && !sInstance.mCurrentId.equals(id)) {
			stop(sInstance.mCurrentId);
		}
		
		MediaPlayer music = sInstance.mMusics.get(id);
		// Recorded even while muted, so enable(true) or onSystemResume can start it later.
		sInstance.mCurrentId = id;
		// Also runs when the same Id is already current, so playing it again restarts the track.
		music.seekTo(0);
		if (sEnable) {
			music.start();
		}
	}
	
	/**
	 * Pauses and rewinds rather than MediaPlayer.stop(), which would need a new prepare() before
	 * the same Id can play again.
	 */
	public static void stop(String id) {
		if (sInstance == null || !sInstance.mMusics.containsKey(id)) {
			return;
		}
		
		MediaPlayer music = sInstance.mMusics.get(id);
		if (music.isPlaying()) {
			music.pause();
		}
		music.seekTo(0);
		if (id.equals(sInstance.mCurrentId)) {
			sInstance.mCurrentId = null;
		}
	}
	
	/**
	 * Muting pauses the current track; unmuting resumes it.
	 */
	public static void enable(boolean enable) {
		sEnable = enable;
		// While the system has paused, only the flag changes; onSystemResume applies it.
		if (sInstance == null || sInstance.mCurrentId == null || sInstance.mSystemPaused) {
			return;
		}
		
		MediaPlayer music = sInstance.mMusics.get(sInstance.mCurrentId);
		if (enable) {
			music.start();
		} else if (music.isPlaying()) {
			music.pause();
		}
	}
	
	public static void onSystemPause() {
		// With no current track the flag stays unset, so the next onSystemResume does nothing.
		if (sInstance == null || sInstance.mCurrentId == null) {
			return;
		}
		
		MediaPlayer music = sInstance.mMusics.get(sInstance.mCurrentId);
		if (music.isPlaying()) {
			music.pause();
		}
		sInstance.mSystemPaused = true;
	}
	
	public static void onSystemResume() {
		if (sInstance == null || !sInstance.mSystemPaused) {
			return;
		}
		
		sInstance.mSystemPaused = false;
		if (sInstance.mCurrentId != null && sEnable) {
			sInstance.mMusics.get(sInstance.mCurrentId).start();
		}
	}
}
