/*
 * Maps four texture filtering choices to engine TextureOptions, where both bilinear choices use
 * the premultiplied-alpha variants. parse compares names case-insensitively and falls back to
 * NEAREST for any unmatched string.
 */
package com.zenvetix.andengine.defs;

import org.andengine.opengl.texture.TextureOptions;

public enum TextureOption {
	NEAREST								(TextureOptions.NEAREST),
	BILINEAR							(TextureOptions.BILINEAR_PREMULTIPLYALPHA),
	REPEATING_NEAREST					(TextureOptions.REPEATING_NEAREST),
	REPEATING_BILINEAR					(TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
	
	private final TextureOptions mValue;
	
	private TextureOption(TextureOptions pValue) {
		mValue = pValue;
	}
	
	public static TextureOption parse(String pTextureOption) {
		if (pTextureOption.equalsIgnoreCase(REPEATING_BILINEAR.name())) {
			return TextureOption.REPEATING_BILINEAR;
		} else if (pTextureOption.equalsIgnoreCase(BILINEAR.name())) {
			return TextureOption.BILINEAR;
		} else if (pTextureOption.equalsIgnoreCase(REPEATING_NEAREST.name())) {
			return TextureOption.REPEATING_NEAREST;
		}
		return TextureOption.NEAREST;
	}
	
	public TextureOptions getValue() {
		return mValue;
	}
}
