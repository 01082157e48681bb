/*
 * Sprite that animates itself: each register call stores a start value and a per-second rate, and
 * the per-frame modifier call advances every registered tween from one shared clock. Movement also
 * ends the sprite's use: once the move duration has passed, the sprite hands itself back to its
 * SpritePool and asks the KnifePoolRule to stop drawing it. init sets those two references and
 * zeroes the clock, so it must run before a move tween can finish.
 */
package com.zenvetix.ch.gm.sanguo.blade.entity;

import com.zenvetix.ch.gm.sanguo.blade.rule.KnifePoolRule;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * @ClassName: ModifierSprite
 * @FileName: ModifierSprite.java
 * @Package com.zenvetix.ch.gm.sanguo.blade.entity
 */
public class ModifierSprite extends Sprite{

    /**
     * x and y track the moving position apart from the sprite's own position; runTimes is the
     * seconds accumulated since init.
     */
    float x,y,runTimes;
    float alpha,beginAlpha,endAlpha,alphaModifierTimes;
    float rotation,beginRotation,endRotation,rotationModifierTimes;
    float scale,beginScale,endScale,scaleModifierTimes;
    float moveModifierTimes,xMove,yMove,endX,endY;
    /**
     * Each flag is set by its register call, and modifier runs only the tweens whose flag is true.
     */
    boolean isMoveModifier,isScaleModifier,isAlphaModifier,isRotationModifier;

    KnifePoolRule mKnifePoolRule;
    SpritePool mSpritePool;

    public ModifierSprite(float pX, float pY, ITextureRegion pTextureRegion,
                          VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
    }

    /**
     * Zeroing runTimes lets a sprite taken back from the pool time its tweens from the start
     * again.
     */
    public void init(KnifePoolRule vKnifePoolRule,SpritePool vSpritePool){
        runTimes=0;
        mSpritePool=vSpritePool;
        mKnifePoolRule=vKnifePoolRule;
    }

    /**
     * 注册移动修改器
     * @param vmoveModifierTimes
     * @param beginX
     * @param endX
     * @param beginY
     * @param endY
     */
    public void registerMoveModifier(float vmoveModifierTimes,float beginX,float endX,float beginY,float endY){
        isMoveModifier=true;
        x=beginX;
        y=beginY;
        this.endX=endX;
        this.endY=endY;


        this.moveModifierTimes=vmoveModifierTimes;
        // Rate in units per second. For example, duration 0.5 from (0,0) to (100,200) gives xMove
        // 200 and yMove 400, so a 0.1 s frame moves the sprite to (20,40). The sprite is not
        // placed here; the first modifier call places it.
        xMove=(this.endX-x)/moveModifierTimes;
        yMove=(this.endY-y)/moveModifierTimes;
    }

    /**
     * 注册放大缩小修改器
     * @param vscaleModifierTimes
     * @param beginScale
     * @param endScale
     */
    public void registerScaleModifier(float vscaleModifierTimes,float beginScale,float endScale){
        isScaleModifier=true;
        // beginScale doubles as the running value that modifier adds to, so once the tween runs it
        // holds the current scale, not the start one; beginAlpha and beginRotation are used the
        // same way.
        this.beginScale=beginScale;
        this.endScale=endScale;


        this.scaleModifierTimes=vscaleModifierTimes;

        /** 缩放大小除以总共时间 会除出正负,得到最终 */
        scale=(this.endScale-this.beginScale)/vscaleModifierTimes ;

    }

    /**
     * 注册透明度修改器
     * @param vAlphaModifierTimes
     * @param beginAlpha
     * @param endAlpha
     */
    public void registerAlphaModifier(float vAlphaModifierTimes,float beginAlpha,float endAlpha){
        isAlphaModifier=true;
        this.beginAlpha=beginAlpha;
        this.endAlpha=endAlpha;


        this.alphaModifierTimes=vAlphaModifierTimes;

        /** 透明度变化量除以总共时间 会除出正负,得到最终 */
        alpha=(this.endAlpha-this.beginAlpha)/vAlphaModifierTimes ;

    }

    /**
     * 注册旋转修改器
     * @param vrotationModifierTimes
     * @param beginRotation
     * @param endRotation
     */
    public void registerRotationModifier(float vrotationModifierTimes,float beginRotation,float endRotation){
        isRotationModifier=true;
        this.beginRotation=beginRotation;
        this.endRotation=endRotation;


        this.rotationModifierTimes=vrotationModifierTimes;

        /** 旋转角度变化量除以总共时间 会除出正负,得到最终 */
        rotation=(this.endRotation-this.beginRotation)/vrotationModifierTimes ;

    }


    /**
     * 每帧执行
     */
    public void modifier(float secondsElapsed){
        // Each tween compares this one clock with its own duration, so tweens with different
        // durations stop independently.
        runTimes+=secondsElapsed;
        // 移动修改
        if(isMoveModifier){
            // Once the move time is reached the sprite is recycled and removed from drawing, but
            // the scale, alpha and rotation blocks below still run in this same call.
            if(runTimes>=moveModifierTimes){
                mSpritePool.recyclePoolItem(this);
                mKnifePoolRule.removeDraw(this);
            }else{
                x+=xMove*secondsElapsed;
                y+=yMove*secondsElapsed;

                setPosition(x, y);
            }
        }

        // 缩放修改
        if(isScaleModifier){
            // A step is applied only while the accumulated time is within the duration, and the
            // result is not clamped to endScale.
            if(runTimes<=scaleModifierTimes){
                beginScale+=scale*secondsElapsed;
                setScale(beginScale);
            }
        }

        // 透明度修改
        if(isAlphaModifier){
            if(runTimes<=alphaModifierTimes){
                beginAlpha+=alpha*secondsElapsed;
                setAlpha(beginAlpha);
            }
        }

        // 旋转修改
        if(isRotationModifier){
            if(runTimes<=rotationModifierTimes){
                beginRotation+=rotation*secondsElapsed;
                setRotation(beginRotation);
            }
        }
    }
}
