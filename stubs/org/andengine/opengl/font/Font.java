// Stand-in for the AndEngine engine: a typeface at a size and colour, with the texture its letters would go on.
package org.andengine.opengl.font;

import android.graphics.Typeface;

import org.andengine.opengl.texture.ITexture;

public class Font {
	private final FontManager mFontManager;
	private final ITexture mTexture;
	private final Typeface mTypeface;
	private final float mSize;
	private final boolean mAntiAlias;
	private final int mColor;

	public Font(final FontManager pFontManager, final ITexture pTexture, final Typeface pTypeface, final float pSize, final boolean pAntiAlias, final int pColor) {
		mFontManager = pFontManager;
		mTexture = pTexture;
		mTypeface = pTypeface;
		mSize = pSize;
		mAntiAlias = pAntiAlias;
		mColor = pColor;
	}
}
