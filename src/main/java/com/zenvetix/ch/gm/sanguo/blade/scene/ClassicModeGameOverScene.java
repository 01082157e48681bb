/*
 * Plays the "Gameover" sound on start, then after a one-shot 2 second timer registered on the
 * scene switches to ResultScene.
 */
package com.zenvetix.ch.gm.sanguo.blade.scene;

import com.zenvetix.andengine.audio.SoundManager;
import com.zenvetix.andengine.scene.SceneBase;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

public class ClassicModeGameOverScene extends SceneBase {

    @Override
    public void onStart() {
        SoundManager.play("Gameover");
        // The TimerHandler is built without auto reset, so it fires once and the transition
        // happens only once.
        getScene().registerUpdateHandler(new TimerHandler(2f, new ITimerCallback() {
            public void onTimePassed(final TimerHandler pTimerHandler) {
                transitScene(ResultScene.class);
            }
        }));
    }
}
