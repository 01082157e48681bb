/*
 * Checks how the engine XML becomes a config tree. The global resource list is looked up both by
 * exact class and with subclasses. Each scene gets a copy of its SceneConfig, so additions at run
 * time leave the master unchanged. The root element's attributes land on the item that loads the
 * file.
 */
package com.zenvetix.andengine.config.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.WSWAndEngineLayoutActivity;
import com.zenvetix.andengine.config.EngineConfig;
import com.zenvetix.andengine.config.resource.BuildableBitmapTextureConfig;
import com.zenvetix.andengine.config.resource.ResourceListConfig;
import com.zenvetix.andengine.config.resource.TextureConfig;
import com.zenvetix.andengine.config.resource.TiledTextureRegionConfig;
import com.zenvetix.andengine.config.scene.SceneConfig;
import com.zenvetix.andengine.scene.SceneManager;
import com.zenvetix.ch.gm.sanguo.blade.rule.BladeConfigRule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConfigItemTest {
	/**
	 * Package-private wrapper, so the test can run init without creating the activity.
	 */
	public static class GameActivity extends WSWAndEngineLayoutActivity {
		void loadConfig() {
			init();
		}
	}

	@Test
	public void engineXmlGivesEachSceneItsOwnCopyOfTheTree() {
		Robolectric.buildActivity(GameActivity.class).get().loadConfig();
		EngineConfig engine = WSWAndEngineActivity.getEngineConfig();

		// Exact class: the font atlases come without the buildable textures that extend them.
		ResourceListConfig global = engine.getAllResourceListConfigs().get(0);
		assertFalse(global.getAllBuildableBitmapTextureConfigs().isEmpty());
		for (TextureConfig fontAtlas : global.getAllTextureConfigs()) {
			assertSame(TextureConfig.class, fontAtlas.getClass());
		}
		// With subclasses: tiled regions come along with the plain ones.
		assertTrue(global.getAllBuildableBitmapTextureConfigs().get(0).getAllTextureRegionConfigs()
				.stream().anyMatch(region -> region instanceof TiledTextureRegionConfig));

		// Initialising the manager makes the first configured scene, LogoScene, current, built
		// from a copy of the master config.
		SceneManager sceneManager = new SceneManager();
		sceneManager.init(engine.getSceneManagerConfig());
		SceneConfig master = engine.getSceneManagerConfig().getAllSceneConfigs().get(0);
		SceneConfig copy = sceneManager.getCurrentScene().getSceneConfig();
		assertEquals("LogoScene", copy.getName());
		// As SceneBase.registerTextureRegion does: the copy grows, the master does not.
		copy.getResourceConfig().addChild(new BuildableBitmapTextureConfig());
		assertEquals(master.getResourceConfig().getAllBuildableBitmapTextureConfigs().size() + 1,
				copy.getResourceConfig().getAllBuildableBitmapTextureConfigs().size());

		// The root element's attributes go to the item that loads the file.
		BladeConfigRule rule = new BladeConfigRule();
		// Loading the rule's own file sets its database name from the root element.
		rule.load("Blade.xml");
		assertEquals("blade.db", rule.getSqliteDBName());
	}
}
