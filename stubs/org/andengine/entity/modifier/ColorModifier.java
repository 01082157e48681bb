// Stand-in for the AndEngine engine: changes an entity's red, green and blue from one value to another.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class ColorModifier extends DurationEntityModifier {
	private final float mFromRed;
	private final float mToRed;
	private final float mFromGreen;
	private final float mToGreen;
	private final float mFromBlue;
	private final float mToBlue;

	public ColorModifier(final float pDuration, final float pFromRed, final float pToRed, final float pFromGreen, final float pToGreen, final float pFromBlue, final float pToBlue) {
		super(pDuration, null);
		mFromRed = pFromRed;
		mToRed = pToRed;
		mFromGreen = pFromGreen;
		mToGreen = pToGreen;
		mFromBlue = pFromBlue;
		mToBlue = pToBlue;
	}

	@Override
	protected void onSetValues(final IEntity pEntity, final float pPercentageDone) {
		pEntity.setColor(mFromRed + (mToRed - mFromRed) * pPercentageDone,
				mFromGreen + (mToGreen - mFromGreen) * pPercentageDone,
				mFromBlue + (mToBlue - mFromBlue) * pPercentageDone);
	}

	@Override
	public ColorModifier deepCopy() {
		return new ColorModifier(mDuration, mFromRed, mToRed, mFromGreen, mToGreen, mFromBlue, mToBlue);
	}
}
