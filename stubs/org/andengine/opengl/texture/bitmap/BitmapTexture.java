// Stand-in for the AndEngine engine: a texture made from a bitmap; only its pixel formats are named here.
package org.andengine.opengl.texture.bitmap;

public class BitmapTexture {
	public enum BitmapTextureFormat {
		RGBA_8888
	}
}
