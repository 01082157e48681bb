/*
 * Runs the start menu, where the player picks a mode by swiping a knife stroke across one of two
 * start sprites and pages a three-wide soldier carousel with the left and right buttons. onStart
 * reads the start-sprite layout from the blade config string and builds the soldier texture list
 * and the first three sprites. onEvent shifts the carousel, and playAnimationOver blocks new
 * clicks until the inertia slide settles. onSceneTouchEvent turns drags into knife segments
 * through SceneDrawRule, VolidateCollision picks the next scene once under the isFinish guard, and
 * onStop releases the timer, knife pool and music.
 */
package com.zenvetix.ch.gm.sanguo.blade.scene;

import android.graphics.Point;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.audio.MusicManager;
import com.zenvetix.andengine.audio.SoundManager;
import com.zenvetix.andengine.entity.BaseEntity;
import com.zenvetix.andengine.entity.Button;
import com.zenvetix.andengine.hardware.VibratorManager;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.andengine.time.TimeManager;
import com.zenvetix.andengine.time.Timer;
import com.zenvetix.ch.gm.sanguo.blade.common.EnumSolider;
import com.zenvetix.ch.gm.sanguo.blade.common.GameConfig;
import com.zenvetix.ch.gm.sanguo.blade.entity.KnifeCollision;
import com.zenvetix.ch.gm.sanguo.blade.rule.AppConfigRule;
import com.zenvetix.ch.gm.sanguo.blade.rule.CollisionRule;
import com.zenvetix.ch.gm.sanguo.blade.rule.EquipmentRule;
import com.zenvetix.ch.gm.sanguo.blade.rule.KnifePoolRule;
import com.zenvetix.ch.gm.sanguo.blade.rule.SceneDrawRule;
import com.zenvetix.ch.gm.sanguo.blade.rule.SceneUI;

import java.util.ArrayList;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.util.modifier.IModifier;

public class GameStartScene extends SceneBase {
    /**
     * Start sprite at config slots 0 and 1; a stroke through it chooses ClassicModeScene.
     */
    private AnimatedSprite beginSprite;
    /**
     * Second start sprite at config slots 2 and 3, the same size as the first; a stroke through it
     * chooses GameMainScene, and its bounds set the gesture prompt path.
     */
    private AnimatedSprite beginSprite1;
    /**
     * Animated hand hint, kept at scale 0 while hidden and driven by SceneUI.playGesturePrompt
     * from onUpdate.
     */
    private AnimatedSprite gesturePrompt;

    private KnifePoolRule poolRule;

    /**
     * Set once a start sprite is hit, so later strokes cannot pick a second scene.
     */
    private boolean isFinish;
    /**
     * Idle timer passed to playGesturePrompt; it is paused while a finger is down and reset on
     * release.
     */
    private Timer timer;
    /**
     * Cleared on any touch event and set again on release or outside.
     */
    private boolean isGesturePrompt;

    /**
     * Comma-split config: [0],[1] first start position, [2],[3] second start position, [4],[5]
     * shared start size; fewer than six entries or a non-numeric one makes onStart throw.
     */
    private String[] bladeConfigs;

    /**
     * Gesture prompt path, derived in onStart from the second start sprite.
     */
    float fromX;
    float toX;
    float fromY;
    float toY;

    /**
     * Last touch point; each knife segment runs from here to the current event.
     */
    private float previousPositionX;
    private float previousPositionY;

    /**
     * Entities handed to SceneDrawRule.IsDrawKnife, filled with the two carousel buttons.
     */
    private ArrayList<BaseEntity> outList;

    @Override
    public void onEvent(String eventName) {
        // A left click advances the carousel by one while soldiers remain to the right, and is
        // ignored while a slide is still settling.
        if (eventName.equals("OnClickLeft") && playAnimationOver) {
            SoundManager.play("LeftToRight");
            // soliders 0 1 2 3 4
            if (currentLeftIndex < soliders.size() - 3) {
                // The lock is taken only when a shift really happens; the MoveSolider call with
                // inertia releases it again.
                playAnimationOver = false;
                currentLeftIndex++;
                // 0 1 2 of soliders
                if (solider0 != null) {
                    // The sprite parked at pos0 is dropped; solider0 then takes the old solider1,
                    // which slides out to pos0.
                    solider0.detachSelf();
                }
                // References shift left by one slot before the new right-hand sprite is built.
                solider0 = solider1;
                solider1 = solider2;
                solider2 = solider3;

                // 新建第四个
                solider3 = new Sprite(pos4.x, pos4.y, size.x, size.y, soliders
                    .get(currentLeftIndex + 2).deepCopy(),
                    WSWAndEngineActivity.getInstance().getVertexBufferObjectManager()
                );

                // The new sprite starts at pos4 showing soliders[index + 2] and joins the other
                // soldier sprites under the scene child at index 2.
                getScene().getChild(2).attachChild(solider3);

                // 第四个从位置4移动到位置3
                MoveSolider(false, solider3, pos3, true);
                // 第3个从位置3移动到位置2
                MoveSolider(false, solider2, pos2, false);
                // Only solider3 gets the inertia bounce, so its final settle step is what unblocks
                // clicks; the others make a plain 0.3 s move.
                MoveSolider(false, solider1, pos1, false);
                MoveSolider(false, solider0, pos0, false);

                // soliders 0 1 2 3 4
                if (currentLeftIndex == soliders.size() - 3) {
                    ((Button) getEntityManager().getEntity("btn_left"))
                        .setDisable(true);
                }

                // After the increment the index is at least 1, so this always re-enables the right
                // button.
                if (currentLeftIndex == 0) {
                    ((Button) getEntityManager().getEntity("btn_right"))
                        .setDisable(true);
                } else {
                    ((Button) getEntityManager().getEntity("btn_right"))
                        .setDisable(false);
                }
            }
        } else if (eventName.equals("OnClickRight") && playAnimationOver) {
            // A right click locks input and shifts the carousel one step right; the index only
            // drops while above 0, and the right button is disabled once it reaches 0.
            playAnimationOver = false;
            SoundManager.play("LeftToRight");
            // soliders 0 1 2 3 4
            if (currentLeftIndex > 0) {
                currentLeftIndex--;
            }
            // 3 2 1 of soliders
            if (solider4 != null) {
                // The sprite at pos4 is dropped and the rest shift right; solider0 keeps its
                // place.
                solider4.detachSelf();
            }
            solider4 = solider3;
            solider3 = solider2;
            solider2 = solider1;
            // 新建第一个
            solider1 = new Sprite(pos0.x, pos0.y, size.x, size.y,
                soliders.get(currentLeftIndex).deepCopy(),
                WSWAndEngineActivity.getInstance().getVertexBufferObjectManager()
            );
            // The new left visible sprite starts at pos0 with soliders[index] and slides in to
            // pos1.
            getScene().getChild(2).attachChild(solider1);

            MoveSolider(true, solider4, pos4, false);
            MoveSolider(true, solider3, pos3, false);
            MoveSolider(true, solider2, pos2, false);
            // solider1 carries the inertia bounce whose final step clears the lock.
            MoveSolider(true, solider1, pos1, true);
            // soliders 0 1 2 3 4
            if (currentLeftIndex == 0) {
                ((Button) getEntityManager().getEntity("btn_right"))
                    .setDisable(true);
            }
            // For example, with 5 soldiers going from index 2 to 1, 1 is not equal to 2, so left
            // is enabled again.
            if (currentLeftIndex == soliders.size() - 3) {
                ((Button) getEntityManager().getEntity("btn_left"))
                    .setDisable(true);
            } else {
                ((Button) getEntityManager().getEntity("btn_left"))
                    .setDisable(false);
            }
        }
    }

    private int currentLeftIndex = 0;
    private ArrayList<TextureRegion> soliders;
    private boolean playAnimationOver;


    private Sprite solider0;
    private Sprite solider1;
    private Sprite solider2;
    private Sprite solider3;
    private Sprite solider4;
    private Point pos0;
    private Point pos1;
    private Point pos2;
    private Point pos3;
    private Point pos4;
    private Point size;
    private Point moveXAdd;
    private Point moveXRemove;

    boolean playKnifeSound = true;

    // |左|左|中|右|右|
    private void MoveSolider(final boolean leftToRight, Sprite solSource, Point toSolider, boolean isAddInertia) {
        // Slides a sprite to a slot over 0.3 s. With inertia, X overshoots by moveXAdd.x in the
        // travel direction, swings back past the target by moveXRemove.x, then settles in 0.03 s
        // steps. For example, a left-to-right move to pos1.x 80 goes 83, 78, 80, and a
        // right-to-left move to pos3.x 475 goes 472, 477, 475. Y reaches its target in the first
        // step.
        if (isAddInertia) {
            // 越过目标点的距离
            Point fromBaseLine = moveXAdd;
            // 此处为反向移动的最大点
            Point toBackLine = moveXRemove;

            // Sets playAnimationOver when the final settle step starts, not when it ends, so a
            // click can be accepted during its last 0.03 s.
            IEntityModifier.IEntityModifierListener animationOver = new IEntityModifier.IEntityModifierListener() {
                @Override
                public void onModifierStarted(
                    IModifier<IEntity> pModifier, IEntity pItem) {
                    playAnimationOver = true;
                }

                @Override
                public void onModifierFinished(
                    IModifier<IEntity> pModifier, IEntity pItem) {

                }
            };

            MoveModifier moveMain;
            MoveXModifier move1;
            MoveXModifier move2;

            if (leftToRight) {
                moveMain = new MoveModifier(0.3f, solSource.getX(),
                    toSolider.x + fromBaseLine.x, solSource.getY(), toSolider.y);

                move1 = new MoveXModifier(0.03f, toSolider.x
                    + fromBaseLine.x, toSolider.x - toBackLine.x);
                move2 = new MoveXModifier(0.03f, toSolider.x
                    - toBackLine.x, toSolider.x, animationOver);

            } else {
                moveMain = new MoveModifier(0.3f, solSource.getX(),
                    toSolider.x - fromBaseLine.x, solSource.getY(), toSolider.y);
                move1 = new MoveXModifier(0.03f, toSolider.x
                    - fromBaseLine.x, toSolider.x + toBackLine.x);
                move2 = new MoveXModifier(0.03f, toSolider.x
                    + toBackLine.x, toSolider.x, animationOver);
            }

            // The three steps run back to back, starting from the sprite's current position.
            SequenceEntityModifier moveModifier = new SequenceEntityModifier(
                moveMain, move1, move2);
            solSource.registerEntityModifier(moveModifier);
        } else {
            // Without inertia this is a single 0.3 s move that leaves playAnimationOver untouched.
            MoveModifier moveMain = new MoveModifier(0.3f, solSource.getX(),
                toSolider.x, solSource.getY(), toSolider.y);
            solSource.registerEntityModifier(moveMain);
        }

    }

    @Override
    public void onStart() {
        isGesturePrompt = true;
        MusicManager.play("welcomescenebg");

        // Semicolons and commas both separate values, so "10;20,30" yields three entries.
        bladeConfigs = GameConfig.bladeConfigRule.getGameStartScene()
            .replace(";", ",").split(",");
        timer = TimeManager.createTimer();
        playAnimationOver = true;
        // Stored as GameConfig's current scene, the same as HelpScene does on start.
        GameConfig.currentSceneBase = this;

        poolRule = new KnifePoolRule(this);

        // 按钮不可划
        outList = new ArrayList<>();
        // Both buttons must already be registered in the entity manager; these lookups feed
        // IsDrawKnife.
        outList.add(getEntityManager().getEntity("btn_left"));
        outList.add(getEntityManager().getEntity("btn_right"));

        // 开始游戏
        Point beginPos = new Point(Integer.parseInt(bladeConfigs[0]),
            Integer.parseInt(bladeConfigs[1]));
        // A single size serves both start sprites.
        Point beginSize = new Point(Integer.parseInt(bladeConfigs[4]),
            Integer.parseInt(bladeConfigs[5]));

        beginSprite = new AnimatedSprite(beginPos.x, beginPos.y, beginSize.x,
            beginSize.y, WSWAndEngineActivity
            .getResourceManager().getTiledTextureRegion(this,
                "btn_start").deepCopy(),
            WSWAndEngineActivity.getInstance()
                .getVertexBufferObjectManager());
        // Start sprites go under the scene child at index 3.
        getScene().getChild(3).attachChild(beginSprite);

        Point beginPos1 = new Point(Integer.parseInt(bladeConfigs[2]),
            Integer.parseInt(bladeConfigs[3]));

        beginSprite1 = new AnimatedSprite(beginPos1.x, beginPos1.y,
            beginSize.x, beginSize.y, WSWAndEngineActivity
            .getResourceManager().getTiledTextureRegion(this,
                "btn_start1").deepCopy(),
            WSWAndEngineActivity.getInstance()
                .getVertexBufferObjectManager());
        getScene().getChild(3).attachChild(beginSprite1);


        // The arithmetic is integer and is widened to float afterward. With beginPos1 (400, 300)
        // and size (200, 100): fromX 375, toX 550, fromY 350, toY 312 (12.5 truncated).
        fromX = beginPos1.x - beginSize.x * 1 / 8;
        toX = beginPos1.x + beginSize.x * 3 / 4;
        fromY = beginPos1.y + beginSize.y * 4 / 8;
        toY = beginPos1.y + beginSize.y * 1 / 8;


        // 初始化
        Point gestureSize = new Point(84, 120);
        // The prompt starts at the path start, animating at 100 ms per frame but scaled to 0 until
        // playGesturePrompt shows it.
        gesturePrompt = new AnimatedSprite(fromX, fromY, gestureSize.x, gestureSize.y,
            WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this,
                "GesturePrompt").deepCopy(), WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
        gesturePrompt.animate(100);
        gesturePrompt.setScale(0);
        // Attached to the scene root rather than to a numbered child.
        getScene().attachChild(gesturePrompt);


        isFinish = false;

        currentLeftIndex = 0;

        size = new Point(250, 353);

        // Overshoot of 3 px and swing-back of 2 px used by MoveSolider.
        moveXAdd = new Point(3, 0);
        moveXRemove = new Point(2, 0);

        // pos0 and pos4 are where sprites enter or leave; pos1 to pos3 hold the three displayed
        // ones.
        pos0 = new Point(-265, -120);
        pos1 = new Point(80, -10);
        pos2 = new Point(280, 70);
        pos3 = new Point(475, -10);
        pos4 = new Point(1065, -120);

        ArrayList<EnumSolider> enumSoliders = new ArrayList<>();
        // Free soldiers (cost score 0) come first in enum order, followed by the equipped ones
        // from EquipmentRule; duplicates are not filtered.
        for (EnumSolider enumSolider : EnumSolider.values()) {
            if (enumSolider.CostScore() == 0)
                enumSoliders.add(enumSolider);
        }

        // 装备
        EquipmentRule equipmentRule = new EquipmentRule(
            WSWAndEngineActivity.getInstance());
        enumSoliders.addAll(equipmentRule.GetEquipmentSolider());

        soliders = new ArrayList<>();
        for (int i = 0; i < enumSoliders.size(); i++) {
            // Each texture is looked up by the enum constant's name.
            TextureRegion soliderTextureRegion = WSWAndEngineActivity
                .getResourceManager().getTextureRegion(this,
                    enumSoliders.get(i).toString());

            soliders.add(soliderTextureRegion.deepCopy());
        }

        // The first three entries are shown, so the list needs at least three soldiers or get
        // throws IndexOutOfBoundsException.
        solider1 = new Sprite(pos1.x, pos1.y, size.x, size.y,
            soliders.get(currentLeftIndex).deepCopy(),
            WSWAndEngineActivity.getInstance().getVertexBufferObjectManager()
        );
        solider2 = new Sprite(pos2.x, pos2.y, size.x, size.y, soliders
            .get(currentLeftIndex + 1).deepCopy(), WSWAndEngineActivity
            .getInstance().getVertexBufferObjectManager());
        solider3 = new Sprite(pos3.x, pos3.y, size.x, size.y,
            soliders.get(currentLeftIndex + 2).deepCopy(),
            WSWAndEngineActivity.getInstance().getVertexBufferObjectManager()
        );

        getScene().getChild(2).attachChild(solider1);
        getScene().getChild(2).attachChild(solider2);
        // The carousel starts at index 0 with right disabled and left enabled. With exactly three
        // soldiers, left stays enabled, but onEvent's bound check means a click only plays the
        // sound.
        getScene().getChild(2).attachChild(solider3);

        ((Button) getEntityManager().getEntity("btn_right")).setDisable(true);
        ((Button) getEntityManager().getEntity("btn_left")).setDisable(false);
    }

    @Override
    public void onUpdate(float secondsElapsed) {
        // Prompt logic and the knife pool both advance every frame.
        SceneUI.playGesturePrompt(timer, isGesturePrompt, gesturePrompt, fromX, toX, fromY, toY);
        poolRule.onUpdateMove(secondsElapsed);
    }

    @Override
    public boolean onPressBack() {
        // Back returns to WelcomeScene.
        transitScene(WelcomeScene.class);
        return true;
    }

    @Override
    public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
        super.onSceneTouchEvent(pScene, pSceneTouchEvent);

        // Any touch hides the prompt and pauses the idle timer.
        if (isGesturePrompt) {
            isGesturePrompt = false;
            timer.pause();
            gesturePrompt.setScale(0);
            gesturePrompt.stopAnimation();
            gesturePrompt.clearEntityModifiers();
        }

        // On release or outside, the timer restarts from zero and the flag is set again, so
        // playGesturePrompt can bring the prompt back.
        if (pSceneTouchEvent.isActionUp() || pSceneTouchEvent.isActionOutside()) {
            timer.resume();
            timer.reset();
            isGesturePrompt = true;
        }

        // Down starts a stroke and re-arms the knife sound; a hit clears it so the release plays
        // no second sound.
        if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
            previousPositionX = pSceneTouchEvent.getX();
            previousPositionY = pSceneTouchEvent.getY();
            playKnifeSound = true;
        } else {
            if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
                // useKnife plays on release only if the last segment counts as a knife stroke and
                // no start sprite was hit during the stroke.
                if (playKnifeSound && SceneDrawRule.IsDrawKnife(outList, previousPositionX, previousPositionY, pSceneTouchEvent)) {
                    SoundManager.play("useKnife");
                }
            }

            // A segment that IsDrawKnife rejects only moves the anchor; nothing is drawn or
            // tested.
            if (!SceneDrawRule.IsDrawKnife(outList, previousPositionX, previousPositionY, pSceneTouchEvent)) {
                previousPositionX = pSceneTouchEvent.getX();
                previousPositionY = pSceneTouchEvent.getY();
                return true;
            }

            // The segment drawn from the previous point to this event yields collision info, which
            // is tested against both start sprites.
            KnifeCollision lineInfo = SceneDrawRule.DrawKnife(this, 4, previousPositionX,
                previousPositionY, pSceneTouchEvent, poolRule
            );

            VolidateCollision(lineInfo);

            // The anchor moves after every segment, so each segment starts where the last one
            // ended.
            previousPositionX = pSceneTouchEvent.getX();
            previousPositionY = pSceneTouchEvent.getY();
        }
        return true;
    }

    private void VolidateCollision(KnifeCollision lineInfo) {
        // beginSprite is checked first, so a stroke crossing both sprites picks ClassicModeScene.
        if (!isFinish && CollisionRule.Instance.VolidateCollision(lineInfo, beginSprite)) {
            // currentPlayMode is set even when HelpScene comes first, because HelpScene moves on
            // to it.
            GameConfig.currentPlayMode = ClassicModeScene.class;
            Class<? extends SceneBase> nextScene = GameConfig.currentPlayMode;

            // The first run is recorded both persistently and in memory, and that player sees
            // HelpScene before the chosen mode.
            if (!GameConfig.isRuned) {
                (new AppConfigRule(WSWAndEngineActivity.getInstance())).ChangeisRuned();
                GameConfig.isRuned = true;
                nextScene = HelpScene.class;
            }

            // DrawKnifeDirection receives the destination scene; isFinish then blocks further
            // hits.
            SceneDrawRule.DrawKnifeDirection(this, beginSprite, lineInfo, 5, nextScene, poolRule);
            isFinish = true;
            SoundManager.play("kill");
            playKnifeSound = false;
            if (GameConfig.isVibrate) {
                VibratorManager.vibrate();
            }

        } else if (!isFinish && CollisionRule.Instance.VolidateCollision(lineInfo, beginSprite1)) {
            // Same flow for the second start sprite, choosing GameMainScene.
            GameConfig.currentPlayMode = GameMainScene.class;
            Class<? extends SceneBase> nextScene = GameConfig.currentPlayMode;

            if (!GameConfig.isRuned) {
                (new AppConfigRule(WSWAndEngineActivity.getInstance())).ChangeisRuned();
                GameConfig.isRuned = true;
                nextScene = HelpScene.class;
            }

            SceneDrawRule.DrawKnifeDirection(this, beginSprite1, lineInfo, 5, nextScene, poolRule);
            isFinish = true;
            SoundManager.play("kill");
            playKnifeSound = false;
            if (GameConfig.isVibrate) {
                VibratorManager.vibrate();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // poolRule is nulled here, so onUpdate must not run again until onStart recreates it.
        TimeManager.destroyTimer(timer);
        poolRule.clearFirePoint();
        poolRule = null;
        MusicManager.stop("welcomescenebg");
    }
}
