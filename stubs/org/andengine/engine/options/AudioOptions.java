// Stand-in for the AndEngine engine: whether the game asked for music and sound (the game plays them itself).
package org.andengine.engine.options;

public class AudioOptions {
	private boolean mNeedsMusic;
	private boolean mNeedsSound;

	public AudioOptions setNeedsMusic(final boolean pNeedsMusic) {
		mNeedsMusic = pNeedsMusic;
		return this;
	}

	public AudioOptions setNeedsSound(final boolean pNeedsSound) {
		mNeedsSound = pNeedsSound;
		return this;
	}
}
