// Stand-in for the AndEngine engine: a line of text in a font; nothing is drawn.
package org.andengine.entity.text;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Text extends RectangularShape {
	private final Font mFont;
	private final int mCharactersMaximum;
	private final VertexBufferObjectManager mVertexBufferObjectManager;
	private CharSequence mText;

	public Text(final float pX, final float pY, final Font pFont, final CharSequence pText, final int pCharactersMaximum, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, 0, 0);
		mFont = pFont;
		mText = pText;
		mCharactersMaximum = pCharactersMaximum;
		mVertexBufferObjectManager = pVertexBufferObjectManager;
	}

	public CharSequence getText() {
		return mText;
	}

	/** Nothing is drawn, so a text longer than the maximum is kept whole. */
	public void setText(final CharSequence pText) {
		mText = pText;
	}
}
