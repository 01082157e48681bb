/*
 * Runs the pause overlay: starting it freezes game time, sets the sound and vibration toggle
 * buttons from GameConfig, and places a continue sprite and a menu sprite using a position string
 * from bladeConfigRule. Touch strokes become knife slashes through SceneDrawRule and
 * KnifePoolRule, and onUpdate moves the pool every frame. The first slash that hits either sprite
 * sets isFinish and passes control to SceneDrawRule with WelcomeScene.class. onStop resumes time.
 */
package com.zenvetix.ch.gm.sanguo.blade.scene;

import android.graphics.Point;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.audio.SoundManager;
import com.zenvetix.andengine.entity.BaseEntity;
import com.zenvetix.andengine.entity.PushButton;
import com.zenvetix.andengine.hardware.VibratorManager;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.andengine.time.TimeManager;
import com.zenvetix.ch.gm.sanguo.blade.common.GameConfig;
import com.zenvetix.ch.gm.sanguo.blade.entity.KnifeCollision;
import com.zenvetix.ch.gm.sanguo.blade.rule.AppConfigRule;
import com.zenvetix.ch.gm.sanguo.blade.rule.CollisionRule;
import com.zenvetix.ch.gm.sanguo.blade.rule.KnifePoolRule;
import com.zenvetix.ch.gm.sanguo.blade.rule.SceneDrawRule;

import java.util.ArrayList;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;

public class PauseScene extends SceneBase
{
	
	//virable
	protected AnimatedSprite goSprite;
	protected AnimatedSprite mainSprite;
	protected KnifePoolRule poolRule;
	/**
	 * Start point of the current stroke segment; after each non-down event it moves to the latest
	 * touch, so each DrawKnife call covers only the newest segment.
	 */
	protected float previousPositionX;
	protected float previousPositionY;
	/**
	 * Set by the first sprite hit, so later slashes cannot start a second transition.
	 */
	protected boolean isFinish;
	protected ArrayList<BaseEntity> outList;
	protected String[] bladeConfigs;
	/**
	 * Cleared on a sprite hit so the ACTION_UP ending that stroke does not also play "useKnife"
	 * after "kill"; each ACTION_DOWN sets it again.
	 */
	protected boolean playKnifeSound = true;
	
	//method
	
	@Override
	public void onStop()
	{
		// Undoes the TimeManager.pause() in onStart, so game time runs again once this overlay
		// stops.
		TimeManager.resume();
	}
	
	
	@Override
	public boolean onPressBack()
	{
		// Consumes the back key without leaving; only a slash on a sprite leaves this overlay.
		return true;
	}
	
	@Override
	public void onEvent(String pEventName)
	{
		// Each event flips the global flag, plays the click, then passes the new value to
		// AppConfigRule.
		if(pEventName.equals("OnChangeVibrate"))
		{
			GameConfig.isVibrate = !GameConfig.isVibrate;
			SoundManager.play("smallMenu");
			new AppConfigRule(WSWAndEngineActivity.getInstance()).ChangeVibrate(GameConfig.isVibrate);
		}
		else if(pEventName.equals("OnChangeSound"))
		{
			GameConfig.isPlaySound = !GameConfig.isPlaySound;
			SoundManager.play("smallMenu");
			new AppConfigRule(WSWAndEngineActivity.getInstance()).ChangePlaySound(GameConfig.isPlaySound);
			SoundManager.enable(GameConfig.isPlaySound);
		}
	}
	
	
	@Override
	public void onStart()
	{
		// Semicolons and commas both separate values. Example: "40,300;200,90;40,420;200,90" puts
		// continue at (40,300) sized 200x90 and menu at (40,420) sized 200x90; fewer than eight
		// integers throws.
		bladeConfigs = GameConfig.bladeConfigRule.getPauseScene().replace(";", ",").split(",");
		
		isFinish = false;
		
		TimeManager.pause();
		
		this.getScene().setBackgroundEnabled(false);
		
		PushButton btnSound = (PushButton)getEntityManager().getEntity("btn_sound");
		// The sound button shows pushed when sound is on, but the vibrate button shows pushed when
		// vibration is off.
		btnSound.setPushed(GameConfig.isPlaySound);
		
		PushButton btnVirbrate = (PushButton)getEntityManager().getEntity("btn_vibrate");
		btnVirbrate.setPushed(!GameConfig.isVibrate);
		
		outList = new ArrayList<BaseEntity>();
		outList.add(getEntityManager().getEntity("btn_vibrate"));
		outList.add(getEntityManager().getEntity("btn_sound"));
		
		GameConfig.currentSceneBase = this;
		poolRule = new KnifePoolRule(this);
		
		Point pos = new Point(Integer.parseInt(bladeConfigs[0]),Integer.parseInt(bladeConfigs[1]));
		Point size = new Point(Integer.parseInt(bladeConfigs[2]),Integer.parseInt(bladeConfigs[3]));
		
		goSprite = new AnimatedSprite(pos.x,pos.y,size.x,size.y,
				WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this, "btn_continue").deepCopy(),
				WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
		
		// Both sprites go on the scene's child at index 1, so the loaded scene must have that
		// child.
		this.getScene().getChild(1).attachChild(goSprite);
		
		pos = new Point(Integer.parseInt(bladeConfigs[4]),Integer.parseInt(bladeConfigs[5]));
		size = new Point(Integer.parseInt(bladeConfigs[6]),Integer.parseInt(bladeConfigs[7]));
		
		mainSprite = new AnimatedSprite(pos.x,pos.y,size.x,size.y,
				WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this, "btn_menu").deepCopy(),
				WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
		
		this.getScene().getChild(1).attachChild(mainSprite);
		
	}
	
	@Override
		public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent)
		{
			super.onSceneTouchEvent(pScene, pSceneTouchEvent);
			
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
				
				// Moves also land in this branch; segments that IsDrawKnife rejects only advance
				// the start point.
				if(!SceneDrawRule.IsDrawKnife(outList, previousPositionX, previousPositionY, pSceneTouchEvent))
				{
					previousPositionX = pSceneTouchEvent.getX();
					previousPositionY = pSceneTouchEvent.getY();
				}
				else
				{
					KnifeCollision lineInfo = SceneDrawRule.DrawKnife(this,4,previousPositionX,previousPositionY,pSceneTouchEvent,poolRule);
					
					VolidateCollision(lineInfo);
					
					previousPositionX = pSceneTouchEvent.getX();
					previousPositionY = pSceneTouchEvent.getY();
				}
			}
			
			return true;
		}
	
	//validate whether collison
	protected void VolidateCollision(KnifeCollision lineInfo)
	{
			// goSprite is tested first, so a slash crossing both sprites takes the continue path.
			if(!this.isFinish)
			{
				if(CollisionRule.Instance.VolidateCollision(lineInfo, goSprite))
				{
					SoundManager.play("kill");
					playKnifeSound = false;
					
					if(GameConfig.isVibrate)
						VibratorManager.vibrate();
					
					this.isFinish = true;
					SceneDrawRule.paseSceneClose(this, goSprite, lineInfo, 5, WelcomeScene.class, this.poolRule);
				}
				else if(CollisionRule.Instance.VolidateCollision(lineInfo, mainSprite))
				{
					SoundManager.play("kill");
					playKnifeSound = false;
					
					if(GameConfig.isVibrate)
						VibratorManager.vibrate();
					
					this.isFinish = true;
					SceneDrawRule.DrawKnifeDirection(this, mainSprite, lineInfo, 5, WelcomeScene.class,this.poolRule);
				}
			}
	}
	
	@Override
	public void onUpdate(float pSecondsElapsed)
	{
		poolRule.onUpdateMove(pSecondsElapsed);
	}
}
