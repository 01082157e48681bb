/*
 * Tests buying in the shop: with enough score, with too little, and with money refused or paid by
 * the store. Each test saves a score, opens the shop, posts the buy event by name and reads the
 * bought flag of the first item in equipment group 2. The store's pay switch is static and is
 * reset after each test.
 */
package com.zenvetix.ch.gm.sanguo.blade.scene;

import static org.junit.Assert.assertEquals;

import com.zenvetix.andengine.scene.Play;
import com.zenvetix.billing.BillingService;
import com.zenvetix.ch.gm.sanguo.blade.BladeActivity;
import com.zenvetix.ch.gm.sanguo.blade.common.EnumKnife;
import com.zenvetix.ch.gm.sanguo.blade.common.GameConfig;
import com.zenvetix.ch.gm.sanguo.blade.entity.UserScoreInfo;
import com.zenvetix.ch.gm.sanguo.blade.rule.EquipmentRule;
import com.zenvetix.ch.gm.sanguo.blade.rule.UserScoreRule;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShopSceneTest {
	private BladeActivity mActivity;

	@Before
	public void startGame() {
		mActivity = Play.startToWelcome();
	}

	/** Opens the shop with the given saved score; the first knife is on show. */
	private void openShop(int score) {
		// The score is saved before the transit, so the shop opens with it.
		UserScoreInfo info = new UserScoreInfo();
		info.setScore(score);
		new UserScoreRule(mActivity).SaveScore(info);
		GameConfig.currentSceneBase.transitScene(ShopScene.class);
		Play.frames(1);
	}

	@After
	public void storeUnpaid() {
		// Set back to unpaid so a paid test does not make later tests pay.
		BillingService.setPaysForTest(false);
	}

	private int firstKnifeBought() {
		// getIsBuyed is 1 once the item is bought and 0 before.
		return new EquipmentRule(mActivity).GetEquipment(2).get(0).getIsBuyed();
	}

	@Test
	public void buyWithScoreMarksTheItemBoughtAndLowersTheScore() {
		openShop(100000);
		// The event is posted by name instead of tapping the button.
		GameConfig.currentSceneBase.postEvent("OnClickBuy");
		Play.frames(0.1f);
		assertEquals(1, firstKnifeBought());
		// The price is the CostScore of the EnumKnife named by the item.
		assertEquals(100000 - EnumKnife.valueOf(new EquipmentRule(mActivity).GetEquipment(2).get(0).getName()).CostScore(),
				new UserScoreRule(mActivity).GetScore());
	}

	@Test
	public void buyWithTooLittleScoreSaysSo() {
		openShop(0);
		GameConfig.currentSceneBase.postEvent("OnClickBuy");
		Play.frames(0.1f);
		assertEquals(0, firstKnifeBought());
		// The toast tells the player the score is too low.
		assertEquals("积分不足", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void buyWithMoneyIsRefusedByTheStore() {
		openShop(0);
		GameConfig.currentSceneBase.postEvent("OnClickMoney");
		// A full second lets the store's reply come back before the flag is read.
		Play.frames(1);
		assertEquals(0, firstKnifeBought());
	}

	@Test
	public void buyWithMoneyPaidMarksTheItemBought() {
		openShop(0);
		BillingService.setPaysForTest(true);
		GameConfig.currentSceneBase.postEvent("OnClickMoney");
		Play.frames(1);
		assertEquals(1, firstKnifeBought());
	}
}
