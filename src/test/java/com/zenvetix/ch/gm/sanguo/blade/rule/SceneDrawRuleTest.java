package com.zenvetix.ch.gm.sanguo.blade.rule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.entity.BaseEntity;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.andengine.scene.SceneManager;
import com.zenvetix.ch.gm.sanguo.blade.entity.KnifeCollision;
import com.zenvetix.ch.gm.sanguo.blade.entity.KnifeSprite;
import com.zenvetix.ch.gm.sanguo.blade.scene.HelpScene;

import java.time.Duration;
import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class SceneDrawRuleTest {

	/** The engine on Engine.xml, with HelpScene: a scene whose layout holds the knife layers. */
	public static class KnifeActivity extends WSWAndEngineActivity {
		@Override
		protected void registerScenes() {
			registerScene(HelpScene.class);
		}

		SceneManager getSceneManager() {
			return mSceneManager;
		}
	}

	private SceneManager sceneManager;

	private SceneBase startHelpScene() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		KnifeActivity activity = Robolectric.buildActivity(KnifeActivity.class).setup().get();
		sceneManager = activity.getSceneManager();
		sceneManager.getCurrentScene().transitScene(HelpScene.class);
		tick(0.1f);
		return sceneManager.getCurrentScene();
	}

	private void tick(float seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	private static TouchEvent move(float x, float y) {
		return new TouchEvent(MotionEvent.ACTION_MOVE, x, y);
	}

	@Test
	public void noKnifeOutsideTheGameOrOverAShownButton() {
		final Sprite button = new Sprite(100, 100, 50, 50, null, null);
		ArrayList<BaseEntity> outList = new ArrayList<BaseEntity>();
		outList.add(new BaseEntity() {
			@Override
			public Entity getEntity() {
				return button;
			}
		});

		assertTrue(SceneDrawRule.IsDrawKnife(outList, 10, 10, move(60, 60)));
		// the game scenes start from (-1,-1); the screen is 800x480
		assertFalse(SceneDrawRule.IsDrawKnife(outList, -1, -1, move(60, 60)));
		assertFalse(SceneDrawRule.IsDrawKnife(outList, 700, 400, move(810, 400)));
		assertFalse(SceneDrawRule.IsDrawKnife(outList, 10, 10, move(120, 120)));
		assertFalse(SceneDrawRule.IsDrawKnife(outList, 120, 120, move(60, 60)));
		button.setVisible(false);
		assertTrue(SceneDrawRule.IsDrawKnife(outList, 10, 10, move(120, 120)));
	}

	@Test
	public void aStrokeLaysKnifeSpritesAlongItAndIsReturnedForCollision() {
		SceneBase scene = startHelpScene();
		KnifePoolRule poolRule = new KnifePoolRule(scene);
		IEntity layerKnife = scene.getEntityManager().getEntity("layerKnife").getEntity();

		// 150 px: four pieces of Max_Knife_Length 30, and the last piece
		KnifeCollision line = SceneDrawRule.DrawKnife(scene, 4, 100, 100, move(220, 190), poolRule);

		int shown = 0;
		try {
			for (int i = 0;; i++) {
				IEntity child = ((Entity) layerKnife).getChild(i);
				if (child instanceof KnifeSprite && ((KnifeSprite) child).isVisible())
					shown++;
			}
		} catch (IndexOutOfBoundsException end) {
		}
		assertEquals(5, shown);
		assertEquals(100, line.startPointX, 0);
		assertEquals(100, line.startPointY, 0);
		assertEquals(220, line.endPointX, 0);
		assertEquals(190, line.endPointY, 0);
		assertEquals(150, line.pointLength, 0.01);
		assertEquals(36.87, line.trance, 0.01);

		AnimatedSprite target = new AnimatedSprite(130, 110, 60, 40,
				WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(scene, "GesturePrompt"), null);
		assertTrue(CollisionRule.Instance.VolidateCollision(line, target));
	}

	@Test
	public void theCutStaysWithoutANextSceneAndTransitsWithOne() {
		SceneBase scene = startHelpScene();
		KnifePoolRule poolRule = new KnifePoolRule(scene);
		AnimatedSprite sprite = new AnimatedSprite(300, 200, 100, 60,
				WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(scene, "GesturePrompt"), null);
		scene.getScene().attachChild(sprite);
		KnifeCollision line = new KnifeCollision(290, 230, 410, 230, 0);

		SceneDrawRule.DrawKnifeDirection(scene, sprite, line, 4, null, poolRule);
		tick(0.4f);
		assertTrue(sprite.getY() > 200);
		tick(1);
		assertSame(scene, sceneManager.getCurrentScene());
		assertEquals(200, sprite.getY(), 0);
		assertEquals(0, sprite.getCurrentTileIndex());

		SceneDrawRule.DrawKnifeDirection(scene, sprite, line, 4, HelpScene.class, poolRule);
		tick(0.4f);
		assertSame(scene, sceneManager.getCurrentScene());
		tick(1);
		assertNotSame(scene, sceneManager.getCurrentScene());
	}
}
