// Stand-in for the AndEngine engine: something that changes an item over time, update by update.
package org.andengine.util.modifier;

public interface IModifier<T> {
	/** Returns the seconds of pSecondsElapsed this modifier used; less than given once it is finished. */
	public float onUpdate(final float pSecondsElapsed, final T pItem);

	public boolean isFinished();

	/** Starts the modifier over, as if it had never been updated. */
	public void reset();

	/** A fresh copy of the modifier's timing and values (not its listener). */
	public IModifier<T> deepCopy() throws DeepCopyNotSupportedException;

	public interface IModifierListener<T> {
		public void onModifierStarted(final IModifier<T> pModifier, final T pItem);

		public void onModifierFinished(final IModifier<T> pModifier, final T pItem);
	}

	public class DeepCopyNotSupportedException extends RuntimeException {
		private static final long serialVersionUID = 1L;
	}
}
