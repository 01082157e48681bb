// Stand-in for the AndEngine engine: a sprite showing one tile of a tiled region at a time.
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObject;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.vbo.attribute.VertexBufferObjectAttributes;

/** The current tile is the sprite's own, so sprites may share a region. */
public class TiledSprite extends Sprite {
	private int mCurrentTileIndex = 0;

	/** The sprite takes the size of a tile. */
	public TiledSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public TiledSprite(final float pX, final float pY, final float pWidth, final float pHeight, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public TiledSprite(final float pX, final float pY, final float pWidth, final float pHeight, final ITiledTextureRegion pTiledTextureRegion, final ITiledSpriteVertexBufferObject pTiledSpriteVertexBufferObject) {
		// Only the manager is taken from the buffer object here; AndEngine's sprite keeps the
		// buffer and draws through it.
		this(pX, pY, pWidth, pHeight, pTiledTextureRegion, pTiledSpriteVertexBufferObject.getVertexBufferObjectManager());
	}

	public ITiledTextureRegion getTiledTextureRegion() {
		return (ITiledTextureRegion) getTextureRegion();
	}

	public int getTileCount() {
		return getTiledTextureRegion().getTileCount();
	}

	public int getCurrentTileIndex() {
		return mCurrentTileIndex;
	}

	public void setCurrentTileIndex(final int pCurrentTileIndex) {
		mCurrentTileIndex = pCurrentTileIndex;
	}

	public interface ITiledSpriteVertexBufferObject {
		public VertexBufferObjectManager getVertexBufferObjectManager();
	}

	/** Holds what the buffer would be made with; there is no GL to make it. */
	public static class HighPerformanceTiledSpriteVertexBufferObject implements ITiledSpriteVertexBufferObject {
		private final VertexBufferObjectManager mVertexBufferObjectManager;
		private final int mCapacity;
		private final VertexBufferObject.DrawType mDrawType;
		private final boolean mAutoDispose;
		private final VertexBufferObjectAttributes mVertexBufferObjectAttributes;

		public HighPerformanceTiledSpriteVertexBufferObject(final VertexBufferObjectManager pVertexBufferObjectManager, final int pCapacity, final VertexBufferObject.DrawType pDrawType, final boolean pAutoDispose, final VertexBufferObjectAttributes pVertexBufferObjectAttributes) {
			mVertexBufferObjectManager = pVertexBufferObjectManager;
			mCapacity = pCapacity;
			mDrawType = pDrawType;
			mAutoDispose = pAutoDispose;
			mVertexBufferObjectAttributes = pVertexBufferObjectAttributes;
		}

		@Override
		public VertexBufferObjectManager getVertexBufferObjectManager() {
			return mVertexBufferObjectManager;
		}
	}
}
