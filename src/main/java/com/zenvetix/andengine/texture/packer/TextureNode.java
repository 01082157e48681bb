/*
 * Root of one atlas's packing tree. It spans the full atlas size, holds the atlas and the packing
 * config, and is the mRoot of the nodes split beneath it.
 */
package com.zenvetix.andengine.texture.packer;

import com.zenvetix.andengine.config.resource.BuildableBitmapTextureConfig;
import com.zenvetix.andengine.util.DebugUtil;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class TextureNode extends Node {

	private BuildableBitmapTextureConfig mConfig;
	private BitmapTextureAtlas mTexture;

	public TextureNode(BuildableBitmapTextureConfig config, BitmapTextureAtlas texture) {
		mRoot = this;
		mConfig = config;
		mTexture = texture;
		setRect(0, 0, mTexture.getWidth(), mTexture.getHeight());
	}

	public boolean insert(Node child) {
		child.mRoot = this;
		// Padding comes from the config of the atlas this root was built for.
		return insert(child, mConfig.getPadding());
	}

	public void apply(TexturePackerListener listener) {
		DebugUtil.d(DebugUtil.Module.PACK, "texture: " + this);
		// Walks the tree with this root's atlas, so each placed region draws into it.
		apply(mTexture, listener);
	}

	public void release() {
		super.release();
		mConfig = null;
		mTexture = null;
	}

	@Override
	protected boolean needPadding() {
		return false; // 根节点不要求padding
	}

	public BitmapTextureAtlas getTexture() {
		return mTexture;
	}

}
