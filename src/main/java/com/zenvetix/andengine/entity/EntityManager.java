/*
 * Creates entities by class through reflection and keeps every one for per-frame update and for
 * release in destroy. Entities whose config has an id are also indexed for lookup by tag. A
 * separate active list lets inactiveEntity deactivate the listed entities in one call.
 * setActiveScene should be called before create, because each new entity's init receives the
 * current scene.
 */
package com.zenvetix.andengine.entity;

import com.zenvetix.andengine.config.entity.BaseEntityConfig;
import com.zenvetix.andengine.scene.SceneBase;

import java.util.ArrayList;
import java.util.HashMap;

import org.andengine.entity.scene.Scene;

public class EntityManager {
	private ArrayList<BaseEntity> mActiveEntities = new ArrayList<BaseEntity>();
	private ArrayList<BaseEntity> mEntities = new ArrayList<BaseEntity>();
	/**
	 * A later entity with the same id replaces the earlier one here; both stay in mEntities.
	 */
	private HashMap<String, BaseEntity> mTaggedEntities = new HashMap<String, BaseEntity>();
	
	private Scene mActiveScene;
	
	private SceneBase mScene;

	public EntityManager(SceneBase scene) {
		mScene = scene;
	}
	
	public void update(float secondsElapsed) {
		for (BaseEntity entity : mEntities) {
			entity.update(secondsElapsed);
		}
	}
	
	/**
	 * Sets every collection to null, so the manager cannot be used after this call.
	 */
	public void destroy() {
		mActiveEntities.clear();
		mActiveEntities = null;
		mTaggedEntities.clear();
		mTaggedEntities = null;
		for (BaseEntity entity : mEntities) {
			entity.release();
		}
		mEntities.clear();
		mEntities = null;
	}

	public void activeEntity(BaseEntity entity) {
		mActiveEntities.add(entity);
	}

	public void inactiveEntity() {
		for (BaseEntity entity : mActiveEntities) {
			entity.setActivce(false);
		}
		mActiveEntities.clear();
	}

	public BaseEntity getEntity(String tag) {
		// Returns null for an unknown tag.
		return !mTaggedEntities.containsKey(tag) ? null : mTaggedEntities.get(tag);
	}

	/**
	 * The config is set before init because onInit implementations read mConfig, and Character
	 * clones its config in setConfig.
	 */
	public <T extends BaseEntity> T create(Class<T> c, BaseEntityConfig config) {
		T entity = createFromSystem(c, config);
		mEntities.add(entity);
		if (config.getId() != null) {
			mTaggedEntities.put(config.getId(), entity);
		}
		entity.setConfig(config);
		entity.init(this, mActiveScene);
		return entity;
	}
	
	private <T extends BaseEntity> T createFromSystem(Class<T> c, BaseEntityConfig config) {
		T entity = null;
		try {
			// Needs a public no-argument constructor; returns null if instantiation throws.
			entity = c.newInstance();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return entity;
	}

	public SceneBase getScene() {
		return mScene;
	}
	
	public void setActiveScene(Scene scene) {
		mActiveScene = scene;
	}
}
