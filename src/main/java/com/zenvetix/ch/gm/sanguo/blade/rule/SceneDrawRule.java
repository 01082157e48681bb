package com.zenvetix.ch.gm.sanguo.blade.rule;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.entity.BaseEntity;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.ch.gm.sanguo.blade.common.EnumKnifeDirectionEffect;
import com.zenvetix.ch.gm.sanguo.blade.common.GameConfig;
import com.zenvetix.ch.gm.sanguo.blade.entity.KnifeCollision;

import java.util.ArrayList;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.modifier.IModifier;

/**
 * Knife drawing of the menu scenes and the cut of their menu sprites. Called on the update thread
 * from onSceneTouchEvent.
 */
public class SceneDrawRule {

	// 刀片宽度, as in the game scenes
	private static final float KnifeWidth = 25;

	/**
	 * 是否画刀: false when a point of the stroke lies outside the game area or over a visible button
	 * of outList.
	 */
	public static boolean IsDrawKnife(ArrayList<BaseEntity> outList, float previousPositionX, float previousPositionY, TouchEvent pSceneTouchEvent) {
		float currentX = pSceneTouchEvent.getX();
		float currentY = pSceneTouchEvent.getY();
		// Both ends of the stroke must lie in 0..ScreenWidth by 0..ScreenHeight, edges included. A
		// stroke that leaves the screen draws nothing.
		if (!IsInGame(previousPositionX, previousPositionY) || !IsInGame(currentX, currentY))
			return false;
		for (BaseEntity entity : outList) {
			// Null slots and hidden buttons never block a stroke.
			if (entity == null || !entity.getEntity().isVisible())
				continue;
			// Every visible entity in outList must be a Scene.ITouchArea, or this cast throws.
			Scene.ITouchArea button = (Scene.ITouchArea) entity.getEntity();
			if (button.contains(previousPositionX, previousPositionY) || button.contains(currentX, currentY))
				return false;
		}
		return true;
	}

	private static boolean IsInGame(float x, float y) {
		return x >= 0 && x <= GameConfig.ScreenWidth && y >= 0 && y <= GameConfig.ScreenHeight;
	}

	/**
	 * 画刀: lays knife sprites from the previous point to the touch point, scatters n particles of the
	 * current knife there, and returns the stroke in scene coordinates for CollisionRule.
	 */
	public static KnifeCollision DrawKnife(SceneBase scene, int n, float previousPositionX, float previousPositionY, TouchEvent pSceneTouchEvent, KnifePoolRule poolRule) {
		float currentX = pSceneTouchEvent.getX();
		float currentY = pSceneTouchEvent.getY();
		KnifeParticleEffects.DrawParticle(scene, pSceneTouchEvent, n, poolRule);

		// Length and angle of the stroke. From (0,0) to (30,40) the length is 50 and the angle is
		// about 53.13 degrees. atan2 keeps the angle in -180..180.
		float width = (float) Math.sqrt(Math.pow(currentY - previousPositionY, 2) + Math.pow(currentX - previousPositionX, 2));
		float trance = (float) (Math.atan2(currentY - previousPositionY, currentX - previousPositionX) * 180 / Math.PI);
		// Truncated, so any stroke shorter than twice Max_Knife_Length is drawn as one piece.
		int knifeCount = (int) (width / GameConfig.Max_Knife_Length);
		if (knifeCount <= 1) {
			poolRule.attachKnifeSprite(previousPositionX, previousPositionY, currentX, currentY, width, KnifeWidth, trance);
		} else {
			// Full-length pieces end to end, then the last piece takes the rest, as in GameMainScene.
			float ppX = previousPositionX;
			float ppY = previousPositionY;
			int i;
			// This lays knifeCount - 1 full pieces. With Max_Knife_Length 100 and a length of 250,
			// knifeCount is 2: one full piece, then 150 for the last.
			for (i = 1; i < knifeCount; i++) {
				poolRule.attachKnifeSprite(ppX, ppY, GameConfig.Max_Knife_Length, KnifeWidth, trance, 1);
				ppX += (float) Math.cos(trance * Math.PI / 180) * GameConfig.Max_Knife_Length;
				ppY += (float) Math.sin(trance * Math.PI / 180) * GameConfig.Max_Knife_Length;
			}
			// Here i equals knifeCount, so the last piece is between one and two full lengths
			// long.
			poolRule.attachKnifeSprite(ppX, ppY, currentX, currentY, width - (i - 1) * GameConfig.Max_Knife_Length, KnifeWidth, trance);
		}
		return new KnifeCollision(previousPositionX, previousPositionY, currentX, currentY, trance);
	}

	/**
	 * 切开菜单: plays the cut on the sprite for n * Scaling_Second seconds, then transits to nextScene;
	 * with no nextScene the sprite comes back and the scene stays.
	 */
	public static void DrawKnifeDirection(final SceneBase scene, final AnimatedSprite sprite, KnifeCollision lineInfo, int n, final Class<? extends SceneBase> nextScene, KnifePoolRule poolRule) {
		DrawCut(sprite, lineInfo, n, poolRule, new IEntityModifier.IEntityModifierListener() {
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				// The else branch undoes DrawCut: it sets the first tile, full alpha and the
				// initial position again.
				if (nextScene != null) {
					scene.transitScene(nextScene);
				} else {
					sprite.stopAnimation();
					sprite.setCurrentTileIndex(0);
					sprite.setAlpha(1);
					sprite.setPosition(sprite.getInitialX(), sprite.getInitialY());
				}
			}
		});
	}

	/**
	 * 关闭暂停: the same cut, then the pause overlay closes and the game goes on; nextScene is not
	 * used.
	 */
	public static void paseSceneClose(final SceneBase scene, AnimatedSprite sprite, KnifeCollision lineInfo, int n, Class<? extends SceneBase> nextScene, KnifePoolRule poolRule) {
		DrawCut(sprite, lineInfo, n, poolRule, new IEntityModifier.IEntityModifierListener() {
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				// Closed on the next update, not in the middle of the overlay's own update.
				WSWAndEngineActivity.getInstance().runOnUpdateThread(new Runnable() {
					@Override
					public void run() {
						// The overlay took the shared scene in its onStart; the game gets it back.
						GameConfig.currentSceneBase = (SceneBase) scene.getParent();
						// currentSceneBase is set first so the game scene is current again before
						// it shows.
						scene.showParentScene();
					}
				});
			}
		});
	}

	/**
	 * A slash across the sprite with the slant of the cut (Top "\", Bottom "/", Transverse level);
	 * the sprite plays its tiles once, drops by half its height and fades out.
	 */
	private static void DrawCut(AnimatedSprite sprite, KnifeCollision lineInfo, int n, KnifePoolRule poolRule, IEntityModifier.IEntityModifierListener listener) {
		float x = sprite.getInitialX();
		float y = sprite.getInitialY();
		float width = sprite.getWidth();
		float height = sprite.getHeight();
		EnumKnifeDirectionEffect effect = lineInfo.GetKnifeDirectionEffect();
		// Top starts at the top-left corner and Bottom at the bottom-left. Anything else starts at
		// mid height.
		float slashY = effect == EnumKnifeDirectionEffect.Top ? y : effect == EnumKnifeDirectionEffect.Bottom ? y + height : y + height / 2;
		float slashHeight = effect == EnumKnifeDirectionEffect.Top ? height : effect == EnumKnifeDirectionEffect.Bottom ? -height : 0;
		// For a 200x100 sprite cut Top, the slash is about 223.6 long at 26.57 degrees.
		poolRule.attachKnifeSprite(x, slashY, (float) Math.sqrt(width * width + slashHeight * slashHeight), KnifeWidth,
				(float) (Math.atan2(slashHeight, width) * 180 / Math.PI), n);

		float duration = n * GameConfig.Scaling_Second;
		// This drops the move and fade of an earlier cut so they do not run alongside the new one.
		sprite.clearEntityModifiers();
		// Each tile lasts duration / tileCount, so the tiles play once over the cut. For 0.5 s and
		// 5 tiles that is 100 ms each. The value is truncated to whole ms.
		sprite.animate((long) (duration * 1000 / sprite.getTileCount()), false);
		sprite.registerEntityModifier(new AlphaModifier(duration, 1, 0));
		// Only the move carries the listener. The move starts from the initial position, not the
		// current one, and it ends with the fade since both share the same duration.
		sprite.registerEntityModifier(new MoveModifier(duration, x, x, y, y + height / 2, listener));
	}
}
