/*
 * Pooled blade-trail sprite: each init call lays it from a start point along a given width and
 * angle, then runs a scale animation whose end hides it and returns it to the pool. Its texture is
 * the knife named by GameConfig at construction time, so a pooled instance keeps the knife it was
 * built with.
 */
package com.zenvetix.ch.gm.sanguo.blade.entity;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.ch.gm.sanguo.blade.common.GameConfig;
import com.zenvetix.ch.gm.sanguo.blade.rule.KnifePoolRule;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.util.modifier.IModifier;

public class KnifeSprite extends Sprite implements
	IEntityModifier.IEntityModifierListener {


	
	private KnifePoolRule poolRule;
	public KnifeSprite() {
		super(1000, 1000,WSWAndEngineActivity.getResourceManager().getTextureRegion(GameConfig.currentSceneBase, GameConfig.currentEnumKnife.toString()),WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
	}

	public void initKnifeSprite(float previousPositionX,
			float previousPositionY, float pWidth, float pHeight, float trance,KnifePoolRule poolRule) {
		this.poolRule=poolRule;
		setScale(1);
		// Shifting y by half the height and rotating about (0, height/2) pivots the sprite on the
		// start point, so the stroke extends from (previousPositionX, previousPositionY) at the
		// given angle.
		setPosition(previousPositionX, previousPositionY - pHeight / 2);
		setSize(4 + pWidth, pHeight);
		setRotationCenter(0, pHeight / 2);
		setRotation(trance);
		setScale(0);
		SetAutoScaling(GameConfig.Scaling_Second);
	}
	public void InitKnifeSprite(float previousPositionX,
			float previousPositionY, float pWidth, float pHeight, float trance,float scalingSecond,KnifePoolRule poolRule) {
		this.poolRule=poolRule;
		setScale(1);
		setPosition(previousPositionX, previousPositionY - pHeight / 2);
		setSize(4 + pWidth, pHeight);
		setRotationCenter(0, pHeight / 2);
		setRotation(trance);
		setScale(0);
		// scalingSecond multiplies the base duration; for example 0.5 halves
		// GameConfig.Scaling_Second.
		SetAutoScaling(GameConfig.Scaling_Second*scalingSecond);
	}
	/*
	 * 切割刀波动特效
	 */
	public void SetAutoScaling(float scalingSecond) {	
		// Keeps X scale at 1 and shrinks Y from 1 to 0 over scalingSecond seconds, thinning the
		// stroke away; this sprite is the listener, so the end calls onModifierFinished.
		ScaleModifier sm = new ScaleModifier(scalingSecond, 1, 1, 1, 0, this);
		this.registerEntityModifier(sm);
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier,
			IEntity pItem) {

	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier,
			IEntity pItem) {

		// Posted to the update thread, where the sprite is hidden and stops updating before going
		// back to the pool of the rule given at init.
		WSWAndEngineActivity.getInstance().runOnUpdateThread(new Runnable() {		
			@Override
			public void run() {
				KnifeSprite.this.setVisible(false);
				KnifeSprite.this.setIgnoreUpdate(true);
				poolRule.getKnifePool().recyclePoolItem(KnifeSprite.this);
				
			}
		});
	}

}
