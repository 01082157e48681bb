// Stand-in for the AndEngine engine: detaches entities from their parents on its next update, outside any walk over them.
package org.andengine.util.adt.pool;

import java.util.ArrayList;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.IEntity;

public class EntityDetachRunnablePoolUpdateHandler implements IUpdateHandler {
	private final ArrayList<IEntity> mScheduledEntities = new ArrayList<IEntity>();

	public synchronized void scheduleDetach(final IEntity pEntity) {
		mScheduledEntities.add(pEntity);
	}

	@Override
	public synchronized void onUpdate(final float pSecondsElapsed) {
		while (!mScheduledEntities.isEmpty()) {
			mScheduledEntities.remove(0).detachSelf();
		}
	}

	@Override
	public synchronized void reset() {
		mScheduledEntities.clear();
	}
}
