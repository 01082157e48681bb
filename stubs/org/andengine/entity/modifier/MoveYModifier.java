// Stand-in for the AndEngine engine: moves an entity along y from one value to another.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class MoveYModifier extends DurationEntityModifier {
	private final float mFromY;
	private final float mToY;

	public MoveYModifier(final float pDuration, final float pFromY, final float pToY) {
		super(pDuration, null);
		mFromY = pFromY;
		mToY = pToY;
	}

	@Override
	protected void onSetValues(final IEntity pEntity, final float pPercentageDone) {
		pEntity.setY(mFromY + (mToY - mFromY) * pPercentageDone);
	}

	@Override
	public MoveYModifier deepCopy() {
		return new MoveYModifier(mDuration, mFromY, mToY);
	}
}
