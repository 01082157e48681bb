// Stand-in for the AndEngine engine: a texture region cut into tiles.
package org.andengine.opengl.texture.region;

public interface ITiledTextureRegion extends ITextureRegion {
	public int getTileCount();

	public ITextureRegion getTextureRegion(final int pTileIndex);
}
