/*
 * Pool that builds a hidden sprite for one texture tag whenever it has none to reuse, choosing the
 * kind from the current knife. For KnifeFire it builds a ModifierSprite, which moves itself and
 * can recycle itself into the pool given to its init. For every other knife it builds a plain
 * Sprite attached to the parent scene's "layerParticle" layer.
 */
package com.zenvetix.ch.gm.sanguo.blade.entity;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.ch.gm.sanguo.blade.common.EnumKnife;
import com.zenvetix.ch.gm.sanguo.blade.common.GameConfig;

import org.andengine.entity.sprite.Sprite;
import org.andengine.util.adt.pool.GenericPool;

/**
 * @ClassName: SpritePool
 * @FileName: SpritePool.java
 * @Package com.zenvetix.ch.gm.sanguo.blade.entity
 */
public class SpritePool extends GenericPool<Sprite>{

    SceneBase parentSceneBase;
    String tagName;
    public SpritePool(SceneBase mSceneBase,String vTagName){
        tagName=vTagName;
        parentSceneBase=mSceneBase;
    }
    @Override
    protected Sprite onAllocatePoolItem() {
        Sprite mSprite;

        // The knife is read at allocation time, so sprites already in the pool keep the kind they
        // were built with.
        if(GameConfig.currentEnumKnife!= EnumKnife.KnifeFire){
            mSprite = new Sprite(1000,1000,
                    WSWAndEngineActivity.getResourceManager().getTextureRegion(GameConfig.currentSceneBase,tagName),WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
            // Both kinds start at (1000,1000), hidden and skipped by updates; only plain sprites
            // are attached to a layer here.
            mSprite.setIgnoreUpdate(true);
            mSprite.setVisible(false);
            parentSceneBase.getEntityManager().getEntity("layerParticle").getEntity().attachChild(mSprite);
        }else{
            mSprite=new ModifierSprite(1000,1000,
                    WSWAndEngineActivity.getResourceManager().getTextureRegion(GameConfig.currentSceneBase,tagName),WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
            mSprite.setIgnoreUpdate(true);
            mSprite.setVisible(false);
        }
        return mSprite;
    }
}
