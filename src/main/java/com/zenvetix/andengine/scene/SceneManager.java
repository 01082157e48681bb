/*
 * Keeps the current scene and a list of scene classes, and builds scene trees from config by
 * matching class simple names against scene config names, ignoring case. Transitions either load
 * the target directly on the calling thread, or first show a configured loading scene that loads
 * the target in the background and calls onLoadingFinished. Both paths show the new scene, then
 * release the old one, then start the new one. Scene classes must be registered before init, since
 * init builds the start-up scene.
 */
package com.zenvetix.andengine.scene;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.config.scene.ChildSceneConfig;
import com.zenvetix.andengine.config.scene.SceneConfig;
import com.zenvetix.andengine.config.scene.SceneManagerConfig;
import com.zenvetix.andengine.debug.MemoryTracker;
import com.zenvetix.andengine.util.DebugUtil;

import java.util.ArrayList;

public class SceneManager {
	protected SceneManagerConfig mSceneManagerConfig;
	protected SceneBase mCurrentScene;
	protected ArrayList<Class<? extends SceneBase>> mSceneList;

	public SceneManager() {
		mSceneList = new ArrayList<Class<? extends SceneBase>>();
	}

	public void init(SceneManagerConfig sceneManagerConfig) {
		mSceneManagerConfig = sceneManagerConfig;
		// The start-up scene is only constructed here; load, create and showScene are not run for
		// it in this class.
		mCurrentScene = createScene(sceneManagerConfig.getStartUpScene());
	}

	public void release() {
		mSceneManagerConfig = null;
		if (mCurrentScene != null) {
			releaseScene();
		}
		mSceneList.clear();
		mSceneList = null;
	}

	public void registerScene(Class<? extends SceneBase> scene) {
		mSceneList.add(scene);
	}

	/**
	 * Builds a scene, a copy of its config and, by recursion, its children. An unregistered name
	 * or a failed instantiation gives a plain LoadingSceneBase, and a config of the same name must
	 * exist, or reading its child configs fails.
	 */
	private SceneBase createScene(String name) {
		DebugUtil.d(DebugUtil.Module.SCENE, getClass().getSimpleName() + ".createScene " + name);
		SceneBase newScene = null;

		for (Class<? extends SceneBase> clazz : mSceneList) {
			if (clazz.getSimpleName().equalsIgnoreCase(name)) {
				try {
					newScene = clazz.newInstance();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			}
		}

		if (newScene == null) {
			newScene = new LoadingSceneBase();
		}

		for (SceneConfig sceneConfig : mSceneManagerConfig.getAllSceneConfigs()) {
			if (sceneConfig.getName().equalsIgnoreCase(name)) {
				// The config is cloned so registering dynamic textures in one scene instance does
				// not change the shared config.
				newScene.setSceneConfig((SceneConfig) sceneConfig.clone());
				break;
			}
		}

		for (ChildSceneConfig childSceneConfig : newScene.getSceneConfig()
				.getAllChildSceneConfigs()) {
			SceneBase childScene = createScene(childSceneConfig.getName());
			newScene.addChildScene(childScene);
		}
		return newScene;
	}

	/**
	 * Destroy before unload before release, matching the teardown order SceneBase expects.
	 */
	private void releaseScene() {
		mCurrentScene.destroy();
		mCurrentScene.unload();
		mCurrentScene.release();
		mCurrentScene = null;
	}

	/**
	 * With a loading scene configured, the loading scene is what gets loaded, created and shown
	 * here, while the real target is loaded later by its background task.
	 */
	public void transitScene(Class<? extends SceneBase> scene) {
		SceneBase nextScene = null;
		nextScene = getLoadingScene(scene);
		if (nextScene == null) {
			nextScene = createScene(scene.getSimpleName());
		}
		nextScene.load();
		nextScene.create(this);

		// The new scene is shown before the old one is released, so the engine always has a live
		// scene to render.
		showScene(nextScene);
		releaseScene();

		mCurrentScene = nextScene;
		mCurrentScene.onStart();
		MemoryTracker.dump();
	}

	/**
	 * Builds both the loading scene and the target when the target's config names a loading scene;
	 * the cast needs the loading scene's class to extend LoadingSceneBase, which holds for the
	 * unregistered-name fallback. Returns null when the target has no loading scene or no config.
	 */
	protected LoadingSceneBase getLoadingScene(Class<? extends SceneBase> scene) {
		LoadingSceneBase nextScene = null;
		for (SceneConfig sceneConfig : mSceneManagerConfig.getAllSceneConfigs()) {
			if (sceneConfig.getName().equalsIgnoreCase(scene.getSimpleName())) {
				if (sceneConfig.getLoadingScene() != null) {
					nextScene = (LoadingSceneBase) createScene(sceneConfig.getLoadingScene());
					nextScene.setNextScene(createScene(scene.getSimpleName()));
				}
				break;
			}
		}
		return nextScene;
	}

	/**
	 * Called on the update thread by the loading callback; here the current scene being released
	 * is the loading scene itself.
	 */
	public void onLoadingFinished(SceneBase nextScene) {
		showScene(nextScene);
		releaseScene();

		mCurrentScene = nextScene;
		mCurrentScene.onStart();
		MemoryTracker.dump();
	}

	public void showScene(SceneBase nextScene) {
		WSWAndEngineActivity.getInstance().setHud(nextScene.getHud());
		WSWAndEngineActivity.getInstance().setScene(nextScene.getScene());
	}

	public void onUpdate(float secondElapsed) {
		// Requires a current scene, so nothing may call this before init or after release.
		mCurrentScene.update(secondElapsed);
	}

	public SceneBase getCurrentScene() {
		return mCurrentScene;
	}
}
