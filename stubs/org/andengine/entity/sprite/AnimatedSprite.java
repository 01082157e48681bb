// Stand-in for the AndEngine engine: a tiled sprite that steps through its tiles while it is updated.
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends TiledSprite {
	private static final int LOOP_CONTINUOUS = -1;

	private boolean mAnimationRunning;
	private float mFrameSeconds;
	private int mInitialLoopCount;
	private int mRemainingLoopCount;
	private float mAnimationSeconds;
	private IAnimationListener mAnimationListener;

	public AnimatedSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public AnimatedSprite(final float pX, final float pY, final float pWidth, final float pHeight, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	/** Shows every tile for pFrameDurationEach milliseconds, over and over. */
	public AnimatedSprite animate(final long pFrameDurationEach) {
		return animate(pFrameDurationEach, true);
	}

	public AnimatedSprite animate(final long pFrameDurationEach, final boolean pLoop) {
		return animate(pFrameDurationEach, pLoop, null);
	}

	/** Without pLoop the tiles are shown once and the animation stops on the last one. */
	public AnimatedSprite animate(final long pFrameDurationEach, final boolean pLoop, final IAnimationListener pAnimationListener) {
		mFrameSeconds = pFrameDurationEach / 1000f;
		mInitialLoopCount = pLoop ? LOOP_CONTINUOUS : 0;
		mRemainingLoopCount = mInitialLoopCount;
		mAnimationSeconds = 0;
		mAnimationListener = pAnimationListener;
		mAnimationRunning = true;
		setCurrentTileIndex(0);
		if (mAnimationListener != null) {
			mAnimationListener.onAnimationStarted(this, mInitialLoopCount);
		}
		return this;
	}

	/** The sprite keeps the tile it shows. */
	public void stopAnimation() {
		mAnimationRunning = false;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (mAnimationRunning) {
			onUpdateAnimation(pSecondsElapsed);
		}
	}

	private void onUpdateAnimation(final float pSecondsElapsed) {
		final int frameCount = getTileCount();
		final float loopSeconds = mFrameSeconds * frameCount;
		mAnimationSeconds += pSecondsElapsed;
		while (mAnimationSeconds >= loopSeconds) {
			if (mRemainingLoopCount == 0) {
				changeFrame(frameCount - 1);
				mAnimationRunning = false;
				if (mAnimationListener != null) {
					mAnimationListener.onAnimationLoopFinished(this, mRemainingLoopCount, mInitialLoopCount);
					mAnimationListener.onAnimationFinished(this);
				}
				return;
			}
			mAnimationSeconds -= loopSeconds;
			if (mAnimationListener != null) {
				mAnimationListener.onAnimationLoopFinished(this, mRemainingLoopCount, mInitialLoopCount);
			}
			if (loopSeconds <= 0 || !mAnimationRunning) {
				return;
			}
		}
		changeFrame(Math.min((int) (mAnimationSeconds / mFrameSeconds), frameCount - 1));
	}

	private void changeFrame(final int pNewFrameIndex) {
		final int oldFrameIndex = getCurrentTileIndex();
		if (oldFrameIndex != pNewFrameIndex) {
			setCurrentTileIndex(pNewFrameIndex);
			if (mAnimationListener != null) {
				mAnimationListener.onAnimationFrameChanged(this, oldFrameIndex, pNewFrameIndex);
			}
		}
	}

	public interface IAnimationListener {
		public void onAnimationStarted(final AnimatedSprite pAnimatedSprite, final int pInitialLoopCount);

		public void onAnimationFrameChanged(final AnimatedSprite pAnimatedSprite, final int pOldFrameIndex, final int pNewFrameIndex);

		public void onAnimationLoopFinished(final AnimatedSprite pAnimatedSprite, final int pRemainingLoopCount, final int pInitialLoopCount);

		public void onAnimationFinished(final AnimatedSprite pAnimatedSprite);
	}
}
