/*
 * Routes texture, font and animation loading to one SceneTextureManager per ResourceListener, or
 * to a global manager when no listener is set. setResourceListener picks the target for every
 * later load and endLoading call, so it must stay unchanged from the first load through
 * endLoading. The per-listener manager is created on first use. Lookups start at a given listener,
 * walk up its getParent chain and end at the global manager. unload releases one listener's
 * manager, and release frees all of them.
 */
package com.zenvetix.andengine.texture;

import com.zenvetix.andengine.config.resource.BuildableBitmapTextureConfig;
import com.zenvetix.andengine.config.resource.TextureConfig;
import com.zenvetix.andengine.config.resource.animation.AnimationListConfig;
import com.zenvetix.andengine.config.resource.texturepacker.ButtonResourceListConfig;
import com.zenvetix.andengine.config.resource.texturepacker.Texture;
import com.zenvetix.andengine.debug.MemoryTracker;
import com.zenvetix.andengine.defs.Strings;
import com.zenvetix.andengine.resource.ResourceListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.BaseTextureRegion;

/**
 * @descrip 贴图管理
 *
 */
public class TextureManager implements Strings {
    /**
     * Receives loads made with no current listener and is the last stop for every lookup.
     */
    private SceneTextureManager mGlobalTexture = new SceneTextureManager();
    /**
     * Holds a manager only for listeners that have loaded something; getSceneTextureManager() adds
     * entries and unload removes them.
     */
    private HashMap<ResourceListener, SceneTextureManager> mTextures
        = new HashMap<ResourceListener, SceneTextureManager>();
    private ResourceListener mCurrentListener;

    public void init() {
        mGlobalTexture.init();
        MemoryTracker.increase(mGlobalTexture);
    }

    /**
     * Releases the global manager first and then each listener's manager, balancing every
     * MemoryTracker.increase. Afterwards both fields are null, so the instance cannot be used
     * again.
     */
    public void release() {
        MemoryTracker.decrease(mGlobalTexture);
        mGlobalTexture.release();
        mGlobalTexture = null;

        Iterator<Map.Entry<ResourceListener, SceneTextureManager>> i =  mTextures.entrySet().iterator();
        while (i.hasNext()) {
            Map.Entry<ResourceListener, SceneTextureManager> e = i.next();
            e.getValue().release();
            MemoryTracker.decrease(e.getKey());
            MemoryTracker.decrease(e.getValue());
        }

        mTextures.clear();
        mTextures = null;
    }

    /**
     * null sends later loads to the global manager.
     */
    public void setResourceListener(ResourceListener target) {
        mCurrentListener = target;
    }

    /**
     *
     * @descrip 获取当前SceneTextureManager
     *
     */
    protected SceneTextureManager getSceneTextureManager() {
        if(mCurrentListener == null) {
            return mGlobalTexture;
        } else {
            // The manager is created lazily, and both the listener and the manager are counted in
            // MemoryTracker; unload or release later decreases both.
            if(!mTextures.containsKey(mCurrentListener)) {
                SceneTextureManager texture = new SceneTextureManager();
                texture.init();
                mTextures.put(mCurrentListener, texture);
                MemoryTracker.increase(mCurrentListener);
                MemoryTracker.increase(texture);
            }
            return mTextures.get(mCurrentListener);
        }
    }

    /**
     *
     * @descrip 获取传递的Listener的SceneTextureManager
     *
     */
    protected SceneTextureManager getSceneTextureManager(ResourceListener listener) {
        // Unlike the no-argument overload, this never creates a manager. It returns null for a
        // null listener or one that has loaded nothing.
        if(listener != null && mTextures.containsKey(listener)) {
            return mTextures.get(listener);
        } else {
            return null;
        }
    }

    /**
     *
     * @descrip 加载打包过的图片
     *
     */
    public void loadPackedTexture(ArrayList<Texture> textureConfigs) {
        getSceneTextureManager().loadPackedTexture(textureConfigs);
    }

    public void loadFontTexture(ArrayList<TextureConfig> textureConfigs) {
        getSceneTextureManager().loadFontTexture(textureConfigs);
    }

    public void loadBuildableTexture(ArrayList<BuildableBitmapTextureConfig> buildableConfigs) {
        getSceneTextureManager().loadBuildableTexture(buildableConfigs);
    }

    public void loadButtonConfig(ArrayList<ButtonResourceListConfig> buttonResourceConfigs) {
        getSceneTextureManager().loadButtonConfig(buttonResourceConfigs);
    }

    public void loadAnimationConfigs(ArrayList<AnimationListConfig> animationConfigs) {
        getSceneTextureManager().loadAnimationConfigs(animationConfigs);
    }

    /**
     *
     * @descrip load所有资源
     *
     */
    public void endLoading() {
        getSceneTextureManager().endLoading();
    }

    /**
     *
     * @descrip 按照继承关系获取资源
     *
     */
    public BaseTextureRegion getTextureRegion(ResourceListener listener, String id) {
        BaseTextureRegion region;
        // Example: with a child listener whose parent loaded "bg", the child's manager, if any,
        // misses "bg", the loop moves to the parent and returns its region. Only when the chain
        // runs out is the global manager asked.
        while(listener != null) {
            SceneTextureManager manager = getSceneTextureManager(listener);
            region = manager == null ? null : manager.getTextureRegion(id);
            if(region != null) {
                return region;
            }
            listener = listener.getParent();
        }
        return mGlobalTexture.getTextureRegion(id);
    }

    /**
     *
     * @descrip 获取字体资源
     *
     */
    public Font getFont(ResourceListener listener, String id) {
        Font font;
        // Same parent-chain search as getTextureRegion, ending at the global manager's fonts.
        while(listener != null) {
            SceneTextureManager manager = getSceneTextureManager(listener);
            font = manager == null ? null : manager.getFont(id);
            if(font != null) {
                return font;
            }
            listener = listener.getParent();
        }
        return mGlobalTexture.getFont(id);
    }

    public void unload(ResourceListener target) {
        MemoryTracker.decrease(target);
        // Precondition: target must have a manager, or the release on the next line throws
        // NullPointerException. After removal, lookups that start at target skip straight to its
        // parent.
        MemoryTracker.decrease(getSceneTextureManager(target));
        getSceneTextureManager(target).release();
        mTextures.remove(target);
    }
}
