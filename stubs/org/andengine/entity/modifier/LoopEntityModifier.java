// Stand-in for the AndEngine engine: runs an entity modifier the given number of times, starting it over each time.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class LoopEntityModifier implements IEntityModifier {
	private final IEntityModifier mEntityModifier;
	private final int mLoopCount;
	private int mLoopsDone;
	private boolean mFinished;

	public LoopEntityModifier(final IEntityModifier pEntityModifier, final int pLoopCount) {
		mEntityModifier = pEntityModifier;
		mLoopCount = pLoopCount;
		// A count of zero or less finishes at once here, whereas AndEngine loops without end for
		// -1 (LOOP_CONTINUOUS).
		mFinished = pLoopCount <= 0;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pEntity) {
		float secondsLeft = pSecondsElapsed;
		while (!mFinished) {
			secondsLeft -= mEntityModifier.onUpdate(secondsLeft, pEntity);
			if (!mEntityModifier.isFinished()) {
				break;
			}
			mLoopsDone++;
			if (mLoopsDone == mLoopCount) {
				mFinished = true;
			} else {
				mEntityModifier.reset();
				if (secondsLeft <= 0) {
					break;
				}
			}
		}
		return pSecondsElapsed - secondsLeft;
	}

	@Override
	public boolean isFinished() {
		return mFinished;
	}

	@Override
	public void reset() {
		mEntityModifier.reset();
		mLoopsDone = 0;
		mFinished = mLoopCount <= 0;
	}

	@Override
	public LoopEntityModifier deepCopy() throws DeepCopyNotSupportedException {
		return new LoopEntityModifier(mEntityModifier.deepCopy(), mLoopCount);
	}
}
