// Stand-in for the AndEngine engine: draws many sprites of one texture at once; nothing is drawn.
package org.andengine.entity.sprite.batch;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class SpriteBatch extends Entity {
	private final ITexture mTexture;
	private final int mCapacity;
	private final VertexBufferObjectManager mVertexBufferObjectManager;

	public SpriteBatch(final ITexture pTexture, final int pCapacity, final VertexBufferObjectManager pVertexBufferObjectManager) {
		mTexture = pTexture;
		mCapacity = pCapacity;
		mVertexBufferObjectManager = pVertexBufferObjectManager;
	}

	/** Would add the sprite to this frame's batch; nothing is drawn. */
	public void draw(final Sprite pSprite) {
	}
}
