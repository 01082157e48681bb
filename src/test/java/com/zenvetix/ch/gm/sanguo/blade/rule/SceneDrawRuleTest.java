/*
 * Tests of the knife-drawing rule: when a stroke may draw a knife, how a stroke is laid out as
 * pooled knife sprites and returned as a collision segment, what becomes of a cut sprite with no
 * next scene, and the ice knife's particles. Most tests start the game on the WelcomeScene because
 * it has the "layerKnife" and "layerParticle" layers that KnifePoolRule fills. The knife type is a
 * static in GameConfig, so a test that changes it must set it back.
 */
package com.zenvetix.ch.gm.sanguo.blade.rule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.entity.BaseEntity;
import com.zenvetix.andengine.scene.Play;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.ch.gm.sanguo.blade.common.EnumKnife;
import com.zenvetix.ch.gm.sanguo.blade.common.GameConfig;
import com.zenvetix.ch.gm.sanguo.blade.entity.KnifeCollision;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SceneDrawRuleTest {

	/** The started game, on WelcomeScene: a scene with the knife layers. */
	private static SceneBase startGame() {
		Play.startToWelcome();
		return GameConfig.currentSceneBase;
	}

	/**
	 * Counts the layer's visible children by indexing upward until getChild throws
	 * IndexOutOfBoundsException; the loop has no bound of its own and ends only there. An empty
	 * layer gives 0.
	 */
	private static int shown(Entity layer) {
		int shown = 0;
		try {
			for (int i = 0;; i++) {
				if (((Entity) layer.getChild(i)).isVisible())
					shown++;
			}
		} catch (IndexOutOfBoundsException end) {
		}
		return shown;
	}

	/**
	 * A move event whose point is the stroke's end; IsDrawKnife and DrawKnife take the stroke's
	 * start as separate arguments.
	 */
	private static TouchEvent move(float x, float y) {
		return new TouchEvent(MotionEvent.ACTION_MOVE, x, y);
	}

	@Test
	public void noKnifeOutsideTheGameOrOverAShownButton() {
		// The 50x50 sprite at (100,100) covers 100..150 on both axes and stands for a shown button
		// in the out list.
		final Sprite button = new Sprite(100, 100, 50, 50, null, null);
		ArrayList<BaseEntity> outList = new ArrayList<BaseEntity>();
		outList.add(new BaseEntity() {
			@Override
			public Entity getEntity() {
				return button;
			}
		});

		// Both (10,10) and (60,60) are inside the game and off the button, so a knife may be
		// drawn.
		assertTrue(SceneDrawRule.IsDrawKnife(outList, 10, 10, move(60, 60)));
		// the game scenes start from (-1,-1); the game is 800x480
		assertFalse(SceneDrawRule.IsDrawKnife(outList, -1, -1, move(60, 60)));
		// The move ends at x 810, past the 800 px width.
		assertFalse(SceneDrawRule.IsDrawKnife(outList, 700, 400, move(810, 400)));
		// The end (120,120) lies within the button's 100..150 square; the next assertion starts
		// the stroke there instead.
		assertFalse(SceneDrawRule.IsDrawKnife(outList, 10, 10, move(120, 120)));
		assertFalse(SceneDrawRule.IsDrawKnife(outList, 120, 120, move(60, 60)));
		button.setVisible(false);
		// Once hidden, the button no longer blocks the stroke.
		assertTrue(SceneDrawRule.IsDrawKnife(outList, 10, 10, move(120, 120)));
	}

	@Test
	public void aStrokeLaysKnifeSpritesAlongItAndIsReturnedForCollision() {
		SceneBase scene = startGame();
		KnifePoolRule poolRule = new KnifePoolRule(scene);
		Entity layerKnife = (Entity) scene.getEntityManager().getEntity("layerKnife").getEntity();

		// 150 px: four pieces of Max_Knife_Length 30, and the last piece
		KnifeCollision line = SceneDrawRule.DrawKnife(scene, 4, 100, 100, move(220, 190), poolRule);

		assertEquals(5, shown(layerKnife));
		// The returned segment keeps the stroke's start and the move's end as they are.
		assertEquals(100, line.startPointX, 0);
		assertEquals(100, line.startPointY, 0);
		assertEquals(220, line.endPointX, 0);
		assertEquals(190, line.endPointY, 0);
		// trance is the stroke's angle in degrees: dx 120 and dy 90 give atan(90/120) ≈ 36.87.
		assertEquals(36.87, line.trance, 0.01);

		// The 60x40 target spans x 130..190 and y 110..150; the stroke y = 100 + 0.75(x − 100) is
		// at y 122.5 when x is 130, inside the box, so they collide.
		AnimatedSprite target = new AnimatedSprite(130, 110, 60, 40,
				WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(scene, "btn_start"), null);
		assertTrue(CollisionRule.Instance.VolidateCollision(line, target));
	}

	@Test
	public void theCutOfASpriteWithNoNextSceneStays() {
		SceneBase scene = startGame();
		KnifePoolRule poolRule = new KnifePoolRule(scene);
		// The 100x60 sprite at (300,200) spans x 300..400 and y 200..260.
		AnimatedSprite sprite = new AnimatedSprite(300, 200, 100, 60,
				WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(scene, "btn_start").deepCopy(), null);
		scene.getScene().attachChild(sprite);

		// A level cut at y 230 from x 290 to 410 crosses the whole sprite; null is given as the
		// next scene.
		SceneDrawRule.DrawKnifeDirection(scene, sprite, new KnifeCollision(290, 230, 410, 230, 0), 4, null, poolRule);
		// After 0.4 s the sprite has moved down; a second later it is back at y 200 on tile 0, and
		// the scene has not changed.
		Play.frames(0.4f);
		assertTrue(sprite.getY() > 200);
		Play.frames(1);
		assertSame(scene, GameConfig.currentSceneBase);
		assertEquals(200, sprite.getY(), 0);
		assertEquals(0, sprite.getCurrentTileIndex());
	}

	@Test
	public void theIceKnifeScattersParticlesThatGoBackToTheirPools() {
		SceneBase scene = startGame();
		// Restored in the finally block so the ice knife does not carry into later tests through
		// the static.
		GameConfig.currentEnumKnife = EnumKnife.KnifeIce;
		try {
			KnifePoolRule poolRule = new KnifePoolRule(scene);
			Entity layerParticle = (Entity) scene.getEntityManager().getEntity("layerParticle").getEntity();

			// A 30 px stroke, from x 100 to 130.
			SceneDrawRule.DrawKnife(scene, 4, 100, 100, move(130, 100), poolRule);
			// one smoke and four animated smokes
			assertEquals(5, shown(layerParticle));
			// A second later every particle is hidden again, back in its pool.
			Play.frames(1);
			assertEquals(0, shown(layerParticle));
		} finally {
			GameConfig.currentEnumKnife = EnumKnife.Knife;
		}
	}
}
