/*
 * Leaf of the packing tree for one image. Its starting rect is the source's size, which
 * Node.insert reads to measure the fit. Once placed, it refuses every further insert. Apply draws
 * the source at the placed top-left and reports the resulting region, and the comparator orders
 * regions for packing.
 */
package com.zenvetix.andengine.texture.packer;

import com.zenvetix.andengine.config.resource.TextureRegionConfig;
import com.zenvetix.andengine.util.DebugUtil;

import java.util.Comparator;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.AssetBitmapTextureAtlasSource;

public class TextureRegionNode extends Node {

	private TextureRegionConfig mConfig;
	private AssetBitmapTextureAtlasSource mSource;

	public TextureRegionNode(TextureRegionConfig config, AssetBitmapTextureAtlasSource source) {
		mConfig = config;
		mSource = source;
		setRect(0, 0, source.getTextureWidth(), source.getTextureHeight());
	}

	@Override
	public boolean insert(Node child, int padding) {
		return false; // 永远为子节点
	}

	public void apply(BitmapTextureAtlas texture, TexturePackerListener listener) {
		DebugUtil.d(DebugUtil.Module.PACK, "textureRegion: " + mConfig.getFile() + " - " + mRect.left + "/" + mRect.top + "/" + mSource.getTextureWidth() + "/" + mSource.getTextureHeight());
		// Draws at the rect's top-left but uses the source size, not the rect size, because the
		// rect may include padding or span a whole strip.
		texture.addTextureAtlasSource(mSource, mRect.left, mRect.top);
		listener.onCreateTextureRegion(mConfig, mConfig.create(texture, mRect.left, mRect.top, mSource.getTextureWidth(), mSource.getTextureHeight()));
	}

	public void release() {
		super.release();
		mConfig = null;
		mSource = null;
	}

	public TextureRegionConfig getConfig() {
		return mConfig;
	}

	public AssetBitmapTextureAtlasSource getSource() {
		return mSource;
	}

	static class TextureRegionNodeComparator implements Comparator<TextureRegionNode> {
		private TextureRegionNodeComparator() {}

		@Override
		// 降序排列，宽或者高大的在前面
		public int compare(TextureRegionNode o1, TextureRegionNode o2) {
			// Widest first, then tallest among equal widths; e.g. widths 64 and 128 put 128 first.
			int diff = o2.mSource.getTextureWidth() - o1.mSource.getTextureWidth();
			if (diff == 0) {
				diff = o2.mSource.getTextureHeight() - o1.mSource.getTextureHeight();
			}
			return diff;
		}
	}

	public static TextureRegionNodeComparator COMPARATOR = new TextureRegionNodeComparator();

}
