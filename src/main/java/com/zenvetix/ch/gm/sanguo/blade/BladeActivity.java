/*
 * Starts the game. init() fills GameConfig from the game config and the saved settings, and
 * onSetContentView() adds the game view and the ad pool and then starts billing.
 * onSetContentView() reads the ad ids from the config that init() loads, so it relies on init()
 * having run first. Scenes then call the ad, payment, share and more-games methods. Ad calls move
 * to the UI thread, and purchase results move to the engine's update thread, where they reach the
 * listener last set by SetPayListen.
 */
package com.zenvetix.ch.gm.sanguo.blade;

import android.content.Intent;

import com.google.ads.AdSize;
import com.zenvetix.ads.lib.AdPool;
import com.zenvetix.ads.lib.Admob;
import com.zenvetix.ads.lib.Mobfox;

import com.zenvetix.andengine.WSWAndEngineLayoutActivity;
import com.zenvetix.andengine.audio.SoundManager;
import com.zenvetix.andengine.hardware.VibratorManager;
import com.zenvetix.billing.BillingListener;
import com.zenvetix.billing.BillingManager;
import com.zenvetix.billing.Consts;
import com.zenvetix.ch.gm.sanguo.blade.common.GameConfig;
import com.zenvetix.ch.gm.sanguo.blade.entity.IAdMob;
import com.zenvetix.ch.gm.sanguo.blade.entity.IGooglePay;
import com.zenvetix.ch.gm.sanguo.blade.entity.ISceneResultBack;
import com.zenvetix.ch.gm.sanguo.blade.rule.AppConfigRule;
import com.zenvetix.ch.gm.sanguo.blade.rule.BladeConfigRule;
import com.zenvetix.ch.gm.sanguo.blade.rule.EquipmentRule;
import com.zenvetix.ch.gm.sanguo.blade.scene.ClassicModeGameOverScene;
import com.zenvetix.ch.gm.sanguo.blade.scene.ClassicModePauseScene;
import com.zenvetix.ch.gm.sanguo.blade.scene.ClassicModeScene;
import com.zenvetix.ch.gm.sanguo.blade.scene.GameMainScene;
import com.zenvetix.ch.gm.sanguo.blade.scene.GameOverScene;
import com.zenvetix.ch.gm.sanguo.blade.scene.GameStartScene;
import com.zenvetix.ch.gm.sanguo.blade.scene.HelpScene;
import com.zenvetix.ch.gm.sanguo.blade.scene.LogoScene;
import com.zenvetix.ch.gm.sanguo.blade.scene.PauseScene;
import com.zenvetix.ch.gm.sanguo.blade.scene.ResultScene;
import com.zenvetix.ch.gm.sanguo.blade.scene.ShopScene;
import com.zenvetix.ch.gm.sanguo.blade.scene.WelcomeScene;
import com.zenvetix.plugins.share.ShareListener;
import com.zenvetix.plugins.share.ShareUtil;

/**
 * The game's launcher: loads the game config and saved settings, registers the scenes and serves
 * the ad, payment, share and more-games hooks the scenes call.
 */
public class BladeActivity extends WSWAndEngineLayoutActivity implements IAdMob, IGooglePay, BillingListener, ShareListener {
	private AdPool mAdPool;
	/**
	 * False until billing reports support, so IsCanBuy answers false before billing has replied.
	 */
	private boolean mCanBuy;
	/**
	 * Holds one listener at a time: each SetPayListen call replaces the previous one, and a result
	 * goes to whichever listener is set when it arrives.
	 */
	private ISceneResultBack mPayListen;

	@Override
	protected void init() {
		super.init();
		// Read before anything opens the database, which takes its name from this config.
		GameConfig.bladeConfigRule = new BladeConfigRule();
		GameConfig.bladeConfigRule.load("Blade.xml");

		// The saved settings come back as a positional array: index 0 holds the sound setting, 1
		// the vibration setting and 2 goes to isRuned. This order must match what AppConfigRule
		// returns.
		boolean[] appConfig = new AppConfigRule(this).GetAppConfig();
		GameConfig.isPlaySound = appConfig[0];
		GameConfig.isVibrate = appConfig[1];
		GameConfig.isRuned = appConfig[2];
		GameConfig.currentEnumKnife = new EquipmentRule(this).GetEquipmentKnife();

		// The vibrator switch is turned on unconditionally; only sound takes the saved setting.
		VibratorManager.enable(true);
		SoundManager.enable(GameConfig.isPlaySound);
	}

	@Override
	protected void onSetContentView() {
		// The superclass sets the layout and the renderer first, so the ad container view already
		// exists when AdPool is created below.
		super.onSetContentView();
		// Ad ids come from the game config; Admob first, Mobfox second, weighted for the
		// percentage mode.
		Admob.UNITID = GameConfig.bladeConfigRule.getADMOB();
		Admob.TYPE = AdSize.BANNER;
		Admob.PRIORITY = 0;
		Admob.FETCHTIMES = 60;
		Mobfox.UNITID = GameConfig.bladeConfigRule.getMOBFOX();
		Mobfox.PRIORITY = 1;
		Mobfox.FETCHTIMES = 40;
		mAdPool = new AdPool(org.andengine.R.id.gameads, this, true);

		// Started after the ads; support is reported back through onBillingSupported.
		BillingManager.init(this, this);
	}

	@Override
	protected void registerScenes() {
		registerScene(LogoScene.class);
		registerScene(WelcomeScene.class);
		registerScene(GameStartScene.class);
		registerScene(HelpScene.class);
		registerScene(ShopScene.class);
		registerScene(GameMainScene.class);
		registerScene(ClassicModeScene.class);
		registerScene(PauseScene.class);
		registerScene(ClassicModePauseScene.class);
		registerScene(GameOverScene.class);
		registerScene(ClassicModeGameOverScene.class);
		registerScene(ResultScene.class);
	}

	/**
	 * Ad views may only be touched on the UI thread, so each ad call posts its work and returns at
	 * once, and the ad changes after the call has returned.
	 */
	public void showAd() {
		runOnUiThread(new Runnable() {
			public void run() {
				mAdPool.showPercentAds(AdPool.ADPLACEHOLDER_BOTTOM_ADS, 30000);
			}
		});
	}

	public void hideAd() {
		runOnUiThread(new Runnable() {
			public void run() {
				mAdPool.hideAllAds();
			}
		});
	}

	public void destoryAllAds() {
		runOnUiThread(new Runnable() {
			public void run() {
				mAdPool.destoryAllAds();
			}
		});
	}

	/**
	 * Opens the more-games screen as a new activity on top of this one, which stays in the back
	 * stack.
	 */
	public void showMoreGame() {
		startActivity(new Intent(this, WSWMoreAppsActivityCn.class));
	}

	public void shareGame() {
		ShareUtil.share(this);
	}

	public void SetPayListen(ISceneResultBack sceneResuleBack) {
		mPayListen = sceneResuleBack;
	}

	public boolean IsCanBuy() {
		return mCanBuy;
	}

	public void onBillingSupported(boolean isSupported) {
		mCanBuy = isSupported;
	}

	/**
	 * Hands the result to the update thread so scene code sees it in step with the engine. Every
	 * state other than PURCHASED, including CANCELED and REFUNDED, is reported as a failure, and
	 * the result is dropped when no listener is set.
	 */
	public void onPurchaseStateChange(final Consts.PurchaseState purchaseState, String itemId,
			String orderId, long purchaseTime) {
		runOnUpdateThread(new Runnable() {
			public void run() {
				if (mPayListen == null) {
					return;
				}
				if (purchaseState == Consts.PurchaseState.PURCHASED) {
					mPayListen.onSceneResultSuccess();
				} else {
					mPayListen.onSceneResultFaile();
				}
			}
		});
	}

	public android.app.Activity getActivity() {
		return this;
	}

	public int getImageId() {
		return org.andengine.R.drawable.shareimg;
	}

	public int getTextId() {
		return org.andengine.R.string.share_description;
	}
}
