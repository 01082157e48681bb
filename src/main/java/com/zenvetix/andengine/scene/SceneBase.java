/*
 * Base scene holding an AndEngine Scene, an optional HUD, an entity manager, an event handler and
 * a tree of child scenes. The manager calls load, then create, and at the end destroy, unload and
 * release. Load and create go parent first, then children, while unload goes children first. At
 * most one child is shown at a time; while it is, update goes to that child instead of this
 * scene's onUpdate. The memory tracker counts references, and each increase here is matched by a
 * decrease in release.
 */
package com.zenvetix.andengine.scene;

import android.view.MotionEvent;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.config.resource.BuildableBitmapTextureConfig;
import com.zenvetix.andengine.config.resource.TextureRegionConfig;
import com.zenvetix.andengine.config.scene.HudSceneEntityConfig;
import com.zenvetix.andengine.config.scene.SceneConfig;
import com.zenvetix.andengine.config.scene.SceneEntityConfig;
import com.zenvetix.andengine.debug.MemoryTracker;
import com.zenvetix.andengine.entity.EntityManager;
import com.zenvetix.andengine.resource.ResourceListener;
import com.zenvetix.andengine.scene.event.EventPoolHandler;
import com.zenvetix.andengine.util.DebugUtil;

import java.util.ArrayList;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;

public class SceneBase implements ResourceListener, Scene.IOnSceneTouchListener {

	protected SceneManager mSceneManager;

	protected EntityManager mEntityManager;

	protected EventPoolHandler mEventPoolHandler;

	protected ArrayList<SceneBase> mChildrenScenes;

	protected org.andengine.entity.scene.Scene mScene;

	protected HUD mHud;

	protected SceneConfig mSceneConfig;

	protected SceneBase mCurrentChildScene;

	protected SceneBase mParentScene;

	protected BuildableBitmapTextureConfig mDynamicTextureConfig;

	private boolean mTransitScene = false;


	/**
	 * Entity manager and event handler exist from construction, so subclasses can use them in
	 * onLoad.
	 */
	public SceneBase() {
		mEntityManager = new EntityManager(this);
		mEventPoolHandler = new EventPoolHandler(this);
		mChildrenScenes = new ArrayList<SceneBase>();
		MemoryTracker.increase(this);
	}

	/**
	 * Adds two tracker counts, one for this parent and one for the child; release takes them back
	 * through the child's decrease of its parent and the parent's decrease of each child.
	 */
	public void addChildScene(SceneBase scene) {
		DebugUtil.d(DebugUtil.Module.ALL, getClass().getSimpleName() + ".addChildScene " + scene);
		mChildrenScenes.add(scene);
		scene.mParentScene = this;
		MemoryTracker.increase(this);
		MemoryTracker.increase(scene);
	}

	/**
	 * Must come after destroy and unload: it clears the child list and the scene, and later calls
	 * on this object hit nulls.
	 */
	public void release() {
		DebugUtil.d(DebugUtil.Module.SCENE, getClass().getSimpleName() + ".release ");
		MemoryTracker.decrease(mParentScene);
		mParentScene = null;

		for (SceneBase child : mChildrenScenes) {
			child.release();
			MemoryTracker.decrease(child);
		}
		mChildrenScenes.clear();
		mChildrenScenes = null;

		mCurrentChildScene = null;

		mEventPoolHandler.reset();
		mEventPoolHandler = null;

		MemoryTracker.decrease(mSceneManager);
		mSceneManager = null;

		if (mHud != null) {
			mHud.setOnSceneTouchListener(null);
			mHud = null;
		}
		mScene.setOnSceneTouchListener(null);
		mScene = null;
		MemoryTracker.decrease(this);
	}

	/**
	 * Resources for this scene are requested before those of its children, so a child registered
	 * while loading sees the parent already handled.
	 */
	public final void load() {
		DebugUtil.d(DebugUtil.Module.SCENE, getClass().getSimpleName() + ".load ");
		onLoad();
		postLoad();
		for (SceneBase child : mChildrenScenes) {
			child.load();
		}
	}

	protected void onLoad() {
	}

	/**
	 * Only works before postLoad, inside onLoad: the first call creates an auto-sized buildable
	 * texture, adds it to the scene's resource config, and later calls add regions to that same
	 * texture.
	 */
	protected void registerTextureRegion(TextureRegionConfig textureRegion) {
		if (mDynamicTextureConfig == null) {
			mDynamicTextureConfig = new BuildableBitmapTextureConfig();
			mDynamicTextureConfig.setAutoSize(true);
			mSceneConfig.getResourceConfig().addChild(mDynamicTextureConfig);
		}
		mDynamicTextureConfig.addChild(textureRegion);
	}

	protected final void postLoad() {
		WSWAndEngineActivity.getResourceManager().load(mSceneConfig.getResourceConfig(), this);
		// Cleared after loading so a later registration starts a new dynamic texture instead of
		// adding to one already loaded.
		mDynamicTextureConfig = null;
	}

	/**
	 * Children are unloaded before this scene, the reverse of load.
	 */
	public final void unload() {
		DebugUtil.d(DebugUtil.Module.SCENE, getClass().getSimpleName() + ".unload");
		for (SceneBase child : mChildrenScenes) {
			child.unload();
		}
		onUnload();
		postUnload();
	}

	protected void onUnload() {
	}

	protected final void postUnload() {
		WSWAndEngineActivity.getResourceManager().unload(mSceneConfig.getResourceConfig(), this);
	}

	/**
	 * Requires load first, since the HUD and scene entities are built from loaded resources; with
	 * no scene entity config an empty Scene is used.
	 */
	public final void create(SceneManager sceneManager) {
		DebugUtil.d(DebugUtil.Module.SCENE, getClass().getSimpleName() + ".create");
		mSceneManager = sceneManager;
		MemoryTracker.increase(mSceneManager);

		HudSceneEntityConfig hudConfig = mSceneConfig.getEntityConfig().getHudSceneEntityConfig();
		if (hudConfig != null) {
			mHud = hudConfig.create(mEntityManager);
			mHud.setOnSceneTouchListener(this);
		} else {
			mHud = null;
		}

		SceneEntityConfig sceneEntityConfig = mSceneConfig.getEntityConfig()
				.getSceneEntityConfig();
		if (sceneEntityConfig != null) {
			mScene = sceneEntityConfig.create(mEntityManager);
		} else {
			DebugUtil.d(DebugUtil.Module.SCENE, getClass().getSimpleName()
					+ " no SceneEntityConfig found, creating an empty scene");
			mScene = new Scene();
		}
		mScene.setOnSceneTouchListener(this);
		// Touch areas are then tested front to back, so the topmost entity gets a touch first.
		mScene.setOnAreaTouchTraversalFrontToBack();

		for (SceneBase child : mChildrenScenes) {
			child.create(sceneManager);
		}
	}

	/**
	 * Nulling the entity manager makes update skip entity updates afterwards; onStop runs for this
	 * scene after all children are destroyed.
	 */
	public final void destroy() {
		DebugUtil.d(DebugUtil.Module.SCENE, getClass().getSimpleName() + ".destroy");
		mEntityManager.destroy();

		mEntityManager = null;

		for (SceneBase child : mChildrenScenes) {
			child.destroy();
		}
		onStop();
	}

	/**
	 * Events and entities of this scene keep updating even while a child scene takes the onUpdate
	 * call.
	 */
	public final void update(float secondElapsed) {
		if (mCurrentChildScene != null) {
			mCurrentChildScene.update(secondElapsed);
		} else {
			onUpdate(secondElapsed);
		}

		if (mEventPoolHandler != null) {
			mEventPoolHandler.onUpdate(secondElapsed);
		}

		if (mEntityManager != null) {
			mEntityManager.update(secondElapsed);
		}
	}

	/**
	 * Names match ignoring case; the loop does not stop at a match, so every child with that name
	 * is shown in turn and the last one stays current.
	 */
	public void showChildScene(String scenePanel) {
		for (SceneBase child : mChildrenScenes) {
			if (child.getSceneConfig().getName().equalsIgnoreCase(scenePanel)) {
				mCurrentChildScene = child;
				mScene.setChildScene(child.mScene, false, true, true);
				onChildSceneStart(scenePanel);
				child.onStart();
			}
		}
	}

	public void showParentScene() {
		if (mParentScene != null) {
			mParentScene.clearChildScene();
		}
	}

	/**
	 * Does nothing when no child is shown; onChildSceneStop runs before the child is detached and
	 * gets its onStop.
	 */
	public void clearChildScene() {
		if (mCurrentChildScene != null) {
			onChildSceneStop(mCurrentChildScene.getSceneConfig().getName());
			mScene.clearChildScene();
			mCurrentChildScene.onStop();
			mCurrentChildScene = null;
		}
	}

	/**
	 * Null or empty events are dropped before reaching the event handler.
	 */
	public final void postEvent(String event) {
		if (event == null || event.equalsIgnoreCase("")) {
			return;
		}
		mEventPoolHandler.scheduleEvent(event);
	}

	public void onStart() {
	}

	public void onStop() {
	}

	public void onUpdate(float secondElapsed) {
	}

	public void onEvent(String stringEvent) {
	}

	public void onChildSceneStart(String scenePanel) {
	}

	public void onChildSceneStop(String scenePanel) {
	}

	public void onEnginePaused() {
	}

	public HUD getHud() {
		return mHud;
	}

	public Scene getScene() {
		return mScene;
	}

	public void setSceneConfig(SceneConfig sceneConfig) {
		mSceneConfig = sceneConfig;
	}

	public SceneConfig getSceneConfig() {
		return mSceneConfig;
	}

	public EntityManager getEntityManager() {
		return mEntityManager;
	}

	@Override
	public void onResourceLoaded() {
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		// Any release of a touch (up, cancel or outside) deactivates the active entity; every
		// touch is reported as handled.
		switch (pSceneTouchEvent.getAction()) {
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_OUTSIDE:
			mEntityManager.inactiveEntity();
			break;
		default:
			break;
		}
		return true;
	}

	/**
	 * Back presses go to the shown child; with none shown, false is returned and the press is not
	 * consumed here.
	 */
	public boolean onPressBack() {
		return (mCurrentChildScene != null) ? mCurrentChildScene.onPressBack() : false;
	}

	/**
	 * The flag is never cleared in this class, so one scene instance asks for at most one
	 * transition; the request runs on the engine's update thread.
	 */
	public void transitScene(final Class<? extends SceneBase> nextScene) {
		if(mTransitScene) {
			return;
		} else {
			mTransitScene = true;
		
			WSWAndEngineActivity.getInstance().runOnUpdateThread(new Runnable() {
				@Override
				public void run() {
					mSceneManager.transitScene(nextScene);
				}
			});
		}
	}

	@Override
	public ResourceListener getParent() {
		return mParentScene;
	}
}
