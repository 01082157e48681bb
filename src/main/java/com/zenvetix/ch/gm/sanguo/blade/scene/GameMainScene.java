/*
 * Runs the main play scene of a slicing game: touch moves become blade sprites and collision
 * checks against the soldier list, and a timer drives regular soldier spawns and timed waves of
 * combo soldiers. ShowCombos, reached through the scene interface, adds points and plays the combo
 * animation when hits come close together. RemoveLife counts lives down and opens the game-over
 * child scene at zero. onStart must run first, because it builds the pools and ends with
 * InitValue, which creates the timer and soldier list used by onUpdate and touch handling. The
 * swipe direction in xMove/yMove is shared between touch handling and collision checks, and is
 * reset on each touch-down or change of direction.
 */
package com.zenvetix.ch.gm.sanguo.blade.scene;

import android.graphics.Point;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.audio.MusicManager;
import com.zenvetix.andengine.audio.SoundManager;
import com.zenvetix.andengine.entity.BaseEntity;
import com.zenvetix.andengine.entity.Text;
import com.zenvetix.andengine.hardware.VibratorManager;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.andengine.time.TimeManager;
import com.zenvetix.andengine.time.Timer;
import com.zenvetix.ch.gm.sanguo.blade.common.EnumKnifeDirection;
import com.zenvetix.ch.gm.sanguo.blade.common.EnumSolider;
import com.zenvetix.ch.gm.sanguo.blade.common.GameConfig;
import com.zenvetix.ch.gm.sanguo.blade.entity.IAdMob;
import com.zenvetix.ch.gm.sanguo.blade.entity.IBladeScenBase;
import com.zenvetix.ch.gm.sanguo.blade.entity.KnifeCollision;
import com.zenvetix.ch.gm.sanguo.blade.entity.SoliderEntity;
import com.zenvetix.ch.gm.sanguo.blade.rule.CollisionRule;
import com.zenvetix.ch.gm.sanguo.blade.rule.KnifeParticleEffects;
import com.zenvetix.ch.gm.sanguo.blade.rule.KnifePoolRule;
import com.zenvetix.ch.gm.sanguo.blade.rule.SceneDrawRule;
import com.zenvetix.ch.gm.sanguo.blade.rule.SoliderEntityPoolRule;
import com.zenvetix.ch.gm.sanguo.blade.rule.SoliderFactory;
import com.zenvetix.ch.gm.sanguo.blade.rule.UserScoreRule;

import java.util.ArrayList;
import java.util.Random;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.ColorModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.modifier.IModifier;

public class GameMainScene extends SceneBase implements IBladeScenBase {

	/**
	 * Starts at 3 in InitValue, and RemoveLife decrements it; the game ends on the call that
	 * brings it to 0.
	 */
	public int CurrentLife;
	public int CurrentScore;
	/**
	 * Count of hits that came within Combos_TimeMax seconds of the previous hit; a longer gap
	 * restarts it at 1.
	 */
	public int combosCount;
	/**
	 * Set true on each touch-down; the touch-up knife sound plays only while it is still true, and
	 * setPlayKnifeSound can clear it.
	 */
	public boolean playKnifeSound;

	private BaseEntity combos_red;
	private BaseEntity combos;
	private Text combosTxt;
	private Text combosShadowTxt;
	private Timer timer;
	/**
	 * True while no combo animation is running; cleared when one starts and set again by
	 * toShowCombosListen, so animations never overlap.
	 */
	private boolean showCombos;
	/**
	 * Next combo-wave threshold, in tens of timer seconds; onStart sets it to 3, so the first wave
	 * comes after 30 s.
	 */
	private int combosNum;
	/**
	 * Timer seconds of the last hit passed to ShowCombos.
	 */
	private float combosTime;
	/**
	 * Timer seconds of the last regular spawn; it starts at 2, so the first spawn needs 2 s plus
	 * the spawn interval.
	 */
	private float sendSoliderTime;
	/**
	 * Rises as play time passes; each step cuts the spawn interval by 5% of its 2 s base.
	 */
	private int accelerationCount;
	/**
	 * Scene point (400, 240) used as the scale center of the combo entities.
	 */
	private Point pos;
	/**
	 * Running index passed to the factory; it grows on every regular spawn tick, even when no
	 * soldier is made.
	 */
	private int soliderCount;
	/**
	 * Copied from GameConfig in InitValue: the longest single blade sprite, and half of it is the
	 * threshold for direction detection.
	 */
	float Max_Knife_Length;
	/**
	 * Anchor of the current blade segment: the last touch point handled, or -1 before any touch.
	 */
	private float previousPositionX;
	private float previousPositionY;
	public ArrayList<SoliderEntity> lstSoldier;
	private KnifePoolRule poolRule;
	private SoliderEntityPoolRule soliderRule;
	/**
	 * Entities the blade must not be drawn over (the pause button), passed to IsDrawKnife.
	 */
	private ArrayList<BaseEntity> outList;
	/**
	 * Swipe direction per axis; it stays Stop until motion along that axis exceeds half a blade
	 * length.
	 */
	private EnumKnifeDirection xMove;
	private EnumKnifeDirection yMove;

	@Override
	public void onEvent(String name) {
		// Only "OnClickPause" is handled; other event names are ignored.
		if (name.equals("OnClickPause")) {
			SoundManager.play("smallMenu");
			showChildScene(PauseScene.class.getSimpleName());
		}
	}

	/**
	 * Every touch is consumed. Down resets the swipe, and each later event either moves the anchor
	 * or draws one blade segment from the anchor to the new point.
	 */
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		super.onSceneTouchEvent(pScene, pSceneTouchEvent);
		// A new swipe records its start point and clears the direction on both axes and on every
		// soldier.
		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
			previousPositionX = pSceneTouchEvent.getX();
			previousPositionY = pSceneTouchEvent.getY();
			playKnifeSound = true;
			xMove = EnumKnifeDirection.Stop;
			yMove = EnumKnifeDirection.Stop;
			InitSoliderKnifeDirection();
		} else {
			// The knife sound plays only on release, and only if a blade would be drawn for this
			// final segment.
			if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP
					&& playKnifeSound) {
				if (SceneDrawRule.IsDrawKnife(outList, previousPositionX,
						previousPositionY, pSceneTouchEvent)) {
					SoundManager.play("useKnife");
				}
			}
			// No blade over excluded entities: the anchor just follows the finger, so the next
			// segment starts from here.
			if (!SceneDrawRule.IsDrawKnife(outList, previousPositionX,
					previousPositionY, pSceneTouchEvent)) {
				previousPositionX = pSceneTouchEvent.getX();
				previousPositionY = pSceneTouchEvent.getY();
			} else {
				KnifeParticleEffects.DrawParticle(this, pSceneTouchEvent, 5,
						poolRule);

				// Moves under Min_MovePx on both axes draw particles only, with no blade sprite
				// and no collision check, but the anchor still advances below.
				float moveXPx = previousPositionX - pSceneTouchEvent.getX();
				float moveYPx = previousPositionY - pSceneTouchEvent.getY();
				if (moveXPx > GameConfig.Min_MovePx
						|| moveXPx < -GameConfig.Min_MovePx
						|| moveYPx > GameConfig.Min_MovePx
						|| moveYPx < -GameConfig.Min_MovePx) {
					this.AttachChilds(pScene, pSceneTouchEvent);
				}
				previousPositionX = pSceneTouchEvent.getX();
				previousPositionY = pSceneTouchEvent.getY();
			}
		}
		return true;
	}

	/**
	 * Null entries are removed in place, and i is stepped back so the element shifted into slot i
	 * is still visited.
	 */
	private void InitSoliderKnifeDirection() {
		for (int i = 0; i < lstSoldier.size(); i++) {
			if (lstSoldier.get(i) != null) {
				lstSoldier.get(i).InitKnifeDirection();
			} else {
				lstSoldier.remove(i);
				i--;
			}
		}
	}

	/**
	 * 附加刀光
	 * 
	 * @param pScene
	 * @param pSceneTouchEvent
	 */
	private void AttachChilds(Scene pScene, TouchEvent pSceneTouchEvent) {
		// Builds the blade for one segment from the anchor to this point, then tests it against
		// all soldiers.
		float currentX = pSceneTouchEvent.getX();
		float currentY = pSceneTouchEvent.getY();

		// Direction must be updated before the collision check, because VolidateCollision receives
		// xMove and yMove.
		VolidateKnifeDirection(currentX, currentY);
		float knifeWidth = 25;
		// 计算两点之间的长度
		float width = (float) Math.sqrt(Math.pow(currentY - previousPositionY,
				2) + Math.pow(currentX - previousPositionX, 2));// 获取两点之间长度
		// Whole blade lengths in the segment, truncated; with width 250 and Max_Knife_Length 100
		// this is 2.
		float knifeCount = (int) (width / Max_Knife_Length);

		// Segment angle in degrees, in the -180..180 range of atan2; the y difference comes first,
		// as atan2 requires.
		float trance = (float) (180 * (Math.atan2(currentY - previousPositionY,
				currentX - previousPositionX)) / Math.PI);

		KnifeCollision lineInfo = new KnifeCollision(previousPositionX,
				previousPositionY, currentX, currentY, trance);

		// Segments shorter than two blade lengths use one sprite stretched to the full width.
		if (knifeCount <= 1) {
			poolRule.attachKnifeSprite(previousPositionX, previousPositionY,
					currentX, currentY, width, knifeWidth, trance);
		} else {
			// Longer segments get knifeCount-1 full-length sprites laid along the angle, then one
			// last sprite for the rest. With width 250 and length 100, the loop runs once (i=1)
			// and the last sprite, 250-100=150 wide, starts 100 units along the line.
			float ppX = previousPositionX;
			float ppY = previousPositionY;
			float lastX = 0;
			float lastY = 0;
			// i is declared outside the loop so its final value, the full pieces plus one, gives
			// the remaining width.
			int i = 1;
			for (; i < knifeCount; i++) {
				lastY = (float) (Math.sin(trance * Math.PI / 180)
						* Max_Knife_Length + ppY);
				lastX = (float) (Math.cos(trance * Math.PI / 180)
						* Max_Knife_Length + ppX);
				poolRule.attachKnifeSprite(ppX, ppY, Max_Knife_Length,
						knifeWidth, trance, 1.0f);
				ppX = lastX;
				ppY = lastY;
			}
			poolRule.attachKnifeSprite(lastX, lastY, currentX, currentY, width
					- ((i - 1) * Max_Knife_Length), knifeWidth, trance);
		}

		// 碰撞检测
		CollisionRule.Instance.VolidateCollision(lstSoldier, lineInfo, xMove,
				yMove);
	}

	/**
	 * From Stop, each axis becomes Add or Remove once its movement since the anchor passes half a
	 * blade length; with length 100, dx=60 gives Add and dx=-30 leaves Stop. Once moving, a
	 * reversal on either axis, or a Stop axis moving past the threshold, resets both axes and all
	 * soldiers, so the next segment detects direction afresh.
	 */
	private void VolidateKnifeDirection(float currentX, float currentY) {
		if (xMove == EnumKnifeDirection.Stop
				&& yMove == EnumKnifeDirection.Stop) {
			if (currentX - previousPositionX > Max_Knife_Length / 2) {
				xMove = EnumKnifeDirection.Add;
			} else if (currentX - previousPositionX < -Max_Knife_Length / 2) {
				xMove = EnumKnifeDirection.Remove;
			}
			if (currentY - previousPositionY > Max_Knife_Length / 2) {
				yMove = EnumKnifeDirection.Add;
			} else if (currentY - previousPositionY < -Max_Knife_Length / 2) {
				yMove = EnumKnifeDirection.Remove;
			}
		} else {
			boolean isChange = false;
			switch (xMove) {
			case Add:
				if (currentX - previousPositionX < 0) {
					isChange = true;
				}
				break;
			case Remove:
				if (currentX - previousPositionX > 0) {
					isChange = true;
				}
				break;
			case Stop:
				if (currentX - previousPositionX > Max_Knife_Length / 2
						|| currentX - previousPositionX < -Max_Knife_Length / 2) {
					isChange = true;
				}
				break;
			default:
				break;
			}
			// Returns here so the y check does not run after the direction has already been reset.
			if (isChange) {
				xMove = EnumKnifeDirection.Stop;
				yMove = EnumKnifeDirection.Stop;
				InitSoliderKnifeDirection();
				return;
			}
			// isChange is false here, because a true value returned above.
			switch (yMove) {
			case Add:
				if (currentY - previousPositionY < 0) {
					isChange = true;
				}
				break;
			case Remove:
				if (currentY - previousPositionY > 0) {
					isChange = true;
				}
				break;
			case Stop:
				if (currentY - previousPositionY > Max_Knife_Length / 2
						|| currentY - previousPositionY < -Max_Knife_Length / 2) {
					isChange = true;
				}
				break;
			default:
				break;
			}
			if (isChange) {
				xMove = EnumKnifeDirection.Stop;
				yMove = EnumKnifeDirection.Stop;
				InitSoliderKnifeDirection();
				return;
			}
		}
	}

	@Override
	public void onStart() {
		// 游戏中隐藏广告
		IAdMob adMob = (IAdMob) WSWAndEngineActivity.getInstance();
		adMob.hideAd();

		// First combo wave after 30 timer seconds, because onUpdate compares against combosNum*10.
		combosNum = 3;
		outList = new ArrayList<BaseEntity>();
		// 按钮控件不划需特殊刀光
		outList.add(getEntityManager().getEntity("btn_pause"));

		// Publishes this scene through GameConfig for other code.
		GameConfig.currentSceneBase = this;
		poolRule = new KnifePoolRule(this);
		soliderRule = new SoliderEntityPoolRule(this);

		SoundManager.play("GameMainBgTop");
		// A short intro sound plays first, and the looping background music starts 3 s later.
		this.getScene().registerUpdateHandler(
				new TimerHandler(3f, new ITimerCallback() {
					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						MusicManager.play("GameMainBg");
					}
				}));

		// Empty life icons start hidden; RemoveLifeModifier shows them one by one.
		getEntityManager().getEntity("eLife1").hide();
		getEntityManager().getEntity("eLife2").hide();
		getEntityManager().getEntity("eLife3").hide();

		// comboTxt
		pos = new Point(400, 240);
		combosTxt = (Text) getEntityManager().getEntity("combosTxt");
		combosShadowTxt = (Text) getEntityManager().getEntity("combosShadowTxt");
		combos = getEntityManager().getEntity("combos");
		combos_red = getEntityManager().getEntity("combos_red");
		combosTxt.getEntity().setColor(0, 0.7764706f, 1.0f);
		combosShadowTxt.getEntity().setColor(0, 0, 0);
		// Combo entities start at scale 0, so they are invisible until ShowCombosScale.
		HideCombos();

		getEntityManager().getEntity("scoreTxt").getEntity()
				.setColor(1.0f, 0.5882353f, 0);
		getEntityManager().getEntity("scoreShadowTxt").getEntity()
				.setColor(0, 0, 0);

		// Runs last because it writes the score texts and creates the timer used by onUpdate.
		InitValue();
	}

	@Override
	public void onStop() {
		super.onStop();
		// The timer is created in InitValue on each start, so it is destroyed when the scene goes.
		TimeManager.destroyTimer(timer);
	}

	private void InitValue() {
		previousPositionX = -1;
		previousPositionY = -1;
		soliderCount = 1;
		Max_Knife_Length = GameConfig.Max_Knife_Length;
		xMove = EnumKnifeDirection.Stop;
		yMove = EnumKnifeDirection.Stop;

		CurrentLife = 3;
		combosCount = 0;
		combosTime = 0;
		showCombos = true;
		sendSoliderTime = 2;
		accelerationCount = 0;

		// The score starts from the value UserScoreRule returns, not from zero.
		CurrentScore = new UserScoreRule(WSWAndEngineActivity.getInstance()).GetScore();
		Text text = (Text) getEntityManager().getEntity("scoreTxt");
		text.setText("" + CurrentScore);
		Text shadowText = (Text) getEntityManager().getEntity(
				"scoreShadowTxt");
		shadowText.setText("" + CurrentScore);
		lstSoldier = new ArrayList<SoliderEntity>();
		// A fresh timer on every start; onStop destroys it.
		timer = TimeManager.createTimer();
		SoliderFactory.Instance.InitSoliderFactory();
	}

	private void HideCombos() {
		// Scale 0 hides the entities while keeping them attached for reuse.
		combosTxt.getEntity().setScale(0);
		combosShadowTxt.getEntity().setScale(0);
		combos.getEntity().setScale(0);
		combos_red.getEntity().setScale(0);
	}

	/**
	 * A hit within Combos_TimeMax seconds of the previous one raises the count, adds appScore and
	 * refreshes both score texts. A slower hit only restarts the count at 1, without adding
	 * appScore or updating the texts. The time of each hit is stored either way.
	 */
	@Override
	public void ShowCombos(int appScore) {
		if (timer.getTimeSecond() - combosTime <= GameConfig.Combos_TimeMax) {
			this.combosCount++;
			this.CurrentScore += appScore;
			Text text = (Text) getEntityManager().getEntity("scoreTxt");
			text.setText("" + CurrentScore);
			Text shadowText = (Text) getEntityManager().getEntity(
					"scoreShadowTxt");
			shadowText.setText("" + CurrentScore);
			this.combosTxt.setText(Integer.toString(combosCount));
			this.combosShadowTxt.setText(Integer.toString(combosCount));
		} else {
			this.combosCount = 1;
		}
		combosTime = timer.getTimeSecond();
		// The animation needs at least two chained hits and no animation already running.
		if (this.combosCount > 1 && this.showCombos) {
			showCombos = false;
			SoundManager.play("GameMainBg");
			// Scale and scale center are reset before any modifier is registered.
			ShowCombosScale(new Entity[] { combosTxt.getEntity(),
					combosShadowTxt.getEntity(), combos.getEntity(),
					combos_red.getEntity() });

			// Modifiers keep their own elapsed time, so each sequence after the first gets a
			// deepCopy instead of sharing this one.
			ScaleModifier scaleEndHiddlen = new ScaleModifier(0.3f, 1, 0);
			// combos drop amination
			/**
			 * combos红色的血液效果动画
			 */
			ScaleModifier bloodScale = new ScaleModifier(0.3f, 0, 1);
			ScaleModifier bloodScale1 = new ScaleModifier(0.45f, 1, 1);
			// Only this modifier carries the listener. The red sequence lasts 0.3+0.45+0.3 = 1.05
			// s, the same total as every scale sequence below, so everything is hidden together
			// when it ends.
			ScaleModifier bloodScale2 = new ScaleModifier(0.3f, 1, 0,
					toShowCombosListen);
			SequenceEntityModifier combosredscaleModifier = new SequenceEntityModifier(
					bloodScale, bloodScale1, bloodScale2);
			AlphaModifier bloodAlpha1 = new AlphaModifier(0.3f, 0, 1);
			SequenceEntityModifier combosredModifier = new SequenceEntityModifier(
					bloodAlpha1);
			// 缩放
			combos_red.getEntity().registerEntityModifier(
					combosredscaleModifier);
			// 透明度
			combos_red.getEntity().registerEntityModifier(combosredModifier);

			/**
			 * combos的弹跳动画
			 */
			ScaleModifier combosScale1 = new ScaleModifier(0.05f, 0, 0);
			// Bounce after a 0.05 s hidden delay: scale 0 to 1.3, then to 0.8, settle at 1.0, hold
			// 0.45 s and shrink out.
			ScaleModifier combosScale2 = new ScaleModifier(0.15f, 0, 1.3f);
			ScaleModifier combosScale3 = new ScaleModifier(0.05f, 1.3f, 0.8f);
			ScaleModifier combosScale4 = new ScaleModifier(0.05f, 0.8f, 1.0f);
			ScaleModifier combosScale5 = new ScaleModifier(0.45f, 1.0f, 1.0f);
			AlphaModifier combosAlpha1 = new AlphaModifier(0.05f, 0f, 0f);
			AlphaModifier combosAlpha2 = new AlphaModifier(0.25f, 0f, 1f);
			SequenceEntityModifier combosModifier = new SequenceEntityModifier(
					combosScale1, combosScale2, combosScale3, combosScale4,
					combosScale5, scaleEndHiddlen);
			SequenceEntityModifier combosAlphaModifier = new SequenceEntityModifier(
					combosAlpha1, combosAlpha2);
			combos.getEntity().registerEntityModifier(combosModifier);
			combos.getEntity().registerEntityModifier(combosAlphaModifier);

			/**
			 * combosTxt数字的缩放效果
			 */
			ScaleModifier combosTxtScale1 = new ScaleModifier(0.05f, 0, 0);
			ScaleModifier combosTxtScale2 = new ScaleModifier(0.1f, 0, 1.2f);
			ScaleModifier combosTxtScale3 = new ScaleModifier(0.1f, 1.2f, 0.8f);
			ScaleModifier combosTxtScale4 = new ScaleModifier(0.1f, 0.8f, 1.0f);
			// ColorModifier arguments go red from/to, green from/to, blue from/to, so this flashes
			// the base blue (0, 0.776, 1) to white and the next one flashes back.
			ColorModifier combosTxtColor3 = new ColorModifier(0.1f, 0,
					1f, 0.7764706f, 1f, 1f, 1f);
			ColorModifier combosTxtColor4 = new ColorModifier(0.1f,
					1f, 0, 1f, 0.7764706f, 1f, 1f);
			ScaleModifier combosTxtScale5 = new ScaleModifier(0.2f, 1.0f, 1.0f);
			// Alpha from 1 to 1 changes nothing; it only delays the second white flash by 0.1333
			// s.
			AlphaModifier combosTxtWait = new AlphaModifier(0.1333f, 1f, 1f);
			ColorModifier combosTxtColor1 = new ColorModifier(0.1183f, 0,
					1f, 0.7764706f, 1f, 1f, 1f);
			ColorModifier combosTxtColor2 = new ColorModifier(0.1183f,
					1f, 0, 1f, 0.7764706f, 1f, 1f);
			AlphaModifier combosTxtAlpha1 = new AlphaModifier(0.05f, 0f, 0f);
			AlphaModifier combosTxtAlpha2 = new AlphaModifier(0.25f, 0f, 1f);
			SequenceEntityModifier combosTxtModifier = new SequenceEntityModifier(
					combosTxtScale1, combosTxtScale2, combosTxtScale3,
					combosTxtScale4, combosTxtColor3, combosTxtColor4,
					combosTxtScale5, scaleEndHiddlen.deepCopy());
			SequenceEntityModifier combosTxtAlphaModifier = new SequenceEntityModifier(
					combosTxtAlpha1, combosTxtAlpha2);
			SequenceEntityModifier combosTxtColorModifier = new SequenceEntityModifier(
					combosTxtWait, combosTxtColor1, combosTxtColor2);
			this.combosTxt.getEntity().registerEntityModifier(combosTxtModifier);
			this.combosTxt.getEntity().registerEntityModifier(
					combosTxtAlphaModifier);
			this.combosTxt.getEntity().registerEntityModifier(
					combosTxtColorModifier);

			/**
			 * combosShadowTxt的阴影section
			 */
			ColorModifier combosShadowTxtColor3 = new ColorModifier(0.1f, 0,
					1f, 0, 1f, 0, 1f);
			ColorModifier combosShadowTxtColor4 = new ColorModifier(0.1f,
					1f, 0, 1f, 0, 1f, 0);
			AlphaModifier combosShadowTxtWait = new AlphaModifier(0.1333f, 1f,
					1f);
			ColorModifier combosShadowTxtColor1 = new ColorModifier(0.1183f, 0,
					1f, 0, 1f, 0, 1f);
			ColorModifier combosShadowTxtColor2 = new ColorModifier(0.1183f,
					1f, 0, 1f, 0, 1f, 0);
			SequenceEntityModifier combosShadowTxtModifier = new SequenceEntityModifier(
					combosShadowTxtWait, combosShadowTxtColor1,
					combosShadowTxtColor2);
			// Copies of the text's scale steps keep the shadow's scale exactly matched to
			// combosTxt.
			SequenceEntityModifier combosShadowModifier = new SequenceEntityModifier(
					combosTxtScale1.deepCopy(), combosTxtScale2.deepCopy(),
					combosTxtScale3.deepCopy(), combosTxtScale4.deepCopy(),
					combosShadowTxtColor3, combosShadowTxtColor4,
					combosTxtScale5.deepCopy(), scaleEndHiddlen.deepCopy());

			combosShadowTxt.getEntity().registerEntityModifier(
					combosShadowModifier);
			combosShadowTxt.getEntity().registerEntityModifier(
					combosShadowTxtModifier);
			combosShadowTxt.getEntity().registerEntityModifier(
					combosTxtAlphaModifier.deepCopy());
		}
	}

	/**
	 * Attached to bloodScale2, the last red step; it hides all combo entities and allows the next
	 * animation.
	 */
	IEntityModifier.IEntityModifierListener toShowCombosListen = new IEntityModifier.IEntityModifierListener() {
		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier,
				IEntity pItem) {
		}

		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier,
				IEntity pItem) {
			HideCombos();
			showCombos = true;
		}
	};

	private void ShowCombosScale(Entity[] entities) {
		for (Entity entity : entities) {
			entity.setScale(1.0f);
			// The scene point is converted to each entity's local coordinates, so all four scale
			// around (400, 240).
			float[] xy = entity.convertSceneToLocalCoordinates(pos.x, pos.y);
			entity.setScaleCenter(xy[0], xy[1]);
		}
	}

	@Override
	public void onUpdate(float secondsElapsed) {
		// Blade sprites in the pool move every frame.
		poolRule.onUpdateMove(secondsElapsed);

		// Spawn interval: 2*(1-0.05*accelerationCount), so a count of 4 gives 1.6 s. It reaches 0
		// at a count of 20, and the clamp keeps it at SendSolider_Second_Min.
		float minSendSoliderSecond = 2 * (1 - this.accelerationCount * 0.05f);
		if (minSendSoliderSecond < GameConfig.SendSolider_Second_Min) {
			minSendSoliderSecond = GameConfig.SendSolider_Second_Min;
		}
		// timer is null until InitValue has run.
		if (timer != null
				&& timer.getTimeSecond() >= sendSoliderTime
						+ minSendSoliderSecond) {
			sendSoliderTime = timer.getTimeSecond();

			// Seeded from the clock; the first value is discarded.
			Random randomMain = new Random(System.currentTimeMillis());
			randomMain.nextInt();
			SoliderEntity soliderInfo = SoliderFactory.Instance
					.CreateSoliderSprite(this, randomMain,
							timer.getTimeSecond(), soliderCount, soliderRule);
			if (soliderInfo != null) {
				// A soldier from the factory may already have a parent; only one without one is
				// attached, to the scene's child at index 1.
				if (!soliderInfo.hasParent()) {
					getScene().getChild(1).attachChild(soliderInfo);
				}
				lstSoldier.add(soliderInfo);
			}
			soliderCount++;
		}

		// Only one step per frame, so the count soon equals time/25 rounded up; at 26 s it is 2,
		// giving a 1.8 s interval.
		if (timer != null && timer.getTimeSecond() / 25f > accelerationCount) {
			accelerationCount++;
		}

		/**
		 * 生成combos士兵
		 */
		if (timer != null && timer.getTimeSecond() > combosNum * 10) {
			combosNum++;
			Random randomMain = new Random(System.currentTimeMillis());
			randomMain.nextInt();
			// nextInt(3)+2 gives 2, 3 or 4 soldiers.
			int sendSoliderNum = randomMain.nextInt(3) + 2;
			ArrayList<EnumSolider> soliders = new ArrayList<EnumSolider>();
			for (EnumSolider enumSolider : EnumSolider.values()) {
				// Waves draw only soldier types whose CostScore() is 0. There must be at least
				// one, since nextInt(0) throws.
				if (enumSolider.CostScore() == 0) {
					soliders.add(enumSolider);
				}
			}
			for (int i = 0; i < sendSoliderNum; i++) {
				SoliderEntity soliderInfo = SoliderFactory.Instance
						.CreateCombosSoliderSprite(this, randomMain,
								timer.getTimeSecond(), soliderCount,
								soliderRule,
								soliders.get(randomMain.nextInt(soliders
										.size())));
				if (soliderInfo != null) {
					if (!soliderInfo.hasParent()) {
						getScene().getChild(1).attachChild(soliderInfo);
					}
					lstSoldier.add(soliderInfo);
				}
			}
		}
	}

	@Override
	public void RemoveLife() {
		// Vibration follows the GameConfig.isVibrate setting.
		if (GameConfig.isVibrate)
			VibratorManager.vibrate();

		if (CurrentLife > 0) {
			// The tag counts up as lives go: at 3 lives the tag is "Life1", then "Life2", then
			// "Life3".
			RemoveLifeModifier("Life" + (4 - CurrentLife));
		}
		// The decrement runs even at 0, but the equality check below means game over is scheduled
		// only once.
		CurrentLife--;
		// The score is stored in GameConfig before the game-over scene opens, 0.5 s later, with
		// the music stopped.
		if (CurrentLife == 0) {
			GameConfig.CurrentScore = CurrentScore;
			this.getScene().registerUpdateHandler(
					new TimerHandler(0.5f, new ITimerCallback() {
						@Override
						public void onTimePassed(
								final TimerHandler pTimerHandler) {
							// 游戏结束
							MusicManager.stop("GameMainBg");
							showChildScene(GameOverScene.class.getSimpleName());
						}
					}));
		} else if (CurrentLife > 0) {
			SoundManager.play("RemoveLife");
		}

	}

	/**
	 * The full icon "f"+tag pulses from scale 1 to 1.4 and back over 0.8 s. When the second half
	 * starts, it is hidden and the empty icon "e"+tag is shown.
	 */
	private void RemoveLifeModifier(final String lifeTag) {
		BaseEntity lifeItem = getEntityManager().getEntity("f" + lifeTag);

		ScaleModifier scaleBegin = new ScaleModifier(0.4f, 1, 1.4f);
		ScaleModifier scaleEnd = new ScaleModifier(0.4f, 1.4f, 1,
				new IEntityModifier.IEntityModifierListener() {
					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity pItem) {

						getEntityManager().getEntity("f" + lifeTag).hide();
						getEntityManager().getEntity("e" + lifeTag).show();
					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity pItem) {
					}
				});

		SequenceEntityModifier modifier = new SequenceEntityModifier(
				scaleBegin, scaleEnd);
		lifeItem.getEntity().registerEntityModifier(modifier);
	}

	@Override
	public boolean onPressBack() {
		// Back goes to an open child scene first; otherwise it opens the pause menu. It is always
		// reported as handled here.
		if (mCurrentChildScene != null) {
			return mCurrentChildScene.onPressBack();
		} else {
			onEvent("OnClickPause");
			return true;
		}
	}

	@Override
	public void onEnginePaused() {
		// When the engine pauses during play, the pause menu opens unless a child scene is already
		// showing.
		if (mCurrentChildScene == null) {
			onEvent("OnClickPause");
		}
	}

	@Override
	public void setScore(int score) {
		// Only the field changes; the score texts are refreshed on the next chained hit in
		// ShowCombos.
		this.CurrentScore = score;
	}

	@Override
	public int getScore() {
		return CurrentScore;
	}

	@Override
	public void setPlayKnifeSound(boolean isPlay) {
		// Lets other code stop the sound that plays on touch-up.
		this.playKnifeSound = isPlay;
	}

}
