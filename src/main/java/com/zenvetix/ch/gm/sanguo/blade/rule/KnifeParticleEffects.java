package com.zenvetix.ch.gm.sanguo.blade.rule;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.ch.gm.sanguo.blade.common.GameConfig;
import com.zenvetix.ch.gm.sanguo.blade.entity.ModifierSprite;
import com.zenvetix.ch.gm.sanguo.blade.entity.SpritePool;

import java.util.Random;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.modifier.IModifier;

/**
 * Particles of the current knife at the touch point, taken from the pools KnifePoolRule built for
 * GameConfig.currentEnumKnife; the plain knife has none.
 */
public class KnifeParticleEffects {

	/**
	 * Shared by all calls and used only for scatter offsets.
	 */
	private static final Random random = new Random();

	// 粒子存在时间
	private static final float Particle_Second = 0.5f;

	/**
	 * n is how many sparks (fire points, or animated smoke) scatter from the touch point; the ice
	 * and poison knives add one rising smoke, the fire knife one rising flame and one smoke.
	 */
	public static void DrawParticle(SceneBase scene, TouchEvent pSceneTouchEvent, int n, final KnifePoolRule poolRule) {
		float x = pSceneTouchEvent.getX();
		float y = pSceneTouchEvent.getY();
		switch (GameConfig.currentEnumKnife) {
		case KnifeIce:
		case KnifePoison:
			// Centred on the touch point, it rises its own height while fading over the same 0.5
			// s.
			final Sprite smoke = poolRule.GetKnifeSmokeSprite(x, y, 0, 0);
			float smokeX = x - smoke.getWidth() / 2;
			float smokeY = y - smoke.getHeight() / 2;
			smoke.registerEntityModifier(new AlphaModifier(Particle_Second, 1, 0));
			// Only the move carries the listener. The fade has the same length, so both end
			// together.
			smoke.registerEntityModifier(new MoveModifier(Particle_Second, smokeX, smokeX, smokeY, smokeY - smoke.getHeight(),
					new IEntityModifier.IEntityModifierListener() {
						@Override
						public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
						}

						@Override
						public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
							// Recycling is posted to the update thread rather than detaching the
							// sprite from inside its own modifier callback.
							WSWAndEngineActivity.getInstance().runOnUpdateThread(new Runnable() {
								@Override
								public void run() {
									poolRule.removeDraw(smoke);
									poolRule.knifePoolSmoke.recyclePoolItem(smoke);
								}
							});
						}
					}));
			// falls through: these knives also scatter the animated smoke
		case KnifeDeath:
			// With n of 0, ice and poison leave only the rising smoke, and the death knife draws
			// nothing.
			for (int i = 0; i < n; i++) {
				final AnimatedSprite smokeFire = poolRule.getKnifeSmokeSprite(x, y, 0, 0);
				// Centred, then moved by up to half its size each way.
				smokeFire.setPosition(x - smokeFire.getWidth() / 2 + Scatter(smokeFire.getWidth()), y - smokeFire.getHeight() / 2 + Scatter(smokeFire.getHeight()));
				// The whole animation fits the particle time, played once. For example, 500 ms
				// over 8 tiles gives 62 ms a frame, since the cast drops the fraction.
				smokeFire.animate((long) (Particle_Second * 1000 / smokeFire.getTileCount()), false, new AnimatedSprite.IAnimationListener() {
					@Override
					public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {
					}

					@Override
					public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {
					}

					@Override
					public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {
					}

					@Override
					public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
						WSWAndEngineActivity.getInstance().runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								poolRule.removeDraw(smokeFire);
								poolRule.knifePoolSmokeFire.recyclePoolItem(smokeFire);
							}
						});
					}
				});
			}
			break;
		case KnifeFire:
			// Fire particles are ModifierSprites drawn by the batch; poolRule.onUpdateMove moves them
			// and gives them back to their pool when the move ends.
			for (int i = 0; i < n; i++) {
				ModifierSprite point = (ModifierSprite) poolRule.GetKnifePointSprite(x, y, 0, 0);
				point.init(poolRule, poolRule.knifePoolPoint);
				// Ends up to two sizes away each way while shrinking to nothing. For example,
				// width 8 gives up to 16 px left or right.
				point.registerMoveModifier(Particle_Second, x, x + Scatter(4 * point.getWidth()), y, y + Scatter(4 * point.getHeight()));
				point.registerScaleModifier(Particle_Second, 1, 0);
			}
			// One flame and one smoke per touch, whatever n is.
			Rise((ModifierSprite) poolRule.GetKnifePointFireSprite(x, y, 0, 0), poolRule, poolRule.knifePoolPointFire, x, y);
			Rise((ModifierSprite) poolRule.GetKnifeSmokeSprite(x, y, 0, 0), poolRule, poolRule.knifePoolSmoke, x, y);
			break;
		// The plain knife and any other knife draw nothing.
		default:
			break;
		}
	}

	// Rises by its own height from the touch point and fades out.
	private static void Rise(ModifierSprite sprite, KnifePoolRule poolRule, SpritePool pool, float x, float y) {
		float beginX = x - sprite.getWidth() / 2;
		float beginY = y - sprite.getHeight() / 2;
		sprite.init(poolRule, pool);
		sprite.registerMoveModifier(Particle_Second, beginX, beginX, beginY, beginY - sprite.getHeight());
		sprite.registerAlphaModifier(Particle_Second, 1, 0);
	}

	// A random offset in -range/2..range/2
	private static float Scatter(float range) {
		// nextFloat is in [0, 1), so a range of 40 gives -20 up to, but not including, 20.
		return (random.nextFloat() - 0.5f) * range;
	}
}
