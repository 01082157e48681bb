// Stand-in for the AndEngine engine: a texture of the given size that images are placed on; it keeps where each went.
package org.andengine.opengl.texture.atlas.bitmap;

import java.util.ArrayList;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.source.AssetBitmapTextureAtlasSource;
import org.andengine.opengl.texture.bitmap.BitmapTexture;

/**
 * Unlike AndEngine's BitmapTextureAtlas, this stub has no load() or unload(); it only records
 * where each image's bounds are placed and never reads pixels.
 */
public class BitmapTextureAtlas implements ITexture {
	private final TextureManager mTextureManager;
	private final int mWidth;
	private final int mHeight;
	private final BitmapTexture.BitmapTextureFormat mBitmapTextureFormat;
	private final TextureOptions mTextureOptions;
	private final ArrayList<AssetBitmapTextureAtlasSource> mTextureAtlasSources = new ArrayList<AssetBitmapTextureAtlasSource>();
	private final ArrayList<int[]> mTextureAtlasSourcePositions = new ArrayList<int[]>();

	public BitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight, final BitmapTexture.BitmapTextureFormat pBitmapTextureFormat, final TextureOptions pTextureOptions) {
		mTextureManager = pTextureManager;
		mWidth = pWidth;
		mHeight = pHeight;
		mBitmapTextureFormat = pBitmapTextureFormat;
		mTextureOptions = pTextureOptions;
	}

	@Override
	public int getWidth() {
		return mWidth;
	}

	@Override
	public int getHeight() {
		return mHeight;
	}

	/** The image must lie wholly on the atlas. */
	public void addTextureAtlasSource(final AssetBitmapTextureAtlasSource pTextureAtlasSource, final int pTextureX, final int pTextureY) throws IllegalArgumentException {
		if (pTextureX < 0 || pTextureY < 0
				|| pTextureX + pTextureAtlasSource.getTextureWidth() > mWidth
				|| pTextureY + pTextureAtlasSource.getTextureHeight() > mHeight) {
			throw new IllegalArgumentException("Supplied pTextureAtlasSource " + pTextureAtlasSource.getAssetPath()
					+ " at " + pTextureX + "/" + pTextureY + " exceeds the bounds of the atlas (" + mWidth + "x" + mHeight + ")");
		}
		mTextureAtlasSources.add(pTextureAtlasSource);
		mTextureAtlasSourcePositions.add(new int[] { pTextureX, pTextureY });
	}
}
