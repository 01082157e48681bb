// Stand-in for the AndEngine engine: a texture, of which only the size is known, as nothing is drawn.
package org.andengine.opengl.texture;

public interface ITexture {
	public int getWidth();

	public int getHeight();
}
