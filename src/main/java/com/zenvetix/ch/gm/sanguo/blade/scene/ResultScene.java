/*
 * Runs the end-of-round screen: it shows an ad, places shop, replay and menu sprites from the
 * result string in bladeConfigRule, shows the points gained over the stored score, saves the new
 * score, and may queue a dialog 1.5 seconds later. Touch strokes become knife slashes through
 * SceneDrawRule and KnifePoolRule. The first slash that hits a sprite sets isFinish and lets
 * DrawKnifeDirection move to the welcome scene, the shop or the current play mode. A gesture
 * prompt sprite is handed to SceneUI each frame with endpoints around the menu sprite and is
 * hidden during touches.
 */
package com.zenvetix.ch.gm.sanguo.blade.scene;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.WSWAndEngineLayoutActivity;
import com.zenvetix.andengine.audio.SoundManager;
import com.zenvetix.andengine.entity.BaseEntity;
import com.zenvetix.andengine.entity.Text;
import com.zenvetix.andengine.hardware.VibratorManager;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.andengine.time.TimeManager;
import com.zenvetix.andengine.time.Timer;
import com.zenvetix.ch.gm.sanguo.blade.common.EnumKnife;
import com.zenvetix.ch.gm.sanguo.blade.common.GameConfig;
import com.zenvetix.ch.gm.sanguo.blade.entity.IAdMob;
import com.zenvetix.ch.gm.sanguo.blade.entity.KnifeCollision;
import com.zenvetix.ch.gm.sanguo.blade.entity.UserScoreInfo;
import com.zenvetix.ch.gm.sanguo.blade.rule.CollisionRule;
import com.zenvetix.ch.gm.sanguo.blade.rule.KnifePoolRule;
import com.zenvetix.ch.gm.sanguo.blade.rule.SceneDrawRule;
import com.zenvetix.ch.gm.sanguo.blade.rule.SceneUI;
import com.zenvetix.ch.gm.sanguo.blade.rule.UserScoreRule;

import java.util.ArrayList;

import org.andengine.R;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;

public class ResultScene extends SceneBase
{
	private AnimatedSprite replaySprite;
	private AnimatedSprite menuSprite;
	private AnimatedSprite shopSprite;
	private KnifePoolRule poolRule;
	private float previousPositionX;
	private float previousPositionY;
	private boolean isFinish;
	private ArrayList<BaseEntity> outList;
	private String[] bladeConfigs;
	boolean playKnifeSound = true;
	/**
	 * True while no touch is in progress; onUpdate passes it to SceneUI, and any touch event
	 * clears it.
	 */
	private boolean isGesturePrompt;
	private AnimatedSprite gesturePrompt;
	/**
	 * Created in onStart and destroyed in onStop; paused during a touch and reset on release, so
	 * the prompt's wait starts over after each gesture.
	 */
	private Timer timer;
	/**
	 * Prompt endpoints, derived in onStart from the menu sprite's rectangle.
	 */
	float fromX;
	float fromY;
	float toX;
	float toY;
	/**
	 * Set by the buy dialog's button; onUpdate sees it and calls transitScene(ShopScene.class)
	 * from the update loop rather than from the dialog callback.
	 */
	private boolean isToShop;
	
	@Override
	public void onEvent(String pEventName)
	{
		if(pEventName.equals("OnClickMore"))
		{
			SoundManager.play("smallMenu");
			((IAdMob)WSWAndEngineActivity.getInstance()).showMoreGame();
		}
		else if(pEventName.equals("OnClickMessage"))
		{
			SoundManager.play("smallMenu");
			
			// If no app handles the market URI, ActivityNotFoundException is caught and the click
			// only plays its sound.
			try
			{
				WSWAndEngineActivity.getInstance().startActivity(
				        new Intent(Intent.ACTION_VIEW,
				        		Uri.parse("market://details?id=" + GameConfig.bladeConfigRule.getPackageName())));
			}
			catch(ActivityNotFoundException e)
			{
			}
		}
		else if(pEventName.equals("OnClickShare"))
		{
			SoundManager.play("smallMenu");
			
			((IAdMob)WSWAndEngineActivity.getInstance()).shareGame();
		}
	}
	
	@Override
	public void onStart()
	{
		this.isToShop = false;
		
		this.isGesturePrompt = true;
		
		((IAdMob)WSWAndEngineActivity.getInstance()).showAd();
		
		if(GameConfig.hideBtnMessage)
		{
			getEntityManager().getEntity("btn_message").hide();
		}
		
		// Needs twelve integers: x, y, width and height for the shop, replay and menu sprites, in
		// that order.
		bladeConfigs = GameConfig.bladeConfigRule.getResultScene().replace(";", ",").split(",");
		
		timer = TimeManager.createTimer();
		
		GameConfig.currentSceneBase = this;
		poolRule = new KnifePoolRule(this);
		
		outList = new ArrayList<BaseEntity>();
		outList.add(getEntityManager().getEntity("btn_more"));
		outList.add(getEntityManager().getEntity("btn_share"));
		// Handed to SceneDrawRule.IsDrawKnife with each stroke; btn_message is listed even when
		// hidden above.
		outList.add(getEntityManager().getEntity("btn_message"));
		
		isFinish = false;
		
		Point tmpPos = new Point(Integer.parseInt(bladeConfigs[0]),Integer.parseInt(bladeConfigs[1]));
		Point size = new Point(Integer.parseInt(bladeConfigs[2]),Integer.parseInt(bladeConfigs[3]));
		
		shopSprite = new AnimatedSprite(tmpPos.x,tmpPos.y,size.x,size.y,
				WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this, "btn_shop").deepCopy(),
				WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
		
		this.getScene().getChild(1).attachChild(shopSprite);
		
		tmpPos = new Point(Integer.parseInt(bladeConfigs[4]),Integer.parseInt(bladeConfigs[5]));
		size = new Point(Integer.parseInt(bladeConfigs[6]),Integer.parseInt(bladeConfigs[7]));
		replaySprite = new AnimatedSprite(tmpPos.x,tmpPos.y,size.x,size.y,
				WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this, "btn_replay").deepCopy(),
				WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
		
		this.getScene().getChild(1).attachChild(replaySprite);		
		
		tmpPos = new Point(Integer.parseInt(bladeConfigs[8]),Integer.parseInt(bladeConfigs[9]));
		size = new Point(Integer.parseInt(bladeConfigs[10]),Integer.parseInt(bladeConfigs[11]));
		menuSprite = new AnimatedSprite(tmpPos.x,tmpPos.y,size.x,size.y,
				WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this, "btn_menu").deepCopy(),
				WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
		
		this.getScene().getChild(1).attachChild(menuSprite);		
		
		// Integer arithmetic on the menu sprite's rectangle. Example: menu at (300,400) sized
		// 160x80 gives fromX 280, toX 420, fromY 460, toY 410.
		fromX = tmpPos.x - size.x*1/8;
		toX = tmpPos.x + size.x*3/4;
		fromY = tmpPos.y + size.y*6/8;
		toY = tmpPos.y + size.y/8;
		
		Point gestureSize = new Point(84,120);
		gesturePrompt = new AnimatedSprite(fromX, fromY, gestureSize.x, gestureSize.y,
				WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this, "GesturePrompt"),
				WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
		gesturePrompt.animate(100);
		// Scale 0 keeps the prompt invisible until SceneUI changes it; it is attached to the scene
		// itself, not to child 1.
		gesturePrompt.setScale(0);
		this.getScene().attachChild(gesturePrompt);
		
		// Read before SaveScore below, so it holds the previously stored score that the gain and
		// the threshold tests use.
		int score = new UserScoreRule(WSWAndEngineActivity.getInstance()).GetScore();
		
		UserScoreInfo info = new UserScoreInfo();
		info.setScore(GameConfig.CurrentScore);
		
		Text text = (Text)getEntityManager().getEntity("scoreTxt");
		// Orange text over a black shadow copy, both showing CurrentScore minus the stored score;
		// stored 1200 and current 1800 show 600.
		text.getEntity().setColor(1, 150 / 255f, 0);
		text.setText(""+(info.getScore()-score));
		
		Text textShadow = (Text)getEntityManager().getEntity("scoreShadowTxt");
		textShadow.getEntity().setColor(0, 0, 0);
		textShadow.setText(""+(info.getScore()-score));

		new UserScoreRule(WSWAndEngineActivity.getInstance()).SaveScore(info);
		
		// Built in a block and copied to a final local so the timer callback can capture it.
		final int hMessage;
		{
			int hMess = 0;
			// Order decides the message: crossing the KnifeIce cost gives 2, otherwise crossing
			// the KnifeFire cost gives 3, otherwise a gain of 500 or more gives 1. Stored 1200 and
			// current 1800 with neither cost between them gives 1; 0 queues nothing.
			if(score<EnumKnife.KnifeIce.CostScore() && info.getScore()>=EnumKnife.KnifeIce.CostScore())
			{
				hMess = 2;
			}
			else if(score<EnumKnife.KnifeFire.CostScore() && info.getScore()>=EnumKnife.KnifeFire.CostScore())
			{
				hMess = 3;
			}
			else if(info.getScore()-score>=500)
			{
				hMess = 1;
			}
			hMessage = hMess;
		}

		if(hMessage>0)
		{
			this.getScene()
			.registerUpdateHandler(
					new TimerHandler(1.5f, new ITimerCallback() 
					{
					      @Override
					      public void onTimePassed(final TimerHandler pTimerHandler) 
					      {
					        handlerMessage(hMessage);
					      }
					}));
		}
	}
	
	@Override
		public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent)
		{
			super.onSceneTouchEvent(pScene, pSceneTouchEvent);
			
			if(isGesturePrompt)
			{
				isGesturePrompt = !isGesturePrompt;
				
				timer.pause();
				
				gesturePrompt.setScale(0);	
				gesturePrompt.stopAnimation();
				gesturePrompt.clearEntityModifiers();
			}
			
			// Release or a touch outside re-arms the prompt with a reset timer, in the same event
			// that may have just hidden it.
			if(pSceneTouchEvent.isActionUp() || pSceneTouchEvent.isActionOutside())
			{
				timer.resume();
				timer.reset();
				isGesturePrompt = true;
			}
			if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)	//is touch
			{
				previousPositionX = pSceneTouchEvent.getX();
				previousPositionY = pSceneTouchEvent.getY();
				
				playKnifeSound = true;
			}
			else
			{
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP && playKnifeSound)
				{
					if(SceneDrawRule.IsDrawKnife(outList, previousPositionX, previousPositionY, pSceneTouchEvent))
					{
						SoundManager.play("useKnife");
					}
				}
				
				if(!SceneDrawRule.IsDrawKnife(outList, previousPositionX, previousPositionY, pSceneTouchEvent))
				{
					previousPositionX = pSceneTouchEvent.getX();
					previousPositionY = pSceneTouchEvent.getY();
				}
				else
				{
					// Three knife particles here, while the pause scene scatters four.
					KnifeCollision lineInfo = SceneDrawRule.DrawKnife(this,3,previousPositionX,previousPositionY,pSceneTouchEvent,poolRule);
					
					VolidateCollision(lineInfo);
					
					previousPositionX = pSceneTouchEvent.getX();
					previousPositionY = pSceneTouchEvent.getY();
				}
			}
			
			return true;
		}
	
	private void VolidateCollision(KnifeCollision lineInfo)
	{
			if(!this.isFinish)
			{
				// Tested in the order menu, shop, replay; a slash crossing several sprites takes
				// the first match.
				if(CollisionRule.Instance.VolidateCollision(lineInfo, menuSprite))
				{
					SoundManager.play("kill");
					playKnifeSound = false;
					
					if(GameConfig.isVibrate)
						VibratorManager.vibrate();
					
					this.isFinish = true;
					SceneDrawRule.DrawKnifeDirection(this, menuSprite, lineInfo, 4, WelcomeScene.class,this.poolRule);
				}
				else if(CollisionRule.Instance.VolidateCollision(lineInfo, shopSprite))
				{
					SoundManager.play("kill");
					playKnifeSound = false;
					
					if(GameConfig.isVibrate)
						VibratorManager.vibrate();
					
					this.isFinish = true;
					SceneDrawRule.DrawKnifeDirection(this, shopSprite, lineInfo, 4, ShopScene.class,this.poolRule);
				}
				else if(CollisionRule.Instance.VolidateCollision(lineInfo, replaySprite))
				{
					SoundManager.play("kill");
					playKnifeSound = false;
					
					if(GameConfig.isVibrate)
						VibratorManager.vibrate();
					
					this.isFinish = true;
					// Replay goes to whatever scene class GameConfig.currentPlayMode holds.
					SceneDrawRule.DrawKnifeDirection(this, replaySprite, lineInfo, 4, GameConfig.currentPlayMode,this.poolRule);
				}
			}
	}
	
	@Override
	public void onUpdate(float pSecondsElapsed)
	{
		poolRule.onUpdateMove(pSecondsElapsed);
		
		SceneUI.playGesturePrompt(timer,isGesturePrompt,gesturePrompt,
				fromX,toX,fromY,toY);
		
		if(isToShop)
		{
			this.transitScene(ShopScene.class);
		}
	}
	
	@Override
	public boolean onPressBack()
	{
		// Back leaves straight for the welcome scene.
		this.transitScene(WelcomeScene.class);
		return true;
	}
	
	private void handlerMessage(int what)
	{
		// Codes 2 and 3 share the buy dialog; other codes show nothing. runOnUiThread is used
		// because this runs from the scene's timer callback, and the dialogs must be built on the
		// UI thread.
		switch(what)
		{
			case 1:
				WSWAndEngineLayoutActivity.getInstance().runOnUiThread( new Runnable()
				{
				       public void run()
				       {
				    	   showCongratulationsDialog();
				       }
				});
				break;
			case 2:
			case 3:
				WSWAndEngineLayoutActivity.getInstance().runOnUiThread( new Runnable()
				{
				       public void run()
				       {
				    	   showBuyDialog();
				       }
				});
				break;
		}
	}
	
	public void showCongratulationsDialog()
	{
		// Both buttons go through onEvent, so they act like the on-screen message and more
		// buttons.
		AlertDialog alertDialog = new AlertDialog.Builder(WSWAndEngineActivity.getInstance()).setMessage(R.string.shop_message)
	    .setPositiveButton(R.string.shop_btn_message, new DialogInterface.OnClickListener()
	    {
	        public void onClick(DialogInterface dialog, int which)
	        {
	        	onEvent("OnClickMessage");
	        }
	    }).setNegativeButton(R.string.shop_btn_more,new DialogInterface.OnClickListener()
	    {
	    	public void onClick(DialogInterface dialog, int which)
	        {
	    		onEvent("OnClickMore");
	        }
	    }).create();
		
		alertDialog.show();
	}
	
	public void showBuyDialog()
	{
		AlertDialog alertDialog = new AlertDialog.Builder(WSWAndEngineActivity.getInstance()).setMessage(R.string.goshop_message)
	    .setPositiveButton(R.string.goshop_btn, new DialogInterface.OnClickListener()
	    {
	        public void onClick(DialogInterface dialog, int which)
	        {
	        	isToShop = true;
	        }
	    }).create();
		
		alertDialog.show();
	}
	
	@Override
	public void onStop()
	{
		// Removes the timer from TimeManager and clears the pool's fire points before dropping the
		// pool.
		super.onStop();
		
		TimeManager.destroyTimer(timer);
		
		poolRule.clearFirePoint();
		poolRule = null;
	}
}
