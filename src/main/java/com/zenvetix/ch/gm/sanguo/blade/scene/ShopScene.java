/*
 * Runs a shop screen where the player pages through equipment one item at a time, buys it with
 * score points or through an in-app purchase, and switches it into or out of use. onStart builds
 * three slice targets (menu, weapon, character) from a config string and loads the first list
 * through ChangeTab. LoadSprite then slides the current item's picture in and sets the price texts
 * and buttons. Taps arrive in onEvent by tag. Slicing strokes from onSceneTouchEvent are checked
 * in VolidateCollision, which either leaves for WelcomeScene or reloads the list for another
 * equipment type.
 */
package com.zenvetix.ch.gm.sanguo.blade.scene;

import android.graphics.Point;
import android.widget.Toast;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.audio.MusicManager;
import com.zenvetix.andengine.audio.SoundManager;
import com.zenvetix.andengine.entity.BaseEntity;
import com.zenvetix.andengine.entity.Button;
import com.zenvetix.andengine.entity.Text;
import com.zenvetix.andengine.hardware.VibratorManager;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.andengine.time.TimeManager;
import com.zenvetix.andengine.time.Timer;
import com.zenvetix.billing.BillingManager;
import com.zenvetix.ch.gm.sanguo.blade.common.EnumKnife;
import com.zenvetix.ch.gm.sanguo.blade.common.GameConfig;
import com.zenvetix.ch.gm.sanguo.blade.entity.EquipmentInfo;
import com.zenvetix.ch.gm.sanguo.blade.entity.IAdMob;
import com.zenvetix.ch.gm.sanguo.blade.entity.IGooglePay;
import com.zenvetix.ch.gm.sanguo.blade.entity.ISceneResultBack;
import com.zenvetix.ch.gm.sanguo.blade.entity.KnifeCollision;
import com.zenvetix.ch.gm.sanguo.blade.rule.CollisionRule;
import com.zenvetix.ch.gm.sanguo.blade.rule.EquipmentRule;
import com.zenvetix.ch.gm.sanguo.blade.rule.KnifePoolRule;
import com.zenvetix.ch.gm.sanguo.blade.rule.SceneDrawRule;
import com.zenvetix.ch.gm.sanguo.blade.rule.SceneUI;
import com.zenvetix.ch.gm.sanguo.blade.rule.UserScoreRule;

import java.util.ArrayList;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.util.modifier.IModifier;

public class ShopScene extends SceneBase implements ISceneResultBack {

	/**
	 * Integer fields parsed from the shop config string, four per target sprite in the order x, y,
	 * width, height: indices 0-3 menu, 4-7 weapon, 8-11 character.
	 */
	private String[] bladeConfigs;
	/**
	 * Sprite of the item now shown; outSolider keeps the previous one while it slides off.
	 */
	private Sprite solider;
	private Sprite outSolider;
	Button btn_buy;
	Button btn_buyMoney;
	Button btn_use;
	Button btn_stop;
	Button btn_left;
	Button btn_right;

	/**
	 * Set by the slide-in listener when an item comes to rest and cleared by an arrow tap, so a
	 * second arrow tap during a slide is ignored.
	 */
	private boolean playAnimationOver;
	private KnifePoolRule poolRule;
	/**
	 * Local copy of the player's score, re-read in ChangeTab and lowered here after a score
	 * purchase.
	 */
	private int currentScore = 0;
	Text costShadowTxt;
	Text costTxt;
	Text moneyShadowTxt;
	Text moneyTxt;
	private Timer timer;
	/**
	 * End points of the gesture prompt's path, passed every frame to SceneUI.playGesturePrompt.
	 */
	float fromX;
	float toX;
	float fromY;
	float toY;
	/**
	 * Last touch point, used as the start of the next slice segment.
	 */
	private float previousPositionX;
	private float previousPositionY;
	private AnimatedSprite menuSprite;
	private AnimatedSprite gesturePrompt;
	private AnimatedSprite weaponSprite;
	private AnimatedSprite characterSprite;

	/**
	 * Overshoot distances for the slide-in: the sprite passes the rest x by 3, swings back 2 past
	 * it on the other side, then settles.
	 */
	private Point moveXAdd;
	private Point moveXRemove;
	private int currentIndex;
	private ArrayList<EquipmentInfo> lst;
	/**
	 * pos is the rest position, pos0 lies off to the left, pos2 off to the right, and size is the
	 * item sprite's size.
	 */
	private Point pos;
	private Point pos2;
	private Point pos0;
	private Point size;
	/**
	 * Equipment type whose list is shown; type 2 is the one whose use changes
	 * GameConfig.currentEnumKnife, and type 1 is chosen by slicing the character sprite.
	 */
	private int typeID;
	/**
	 * Set once a stroke hits a target so the rest of that stroke cannot hit again; reset on
	 * ACTION_DOWN.
	 */
	private boolean isFinish;
	/**
	 * Cleared by a hit so the release sound is not played on top of the hit sound.
	 */
	boolean playKnifeSound = true;

	/**
	 * Result of IGooglePay.IsCanBuy; when false, the money price, its titles and the money buy
	 * button are hidden.
	 */
	private boolean isCanBuy;

	/**
	 * The six buttons handed to SceneDrawRule.IsDrawKnife with each touch.
	 */
	private ArrayList<BaseEntity> outList;

	/**
	 * True while no stroke is in progress; any touch clears it and a release or outside event sets
	 * it again.
	 */
	private boolean isGesturePrompt;

	/**
	 * Attached to the last step of each slide-in, so the price texts appear only once the item is
	 * at rest; money texts appear only when purchases are possible.
	 */
	IEntityModifier.IEntityModifierListener toShowCostScoreListen = new IEntityModifier.IEntityModifierListener() {

		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

		}

		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {

			costShadowTxt.getEntity().setVisible(true);
			costTxt.getEntity().setVisible(true);
			playAnimationOver = true;
			if (isCanBuy) {
				moneyShadowTxt.getEntity().setVisible(true);
				moneyTxt.getEntity().setVisible(true);
			}
		}
	};

	@Override
	public void onEvent(String tag) {
		if (tag != null) {
			// Left moves to the next item (higher index); LoadSprite(false) brings it in from pos2
			// and sends the old one out to pos0. Example: with three items at index 1, a tap goes
			// to index 2, disables Left and enables Right.
			if (tag.equals("OnClickLeft")) {
				if (playAnimationOver) {
					playAnimationOver = false;
					SoundManager.play("LeftToRight");
					if (currentIndex < lst.size() - 1) {
						currentIndex = currentIndex + 1;
						LoadSprite(false);
					}
					if (currentIndex == lst.size() - 1) {
						btn_left.setDisable(true);
					}
					btn_right.setDisable(currentIndex == 0);
				}

			} else if (tag.equals("OnClickRight")) {
				if (playAnimationOver) {
					playAnimationOver = false;
					SoundManager.play("LeftToRight");
					if (currentIndex > 0) {
						currentIndex = currentIndex - 1;
						LoadSprite(true);
					}
					if (currentIndex == 0) {
						btn_right.setDisable(true);
					}

					btn_left.setDisable(currentIndex == lst.size() - 1);
				}

			} else if (tag.equals("OnClickMoney")) {
				// Registers this scene as the pay listener before starting the purchase, so the
				// result returns through onSceneResultSuccess or onSceneResultFaile.
				SoundManager.play("smallMenu");
				((IGooglePay) WSWAndEngineActivity.getInstance())
						.SetPayListen(this);
				EquipmentInfo equipInfo = lst.get(currentIndex);
				String payId = equipInfo.costGoogleID();
				BillingManager.makePurchase(payId);
			} else if (tag.equals("OnClickBuy")) {
				SoundManager.play("smallMenu");
				// The local score is checked first, then UserScoreRule.BuyEquipment must also
				// report success. On success the buy buttons are hidden, Use is enabled, the shown
				// score drops by the cost, and the list entry is marked bought.
				if (currentScore >= lst.get(currentIndex).CostScore()) {
					EquipmentInfo equipInfo = lst.get(currentIndex);
					boolean isSuccess = new UserScoreRule(
							WSWAndEngineActivity.getInstance()).BuyEquipment(
							equipInfo.getId(), equipInfo.CostScore());
					if (isSuccess) {
						btn_buy.setDisable(true);
						btn_buyMoney.setDisable(true);
						btn_buy.hide();
						btn_buyMoney.hide();
						btn_use.setDisable(false);
						currentScore = currentScore - equipInfo.CostScore();
						ShowCurrentScore();
						equipInfo.setIsBuyed(1);
					} else {
						Toast.makeText(WSWAndEngineActivity.getInstance(),
								"购买失败", Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(WSWAndEngineActivity.getInstance(), "积分不足",
							Toast.LENGTH_SHORT).show();
				}
			} else if (tag.equals("OnClickUse") || tag.equals("OnClickStop")) {
				SoundManager.play("smallMenu");
				EquipmentInfo equipInfo = lst.get(currentIndex);

				if (tag.equals("OnClickUse")) {
					equipInfo.setIsUseed(1);
				} else if (tag.equals("OnClickStop")) {
					equipInfo.setIsUseed(0);
				}
				boolean isSuccess = new EquipmentRule(
						WSWAndEngineActivity.getInstance())
						.SetEquipmentUse(typeID, equipInfo.getId(),
								equipInfo.getIsUseed());
				if (isSuccess) {
					ChangeUseSate(equipInfo.getIsUseed());

					// For type 2, using an item clears the flag on every other list entry so one
					// item is marked in use. The knife comes from EnumKnife.valueOf of the item's
					// name, which throws IllegalArgumentException unless the name matches a
					// constant. Stopping falls back to EnumKnife.Knife, and the pool is rebuilt so
					// later strokes use the new knife.
					if (typeID == 2) {
						if (equipInfo.getIsUseed() == 1) {
							GameConfig.currentEnumKnife = EnumKnife
									.valueOf(equipInfo.getName());
							for (EquipmentInfo equip : lst) {
								equip.setIsUseed(0);
							}
							equipInfo.setIsUseed(1);
						} else {
							GameConfig.currentEnumKnife = EnumKnife.Knife;
						}
						poolRule = new KnifePoolRule(this);
					}
				} else {
					Toast.makeText(WSWAndEngineActivity.getInstance(), "失败",
							Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	/**
	 * Writes the same value to the shadow text and the front text so they stay paired.
	 */
	private void ShowCurrentScore() {
		((Text) getEntityManager().getEntity("scoreShadowTxt"))
				.setText("" + currentScore);
		((Text) getEntityManager().getEntity("scoreTxt"))
				.setText("" + currentScore);
	}

	@Override
	public void onStart() {
		isGesturePrompt = true;
		((IAdMob) WSWAndEngineActivity.getInstance()).showAd();
		playAnimationOver = true;
		MusicManager.play("welcomescenebg");
		isCanBuy = ((IGooglePay) WSWAndEngineActivity.getInstance())
				.IsCanBuy();
		// positions and sizes of the menu, weapon and character sprites
		bladeConfigs = GameConfig.bladeConfigRule.getShopScene()
				.replace(";", ",").split(",");
		timer = TimeManager.createTimer();
		typeID = 2;
		isFinish = false;
		GameConfig.currentSceneBase = this;

		poolRule = new KnifePoolRule(this);
		outList = new ArrayList<BaseEntity>();
		outList.add(getEntityManager().getEntity("btn_left"));
		outList.add(getEntityManager().getEntity("btn_right"));
		outList.add(getEntityManager().getEntity("btn_buy"));
		outList.add(getEntityManager().getEntity("btn_buyMoney"));
		outList.add(getEntityManager().getEntity("btn_use"));
		outList.add(getEntityManager().getEntity("btn_stop"));

		Point tagPos = new Point(Integer.parseInt(bladeConfigs[0]),
				Integer.parseInt(bladeConfigs[1]));
		Point tagSize = new Point(Integer.parseInt(bladeConfigs[2]),
				Integer.parseInt(bladeConfigs[3]));
		menuSprite = new AnimatedSprite(
				tagPos.x,
				tagPos.y,
				tagSize.x,
				tagSize.y,
				WSWAndEngineActivity.getResourceManager()
						.getTiledTextureRegion(this, "btn_menu").deepCopy(),
				WSWAndEngineActivity.getInstance()
						.getVertexBufferObjectManager());
		// The three targets share child layer 5 of the scene; VolidateCollision tests strokes
		// against them.
		getScene().getChild(5).attachChild(menuSprite);

		// Integer arithmetic; for example, position (100,200) and size (80,40) give fromX=90,
		// toX=160, fromY=230, toY=205.
		fromX = tagPos.x - tagSize.x * 1 / 8;
		toX = tagPos.x + tagSize.x * 3 / 4;
		fromY = tagPos.y + tagSize.y * 6 / 8;
		toY = tagPos.y + tagSize.y / 8;
		Point gesturePromptSize = new Point(84, 120);
		gesturePrompt = new AnimatedSprite(
				fromX,
				fromY,
				gesturePromptSize.x,
				gesturePromptSize.y,
				WSWAndEngineActivity.getResourceManager()
						.getTiledTextureRegion(this, "GesturePrompt"),
				WSWAndEngineActivity.getInstance()
						.getVertexBufferObjectManager());
		gesturePrompt.animate(100);
		// Starts at scale 0, so the prompt is not seen until something scales it up; a touch sets
		// it back to 0.
		gesturePrompt.setScale(0);
		getScene().attachChild(gesturePrompt);

		Point tagPos1 = new Point(Integer.parseInt(bladeConfigs[4]),
				Integer.parseInt(bladeConfigs[5]));
		Point tagSize1 = new Point(Integer.parseInt(bladeConfigs[6]),
				Integer.parseInt(bladeConfigs[7]));
		weaponSprite = new AnimatedSprite(
				tagPos1.x,
				tagPos1.y,
				tagSize1.x,
				tagSize1.y,
				WSWAndEngineActivity.getResourceManager()
						.getTiledTextureRegion(this, "btn_weapon").deepCopy(),
				WSWAndEngineActivity.getInstance()
						.getVertexBufferObjectManager());
		getScene().getChild(5).attachChild(weaponSprite);

		Point tagPos2 = new Point(Integer.parseInt(bladeConfigs[8]),
				Integer.parseInt(bladeConfigs[9]));
		Point tagSize2 = new Point(Integer.parseInt(bladeConfigs[10]),
				Integer.parseInt(bladeConfigs[11]));
		characterSprite = new AnimatedSprite(
				tagPos2.x,
				tagPos2.y,
				tagSize2.x,
				tagSize2.y,
				WSWAndEngineActivity.getResourceManager()
						.getTiledTextureRegion(this, "btn_character").deepCopy(),
				WSWAndEngineActivity.getInstance()
						.getVertexBufferObjectManager());
		getScene().getChild(5).attachChild(characterSprite);

		costShadowTxt = (Text) getEntityManager().getEntity("costShadowTxt");
		costTxt = (Text) getEntityManager().getEntity("costTxt");
		moneyShadowTxt = (Text) getEntityManager()
				.getEntity("moneyShadowTxt");
		moneyTxt = (Text) getEntityManager().getEntity("moneyTxt");

		btn_buy = (Button) getEntityManager().getEntity("btn_buy");
		btn_buyMoney = (Button) getEntityManager().getEntity("btn_buyMoney");
		btn_use = (Button) getEntityManager().getEntity("btn_use");
		btn_stop = (Button) getEntityManager().getEntity("btn_stop");
		btn_left = (Button) getEntityManager().getEntity("btn_left");
		btn_right = (Button) getEntityManager().getEntity("btn_right");

		// Slide-in example from the right: the sprite moves from 630 to 237 in 0.3s, then to 242
		// in 0.03s, then back to 240, where the listener fires.
		moveXAdd = new Point(3, 0);
		moveXRemove = new Point(2, 0);
		pos = new Point(240, 70);
		size = new Point(250, 353);
		pos0 = new Point(-180, 70);
		pos2 = new Point(630, 70);

		SetTxtColor(0, 0, 0, new String[] { "costTitleShadowTxt",
				"costShadowTxt", "moneyTitleShadowTxt", "moneyShadowTxt",
				"scoreShadowTxt" });
		SetTxtColor(78, 255, 0, new String[] { "costTitleTxt", "moneyTitleTxt" });
		SetTxtColor(255, 150, 0, new String[] { "costTxt", "moneyTxt",
				"scoreTxt" });

		// Must come last, because ChangeTab and LoadSprite use the buttons and texts fetched
		// above.
		ChangeTab();
	}

	/**
	 * Resets to the first item, re-reads the score and the list for typeID, and disables Right
	 * since index 0 has no previous item.
	 */
	private void ChangeTab() {
		currentIndex = 0;
		currentScore = new UserScoreRule(WSWAndEngineActivity.getInstance())
				.GetScore();
		ShowCurrentScore();
		lst = new EquipmentRule(WSWAndEngineActivity.getInstance())
				.GetEquipment(typeID);
		btn_right.setDisable(true);
		btn_left.setDisable(false);
		LoadSprite(false);
	}

	/**
	 * IsLeftToRight true brings the new sprite in from pos0 and sends the old one out to pos2. A
	 * null or empty list does nothing.
	 */
	public void LoadSprite(boolean IsLeftToRight) {
		if (lst != null && lst.size() != 0) {
			EquipmentInfo equipInfo = lst.get(currentIndex);
			// The old sprite slides out; the one that slid out before it is detached here, so
			// layer 3 keeps only the shown sprite and the last outgoing one.
			if (solider != null) {
				if (outSolider != null) {
					outSolider.detachSelf();
				}
				outSolider = solider;
				MoveXModifier outModifier = null;
				if (!IsLeftToRight) {
					outModifier = new MoveXModifier(0.3f, pos.x, pos0.x);
				} else {
					outModifier = new MoveXModifier(0.3f, pos.x, pos2.x);
				}
				solider.registerEntityModifier(outModifier);
			}

			TextureRegion itemRegion = WSWAndEngineActivity.getResourceManager()
					.getTextureRegion(this, "shop_" + equipInfo.getName());
			MoveXModifier modifierIn;
			MoveXModifier modifierAdd;
			MoveXModifier modifierRem;
			if (IsLeftToRight) {
				solider = new Sprite(pos0.x, pos0.y, size.x, size.y,
						itemRegion.deepCopy(), WSWAndEngineActivity.getInstance()
								.getVertexBufferObjectManager());
				modifierIn = new MoveXModifier(0.3f, pos0.x, pos.x
						+ moveXAdd.x);
				modifierAdd = new MoveXModifier(0.03f, pos.x + moveXAdd.x,
						pos.x - moveXRemove.x);
				modifierRem = new MoveXModifier(0.03f, pos.x - moveXRemove.x,
						pos.x, toShowCostScoreListen);
			} else {
				solider = new Sprite(pos2.x, pos2.y, size.x, size.y,
						itemRegion.deepCopy(), WSWAndEngineActivity.getInstance()
								.getVertexBufferObjectManager());
				modifierIn = new MoveXModifier(0.3f, pos2.x, pos.x
						- moveXAdd.x);
				modifierAdd = new MoveXModifier(0.03f, pos.x - moveXAdd.x,
						pos.x + moveXRemove.x);
				modifierRem = new MoveXModifier(0.03f, pos.x + moveXRemove.x,
						pos.x, toShowCostScoreListen);
			}

			SequenceEntityModifier modifiers = new SequenceEntityModifier(
					modifierIn, modifierAdd, modifierRem);
			solider.registerEntityModifier(modifiers);
			// Item pictures go on child layer 3, apart from the slice targets on layer 5.
			getScene().getChild(3).attachChild(solider);

			costShadowTxt.setText("" + equipInfo.CostScore());
			costTxt.setText("" + equipInfo.CostScore());
			moneyShadowTxt.setText("" + equipInfo.CostMoney());
			moneyTxt.setText("" + equipInfo.CostMoney());
			// Kept hidden until toShowCostScoreListen runs at the end of the slide.
			costShadowTxt.getEntity().setVisible(false);
			costTxt.getEntity().setVisible(false);
			moneyShadowTxt.getEntity().setVisible(false);
			moneyTxt.getEntity().setVisible(false);

			// For an item not yet bought, the score button is enabled only when affordable; a cost
			// of 500 with 300 points leaves it disabled. ChangeUseSate(0) shows Use, which is then
			// disabled until a purchase.
			if (equipInfo.getIsBuyed() == 0) {
				btn_buy.show();
				btn_buyMoney.show();
				if (equipInfo.CostScore() <= currentScore) {
					btn_buy.setDisable(false);
				} else {
					btn_buy.setDisable(true);
				}
				ChangeUseSate(0);
				//默认未购买时，都为不可用态
				btn_use.setDisable(true);
				btn_buyMoney.setDisable(false);
			} else {
				btn_buy.hide();
				btn_buyMoney.hide();
				ChangeUseSate(equipInfo.getIsUseed());
				
			}
			// Applied after the branches above, so it hides the money controls whatever the item's
			// state.
			if (!isCanBuy) {
				btn_buyMoney.hide();
				moneyShadowTxt.hide();
				moneyTxt.hide();
				Text moneyTitleShadowTxt = (Text) getEntityManager()
						.getEntity("moneyTitleShadowTxt");
				Text moneyTitleTxt = (Text) getEntityManager()
						.getEntity("moneyTitleTxt");
				moneyTitleShadowTxt.hide();
				moneyTitleTxt.hide();
			}

		}

	}

	/**
	 * Exactly one of Use and Stop is shown and enabled: a flag of 0 shows Use, any other value
	 * shows Stop.
	 */
	private void ChangeUseSate(int isUseed) {
		if (isUseed == 0) {
			btn_use.setDisable(false);
			btn_use.show();
			btn_stop.setDisable(true);
			btn_stop.hide();
		} else {
			btn_use.setDisable(true);
			btn_use.hide();
			btn_stop.setDisable(false);
			btn_stop.show();
		}
	}

	/**
	 * Components 0-255 are scaled to 0-1; for example 255,150,0 becomes 1.0, about 0.588, and 0.
	 */
	private void SetTxtColor(int r, int g, int b, String[] tagNames) {
		for (int i = 0; i < tagNames.length; i++) {
			getEntityManager().getEntity(tagNames[i])
					.getEntity()
					.setColor((float) r / 255, (float) g / 255, (float) b / 255);
		}
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		// Runs every frame: moves the knife pool and drives the gesture prompt from the timer.
		poolRule.onUpdateMove(pSecondsElapsed);
		SceneUI.playGesturePrompt(timer, isGesturePrompt, gesturePrompt, fromX,
				toX, fromY, toY);
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent sceneTouchEvent) {
		// The base class handles the touch first; this method always reports the event as
		// consumed.
		super.onSceneTouchEvent(pScene, sceneTouchEvent);
		if (isGesturePrompt) {
			isGesturePrompt = false;
			timer.pause();
			gesturePrompt.setScale(0);
			gesturePrompt.stopAnimation();
			gesturePrompt.clearEntityModifiers();
		}
		// On release or outside, the prompt timer restarts from zero so the prompt can play again
		// after idle time.
		if (sceneTouchEvent.isActionUp() || sceneTouchEvent.isActionOutside()) {
			timer.resume();
			timer.reset();
			isGesturePrompt = true;
		}
		// A down event starts a new stroke and resets the hit state for it.
		if (sceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
			previousPositionX = sceneTouchEvent.getX();
			previousPositionY = sceneTouchEvent.getY();
			isFinish = false;
			playKnifeSound = true;
		} else {
			// The release sound plays only if no target was hit during the stroke and the final
			// segment counts as a slice.
			if (sceneTouchEvent.getAction() == TouchEvent.ACTION_UP
					&& playKnifeSound) {
				if (SceneDrawRule.IsDrawKnife(outList, previousPositionX,
						previousPositionY, sceneTouchEvent)) {
					SoundManager.play("useKnife");
				}
			}
			// Each move is tested against the previous point. A non-slice only advances the point,
			// while a slice is drawn through the knife pool and its line is tested against the
			// targets.
			boolean isDraw = SceneDrawRule.IsDrawKnife(outList,
					previousPositionX, previousPositionY, sceneTouchEvent);
			if (!isDraw) {
				previousPositionX = sceneTouchEvent.getX();
				previousPositionY = sceneTouchEvent.getY();
			} else {
				KnifeCollision lineInfo = SceneDrawRule.DrawKnife(this, 6,
						previousPositionX, previousPositionY, sceneTouchEvent,
						poolRule);
				VolidateCollision(lineInfo);
				previousPositionX = sceneTouchEvent.getX();
				previousPositionY = sceneTouchEvent.getY();
			}
		}
		return true;
	}

	/**
	 * Targets are tested in the order menu, weapon, character, and the first hit wins. Every call
	 * with isFinish unset also sets playAnimationOver, which allows the arrows again.
	 */
	private void VolidateCollision(KnifeCollision lineInfo) {
		if (!isFinish) {
			playAnimationOver = true;
			if (CollisionRule.Instance.VolidateCollision(lineInfo, menuSprite)) {
				isFinish = true;
				playKnifeSound = false;
				SoundManager.play("kill");
				if (GameConfig.isVibrate) {
					VibratorManager.vibrate();
				}
				// Only the menu hit passes WelcomeScene.class, so slicing it leaves the shop; the
				// other two pass null and stay.
				SceneDrawRule.DrawKnifeDirection(this, menuSprite, lineInfo, 7,
						WelcomeScene.class, poolRule);
				
			} else if (CollisionRule.Instance.VolidateCollision(lineInfo,
					weaponSprite)) {
				SoundManager.play("kill");
				playKnifeSound = false;
				if (GameConfig.isVibrate) {
					VibratorManager.vibrate();
				}
				isFinish = true;
				SceneDrawRule.DrawKnifeDirection(this, weaponSprite, lineInfo,
						7, null, poolRule);
				// Switching type through ChangeTab resets to index 0 and reloads score and list.
				typeID = 2;
				ChangeTab();
			} else if (CollisionRule.Instance.VolidateCollision(lineInfo,
					characterSprite)) {
				SoundManager.play("kill");
				playKnifeSound = false;
				if (GameConfig.isVibrate) {
					VibratorManager.vibrate();
				}
				isFinish = true;
				SceneDrawRule.DrawKnifeDirection(this, characterSprite,
						lineInfo, 7, null, poolRule);
				typeID = 1;
				ChangeTab();
			}
		}
	}

	@Override
	public boolean onPressBack() {
		// Back always returns to WelcomeScene and is consumed.
		transitScene(WelcomeScene.class);
		return true;
	}

	@Override
	public void onSceneResultSuccess() {
		// A successful money purchase is recorded for the item at the current index, if not
		// already bought; the score is left unchanged.
		EquipmentInfo equipInfo = lst.get(currentIndex);
		if (equipInfo.getIsBuyed() == 0) {
			boolean isSuccess = new UserScoreRule(
					WSWAndEngineActivity.getInstance())
					.BuyEquipmentMoney(equipInfo.getId());
			if (isSuccess) {
				btn_buy.setDisable(true);
				btn_buyMoney.setDisable(true);
				btn_buy.hide();
				btn_buyMoney.hide();
				btn_use.setDisable(false);
				equipInfo.setIsBuyed(1);
			}
		}
	}

	@Override
	public void onSceneResultFaile() {

	}

	@Override
	public void onStop() {
		super.onStop();
		// Frees the timer, clears the knife pool's fire points and stops the music started in
		// onStart.
		TimeManager.destroyTimer(timer);
		poolRule.clearFirePoint();
		poolRule = null;
		MusicManager.stop("welcomescenebg");
	}

}
