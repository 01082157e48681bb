/*
 * Preallocates and hands out the sprites for a knife stroke and its effects, with the effects
 * chosen by GameConfig.currentEnumKnife when the rule is built. Knife sprites come from a generic
 * pool; effect sprites come from pools named by the knife plus a suffix. For the fire knife, the
 * effect sprites handed out are kept in a draw list, which onUpdateMove advances and a sprite
 * batch draws. Which getters work depends on the knife at construction, so currentEnumKnife must
 * be set first.
 */
package com.zenvetix.ch.gm.sanguo.blade.rule;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.ch.gm.sanguo.blade.common.EnumKnife;
import com.zenvetix.ch.gm.sanguo.blade.common.GameConfig;
import com.zenvetix.ch.gm.sanguo.blade.entity.AnimatedSpritePool;
import com.zenvetix.ch.gm.sanguo.blade.entity.KnifeSprite;
import com.zenvetix.ch.gm.sanguo.blade.entity.ModifierSprite;
import com.zenvetix.ch.gm.sanguo.blade.entity.SpritePool;

import java.util.ArrayList;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.batch.DynamicSpriteBatch;
import org.andengine.entity.sprite.batch.SpriteBatch;
import org.andengine.util.adt.pool.GenericPool;

public class KnifePoolRule {
	private GenericPool<KnifeSprite> knifePool;
	private int max;
	public SpritePool knifePoolPoint;
	public SpritePool knifePoolPointFire;
	public SpritePool knifePoolSmoke;
	public AnimatedSpritePool knifePoolSmokeFire;
	private ArrayList<ModifierSprite> drawList;

	public KnifePoolRule(final SceneBase mSceneBase) {
		// Each of the 150 preallocated knife sprites starts hidden and not updated, and is already
		// attached to the layerKnife entity.
		this.knifePool = new GenericPool<KnifeSprite>() {
			@Override
			protected KnifeSprite onAllocatePoolItem() {
				KnifeSprite mKnifeSprite = new KnifeSprite();
				mKnifeSprite.setIgnoreUpdate(true);
				mKnifeSprite.setVisible(false);
				mSceneBase.getEntityManager().getEntity("layerKnife").getEntity().attachChild(mKnifeSprite);
				return mKnifeSprite;
			}
		};

		final int knifeMax = 150;
		knifePool.batchAllocatePoolItems(knifeMax);

		// Pools per knife: Knife has none. KnifeIce and KnifePoison get smoke 150 and animated
		// smokefire 450; KnifeDeath gets smokefire 450 only. KnifeFire gets point 900, point fire
		// 600 and smoke 150.
		switch (GameConfig.currentEnumKnife) {
		case Knife:
			break;
		case KnifeIce:
		case KnifePoison:
			knifePoolSmoke = new SpritePool(mSceneBase, GameConfig.currentEnumKnife.toString() + "_smoke");
			knifePoolSmoke.batchAllocatePoolItems(knifeMax);
			// falls through: these knives also use the animated smoke pool
		case KnifeDeath:
			knifePoolSmokeFire = new AnimatedSpritePool(mSceneBase, GameConfig.currentEnumKnife.toString() + "_smokefire");
			knifePoolSmokeFire.batchAllocatePoolItems(knifeMax * 3);
			break;
		case KnifeFire:
			knifePoolPoint = new SpritePool(mSceneBase, GameConfig.currentEnumKnife.toString() + "_point");
			knifePoolPoint.batchAllocatePoolItems(knifeMax * 6);

			knifePoolPointFire = new SpritePool(mSceneBase, GameConfig.currentEnumKnife.toString() + "_smokefire");
			knifePoolPointFire.batchAllocatePoolItems(knifeMax * 4);

			knifePoolSmoke = new SpritePool(mSceneBase, GameConfig.currentEnumKnife.toString() + "_smoke");
			knifePoolSmoke.batchAllocatePoolItems(knifeMax);
			break;
		default:
			break;

		}

		if (GameConfig.currentEnumKnife == EnumKnife.KnifeFire) {
			drawList = new ArrayList<ModifierSprite>();
			// The batch has capacity 1500 and uses the fire point texture. Each update draws every
			// sprite in drawList through it.
			SpriteBatch dynamicSpriteBatch = new DynamicSpriteBatch(WSWAndEngineActivity.getResourceManager()
					.getTextureRegion(mSceneBase, GameConfig.currentEnumKnife.toString() + "_point").getTexture(), 1500, WSWAndEngineActivity
					.getInstance().getVertexBufferObjectManager()) {
				@Override
				protected boolean onUpdateSpriteBatch() {
					for (int i = 0; i < drawList.size(); i++) {
						draw(drawList.get(i));
					}
					return true;
				}
			};
			mSceneBase.getEntityManager().getEntity("layerParticle").getEntity().attachChild(dynamicSpriteBatch);
		}

	}

	public GenericPool<KnifeSprite> getKnifePool() {
		return this.knifePool;
	}

	/**
	 * Shows a pooled knife sprite and initialises it with the previous position, size and trance,
	 * passing this rule along.
	 */
	public void attachKnifeSprite(float previousPositionX, float previousPositionY, float pX, float pY, float pWidth, float pHeight, float trance) {
		KnifeSprite mSprite = knifePool.obtainPoolItem();
		mSprite.setVisible(true);
		mSprite.setIgnoreUpdate(false);
		mSprite.initKnifeSprite(previousPositionX, previousPositionY, pWidth, pHeight, trance, this);
	}

	public void attachKnifeSprite(float previousPositionX, float previousPositionY, float pWidth, float pHeight, float trance, float scalingSecond) {
		KnifeSprite mSprite = knifePool.obtainPoolItem();
		mSprite.setVisible(true);
		mSprite.setIgnoreUpdate(false);
		mSprite.InitKnifeSprite(previousPositionX, previousPositionY, pWidth, pHeight, trance,scalingSecond, this);
	}

	/**
	 * Advances each listed sprite's modifier by the elapsed seconds. It does nothing unless the
	 * fire knife built the list.
	 */
	public void onUpdateMove(float secondsElapsed) {
		if (drawList == null)
			return;
		for (int i = 0; i < drawList.size(); i++) {
			drawList.get(i).modifier(secondsElapsed);
		}

	}

	/**
	 * Empties the list without hiding the sprites or returning them to their pools.
	 */
	public void clearFirePoint() {
		if (drawList == null)
			return;
		drawList.clear();
	}

	/**
	 * Assumes the sprite is a ModifierSprite; the cast throws otherwise.
	 */
	void addDraw(Sprite mSprite) {
		if (drawList == null)
			return;
		drawList.add((ModifierSprite) mSprite);
	}

	/**
	 * Hides the sprite and stops its updates for every knife type, but does not return it to any
	 * pool here.
	 */
	public void removeDraw(Sprite mSprite) {
		mSprite.setVisible(false);
		mSprite.setIgnoreUpdate(true);
		if (drawList == null)
			return;
		drawList.remove(mSprite);
	}

	/**
	 * Needs knifePoolSmoke, which is built only for the ice, poison and fire knives. Unlike
	 * getKnifeSmokeSprite, it adds the sprite to the draw list.
	 */
	public Sprite GetKnifeSmokeSprite(float x, float y, int width, int height) {
		Sprite mSprite = knifePoolSmoke.obtainPoolItem();
		mSprite.setVisible(true);
		mSprite.setIgnoreUpdate(false);
		mSprite.setAlpha(1);
		mSprite.setPosition(x, y);
		addDraw(mSprite);
		return mSprite;
	}
	/**
	 * Needs knifePoolSmokeFire, which is built only for the ice, poison and death knives. It
	 * resets scale and never adds the sprite to the draw list.
	 */
	public AnimatedSprite getKnifeSmokeSprite(float x, float y, int width, int height) {
		AnimatedSprite mAnimatedSprite = knifePoolSmokeFire.obtainPoolItem();
		mAnimatedSprite.setVisible(true);
		mAnimatedSprite.setIgnoreUpdate(false);
		mAnimatedSprite.setPosition(x, y);
		mAnimatedSprite.setScale(1);
		return mAnimatedSprite;
	}


	/**
	 * Needs knifePoolPoint, which is built only for the fire knife.
	 */
	public Sprite GetKnifePointSprite(float x, float y, int width, int height) {
		Sprite mSprite = knifePoolPoint.obtainPoolItem();
		mSprite.setVisible(true);
		mSprite.setIgnoreUpdate(false);
		mSprite.setPosition(x, y);
		addDraw(mSprite);
		return mSprite;
	}

	public Sprite GetKnifePointFireSprite(float x, float y, int width, int height) {
		Sprite mSprite = knifePoolPointFire.obtainPoolItem();
		mSprite.setVisible(true);
		mSprite.setIgnoreUpdate(false);
		mSprite.setPosition(x, y);
		// Rotation and alpha are reset because a pooled sprite may still carry the values from its
		// last use.
		mSprite.setRotation(0);
		mSprite.setAlpha(1);
		addDraw(mSprite);
		return mSprite;
	}

}
