// Stand-in for the AndEngine engine: records which textures are loaded; nothing goes to a GPU.
package org.andengine.opengl.texture;

import java.util.HashSet;

public class TextureManager {
	private final HashSet<ITexture> mTexturesLoaded = new HashSet<ITexture>();

	/** False if the texture was already loaded. */
	public synchronized boolean loadTexture(final ITexture pTexture) {
		return mTexturesLoaded.add(pTexture);
	}

	/** False if the texture was not loaded. */
	public synchronized boolean unloadTexture(final ITexture pTexture) {
		return mTexturesLoaded.remove(pTexture);
	}
}
