/*
 * Robolectric tests of AdPool placing banners in a RelativeLayout. setUp writes the static network
 * settings and resets the shared consecutive placement. Each test then builds a pool on the
 * container, calls a show method, drains the main looper and counts the container's children. The
 * last test exercises the weighted draw of AdvancedPercentageRandom on its own.
 */
package com.zenvetix.ads.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.zenvetix.ads.lib.util.AdvancedPercentageRandom;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AdPoolTest {
	private Activity activity;
	private RelativeLayout container;

	@Before
	public void setUp() {
		// the game's configuration: Admob first, Mobfox second, weights for percentage mode
		Admob.UNITID = "admob-unit";
		Admob.TYPE = AdSize.BANNER;
		Admob.PRIORITY = 0;
		Admob.FETCHTIMES = 60;
		Mobfox.UNITID = "mobfox-unit";
		Mobfox.PRIORITY = 1;
		Mobfox.FETCHTIMES = 40;
		// Every network other than Admob and Mobfox gets priority -1. The tests expect only Admob
		// or Mobfox views to appear.
		MobClix.PRIORITY = MM.PRIORITY = InMobi.PRIORITY = Smaato.PRIORITY = -1;
		// This is static state that outlives a test, so it is reset to keep one test's placement
		// from carrying into the next.
		AdPool.sConsecutiveAdPlaceId = AdPool.ADPLACEHOLDER_NONE;
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		container = new RelativeLayout(activity);
		container.setId(View.generateViewId());
		activity.setContentView(container);
	}

	private AdPool newPool() {
		return new AdPool(container.getId(), activity, true);
	}

	/**
	 * Runs the tasks queued on the main looper, so ad views posted there are attached before the
	 * children are counted.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void percentShowPutsAnAdAndHideAllEmptiesIt() {
		AdPool pool = newPool();
		pool.showPercentAds(AdPool.ADPLACEHOLDER_BOTTOM_ADS, 30000);
		idle();
		assertEquals(1, container.getChildCount());

		pool.hideAllAds();
		idle();
		assertEquals(0, container.getChildCount());
	}

	@Test
	public void everyOtherShowCallPutsAnAd() {
		final AdPool pool = newPool();
		Runnable[] calls = {
				() -> pool.showAds((short) 1, AdPool.ADPLACEHOLDER_TOP_ADS),
				() -> pool.showHighestPriorityAds(AdPool.ADPLACEHOLDER_BOTTOM_ADS),
				() -> pool.showPriorityAds(AdPool.ADPLACEHOLDER_BOTTOM_ADS),
				() -> pool.showSeqAds(AdPool.ADPLACEHOLDER_BOTTOM_ADS, 30000),
				() -> pool.showRandAds(AdPool.ADPLACEHOLDER_BOTTOM_ADS, 30000) };
		// hideAllAds before each call starts from an empty container, and each show call must then
		// leave exactly one child.
		for (int i = 0; i < calls.length; i++) {
			pool.hideAllAds();
			idle();
			calls[i].run();
			idle();
			assertEquals("show call " + i, 1, container.getChildCount());
		}
	}

	@Test
	public void failedLoadHandsOverToTheNextByPriority() {
		// Id 1 is asked for with a null unit id, and the assertion expects Admob's AdView in its
		// place.
		Mobfox.UNITID = null;
		AdPool pool = newPool();
		pool.showAds((short) 1, AdPool.ADPLACEHOLDER_BOTTOM_ADS);
		idle();
		assertTrue(container.getChildAt(0) instanceof AdView);
	}

	@Test
	public void noFillEverywhereRetriesOnlyAfterTheInterval() {
		Admob.UNITID = Mobfox.UNITID = null;
		newPool().showPercentAds(AdPool.ADPLACEHOLDER_BOTTOM_ADS, 30000);
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		// Stops after 100 tasks or once nothing is due, and the assertion requires the looper to
		// be idle within that bound with no ad shown.
		for (int i = 0; i < 100 && !looper.isIdle(); i++) {
			looper.runOneTask();
		}
		assertTrue("requests keep coming without a pause", looper.isIdle());
		assertEquals(0, container.getChildCount());
	}

	@Test
	public void percentDrawFollowsThePoolAfterAnIdIsUsedUp() {
		AdvancedPercentageRandom random = new AdvancedPercentageRandom();
		// Weights are 100 for id 0, 50 for id 1 and 100 for id 2.
		random.addPercent((short) 0, 100);
		random.addPercent((short) 1, 50);
		random.addPercent((short) 2, 100);
		// The test expects the first 100 draws all to be id 0, then at least one id 2 within the
		// next 50 draws.
		for (int i = 0; i < 100; i++) {
			assertEquals(0, random.getRandomId());
		}
		// id 0 is used up; ids 1 and 2 now share the draws
		boolean drewId2 = false;
		for (int i = 0; i < 50; i++) {
			drewId2 |= random.getRandomId() == 2;
		}
		assertTrue(drewId2);
	}
}
