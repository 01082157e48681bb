// Stand-in for the AndEngine engine: runs the pooled items posted to it on the next update, then takes them back into its pool.
package org.andengine.util.adt.pool;

import java.util.ArrayList;

import org.andengine.engine.handler.IUpdateHandler;

public abstract class RunnablePoolUpdateHandler<T extends RunnablePoolItem> implements IUpdateHandler {
	private final ArrayList<T> mScheduledPoolItems = new ArrayList<T>();
	private final GenericPool<T> mPool = new GenericPool<T>() {
		@Override
		protected T onAllocatePoolItem() {
			return RunnablePoolUpdateHandler.this.onAllocatePoolItem();
		}
	};

	protected abstract T onAllocatePoolItem();

	public synchronized T obtainPoolItem() {
		return mPool.obtainPoolItem();
	}

	public synchronized void postPoolItem(final T pPoolItem) {
		mScheduledPoolItems.add(pPoolItem);
	}

	/** Items posted while the queue is run are run in the same update. */
	@Override
	public synchronized void onUpdate(final float pSecondsElapsed) {
		while (!mScheduledPoolItems.isEmpty()) {
			final T item = mScheduledPoolItems.remove(0);
			item.run();
			mPool.recyclePoolItem(item);
		}
	}

	/** Drops the items not run yet. */
	@Override
	public synchronized void reset() {
		for (final T item : mScheduledPoolItems) {
			mPool.recyclePoolItem(item);
		}
		mScheduledPoolItems.clear();
	}
}
