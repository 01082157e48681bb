/*
 * Plays the splash animation and then moves to WelcomeScene. onStart overlays a logoTop sprite on
 * the layout's logo image, shakes it and fades it out, while a timed sequence runs on the logo.
 * The scene listens to the last step of that sequence and switches scene when it finishes.
 */
package com.zenvetix.ch.gm.sanguo.blade.scene;

import android.graphics.Point;

import com.zenvetix.andengine.WSWAndEngineLayoutActivity;
import com.zenvetix.andengine.entity.Image;
import com.zenvetix.andengine.scene.SceneBase;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.util.modifier.IModifier;

public class LogoScene extends SceneBase implements IEntityModifier.IEntityModifierListener {
    private Image logo;

    @Override
    public void onStart() {
        logo = (Image) getEntityManager().getEntity("logo");

        Sprite logoSprite = logo.getEntity();
        Sprite logoTop = new Sprite(0, 0, logoSprite.getWidth(), logoSprite.getHeight(),
            WSWAndEngineLayoutActivity
                .getResourceManager().getTextureRegion(this,
                    "logoTop"), WSWAndEngineLayoutActivity
                .getInstance().getVertexBufferObjectManager()
        );
        // As a child at (0, 0) with the logo's size, logoTop covers the logo exactly and moves
        // with it.
        logo.getEntity().attachChild(logoTop);

        // Modifier
        Point pos = new Point(0, 138);

        MoveYModifier move = new MoveYModifier(1.5f, logo.getEntity().getY(),
            pos.y);
        // Scaling from 1 to 1 changes nothing, so these steps act as delays.
        ScaleModifier wait = new ScaleModifier(1.5f, 1f, 1f);
        ScaleModifier wait1 = new ScaleModifier(0.5f, 1f, 1f);
        AlphaModifier toWhite = new AlphaModifier(0.5f, 1, 0);
        AlphaModifier toBack = new AlphaModifier(0.5f, 0, 1);
        // Only this last 2 s wait carries the listener, so onModifierFinished fires once, at
        // 1.5+1.5+0.5+0.5+0.5+2 = 6.5 s.
        ScaleModifier wait2 = new ScaleModifier(2, 1f, 1f, this);
        SequenceEntityModifier logoModifier = new SequenceEntityModifier(move,
            wait, wait1, toWhite, toBack, wait2);
        logo.getEntity().registerEntityModifier(logoModifier);

        // logoTop
        ScaleModifier wait3 = new ScaleModifier(3f, 1f, 1f);
        // The fade runs from 3 s to 3.5 s, when the logo itself starts fading out.
        AlphaModifier hideModifier = new AlphaModifier(0.5f, 1, 0);
        SequenceEntityModifier logTopmodifier = new SequenceEntityModifier(
            wait3,hideModifier);
        logoTop.registerEntityModifier(logTopmodifier);

        // logoTop 抖动
        int movePx = 1;
        // Each step runs from 0 to ±1 px, so the sprite snaps back to its origin between steps,
        // giving a 1 px jitter.
        MoveXModifier moveLeft = new MoveXModifier(0.05f, 0, -movePx);
        MoveXModifier moveRight = new MoveXModifier(0.05f, 0, movePx);

        MoveYModifier moveTop = new MoveYModifier(0.05f, 0, -movePx);
        MoveYModifier moveBottom = new MoveYModifier(0.05f, 0, movePx);

        SequenceEntityModifier loop = new SequenceEntityModifier(moveLeft,
            moveRight, moveTop, moveBottom);

        int loopFor = 14;
        // 14 cycles of four 0.05 s steps last 2.8 s, ending before the fade at 3 s.
        LoopEntityModifier loopModifier = new LoopEntityModifier(loop, loopFor);

        logoTop.registerEntityModifier(loopModifier);
    }

    @Override
    public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
        transitScene(WelcomeScene.class);
    }

    @Override
    public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
    }

    @Override
    public boolean onPressBack() {
        // Back is ignored during the splash.
        return true;
    }
}
