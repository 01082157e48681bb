// Stand-in for the AndEngine engine: changes nothing, only lets its duration pass.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class DelayModifier extends DurationEntityModifier {
	public DelayModifier(final float pDuration, final IEntityModifierListener pEntityModifierListener) {
		super(pDuration, pEntityModifierListener);
	}

	@Override
	protected void onSetValues(final IEntity pEntity, final float pPercentageDone) {
	}

	@Override
	public DelayModifier deepCopy() {
		return new DelayModifier(mDuration, null);
	}
}
