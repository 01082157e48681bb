/*
 * Builds atlases from one texture config. Each region gets a bitmap source from the listener, and
 * the regions are sorted widest first. Each region is then placed first-fit into the atlases
 * created so far, and a new atlas is requested from the listener when none has room. Once packing
 * stops, each atlas draws its regions and frees its tree, and then the listener is told that
 * packing has finished.
 */
package com.zenvetix.andengine.texture.packer;

import com.zenvetix.andengine.config.resource.BuildableBitmapTextureConfig;
import com.zenvetix.andengine.config.resource.TextureRegionConfig;
import com.zenvetix.andengine.util.DebugUtil;

import java.util.ArrayList;
import java.util.Collections;

import org.andengine.opengl.texture.atlas.bitmap.source.AssetBitmapTextureAtlasSource;

public class TexturePacker {

	public static void pack(BuildableBitmapTextureConfig config, TexturePackerListener listener) {
		ArrayList<TextureRegionNode> textureRegions = new ArrayList<TextureRegionNode>();
		ArrayList<TextureRegionConfig> textureRegionConfigs = config.getAllTextureRegionConfigs();
		for (TextureRegionConfig textureRegionConfig : textureRegionConfigs) {
			AssetBitmapTextureAtlasSource source = listener.createTextureSource(textureRegionConfig);
			TextureRegionNode node = new TextureRegionNode(textureRegionConfig, source);
			textureRegions.add(node);
		}
		Collections.sort(textureRegions, TextureRegionNode.COMPARATOR);

		ArrayList<TextureNode> textures = new ArrayList<TextureNode>();
		for (TextureRegionNode textureRegion : textureRegions) {
			boolean insert = false;
			// 看在哪个texture中
			for (TextureNode texture : textures) {
				// Atlases are tried in creation order, so earlier atlases fill up first.
				if (texture.insert(textureRegion) == true) {
					insert = true;
					break;
				}
			}
			// A region too big for even an empty atlas ends packing early. The regions after it
			// are skipped, while the atlases already filled are still applied.
			if (!insert) { // create new texture
				TextureNode texture = new TextureNode(config, listener.createTexture(config));
				if (!texture.insert(textureRegion)) {
					DebugUtil.e(DebugUtil.Module.PACK, "insert texture region failed! file : " + textureRegion.getConfig().getFile() + ", size : " + textureRegion.getSource().getTextureWidth() + "/" + textureRegion.getSource().getTextureHeight());
					break;
				}
				textures.add(texture);
			}
		}
		for (TextureNode texture : textures) {
			texture.apply(listener);
			texture.release();
		}
		listener.onPackFinished();
	}

}
