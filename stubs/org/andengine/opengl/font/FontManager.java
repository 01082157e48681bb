// Stand-in for the AndEngine engine: records which fonts are loaded; nothing goes to a GPU.
package org.andengine.opengl.font;

import java.util.ArrayList;

public class FontManager {
	private final ArrayList<Font> mFontsLoaded = new ArrayList<Font>();

	public synchronized void loadFont(final Font pFont) {
		if (!mFontsLoaded.contains(pFont)) {
			mFontsLoaded.add(pFont);
		}
	}

	public synchronized void unloadFont(final Font pFont) {
		mFontsLoaded.remove(pFont);
	}
}
