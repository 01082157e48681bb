/*
 * Base for scene entities that wrap an engine Entity supplied by subclasses. init must run first:
 * it stores the scene, calls the onInit hook, hides the entity if configured invisible, and counts
 * the entity and its scene in MemoryTracker. release undoes each of these and clears the
 * references, so the object cannot be used again. Disabling turns touch off while remembering its
 * earlier state, and enabling again restores that state.
 */
package com.zenvetix.andengine.entity;

import com.zenvetix.andengine.config.entity.BaseEntityConfig;
import com.zenvetix.andengine.debug.MemoryTracker;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.andengine.util.EntityUtil;

import org.andengine.entity.scene.Scene;

public abstract class BaseEntity {
	
	protected SceneBase mSceneBase;
	protected Scene mScene;
	protected boolean mActive = false;
	protected BaseEntityConfig mConfig;
	protected boolean mDisabled = false;
	
	protected boolean mEnableTouch = false;
	protected boolean mEnableTouchBeforeDisable = false;
	
	//need override by child
	public abstract org.andengine.entity.Entity getEntity();
	
	public void attachTo(BaseEntity pEntity) {
		if (pEntity != null) {
			attachTo(pEntity.getEntity());
			pEntity.onChildAttached(this);
		}
	}
	
	public void attachTo(org.andengine.entity.Entity pEntity) {
		if (getEntity() != null && pEntity != null) {
			pEntity.attachChild(getEntity());
		}
	}
	
	protected void onChildAttached(BaseEntity pChild) {
		
	}
	
	public void enableTouch(boolean pEnable) {
		// The guard makes repeated calls do nothing, so the scene never registers the same area
		// twice; the entity must be a touch area or the cast fails.
		if (mEnableTouch != pEnable) {
			mEnableTouch = pEnable;
			if (pEnable) {
				mScene.registerTouchArea((Scene.ITouchArea) getEntity());
			} else {
				mScene.unregisterTouchArea((Scene.ITouchArea) getEntity());
			}
		}
	}
	
	public void postEvent(String pEvent) {
		mSceneBase.postEvent(pEvent);
	}
	
	public void init(EntityManager pEntityManager, Scene pScene) {
		mScene = pScene;
		mSceneBase = pEntityManager.getScene();
		onInit();
		// Visibility is applied after onInit because hide needs the entity that onInit creates.
		if (!mConfig.getVisible()) {
			hide();
		}
		
		MemoryTracker.increase(mSceneBase);
		MemoryTracker.increase(this);
	}
	
	public void release() {		
		onRelease();
		
		// Touch is unregistered before the entity is detached and the scene reference is cleared,
		// since enableTouch needs mScene.
		if (mEnableTouch) {
			enableTouch(false);
			mEnableTouch = false;
		}
		EntityUtil.detach(getEntity());
		MemoryTracker.decrease(mSceneBase);
		MemoryTracker.decrease(this);
		
		mSceneBase = null;
		mScene = null;
		mConfig = null;
	}
	
	public void setActivce(boolean pActive) {
		mActive = pActive;
	}
	
	public void show() {
		getEntity().setVisible(true);
	}
	
	public void hide() {
		getEntity().setVisible(false);
	}
	
	public void update(float pTimeElapsed) {
		onUpdate(pTimeElapsed);
	}
	
	public Boolean isDisabled() {
		return mDisabled;
	}
	
	public void setDisable(Boolean pDisable) {
		setDisable(pDisable, true);
	}
	
	public void setDisable(Boolean pDisable, Boolean pGray) {
		if (mDisabled != pDisable) {
			mDisabled = pDisable;
			if (pGray) {
				if (pDisable) {
					getEntity().setColor(0.3f, 0.3f, 0.3f);
				} else {
					getEntity().setColor(1.0f, 1.0f, 1.0f);
				}
			}
			if (pDisable) {
				// A touchable entity that is disabled and then enabled comes back touchable; one
				// that was untouchable stays untouchable.
				mEnableTouchBeforeDisable = mEnableTouch;
				enableTouch(false);
			} else {
				enableTouch(mEnableTouchBeforeDisable);
			}
		}		
	}
	
	protected void onInit() {
		
	}
	
	protected void onRelease() {
		
	}
	
	protected void onUpdate(float pTimeElapsed) {
		
	}
	
	public BaseEntityConfig getConfig() {
		return mConfig;
	}
	
	public void setConfig(BaseEntityConfig pConfig) {
		mConfig = pConfig;
	}
	
	public SceneBase getSceneBase() {
		return mSceneBase;
	}
}
