/*
 * Pooled runnable that delivers one event string to a SceneBase when run, then clears both fields
 * so the recycled item holds no scene reference until init binds it again.
 */
package com.zenvetix.andengine.scene.event;

import com.zenvetix.andengine.scene.SceneBase;

import org.andengine.util.adt.pool.RunnablePoolItem;

public class EventPoolItem extends RunnablePoolItem {
    private String mEvent;
    private SceneBase mSceneBase;

    public void init(SceneBase sceneBase, String event) {
        mSceneBase = sceneBase;
        mEvent = event;
    }
    @Override
    public void run() {
        mSceneBase.onEvent(mEvent);
        mSceneBase = null;
        mEvent = null;
    }
}
