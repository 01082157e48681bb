/*
 * Pools animated sprites for one tiled texture tag, building each new sprite from a deep copy of
 * that tag's tiled region and attaching it to the owning scene's "layerParticle" layer at
 * creation. Each new item starts hidden and ignores updates, so whoever obtains one must show it
 * and re-enable updates.
 */
package com.zenvetix.ch.gm.sanguo.blade.entity;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.WSWAndEngineLayoutActivity;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.ch.gm.sanguo.blade.common.GameConfig;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.util.adt.pool.GenericPool;

public class AnimatedSpritePool extends  GenericPool<AnimatedSprite>{

	String tagName;
	SceneBase parentSceneBase;
	public AnimatedSpritePool(SceneBase mSceneBase,String tagName) {
		this.tagName=tagName;
		parentSceneBase=mSceneBase;
	}
	

	@Override
	protected AnimatedSprite onAllocatePoolItem() {
		// Each sprite gets its own copy of the region, so changing one pooled sprite's tile frame
		// does not change the frame of another.
		AnimatedSprite mAnimatedSprite=new AnimatedSprite(1000,1000, WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(GameConfig.currentSceneBase, tagName).deepCopy(),
				WSWAndEngineLayoutActivity.getInstance().getVertexBufferObjectManager());
		parentSceneBase.getEntityManager().getEntity("layerParticle").getEntity().attachChild(mAnimatedSprite);
		mAnimatedSprite.setVisible(false);
		mAnimatedSprite.setIgnoreUpdate(true);
		return mAnimatedSprite;
	}

}
