/*
 * Runs the game's title screen. onStart reads button sizes and positions from a number list in the
 * app config, pops in a start button with scale animations, and only after that animation ends
 * adds a shop button the same way. Touch moves become knife segments through SceneDrawRule and
 * KnifePoolRule. A segment that crosses either button plays sounds, may vibrate, and hands off to
 * GameStartScene or ShopScene. Menu events toggle and save sound and vibration settings, or open
 * dialogs, the store page and ad actions. onStop releases the timer and knife pool that onStart
 * created.
 */
package com.zenvetix.ch.gm.sanguo.blade.scene;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.view.Gravity;
import android.widget.TextView;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.WSWAndEngineLayoutActivity;
import com.zenvetix.andengine.audio.MusicManager;
import com.zenvetix.andengine.audio.SoundManager;
import com.zenvetix.andengine.entity.BaseEntity;
import com.zenvetix.andengine.entity.PushButton;
import com.zenvetix.andengine.hardware.VibratorManager;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.andengine.time.TimeManager;
import com.zenvetix.andengine.time.Timer;
import com.zenvetix.ch.gm.sanguo.blade.common.GameConfig;
import com.zenvetix.ch.gm.sanguo.blade.entity.IAdMob;
import com.zenvetix.ch.gm.sanguo.blade.entity.KnifeCollision;
import com.zenvetix.ch.gm.sanguo.blade.rule.AppConfigRule;
import com.zenvetix.ch.gm.sanguo.blade.rule.CollisionRule;
import com.zenvetix.ch.gm.sanguo.blade.rule.KnifePoolRule;
import com.zenvetix.ch.gm.sanguo.blade.rule.SceneDrawRule;
import com.zenvetix.ch.gm.sanguo.blade.rule.SceneUI;

import java.util.ArrayList;

import org.andengine.R;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.modifier.IModifier;

public class WelcomeScene extends SceneBase
{
	/**
	 * Start point of the next knife segment: set on touch-down and moved to the latest touch point
	 * after every later event.
	 */
	private float previousPositionX;
	private float previousPositionY;

	private KnifePoolRule poolRule;
	/**
	 * Cleared once a button is cut, so lifting the finger does not also play "useKnife". Set again
	 * on the next touch-down.
	 */
	boolean playKnifeSound;

	/**
	 * Index 0 and 1 hold the button width and height, 2 and 3 the start button position, and 4 and
	 * 5 the shop button position. For example, "200,80;140,300;140,420" gives a 200x80 size, start
	 * at (140,300) and shop at (140,420).
	 */
	private String[] bladeConfigs;

	private AnimatedSprite beginSprite;
	Point size;
	/**
	 * Holds the start button position until showListen overwrites it with the shop position.
	 */
	Point beginPos;

	private Timer timer;
	private AnimatedSprite gesturePrompt;
	private boolean isGesturePrompt;
	/**
	 * Path of the gesture prompt across the start button, from lower left to upper right. With
	 * position (140,300) and size (200,80), the integer maths gives fromX 115, toX 290, fromY 360
	 * and toY 310.
	 */
	float fromX;
	float toX;
	float fromY;
	float toY;

	/**
	 * Vibrate, sound and about buttons, passed to every SceneDrawRule.IsDrawKnife call.
	 */
	private ArrayList<BaseEntity> outList;

	boolean isVibrate;
	boolean isPlay;

	@Override
	public void onEvent(String event)
	{
		if (event.equals("OnChangeVibrate"))
		{
			// Each event flips the flag, saves it through AppConfigRule, and copies it into
			// GameConfig, where other code such as VolidateCollision reads it.
			isVibrate = !isVibrate;
			SoundManager.play("smallMenu");

			new AppConfigRule(WSWAndEngineLayoutActivity.getInstance()).ChangeVibrate(isVibrate);

			GameConfig.isVibrate = isVibrate;
		}
		else if (event.equals("OnChangeSound"))
		{
			isPlay = !isPlay;
			SoundManager.play("smallMenu");
			new AppConfigRule(WSWAndEngineLayoutActivity.getInstance()).ChangePlaySound(isPlay);

			GameConfig.isPlaySound = isPlay;
			// Turns sound effects on or off at once, in addition to saving the setting.
			SoundManager.enable(isPlay);
		}
		else if (event.equals("OnAbout"))
		{
			SoundManager.play("smallMenu");
			// AboutUS builds an Android dialog, which must be created on the UI thread, so the
			// call is posted there.
			WSWAndEngineActivity.getInstance().runOnUiThread(new Runnable()
			{
				public void run()
				{
					AboutUS();
				}
			});

		}
		else if (event.equals("OnClickMore"))
		{
			SoundManager.play("smallMenu");
			((IAdMob) WSWAndEngineActivity.getInstance()).showMoreGame();
		}
		else if (event.equals("OnClickMessage"))
		{
			SoundManager.play("smallMenu");
			try
			{
				// Opens the store page for this app's package. If no app handles the market URI,
				// the exception is swallowed and the tap only plays the click sound.
				WSWAndEngineActivity.getInstance()
						.startActivity(
								new Intent("android.intent.action.VIEW", Uri
										.parse("market://details?id="
												+ GameConfig.bladeConfigRule.getPackageName())));
			}
			catch (ActivityNotFoundException e)
			{
			}
		}
		else if (event.equals("OnClickShare"))
		{
			SoundManager.play("smallMenu");
			((IAdMob) WSWAndEngineActivity.getInstance()).shareGame();
		}
	}

	@Override
	public void onStart()
	{

		isGesturePrompt = true;
		MusicManager.play("welcomescenebg");
		if (GameConfig.hideBtnMessage)
			this.getEntityManager().getEntity("btn_message").hide();

		((IAdMob) WSWAndEngineLayoutActivity.getInstance()).showAd();

		// Semicolons are turned into commas so both separators work. Fewer than six numeric
		// entries make the parsing below throw.
		bladeConfigs = GameConfig.bladeConfigRule.getWelcomeScene()
				.replace(";", ",").split(",");

		timer = TimeManager.createTimer();

		GameConfig.currentSceneBase = this;

		poolRule = new KnifePoolRule(this);

		isPlay = GameConfig.isPlaySound;
		isVibrate = GameConfig.isVibrate;

		// The sound button shows pushed when sound is on, but the vibrate button shows pushed when
		// vibration is off.
		PushButton btnSound = (PushButton) this.getEntityManager().getEntity(
				"btn_sound");
		btnSound.setPushed(isPlay);

		PushButton btnVirbrate = (PushButton) this.getEntityManager()
				.getEntity("btn_vibrate");
		btnVirbrate.setPushed(!isVibrate);

		outList = new ArrayList<BaseEntity>();
		outList.add(this.getEntityManager().getEntity(
				"btn_vibrate"));
		outList.add(this.getEntityManager().getEntity("btn_sound"));
		outList.add(this.getEntityManager().getEntity("btn_about"));

		playKnifeSound = true;
		// Reset so the buttons can be cut again each time the scene starts.
		isFinish = false;

		size = new Point(Integer.parseInt(bladeConfigs[0]),
				Integer.parseInt(bladeConfigs[1]));

		beginPos = new Point(Integer.parseInt(bladeConfigs[2]),
				Integer.parseInt(bladeConfigs[3]));
		beginSprite = new AnimatedSprite(beginPos.x, beginPos.y, size.x,
				size.y, WSWAndEngineLayoutActivity.getResourceManager()
						.getTiledTextureRegion(this, "btn_start").deepCopy(),
				WSWAndEngineLayoutActivity.getInstance()
						.getVertexBufferObjectManager());

		getScene().getChild(1).attachChild(beginSprite);

		// The button grows from 0 to full size over 0.9 s, dips to 0.75, then returns to 1.
		// showListen fires only when that last step ends.
		ScaleModifier showMOdifier = new ScaleModifier(0.9f, 0.0f, 1.0f);

		ScaleModifier smallMOdifier = new ScaleModifier(0.05f, 1.0f, 0.75f);
		ScaleModifier bigMOdifier = new ScaleModifier(0.05f, 0.75f, 1.0f,
				showListen);

		SequenceEntityModifier scaleModifier = new SequenceEntityModifier(
				showMOdifier, smallMOdifier, bigMOdifier);
		beginSprite.registerEntityModifier(scaleModifier);

		// Integer division truncates before the result is stored in the float fields.
		fromX = beginPos.x - (size.x * 1) / 8;
		toX = beginPos.x + (size.x * 3) / 4;
		fromY = beginPos.y + (size.y * 6) / 8;
		toY = beginPos.y + (size.y * 1) / 8;

		Point gestureSize = new Point(84, 120);
		gesturePrompt = new AnimatedSprite(fromX, fromY, gestureSize.x,
				gestureSize.y, WSWAndEngineActivity.getResourceManager()
						.getTiledTextureRegion(this, "GesturePrompt").deepCopy(),
				WSWAndEngineActivity.getInstance()
						.getVertexBufferObjectManager());
		gesturePrompt.animate(100);
		// Starts at zero scale, so the prompt is invisible until SceneUI.playGesturePrompt changes
		// it.
		gesturePrompt.setScale(0);

		getScene().attachChild(gesturePrompt);
	}

	// Shows the shop button once the start button's pop-in animation has finished
	IEntityModifier.IEntityModifierListener showListen = new IEntityModifier.IEntityModifierListener()
	{

		@SuppressWarnings("static-access")
		@Override
		public void onModifierFinished(IModifier<IEntity> modifier, IEntity item)
		{
			// Reuses beginPos for the shop position, so beginPos no longer holds the start button
			// position after this runs.
			beginPos = new Point(Integer.parseInt(bladeConfigs[4]),
					Integer.parseInt(bladeConfigs[5]));
			shopSprite = new AnimatedSprite(beginPos.x, beginPos.y, size.x,
					size.y, WSWAndEngineActivity.getResourceManager()
							.getTiledTextureRegion(WelcomeScene.this,
									"btn_shop").deepCopy(),
					WSWAndEngineLayoutActivity.getInstance()
							.getVertexBufferObjectManager());
			// Zero scale keeps the shop button from showing at full size before its faster 0.3 s
			// pop-in starts.
			shopSprite.setScale(0.0f);
			getScene().getChild(1).attachChild(shopSprite);
			ScaleModifier showMOdifier = new ScaleModifier(0.3f, 0.0f, 1.0f);

			ScaleModifier smallMOdifier = new ScaleModifier(0.05f, 1.0f, 0.75f);
			ScaleModifier bigMOdifier = new ScaleModifier(0.05f, 0.75f, 1.0f);

			SequenceEntityModifier scaleModifier = new SequenceEntityModifier(
					showMOdifier, smallMOdifier, bigMOdifier);
			shopSprite.registerEntityModifier(scaleModifier);

		}

		@Override
		public void onModifierStarted(IModifier<IEntity> modifier, IEntity item)
		{

		}

	};

	private AnimatedSprite shopSprite;

	@Override
	public void onUpdate(float secondsElapsed)
	{
		// Runs every frame: it advances the gesture prompt with the shared timer and moves pooled
		// knife pieces.
		SceneUI.playGesturePrompt(timer, isGesturePrompt, gesturePrompt,
				fromX, toX, fromY, toY);
		poolRule.onUpdateMove(secondsElapsed);
	}

	private boolean isFinish;

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent)
	{
		super.onSceneTouchEvent(pScene, pSceneTouchEvent);
		// Any touch hides the prompt and pauses its timer. On touch-up or outside events, the next
		// block restarts the timer from zero, so the prompt comes back only after the finger
		// lifts.
		if (isGesturePrompt)
		{
			isGesturePrompt = false;
			timer.pause();
			gesturePrompt.setScale(0);
			gesturePrompt.stopAnimation();
			gesturePrompt.clearEntityModifiers();
		}
		if (pSceneTouchEvent.isActionUp() || pSceneTouchEvent.isActionOutside())
		{
			timer.resume();
			timer.reset();
			isGesturePrompt = true;
		}

		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
		{
			previousPositionX = pSceneTouchEvent.getX();
			previousPositionY = pSceneTouchEvent.getY();

			playKnifeSound = true;
		}
		else
		{
			// On touch-up, "useKnife" plays only if no button was cut since the touch-down and the
			// last move forms a knife stroke.
			if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
				if (playKnifeSound)
					if (SceneDrawRule.IsDrawKnife(outList, previousPositionX,
							previousPositionY, pSceneTouchEvent))
						SoundManager.play("useKnife");
			// If no stroke is formed, only the anchor moves. Otherwise one segment is drawn and
			// collision-tested, then the anchor moves, so a drag becomes a chain of segments.
			if (!(SceneDrawRule.IsDrawKnife(outList, previousPositionX,
					previousPositionY, pSceneTouchEvent)))
			{

				previousPositionX = pSceneTouchEvent.getX();
				previousPositionY = pSceneTouchEvent.getY();
			}
			else
			{
				KnifeCollision lineInfo = SceneDrawRule.DrawKnife(this, 4,
						previousPositionX, previousPositionY,
						pSceneTouchEvent, poolRule);
				VolidateCollision(lineInfo);
				previousPositionX = pSceneTouchEvent.getX();
				previousPositionY = pSceneTouchEvent.getY();
			}
		}
		return true;
	}

	private void VolidateCollision(KnifeCollision lineInfo)
	{
		// The isFinish flag allows only one scene change per visit. The start button is tested
		// first, so a segment crossing both buttons opens GameStartScene.
		if (isFinish)
			return;
		if (CollisionRule.Instance.VolidateCollision(lineInfo, beginSprite))
		{
			SoundManager.play("kill");
			playKnifeSound = false;
			isFinish = true;

			if (GameConfig.isVibrate)
				VibratorManager.vibrate();

			// Draws the cut on the button and passes GameStartScene as the scene to go to.
			SceneDrawRule.DrawKnifeDirection(this, beginSprite, lineInfo, 5,
					GameStartScene.class, poolRule);
		}
		else
		{
			if (CollisionRule.Instance.VolidateCollision(lineInfo, shopSprite))
			{
				isFinish = true;
				playKnifeSound = false;

				SceneDrawRule.DrawKnifeDirection(this, shopSprite, lineInfo, 5,
						ShopScene.class, poolRule);

				SoundManager.play("kill");

				if (GameConfig.isVibrate)
					VibratorManager.vibrate();
			}
		}
	}

	@Override
	public boolean onPressBack()
	{
		// Returning true consumes the back key, so the quit dialog is shown instead of the default
		// back action.
		showQuitDialog();
		return true;
	}

	public void AboutUS()
	{
		AlertDialog alertDialog = new AlertDialog.Builder(
				WSWAndEngineLayoutActivity.getInstance())

		.setTitle(R.string.about_us_title)

		.setNegativeButton(R.string.about_us_close,
				new DialogInterface.OnClickListener()
				{
					// The empty handler means the close button does nothing beyond the dialog's
					// own dismissal.
					public void onClick(DialogInterface dialog, int which)
					{
					}
				}).create();

		TextView view_content = new TextView(
				WSWAndEngineLayoutActivity.getInstance());
		view_content.setText(WSWAndEngineLayoutActivity.getInstance()
				.getString(R.string.about_us_content));
		// The content is put in a centred TextView instead of using setMessage, so the text is
		// centred.
		view_content.setGravity(Gravity.CENTER);
		alertDialog.setView(view_content);
		alertDialog.show();
	}

	public void showQuitDialog()
	{
		AlertDialog alertDialog = new AlertDialog.Builder(
				WSWAndEngineLayoutActivity.getInstance())

		.setTitle(R.string.quit_title)
				.setMessage(R.string.quit_message)

				.setPositiveButton(R.string.quit_confirm,
						new DialogInterface.OnClickListener()
						{
							// Ads are destroyed before the activity finishes.
							public void onClick(DialogInterface dialog,
									int which)
							{
								((IAdMob) WSWAndEngineLayoutActivity
										.getInstance()).destoryAllAds();

								WSWAndEngineLayoutActivity.getInstance()
										.finish();
							}
						}).setNegativeButton(R.string.quit_cancel,
						new DialogInterface.OnClickListener()
						{
							public void onClick(DialogInterface dialog,
									int which)
							{
							}
						}).create();

		alertDialog.show();
	}

	@Override
	public void onStop()
	{
		// The timer and knife pool are released here, and onStart creates new ones when the scene
		// starts again.
		super.onStop();
		TimeManager.destroyTimer(timer);
		poolRule.clearFirePoint();
		poolRule = null;
		MusicManager.stop("welcomescenebg");
	}
}
