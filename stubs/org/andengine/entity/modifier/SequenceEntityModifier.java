// Stand-in for the AndEngine engine: runs entity modifiers one after the other; time left over by one goes to the next.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class SequenceEntityModifier implements IEntityModifier {
	private final IEntityModifier[] mEntityModifiers;
	private int mCurrentIndex;
	private boolean mFinished;

	public SequenceEntityModifier(final IEntityModifier... pEntityModifiers) throws IllegalArgumentException {
		if (pEntityModifiers.length == 0) {
			throw new IllegalArgumentException("pEntityModifiers must not be empty!");
		}
		mEntityModifiers = pEntityModifiers;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pEntity) {
		float secondsLeft = pSecondsElapsed;
		while (!mFinished) {
			final IEntityModifier current = mEntityModifiers[mCurrentIndex];
			secondsLeft -= current.onUpdate(secondsLeft, pEntity);
			if (!current.isFinished()) {
				break;
			}
			mCurrentIndex++;
			if (mCurrentIndex == mEntityModifiers.length) {
				mFinished = true;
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
		for (final IEntityModifier modifier : mEntityModifiers) {
			modifier.reset();
		}
		mCurrentIndex = 0;
		mFinished = false;
	}

	@Override
	public SequenceEntityModifier deepCopy() throws DeepCopyNotSupportedException {
		final IEntityModifier[] copies = new IEntityModifier[mEntityModifiers.length];
		for (int i = 0; i < copies.length; i++) {
			copies[i] = mEntityModifiers[i].deepCopy();
		}
		return new SequenceEntityModifier(copies);
	}
}
