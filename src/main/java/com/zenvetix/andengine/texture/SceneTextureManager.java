/*
 * Builds and owns the GPU resources for one resource scope: atlases, texture regions and fonts,
 * each registered under a string id from the config objects. The load methods create atlases and
 * fill the region and font maps: packed images are cut into regions, fonts get one atlas each, and
 * buildable textures are packed by TexturePacker, which calls back into the listener methods at
 * the end of the class. Button and animation configs only combine regions that are already
 * registered, so they must come after the packed or buildable loads. endLoading then uploads every
 * atlas and font, and release unloads them and makes the instance unusable.
 */
package com.zenvetix.andengine.texture;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.config.resource.BuildableBitmapTextureConfig;
import com.zenvetix.andengine.config.resource.FontConfig;
import com.zenvetix.andengine.config.resource.TextureConfig;
import com.zenvetix.andengine.config.resource.TextureRegionConfig;
import com.zenvetix.andengine.config.resource.animation.AnimationConfig;
import com.zenvetix.andengine.config.resource.animation.AnimationFrameConfig;
import com.zenvetix.andengine.config.resource.animation.AnimationListConfig;
import com.zenvetix.andengine.config.resource.texturepacker.ButtonResourceConfig;
import com.zenvetix.andengine.config.resource.texturepacker.ButtonResourceListConfig;
import com.zenvetix.andengine.config.resource.texturepacker.Texture;
import com.zenvetix.andengine.config.resource.texturepacker.TextureRegion;
import com.zenvetix.andengine.debug.MemoryTracker;
import com.zenvetix.andengine.defs.Strings;
import com.zenvetix.andengine.texture.packer.TexturePacker;
import com.zenvetix.andengine.texture.packer.TexturePackerListener;
import com.zenvetix.andengine.util.DebugUtil;
import com.zenvetix.andengine.util.DisplayUtil;
import com.zenvetix.andengine.util.FileUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.EmptyBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.AssetBitmapTextureAtlasSource;
import org.andengine.opengl.texture.bitmap.BitmapTexture;
import org.andengine.opengl.texture.region.BaseTextureRegion;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class SceneTextureManager implements Strings,
        TexturePackerListener {

    /**
     * Every atlas created by any load path, whether packed, font or packer output; endLoading
     * loads each one and releaseTexture unloads each one.
     */
    private ArrayList<BitmapTextureAtlas> mTextures = new ArrayList<BitmapTextureAtlas>();
    // 资源可能一整块图，也可能几片小图
    private HashMap<String, BaseTextureRegion> mTextureRegions = new HashMap<String, BaseTextureRegion>();
    /**
     * Fonts keyed by FontConfig id, read back through getFont.
     */
    private HashMap<String, Font> mFonts = new HashMap<String, Font>();

    public void init() {
        MemoryTracker.increase(this);
    }

    /**
     * After release the three collections are null, so any later load or get call on this instance
     * throws NullPointerException; treat it as single-use.
     */
    public void release() {
        MemoryTracker.decrease(this);
        releaseFont();
        releaseTextureRegion();
        releaseTexture();
    }

    protected void releaseFont() {
        Iterator<Map.Entry<String, Font>> i = mFonts.entrySet().iterator();
        while (i.hasNext()) {
            Font font = i.next().getValue();
            // Unloads from the engine's font manager and balances the MemoryTracker.increase made
            // in addFont.
            WSWAndEngineActivity.getInstance().getFontManager().unloadFont(font);
            MemoryTracker.decrease(font);
        }
        mFonts.clear();
        mFonts = null;
    }
    protected void releaseTextureRegion() {
        // Regions are only rectangles on atlases held in mTextures, so there is nothing to unload
        // here; the atlases are unloaded in releaseTexture.
        mTextureRegions.clear();
        mTextureRegions = null;
    }
    protected void releaseTexture() {
        for (BitmapTextureAtlas texture : mTextures) {
            WSWAndEngineActivity.getInstance().getTextureManager().unloadTexture(texture);
            MemoryTracker.decrease(texture);
        }
        mTextures.clear();
        mTextures = null;
    }

    /**
     *
     * @descrip 加载打包过的图片
     *
     */
    public void loadPackedTexture(ArrayList<Texture> textureConfigs) {
        for (Texture tc : textureConfigs) {
            loadPackedTexture(tc);
        }
    }
    public void loadPackedTexture(Texture textureConfig) {
        // The whole image asset is placed at 0,0 on an atlas of the configured size, so each
        // region's x, y, width and height are measured from the image's top-left corner.
        BitmapTextureAtlas texture = new BitmapTextureAtlas(WSWAndEngineActivity.getInstance().getTextureManager(), textureConfig.getWidth(),
                textureConfig.getHeight(), BitmapTexture.BitmapTextureFormat.RGBA_8888,
                textureConfig.getTextureOption().getValue());
        AssetBitmapTextureAtlasSource source = AssetBitmapTextureAtlasSource.create(
                WSWAndEngineActivity.getAssetManager(),
                    FileUtil.getFullPath(textureConfig.getFile()));
        texture.addTextureAtlasSource(source, 0, 0);
        addTexture(texture);
        for (TextureRegion trc : textureConfig.getAllTextureRegions()) {
            // Each region is a rectangle on the shared atlas just created, registered under the
            // region config's id.
            org.andengine.opengl.texture.region.TextureRegion tr = new org.andengine.opengl.texture.region.TextureRegion(
                            texture, trc.getX(), trc.getY(), trc.getWidth(), trc.getHeight());
            mTextureRegions.put(trc.getId(), tr);
        }
    }

    /**
     * @descrip 加载字体资源
     *
     */
    public void loadFontTexture(ArrayList<TextureConfig> textureConfigs) {
        for(TextureConfig tc : textureConfigs) {
            loadFontTexture(tc);
        }
    }
    public void loadFontTexture(TextureConfig textureConfig) {
        // 每个font一个贴图
        for(FontConfig fontConf : textureConfig.getAllFontConfigs()) {
            BitmapTextureAtlas fontTexture;
            // When DisplayUtil.bilinearTexture() is true an EmptyBitmapTextureAtlas is used;
            // otherwise a plain BitmapTextureAtlas is used. Format and options are the same in
            // both cases.
            if(DisplayUtil.bilinearTexture()) {
                fontTexture = new EmptyBitmapTextureAtlas(
                        WSWAndEngineActivity.getInstance().getTextureManager(), textureConfig.getWidth(),
                        textureConfig.getHeight(), BitmapTexture.BitmapTextureFormat.RGBA_8888,
                        textureConfig.getTextureOption().getValue());
            } else {
                fontTexture = new BitmapTextureAtlas(
                        WSWAndEngineActivity.getInstance().getTextureManager(), textureConfig.getWidth(),
                        textureConfig.getHeight(), BitmapTexture.BitmapTextureFormat.RGBA_8888,
                        textureConfig.getTextureOption().getValue());
            }
            addTexture(fontTexture);
            Font font;
            // With no file the font is created by FontFactory.create from size, anti-alias and
            // color alone; with a file it is loaded from assets at the path built by
            // FileUtil.getFullPath.
            if(fontConf.getFile() == null) {
                font = FontFactory.create(WSWAndEngineActivity.getInstance().getFontManager(),
                        fontTexture, fontConf.getSize(), fontConf.getAntiAlias(), fontConf.getColor());
            } else {
                font = FontFactory.createFromAsset(WSWAndEngineActivity.getInstance().getFontManager(),
                          fontTexture, WSWAndEngineActivity.getInstance().getAssets(),
                            FileUtil.getFullPath(fontConf.getFile()), fontConf.getSize(), fontConf.getAntiAlias(), fontConf.getColor());
            }
            addFont(fontConf.getId(), font);
        }
    }

    /**
     *
     * @descrip 加载BuldableBitmapTexture资源配置
     *
     */
    public void loadBuildableTexture(ArrayList<BuildableBitmapTextureConfig> buildableConfigs) {
        for(BuildableBitmapTextureConfig buildableConfig : buildableConfigs) {
            loadBuildableTexture(buildableConfig);
        }
    }
    public void loadBuildableTexture(BuildableBitmapTextureConfig buildableConfig) {
        // This manager is passed as the TexturePackerListener, so the atlases, sources and
        // finished regions from packing go through createTexture, createTextureSource and
        // onCreateTextureRegion below.
        TexturePacker.pack(buildableConfig, this);
    }

    /**
     *
     * @descrip 加载按钮资源配置
     *
     */
    public void loadButtonConfig(ArrayList<ButtonResourceListConfig> buttonResourceConfigs) {
        for(ButtonResourceListConfig buttonConfig : buttonResourceConfigs) {
            loadButtonConfig(buttonConfig);
        }
    }
    /**
     * Precondition: for every button id both "<id>_up" and "<id>_down" regions must already be
     * registered. If the up region is missing, texes[0] is null and getTexture throws
     * NullPointerException.
     */
    public void loadButtonConfig(ButtonResourceListConfig buttonResourceConfig) {
        ITextureRegion[] texes;
        for(ButtonResourceConfig brc : buttonResourceConfig.getAllButtonResourceConfigs()) {
            texes = new ITextureRegion[2];
            texes[0] = getTextureRegion(brc.getId() + "_up");
            texes[1] = getTextureRegion(brc.getId() + "_down");
            // Example: for id "play" this builds a two-tile region, tile 0 "play_up" and tile 1
            // "play_down", on the atlas of "play_up". It is stored under "play" itself, so it can
            // sit beside the two source regions.
            mTextureRegions.put(brc.getId(), new TiledTextureRegion(texes[0].getTexture(), texes));
        }
    }

    /**
     * @descrip 加载动画资源配置
     *
     */
    public void loadAnimationConfigs(ArrayList<AnimationListConfig> animationConfigs) {
        for(AnimationListConfig ali : animationConfigs) {
            loadAnimationConfigs(ali);
        }
    }
    public void loadAnimationConfigs(AnimationListConfig animationListConfig) {
        ITextureRegion[] texes;
        for(AnimationConfig tc : animationListConfig.getAllAnimationConfigs()) {
            ArrayList<AnimationFrameConfig> frames = tc.getAllAnimationFrameConfigs();
            // The array takes one slot per frame in config order. A config with no frames fails at
            // texes[0] below, and every frame id must already be registered.
            texes = new ITextureRegion[frames.size()];
            for(int i = 0;i < texes.length;i ++) {
                texes[i] = getTextureRegion(frames.get(i).getId());
            }
            // Example: frames "run1", "run2" and "run3" become a three-tile region under the
            // animation id, using the atlas of the first frame.
            mTextureRegions.put(tc.getId(), new TiledTextureRegion(texes[0].getTexture(), texes));
        }
    }

    /**
     *
     * @descrip load所有资源
     *
     */
    public void endLoading() {
        // Call after all load calls for this scope, because only atlases and fonts registered by
        // then are loaded here.
        for(BitmapTextureAtlas texture : mTextures) {
            WSWAndEngineActivity.getInstance().getTextureManager().loadTexture(texture);
        }
        for(Font font : mFonts.values()) {
            WSWAndEngineActivity.getInstance().getFontManager().loadFont(font);
        }
    }

    private void addTexture(BitmapTextureAtlas texture) {
        mTextures.add(texture);
        MemoryTracker.increase(texture);
    }

    private void addFont(String id, Font font) {
        mFonts.put(id, font);
        MemoryTracker.increase(font);
    }

    /**
     * @descrip 获取TextureRegion
     *
     */
    public BaseTextureRegion getTextureRegion(String id) {
        // Returns null for an unknown id. Fallback to parent scopes and the global scope is done
        // by TextureManager, not here.
        return mTextureRegions.get(id);
    }

    /**
     * @descrip 获取字体
     *
     */
    public Font getFont(String id) {
        return mFonts.get(id);
    }

    @Override
    public AssetBitmapTextureAtlasSource createTextureSource(TextureRegionConfig trc) {
        return AssetBitmapTextureAtlasSource.create(
                WSWAndEngineActivity.getAssetManager(),
                FileUtil.getFullPath(trc.getFile()));
    }

    @Override
    public BitmapTextureAtlas createTexture(BuildableBitmapTextureConfig config) {
        int width = config.getWidth();
        int height = config.getHeight();
        // With autoSize the configured size is ignored and both sides are set to
        // DisplayUtil.getMaxTextureSize(); a 512x256 config with autoSize gets a square atlas of
        // that maximum size.
        if(config.getAutoSize()) {
            width = DisplayUtil.getMaxTextureSize();
            height = DisplayUtil.getMaxTextureSize();
        }
        BitmapTextureAtlas pTexture;
        if(DisplayUtil.bilinearTexture()) {
            pTexture = new EmptyBitmapTextureAtlas(
                WSWAndEngineActivity.getInstance().getTextureManager(),
                width, height, BitmapTexture.BitmapTextureFormat.RGBA_8888, config.getTextureOption().getValue());
            DebugUtil.d(DebugUtil.Module.RESOURCE,
                    new StringBuilder(getClass().getSimpleName()).append(".onCreateEmptyTexture ")
                            .append(width).append("X").append(height).toString());
        } else {
            pTexture = new BitmapTextureAtlas(
                    WSWAndEngineActivity.getInstance().getTextureManager(),
                    width, height, BitmapTexture.BitmapTextureFormat.RGBA_8888, config.getTextureOption().getValue());
            DebugUtil.d(DebugUtil.Module.RESOURCE,
                    new StringBuilder(getClass().getSimpleName()).append(".onCreateTexture ")
                            .append(width).append("X").append(height).toString());
        }

        // Registered like every other atlas, so endLoading uploads it and release unloads it.
        addTexture(pTexture);
        return pTexture;
    }

    @Override
    public void onCreateTextureRegion(TextureRegionConfig item, BaseTextureRegion texRegion) {
        DebugUtil.d(DebugUtil.Module.RESOURCE,
                new StringBuilder(getClass().getSimpleName()).append(".onCreateTextureRegion ")
                .append(item.getId()).append(" ").append(texRegion.getWidth())
                .append("X").append(texRegion.getHeight())
                .toString());
        // Stores the packed region under its config id, replacing any region already stored under
        // that id.
        mTextureRegions.put(item.getId(), texRegion);
    }

    @Override
    public void onPackFinished() {
        // Only logs; regions were already registered one at a time in onCreateTextureRegion.
        DebugUtil.d(DebugUtil.Module.RESOURCE, "onPackFinished");
    }
}
