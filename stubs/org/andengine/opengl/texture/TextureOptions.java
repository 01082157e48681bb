// Stand-in for the AndEngine engine: how a texture would be filtered and wrapped; only held, as nothing is drawn.
package org.andengine.opengl.texture;

public class TextureOptions {
	public static final TextureOptions NEAREST = new TextureOptions(false, false, false);
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions(true, false, true);
	public static final TextureOptions REPEATING_NEAREST = new TextureOptions(false, true, false);
	public static final TextureOptions REPEATING_BILINEAR_PREMULTIPLYALPHA = new TextureOptions(true, true, true);

	private final boolean mBilinear;
	private final boolean mRepeating;
	private final boolean mPreMultiplyAlpha;

	private TextureOptions(final boolean pBilinear, final boolean pRepeating, final boolean pPreMultiplyAlpha) {
		mBilinear = pBilinear;
		mRepeating = pRepeating;
		mPreMultiplyAlpha = pPreMultiplyAlpha;
	}
}
