// Stand-in for the AndEngine engine: a modifier of an entity.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.IModifier;

public interface IEntityModifier extends IModifier<IEntity> {
	@Override
	public IEntityModifier deepCopy() throws DeepCopyNotSupportedException;

	public interface IEntityModifierListener extends IModifier.IModifierListener<IEntity> {
	}
}
