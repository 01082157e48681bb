package com.zenvetix.andengine.util;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.entity.BaseEntity;
import com.zenvetix.andengine.scene.SceneBase;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.pool.EntityDetachRunnablePoolUpdateHandler;

/**
 * Class: EntityUtil
 * Description: Entity工具类
 * */
public class EntityUtil {
    /** Entity remove handler */
    private static EntityDetachRunnablePoolUpdateHandler sEntityHandler;
    /** vbo */
    private static VertexBufferObjectManager sVertexBufferObjectManager;


    /**
     * 初始化
     * */
    public static void init() {
        // init must run before update or detach(Entity), which otherwise dereference a null
        // handler; it needs the activity instance to be available.
        sEntityHandler = new EntityDetachRunnablePoolUpdateHandler();
        sVertexBufferObjectManager = WSWAndEngineActivity.getInstance()
                .getVertexBufferObjectManager();
    }

    /**
     * 释放
     * */
    public static void release() {
        // Only the VBO manager is cleared; the detach handler survives release and keeps any
        // scheduled detaches.
        sVertexBufferObjectManager = null;
    }

    /**
     * 刷新EntityDetachRunnablePoolUpdateHandler
     * */
    public static void update(float pSecondsElapsed) {
        sEntityHandler.onUpdate(pSecondsElapsed);
    }

    /**
     * 删除Entity
     * */
    public static void detach(Entity entity) {
        // The detach is queued rather than done at once, so it is safe to call during an update
        // pass over the same entities.
        sEntityHandler.scheduleDetach(entity);
    }

    /**
     * BaseEntity objects are not queued; they are released straight away, on the calling thread.
     */
    public static void detach(BaseEntity entity) {
        entity.release();
    }

    /**
     * 创建正常图片Entity
     * @param Scene: 纹理所属Scene
     * @param float: x坐标
     * @param float: y坐标
     * @param String: 纹理图片名
     * */
    public static Sprite createSprite(SceneBase scene, float x, float y,
            String trName) {
        ITextureRegion tr = WSWAndEngineActivity.getResourceManager()
                .getTextureRegion(scene, trName);
        return createSprite(x, y, tr);
    }

    /**
     * 用TiledTextureRegion中的指定框创建Entity
     * @param Scene: 纹理所属Scene
     * @param float: x坐标
     * @param float: y坐标
     * @param String: 纹理图片名
     * @param int: 纹理图片框索引
     * */
    public static Sprite createSprite(SceneBase scene, float x, float y,
            String trName, int trIndex) {
        // trIndex selects a tile within the tiled region; an index outside its tile count is
        // handled by AndEngine, not checked here.
        ITextureRegion tr = WSWAndEngineActivity.getResourceManager()
                .getTiledTextureRegion(scene, trName).getTextureRegion(trIndex);
        return createSprite(x, y, tr);
    }

    /**
     * 创建图片Entity
     * @param float: x坐标
     * @param float: y坐标
     * @param ITextureRegion: TextureRegion对象
     * */
    public static Sprite createSprite(float x, float y, ITextureRegion tr) {
        // Uses the manager captured by init; creating sprites after release passes a null manager
        // to the Sprite.
        return new Sprite(x, y, tr, sVertexBufferObjectManager);
    }

    /**
     * 创建指定尺寸的正常图片Entity
     * @param Scene: 纹理所属Scene
     * @param float: x坐标
     * @param float: y坐标
     * @param float: 宽度
     * @param float: 高度
     * @param String: 纹理图片名
     * */
    public static Sprite createSprite(SceneBase scene, float x, float y, float width,
            float height, String trName) {
        ITextureRegion tr = WSWAndEngineActivity.getResourceManager()
                .getTextureRegion(scene, trName);
        return createSprite(x, y, width, height, tr);
    }

    /**
     * 用TiledTextureRegion中的指定框创建指定尺寸的Entity
     * @param Scene: 纹理所属Scene
     * @param float: x坐标
     * @param float: y坐标
     * @param float: 宽度
     * @param float: 高度
     * @param String: 纹理图片名
     * @param int: 纹理图片框索引
     * */
    public static Sprite createSprite(SceneBase scene, float x, float y, float width, float height,
            String trName, int trIndex) {
        ITextureRegion tr = WSWAndEngineActivity.getResourceManager()
                .getTiledTextureRegion(scene, trName).getTextureRegion(trIndex);
        return createSprite(x, y, width, height, tr);
    }

    /**
     * 创建指定尺寸的图片Entity
     * @param float: x坐标
     * @param float: y坐标
     * @param float: 宽度
     * @param float: 高度
     * @param ITextureRegion: TextureRegion对象
     * */
    public static Sprite createSprite(float x, float y, float width,
            float height, ITextureRegion tr) {
        // width and height set the sprite's size directly, so the texture region is stretched to
        // fit them.
        return new Sprite(x, y, width, height, tr, sVertexBufferObjectManager);
    }
}
