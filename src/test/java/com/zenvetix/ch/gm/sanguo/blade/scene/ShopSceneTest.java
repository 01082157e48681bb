package com.zenvetix.ch.gm.sanguo.blade.scene;

import static org.junit.Assert.assertEquals;

import com.zenvetix.andengine.scene.Play;
import com.zenvetix.billing.BillingService;
import com.zenvetix.ch.gm.sanguo.blade.BladeActivity;
import com.zenvetix.ch.gm.sanguo.blade.common.GameConfig;
import com.zenvetix.ch.gm.sanguo.blade.rule.EquipmentRule;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class ShopSceneTest {
	private BladeActivity mActivity;

	@Before
	public void openShop() {
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		mActivity = Robolectric.buildActivity(BladeActivity.class).setup().get();
		Play.frames(7);
		GameConfig.currentSceneBase.transitScene(ShopScene.class);
		Play.frames(1);
	}

	@After
	public void storeUnpaid() {
		BillingService.setPaysForTest(false);
	}

	private int firstKnifeBought() {
		return new EquipmentRule(mActivity).GetEquipment(2).get(0).getIsBuyed();
	}

	@Test
	public void buyWithMoneyIsRefusedByTheStore() {
		GameConfig.currentSceneBase.postEvent("OnClickMoney");
		Play.frames(1);
		assertEquals(0, firstKnifeBought());
	}

	@Test
	public void buyWithMoneyPaidMarksTheItemBought() {
		BillingService.setPaysForTest(true);
		GameConfig.currentSceneBase.postEvent("OnClickMoney");
		Play.frames(1);
		assertEquals(1, firstKnifeBought());
	}
}
