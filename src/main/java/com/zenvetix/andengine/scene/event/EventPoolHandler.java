/*
 * Queues string events for a SceneBase through AndEngine's runnable pool: scheduleEvent takes a
 * recycled EventPoolItem, binds this handler's scene and the event to it, and posts it so the
 * handler runs it during its update.
 */
package com.zenvetix.andengine.scene.event;

import com.zenvetix.andengine.scene.SceneBase;

import org.andengine.util.adt.pool.RunnablePoolUpdateHandler;

public class EventPoolHandler extends RunnablePoolUpdateHandler<EventPoolItem> {
    private SceneBase mSceneBase;
    public EventPoolHandler(SceneBase sceneBase) {
        mSceneBase = sceneBase;
    }

    @Override
    protected EventPoolItem onAllocatePoolItem() {
        return new EventPoolItem();
    }

    public void scheduleEvent(String event) {
        EventPoolItem pItem = obtainPoolItem();
        pItem.init(mSceneBase, event);

        this.postPoolItem(pItem);
    }
}
