// Stand-in for the AndEngine engine: a sprite batch refilled by onUpdateSpriteBatch on every frame it is shown.
package org.andengine.entity.sprite.batch;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class DynamicSpriteBatch extends SpriteBatch {
	public DynamicSpriteBatch(final ITexture pTexture, final int pCapacity, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pTexture, pCapacity, pVertexBufferObjectManager);
	}

	/** Calls draw(...) for each sprite of this frame; returns whether the batch changed. */
	protected abstract boolean onUpdateSpriteBatch();

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (isVisible()) {
			onUpdateSpriteBatch();
		}
	}
}
