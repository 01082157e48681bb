/*
 * Shows the help screen between the start menu and the chosen mode. The first stroke after start
 * sends the player on to GameConfig.currentPlayMode after 0.3 s. Touch events draw knife segments
 * through SceneDrawRule, anchored at the previous point, and the knife pool advances every frame.
 */
package com.zenvetix.ch.gm.sanguo.blade.scene;

import com.zenvetix.andengine.audio.SoundManager;
import com.zenvetix.andengine.hardware.VibratorManager;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.ch.gm.sanguo.blade.common.GameConfig;
import com.zenvetix.ch.gm.sanguo.blade.entity.KnifeCollision;
import com.zenvetix.ch.gm.sanguo.blade.rule.KnifePoolRule;
import com.zenvetix.ch.gm.sanguo.blade.rule.SceneDrawRule;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;

public class HelpScene extends SceneBase {
    private boolean isFinish;
    private KnifePoolRule poolRule;

    private float previousPositionX;
    private float previousPositionY;

    @Override
    public void onStart() {
        GameConfig.currentSceneBase = this;
        poolRule = new KnifePoolRule(this);
        isFinish = false;
    }

    @Override
    public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
        super.onSceneTouchEvent(pScene, pSceneTouchEvent);
        // Down only sets the anchor; every other event draws a segment from it.
        if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
            previousPositionX = pSceneTouchEvent.getX();
            previousPositionY = pSceneTouchEvent.getY();

        } else {
            KnifeCollision lineInfo = SceneDrawRule.DrawKnife(this, 4, previousPositionX, previousPositionY, pSceneTouchEvent, poolRule);
            previousPositionX = pSceneTouchEvent.getX();
            previousPositionY = pSceneTouchEvent.getY();
            VolidateCollision(lineInfo);
        }
        return true;
    }

    private void VolidateCollision(KnifeCollision lineInfo) {
        // Runs once per scene start. Whatever the stroke hit, the first call schedules the switch,
        // plays useKnife and may vibrate, and isFinish blocks repeats while the 0.3 s timer runs.
        if (!isFinish) {

            getScene().registerUpdateHandler(
                new TimerHandler(0.3f, new ITimerCallback() {
                    public void onTimePassed(final TimerHandler timerHandler) {
                        transitScene(GameConfig.currentPlayMode);
                    }
                }));

            isFinish = true;
            SoundManager.play("useKnife");
            if (GameConfig.isVibrate) {
                VibratorManager.vibrate();
            }
        }
    }

    @Override
    public boolean onPressBack() {
        // Back is ignored, so the player must swipe to continue.
        return true;
    }

    @Override
    public void onUpdate(float secondsElapsed) {
        super.onUpdate(secondsElapsed);
        poolRule.onUpdateMove(secondsElapsed);
    }
}
