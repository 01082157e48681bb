// Stand-in for the AndEngine engine: what plain and tiled texture regions share, their texture.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public abstract class BaseTextureRegion implements ITextureRegion {
	protected final ITexture mTexture;

	public BaseTextureRegion(final ITexture pTexture) {
		mTexture = pTexture;
	}

	@Override
	public ITexture getTexture() {
		return mTexture;
	}
}
