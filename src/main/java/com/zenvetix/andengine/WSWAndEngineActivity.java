/*
 * Base activity that starts an AndEngine game from settings in "Engine.xml". The engine calls
 * onCreateEngineOptions, which runs init and loads the config. It then calls onCreateResources,
 * which loads resources, lets the subclass register scenes and loads the current scene. Next come
 * onCreateScene, which builds that scene and its HUD, and onGameCreated. After that, the activity
 * is the engine's update handler, and each frame drives the time helper, the entity helper and the
 * scene manager. A static instance gives other code access to the config, resources and assets.
 * onDestroy releases the managers and helpers only if onGameCreated completed.
 */
package com.zenvetix.andengine;

import android.content.res.AssetManager;
import android.view.KeyEvent;

import com.zenvetix.andengine.audio.MusicManager;
import com.zenvetix.andengine.config.EngineConfig;
import com.zenvetix.andengine.debug.MemoryTracker;
import com.zenvetix.andengine.defs.Constants;
import com.zenvetix.andengine.defs.ResolutionPolicy;
import com.zenvetix.andengine.resource.ResourceManager;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.andengine.scene.SceneManager;
import com.zenvetix.andengine.time.TimeManager;
import com.zenvetix.andengine.util.DebugUtil;
import com.zenvetix.andengine.util.DisplayUtil;
import com.zenvetix.andengine.util.EntityUtil;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.WakeLockOptions;
import org.andengine.engine.options.resolutionpolicy.IResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.SimpleBaseGameActivity;

public abstract class WSWAndEngineActivity extends SimpleBaseGameActivity implements Constants, IUpdateHandler {
    /**
     * Set in init and cleared in a full onDestroy. The static getters dereference it, so they
     * throw NullPointerException before init or after that cleanup.
     */
    private static WSWAndEngineActivity sInstance;
    protected SceneManager mSceneManager;
    protected ResourceManager mResourceManager;
    protected EngineConfig mEngineConfig;

    /**
     * True only after onGameCreated has finished; onDestroy reads it to choose between full
     * cleanup and the superclass call alone.
     */
    private boolean mRealCreated;
	
	@Override
	public EngineOptions onCreateEngineOptions() {
		// Must run first, because createCamera and the options below all read mEngineConfig.
		init();
		
		Camera camera = createCamera();
		IResolutionPolicy resolutionPolicy = ResolutionPolicy.createResolutionPolicy(
				mEngineConfig.getResolutionPolicy(), 
				mEngineConfig.getScreenWidth(), 
				mEngineConfig.getScreenHeight()
		);
		EngineOptions engineOptions = new EngineOptions(
				mEngineConfig.getFullScreen(), 
				mEngineConfig.getScreenOrientation().getValue(), 
				resolutionPolicy, 
				camera
		);
		engineOptions.getTouchOptions().setNeedsMultiTouch(mEngineConfig.getMultiTouch());
		engineOptions.getTouchOptions().setTouchEventIntervalMilliseconds(mEngineConfig.getTouchInterval());
		engineOptions.getAudioOptions().setNeedsMusic(true);
		engineOptions.getAudioOptions().setNeedsSound(true);
		// Keeps the screen on at full brightness while the game runs.
		engineOptions.setWakeLockOptions(WakeLockOptions.SCREEN_BRIGHT);
		return engineOptions;
	}
	
    /**
     * Clears the created flag, publishes this instance and starts the display and time helpers
     * before loading config. Subclasses that override it should call super.
     */
    protected void init() {
    	DebugUtil.d(DebugUtil.Module.ALL, getClass().getSimpleName() + ".init");
    	MemoryTracker.init();
    	
    	mRealCreated = false;
    	
        sInstance = this;
        MemoryTracker.increase(sInstance);
        
        DisplayUtil.init();
        TimeManager.init();
        
        loadEngineConfig();
    }

    protected void loadEngineConfig() {
    	mEngineConfig = new EngineConfig();
    	// Subclasses can override loadEngineConfig to read a different file or build the config
    	// another way.
    	mEngineConfig.load("Engine.xml");
    	MemoryTracker.increase(mEngineConfig);
    }
    
    protected Camera createCamera() {
    	return new Camera(0, 0, mEngineConfig.getScreenWidth(), mEngineConfig.getScreenHeight());
    }
    
	@Override
	protected void onCreateResources() {
		EntityUtil.init();
		
		mResourceManager = new ResourceManager();
		mResourceManager.init();
		// Every resource list named in the config is loaded before any scene exists.
		mResourceManager.load(mEngineConfig.getAllResourceListConfigs(), null);
		MemoryTracker.increase(mResourceManager);
		
    	mSceneManager = new SceneManager();
    	MemoryTracker.increase(mSceneManager);
    	
		// Scenes must be registered before mSceneManager.init, and the current scene is loaded
		// only after that init.
		registerScenes();
    	mSceneManager.init(mEngineConfig.getSceneManagerConfig());
    	
		mSceneManager.getCurrentScene().load();
	}
	
    /**
     * Empty hook; subclasses call registerScene here once for each scene class.
     */
    protected void registerScenes() {
	}
    
    protected void registerScene(Class<? extends SceneBase> sceneClass) {
    	mSceneManager.registerScene(sceneClass);
    }
    
	@Override
	protected Scene onCreateScene() {
		// The scene is built with the manager, and its HUD is attached to the camera before the
		// scene goes to the engine.
		mSceneManager.getCurrentScene().create(mSceneManager);
		setHud(mSceneManager.getCurrentScene().getHud());
		return mSceneManager.getCurrentScene().getScene();
	}
	
	public void setHud(HUD hud) {
		getEngine().getCamera().setHUD(hud);
	}
	
	public void setScene(Scene scene) {
		getEngine().setScene(scene);
	}

	@Override
	public synchronized void onGameCreated() {
    	DebugUtil.d(DebugUtil.Module.ALL, getClass().getSimpleName() + ".onGameCreated");
		super.onGameCreated();
		
		// NOTE: all game updates are going via onUpdate() so no need to use TimerHandlers!!!
		getEngine().registerUpdateHandler(this);
		// The scene starts only after the update handler is registered, so its updates begin on
		// the next frame.
		mSceneManager.getCurrentScene().onStart();
		MemoryTracker.dump();
		
		// Set last, so a destroy during startup skips the release of managers that may be half
		// built.
		mRealCreated = true;
	}

	@Override
	public synchronized void onPauseGame() {
    	DebugUtil.d(DebugUtil.Module.ALL, getClass().getSimpleName() + ".onPauseGame");
		super.onPauseGame();
		
		MusicManager.onSystemPause();
		// Guarded because the pause callback can arrive when no current scene is set.
		if (mSceneManager.getCurrentScene() != null) {
			mSceneManager.getCurrentScene().onEnginePaused();
		}
	}

	@Override
	public synchronized void onResumeGame() {
    	DebugUtil.d(DebugUtil.Module.ALL, getClass().getSimpleName() + ".onResumeGame");
		super.onResumeGame();
		
		MusicManager.onSystemResume();
	}

	@Override
	protected void onDestroy() {
		// When the game never finished starting, only the superclass destroy runs, and the
		// managers and helpers are left as they are.
		if (!mRealCreated) {
	    	DebugUtil.d(DebugUtil.Module.ALL, getClass().getSimpleName() + ".super.onDestroy");
	        super.onDestroy();
		} else {
	    	DebugUtil.d(DebugUtil.Module.ALL, getClass().getSimpleName() + ".onDestroy");
			// Unregistered first, so no onUpdate runs against managers that are about to be
			// released.
			getEngine().unregisterUpdateHandler(this);
			
			if (mSceneManager != null) {
				MemoryTracker.decrease(mSceneManager);
				mSceneManager.release();
				mSceneManager = null;
			}

			if (mEngineConfig != null) {
				MemoryTracker.decrease(mEngineConfig);
				mEngineConfig.release();
				mEngineConfig = null;
			}
			
			if (mResourceManager != null) {
				MemoryTracker.decrease(mResourceManager);
				mResourceManager.release();
				mResourceManager = null;
			}
			
			if (sInstance != null) {
				MemoryTracker.decrease(sInstance);
				// Cleared, so getInstance returns null afterwards and the other static getters
				// throw.
				sInstance = null;
			}
			
			DisplayUtil.release();
			TimeManager.release();
			EntityUtil.release();
			
			super.onDestroy();
			
			MemoryTracker.dump();
		}
	}

    protected void killMyself()
    {
    	// Ends the whole process at once, without the normal activity shutdown.
    	android.os.Process.killProcess(android.os.Process.myPid());
    }
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    if (keyCode == KeyEvent.KEYCODE_BACK) {
	    	// Back is consumed when the current scene's onPressBack returns true; otherwise the
	    	// default handling applies.
	    	if (mSceneManager.getCurrentScene().onPressBack()) {
	    		return true;
	    	}
	    }
		return super.onKeyDown(keyCode, event);	
	}
	
	@Override
	public void onUpdate(float delta) {
		// Per-frame order: time first, then entities, then scenes, so scenes see time values from
		// this frame.
		TimeManager.update();
		EntityUtil.update(delta);
		mSceneManager.onUpdate(delta);
	}

	@Override
	public void reset() {
	}
	
	public static WSWAndEngineActivity getInstance() {
		return sInstance;
	}
	
	public static EngineConfig getEngineConfig() {
		return sInstance.mEngineConfig;
	}
	
	public static ResourceManager getResourceManager() {
		return sInstance.mResourceManager;
	}
	
	public static AssetManager getAssetManager() {
		return sInstance.getAssets();
	}
}
