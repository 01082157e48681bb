/*
 * Callbacks the packer drives in order: one bitmap source per region config, then a new atlas each
 * time no existing one fits. During apply it gets one region callback per placed region, and
 * finally a single finish call.
 */
package com.zenvetix.andengine.texture.packer;

import com.zenvetix.andengine.config.resource.BuildableBitmapTextureConfig;
import com.zenvetix.andengine.config.resource.TextureRegionConfig;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.AssetBitmapTextureAtlasSource;
import org.andengine.opengl.texture.region.BaseTextureRegion;

public interface TexturePackerListener {
	// texture region
	AssetBitmapTextureAtlasSource createTextureSource(TextureRegionConfig config);
	void onCreateTextureRegion(TextureRegionConfig config, BaseTextureRegion region);

	// texture
	BitmapTextureAtlas createTexture(BuildableBitmapTextureConfig config);

	void onPackFinished();

}
