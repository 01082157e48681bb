/*
 * Runs the classic-mode play scene. Touch drags become blade sprites and a collision line, which
 * is tested against the soldiers on screen. Soldiers arrive in waves picked from two index tables.
 * onStart builds the pools and the HUD, then sends the first wave after three seconds. InitValue
 * resets per-game state and creates the scene timer, which onStop destroys. RemoveSolider counts a
 * wave down and schedules the next one once it is empty, while ShowCombos and RemoveLife update
 * the score, the combo animation and the three heart icons, opening the game-over child scene when
 * life reaches zero.
 */
package com.zenvetix.ch.gm.sanguo.blade.scene;

import android.graphics.Point;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.WSWAndEngineLayoutActivity;
import com.zenvetix.andengine.audio.MusicManager;
import com.zenvetix.andengine.audio.SoundManager;
import com.zenvetix.andengine.entity.BaseEntity;
import com.zenvetix.andengine.entity.Text;
import com.zenvetix.andengine.hardware.VibratorManager;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.andengine.time.IntervalTimer;
import com.zenvetix.andengine.time.TimeManager;
import com.zenvetix.andengine.time.Timer;
import com.zenvetix.ch.gm.sanguo.blade.common.EnumKnifeDirection;
import com.zenvetix.ch.gm.sanguo.blade.common.EnumTimeType;
import com.zenvetix.ch.gm.sanguo.blade.common.GameConfig;
import com.zenvetix.ch.gm.sanguo.blade.entity.ClassicModeLib;
import com.zenvetix.ch.gm.sanguo.blade.entity.IAdMob;
import com.zenvetix.ch.gm.sanguo.blade.entity.IBladeScenBase;
import com.zenvetix.ch.gm.sanguo.blade.entity.KnifeCollision;
import com.zenvetix.ch.gm.sanguo.blade.entity.SoliderEntity;
import com.zenvetix.ch.gm.sanguo.blade.rule.CollisionRule;
import com.zenvetix.ch.gm.sanguo.blade.rule.KnifeParticleEffects;
import com.zenvetix.ch.gm.sanguo.blade.rule.KnifePoolRule;
import com.zenvetix.ch.gm.sanguo.blade.rule.SceneDrawRule;
import com.zenvetix.ch.gm.sanguo.blade.rule.SoliderEntityPoolRule;
import com.zenvetix.ch.gm.sanguo.blade.rule.SoliderFactoryClassicMode;
import com.zenvetix.ch.gm.sanguo.blade.rule.UserScoreRule;

import java.util.ArrayList;
import java.util.Collections;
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

/* 经典模式场景 */

public class ClassicModeScene extends SceneBase 
	implements IntervalTimer.IntervalTimerListener,IBladeScenBase {
	/**
	 * 对手横刀立马,横刀=刀  立马=刀 
	 * 一个阵=一簇,一至二阵=一簇
	 * 一阵有几个士兵为准
	 */
	
	/** 上一次按压点 X */
	private float previousPositionX ;
	/** 上一次按压点 Y */
	private float previousPositionY ;
	/** 刀拖动方向 . X */
	private EnumKnifeDirection xMove ;
	/** 刀拖动方向 . Y */
	private EnumKnifeDirection yMove ;
	/** 每个刀片缝最长长度 */
	float Max_Knife_Length;
	/** 当前分数 */
	public int CurrentScore;
	/** 连击数 */
	public int combosCount;
	/** 连击数 计数,判断是否在0.5秒内,*/
	private float combosTime;
	/**
	 * True while a new combo animation may start; ShowCombos clears it, and toShowCombosListen
	 * sets it again when combos_red finishes its last scale step.
	 */
	private boolean showCombos;
	/** 连击数文本 */
	private Text combosTxt;
	private Text combosShadowTxt;
	/**
	 * combos and combos_red are the two combo badge entities, scaled and faded together with the
	 * two combo texts.
	 */
	private BaseEntity combos;
	private BaseEntity combos_red;
	/** 血量 */
	public int CurrentLife;
	/** 用于跟显露不同刀精灵 */
	private KnifePoolRule poolRule;
	/**
	 * Handed to SoliderFactoryClassicMode.SendSolider on each wave.
	 */
	private SoliderEntityPoolRule soliderRule;
	private final float intervalChangeTime =0.5f;	//每个士兵间出现最长时间
	/**
	 * Interval of the IntervalTimer that releases OneByOne waves, one soldier per tick.
	 */
	private final float oneByoneTime =0.5f;	//一个一个出时,最长出现时间
	/**
	 * Incremented before use, so the first wave reads index 0 of levelTop.
	 */
	private int inningsCount; 			//阵计数
	/**
	 * Soldiers left in the current wave; RemoveSolider counts it down and starts the next wave at
	 * zero.
	 */
	private int currnetSoliderCount; 	//当前阵士兵数
	private int combosNum;
	/** 显示士兵的VDW集合 */
	public ArrayList<SoliderEntity> lstSoldier;
	/**
	 * Release queue for a OneByOne wave; oneByoneIndex points at the last soldier started from it.
	 */
	public ArrayList<SoliderEntity> lstnedShowSoldier;
	private int oneByoneIndex;
	/** 场景时间计时器 */
	private Timer timer;
	/** 点差时间*/
	private float sendSoliderTime;
	/** 定时器,每一阵士兵时间 */
	private IntervalTimer intervalTimer;
	
	/** 状态列表一级 */
	private ArrayList<Integer> levelTop;
	/** 状态列表二级 */
	private ArrayList<Integer> levelTop2;
	
	/**
	 * Built in onStart with just the pause button, and passed to SceneDrawRule.IsDrawKnife on
	 * every touch.
	 */
	private ArrayList<BaseEntity> outList;
	/**
	 * Fixed scene point (400,240) that ShowCombosScale turns into each combo entity's scale
	 * centre.
	 */
	private Point pos;
	/**
	 * Set on each touch down and by setPlayKnifeSound; the useKnife sound on release plays only
	 * while it is true.
	 */
	public boolean playKnifeSound;
	
	/**
	 * Only "OnClickPause" is handled; onPressBack and onEnginePaused also route through it to open
	 * the pause child scene.
	 */
	@Override
	public void onEvent(String EventType) {
		//暂停游戏
		if(EventType.equals("OnClickPause")){
			SoundManager.play("smallMenu");
			showChildScene("ClassicModePauseScene");
		}
	}
	
	/** 玩家触屏事件处理  */
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {		
		// The base handler runs first, its result is ignored, and this method always returns true
		// so the touch is consumed.
		super.onSceneTouchEvent(pScene, pSceneTouchEvent);			
		//移动画刀
		if(pSceneTouchEvent.getAction()== TouchEvent.ACTION_DOWN){
			// A touch down starts a new stroke: the anchor point moves here and both axis
			// directions, plus every soldier's knife direction, return to Stop.
			previousPositionX =pSceneTouchEvent.getX();
			previousPositionY =pSceneTouchEvent.getY();
			playKnifeSound=true;
			xMove=EnumKnifeDirection.Stop;
			yMove=EnumKnifeDirection.Stop;
			InitSoliderKnifeDirection();
		}else{
			
			// On release the sound needs both the flag and IsDrawKnife to pass; the stroke itself
			// is then processed like any move below.
			if(pSceneTouchEvent.getAction()== TouchEvent.ACTION_UP
					&& playKnifeSound){
				if(SceneDrawRule.IsDrawKnife(outList, previousPositionX, previousPositionY, pSceneTouchEvent)){
					SoundManager.play("useKnife");
				}
			}
			//是否在游戏界面内游动
			if(SceneDrawRule.IsDrawKnife(outList, previousPositionX, previousPositionY, pSceneTouchEvent))
			{
				//画刀
				KnifeParticleEffects.DrawParticle(this, pSceneTouchEvent,5,poolRule);
				//有效移动
				float moveXPx=previousPositionX-pSceneTouchEvent.getX();
				float moveYPx=previousPositionY-pSceneTouchEvent.getY();
				// A segment is attached only if either axis moved more than GameConfig.Min_MovePx
				// since the last event; because the anchor is updated below either way, each test
				// measures only one event's displacement.
				if(moveXPx>GameConfig.Min_MovePx || moveXPx<-GameConfig.Min_MovePx
				        || moveYPx>GameConfig.Min_MovePx || moveYPx<-GameConfig.Min_MovePx)
				{
					//拉上附加的刀
					AttachChilds(pScene,pSceneTouchEvent);
				}
				//保存当前值
				previousPositionX =pSceneTouchEvent.getX();
				previousPositionY =pSceneTouchEvent.getY();
			}else
			{
				// Outside the drawing area the point is still tracked, so the next valid move
				// starts here rather than from a stale anchor.
				previousPositionX =pSceneTouchEvent.getX();
				previousPositionY =pSceneTouchEvent.getY();
			}
		}
		return true;
	}
	/** 初始化士兵刀方向 */
	private void InitSoliderKnifeDirection() {
		// Null entries are removed in place, and i is stepped back so the element that shifts into
		// slot i is still visited.
		for(int i=0;i<lstSoldier.size();i++)
		{
			if(lstSoldier.get(i)!=null)
			lstSoldier.get(i).InitKnifeDirection();
			else
			{
				lstSoldier.remove(i);
				i--;
			}
		}
	}
	/** 
	 * 拉上附加的刀
	 * 当移动超过刀片最大长度时,增加刀片
	 */
	private void AttachChilds(Scene pScene,TouchEvent pSceneTouchEvent) 
	{
		//刚才点击的点     
		float currentX=pSceneTouchEvent.getX();
		float currentY=pSceneTouchEvent.getY();
		//验证刀方向
		VolidateKnifeDirection(currentX,currentY);
		//刀片宽度
		float knifewidth= 25;
		//总共移动的距离
		float moveRouter=(float)Math.sqrt(Math.pow(currentY-previousPositionY, 2)+Math.pow(currentX-previousPositionX, 2));
		//拆分刀片
		float knifeCount=moveRouter/Max_Knife_Length;
		// Truncation drops the fraction, e.g. Max_Knife_Length 40 and a 100 px move give 2.5, so
		// 2.
		knifeCount=(int)knifeCount;//得到刀片数
		
		//角度是通过正切公式获得的  
		float trance =(float) (Math.atan2(currentY-previousPositionY,currentX-previousPositionX)*180/Math.PI);
		//碰撞效果物理模型
		KnifeCollision lineInfo=new KnifeCollision(previousPositionX,previousPositionY,currentX,currentY,trance);
		
		// For zero or one whole pieces a single sprite spans the full move; the angle is in
		// degrees from atan2, in the range -180 to 180.
		if(knifeCount<=1)
		{
			//画刀
			poolRule.attachKnifeSprite(previousPositionX,previousPositionY, currentX,currentY, moveRouter, knifewidth, trance);
		}else
		{
			// Declared outside the loop because its final value sets the length of the last
			// segment.
			int i;
			//保存描绘的前一点
			float ppX=previousPositionX;
			float ppY=previousPositionY;
			//保存描绘的后一点
			float lastX=0;
			// The zero starting values are always overwritten, since this branch has knifeCount of
			// at least 2 and the loop runs at least once.
			float lastY=0;
			// Only knifeCount-1 full-length segments are drawn here. The loop leaves i equal to
			// knifeCount, so the last segment below has length
			// moveRouter-(knifeCount-1)*Max_Knife_Length and also takes up the truncated
			// remainder. In the 130 px example that is two pieces: 50 and 80.
			for(i=1;i<knifeCount;i++){
			    //通过三角形公式获得各点坐标
			    lastY =(float)(Math.sin(Math.PI *trance/180)*Max_Knife_Length+ppY);
			    // Each step advances one Max_Knife_Length along the stroke angle from the previous
			    // end point.
			    lastX =(float)(Math.cos(Math.PI *trance/180)*Max_Knife_Length+ppX);
			    poolRule.attachKnifeSprite(ppX, ppY, Max_Knife_Length, knifewidth, trance,1);
			    ppX=lastX;ppY=lastY;
			}
			//画最后一段刀片
			poolRule.attachKnifeSprite(lastX, lastY,currentX, currentY,moveRouter-(i-1)*Max_Knife_Length, knifewidth, trance);
		}
		//验证是否碰撞到士兵
		CollisionRule.Instance.VolidateCollision(lstSoldier,lineInfo, xMove, yMove);
	}
	/** 
	 * 验证刀方向
	 * 在感应敏感度范围内就定死,但如果定死在错误方向,领导在不正确范围内,就会错失机会,因此在移动方向的基础上,可以没有移动到足够的偏移移动
	 */
	private void VolidateKnifeDirection(float currentX, float currentY) 
	{
		// With both axes at Stop, an axis locks only once its displacement exceeds half the
		// maximum length; with Max_Knife_Length 40, dx 25 locks Add while dx -15 leaves X at Stop.
		if(xMove==EnumKnifeDirection.Stop && yMove==EnumKnifeDirection.Stop)
		{
			//方向定死	1/2利于有效偏移量决定
			if(currentX-previousPositionX>Max_Knife_Length/2)
			{
				xMove=EnumKnifeDirection.Add;
			}else if(currentX-previousPositionX<-Max_Knife_Length/2)
			{
				xMove=EnumKnifeDirection.Remove;
			}
			if(currentY-previousPositionY>Max_Knife_Length/2)
			{
				yMove=EnumKnifeDirection.Add;
			}else if(currentY-previousPositionY<-Max_Knife_Length/2)
			{
				yMove=EnumKnifeDirection.Remove;
			}
		}else //动态判定
		{
			boolean isChange=false;
			// With a direction locked, any reversal on a locked axis (no threshold) or a
			// half-length move on a Stop axis resets both axes and the soldiers; the next call
			// then locks afresh. Y is examined only when X did not trigger a reset.
			switch(xMove) {
				case Add:												//添加
					if(currentX-previousPositionX<0)					//有效移动位移是反方向 ,有效移动更改Move
					{
						isChange=true;
					}											
					break;
				case Remove:											//移除
					if(currentX-previousPositionX>0)					//有效移动位移是反方向 ,有效移动更改Move
					{
						isChange=true;
					}								
					break;
				case Stop:												//停止(初始)
					if(currentX-previousPositionX>Max_Knife_Length/2
							||currentX-previousPositionX<-Max_Knife_Length/2)	//移动位移范围大于半格 ,有效移动更改Move
					{
						isChange=true;
					}										   
					break;
			}
			if(isChange)
			{
				xMove=EnumKnifeDirection.Stop;
				yMove=EnumKnifeDirection.Stop;
				InitSoliderKnifeDirection();
			}else
			{
				switch(yMove) {
				case Add:												//添加
					if(currentY-previousPositionY<0)					//有效移动位移是反方向 ,有效移动更改Move
					{
						isChange=true;
					}											
					break;
				case Remove:											//移除
					if(currentY-previousPositionY>0)					//有效移动位移是反方向 ,有效移动更改Move
					{
						isChange=true;
					}								
					break;
				case Stop:												//停止(初始)
					if(currentY-previousPositionY>Max_Knife_Length/2
							||currentY-previousPositionY<-Max_Knife_Length/2)	//移动位移范围大于半格 ,有效移动更改Move
					{
						isChange=true;
					}										   
					break;
				}
				if(isChange)
				{
					xMove=EnumKnifeDirection.Stop;
					yMove=EnumKnifeDirection.Stop;
					InitSoliderKnifeDirection();
				}
			}
		}
	}
	/** 每次进入场景重新开始游戏  */
	@Override
	public void onStart() {
		((IAdMob)WSWAndEngineLayoutActivity.getInstance()).hideAd();
		combosNum=3;
		// Rebuilt on each start so it holds just the current pause button entity.
		outList=new ArrayList<BaseEntity>();
		
		outList.add(getEntityManager().getEntity("btn_pause"));
		//保存最后一个逻辑场景
		GameConfig.currentSceneBase=this;
		//显示刀精灵池
		poolRule=new KnifePoolRule(this);
		//士兵精灵池
		soliderRule=new SoliderEntityPoolRule(this);
		//播放声音
		SoundManager.play("GameMainBgTop");
		//等待三秒,出第一阵士兵
		(getScene()).registerUpdateHandler(new TimerHandler(3,new ITimerCallback(){

			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				//播放游戏开始音乐
				MusicManager.play("GameMainBg");
				//默认出第一阵
				SendNextInningsSolider();
			}
		}));		
		//不显示心
		getEntityManager().getEntity("eLife1").hide();
		getEntityManager().getEntity("eLife2").hide();
		getEntityManager().getEntity("eLife3").hide();
		//获取锚点坐标
		pos=new Point(400,240);
		//连击数显示
		combosTxt=(Text) getEntityManager().getEntity("combosTxt");
		combosShadowTxt=(Text) getEntityManager().getEntity("combosShadowTxt");
		combos=getEntityManager().getEntity("combos");
		combos_red=getEntityManager().getEntity("combos_red");
		(combosTxt.getEntity()).setColor(0, 0.7764706f, 1);
		(combosShadowTxt.getEntity()).setColor(0, 0, 0);
		// Scale 0 keeps the combo entities invisible until ShowCombosScale sets them back to 1.
		HideCombos();
		//分数显示
		(getEntityManager().getEntity("scoreTxt").getEntity()).setColor(1,0.5882353f,0);
		(getEntityManager().getEntity("scoreShadowTxt").getEntity()).setColor(0, 0, 0);
		//初始化变量
		InitValue();			
	}
	
	@Override
	public void onStop() {
		super.onStop();
		// The timer is created in InitValue on each start, so it is destroyed when the scene goes.
		TimeManager.destroyTimer(timer);
	}

	/** 新开游戏是,刷新数据 */
	private void InitValue() {
		//上一次按压点 X 
		previousPositionX = -1;
		//上一次按压点 Y 
		previousPositionY = -1;
		//当前波数
		inningsCount=0;
		//每个刀片缝最长长度
		Max_Knife_Length=GameConfig.Max_Knife_Length;
		
		xMove=EnumKnifeDirection.Stop;
		yMove=EnumKnifeDirection.Stop;
		
		CurrentLife=3;
		
		//连击数
		combosCount=0;
		//连击时间
		combosTime=0;
		//连击
		showCombos=true;
		sendSoliderTime=2;
		// The score starts from the value UserScoreRule returns, not from zero.
		CurrentScore=new UserScoreRule(WSWAndEngineActivity.getInstance()).GetScore();
		Text txt=(Text) getEntityManager().getEntity("scoreTxt");
		txt.setText(CurrentScore+"");
		txt=(Text) getEntityManager().getEntity("scoreShadowTxt");
		txt.setText(CurrentScore+"");
		//显示士兵的VDW集合
		lstSoldier=new ArrayList<SoliderEntity>();
		lstnedShowSoldier=new ArrayList<SoliderEntity>();
		//场景时间计时器
		timer=TimeManager.createTimer();
		// Fresh copies of the two wave tables are made for each game.
		levelTop=new ArrayList<Integer>();
		levelTop2=new ArrayList<Integer>();
		Collections.addAll(levelTop, inningsTop);
		Collections.addAll(levelTop2, inningsTop2);
		currnetSoliderCount=0;
		// Running total of soldiers sent, passed to the factory with each wave.
		showSoliderNumer=0;
	}
	/** 初始隐藏连击数 */
	private void HideCombos() {
		combosTxt.getEntity().setScale(0);
		combosShadowTxt.getEntity().setScale(0);
		combos.getEntity().setScale(0);
		combos_red.getEntity().setScale(0);		
	}
	/**
	 * A hit within GameConfig.Combos_TimeMax seconds of the previous one on the scene timer raises
	 * the count and adds appScore; otherwise the count restarts at 1.
	 */
	@Override
	public void ShowCombos(int appScore) {
		//如果此次触屏点<0.5秒,连击数+1,否则重新算
		if(timer.getTimeSecond()-combosTime<=GameConfig.Combos_TimeMax)
		{
			//连击数增加
			combosCount++;
			//分数增加
			CurrentScore +=appScore;
			Text txt=(Text) getEntityManager().getEntity("scoreTxt");
			txt.setText(CurrentScore+"");
			txt=(Text) getEntityManager().getEntity("scoreShadowTxt");
			txt.setText(CurrentScore+"");
			//连击数文本
			combosTxt.setText(Integer.toString(combosCount));
			combosShadowTxt.setText(Integer.toString(combosCount));
		}else
		{
			combosCount=1;
		}
		//保存时间
		combosTime=timer.getTimeSecond();
		// The animation starts only at a count of 2 or more and only while no earlier combo
		// animation is still playing.
		if(combosCount>1 && showCombos)
		{
			showCombos=false;
			//连击音乐
			SoundManager.play("GameMainBg");
			//精灵充值大
			ShowCombosScale(new Entity[]{combosTxt.getEntity(),combosShadowTxt.getEntity(),combos.getEntity(),combos_red.getEntity()});
			
			// Used as is by combos and through deepCopy by the texts, so every entity runs its own
			// modifier instance.
			ScaleModifier scaleEndHiddlen= new ScaleModifier(0.3f,1.0f, 0.0f);
			
			ScaleModifier scaleBegin=new ScaleModifier(0.3f,0.0f, 1.0f);
			ScaleModifier scaleHold=new ScaleModifier(0.45f,1.0f, 1.0f);
			//消失
			ScaleModifier bloodScale=new ScaleModifier(0.3f,1.0f, 0.0f,toShowCombosListen);
			//血滴频修改器   
			SequenceEntityModifier combosredscaleModifier=new SequenceEntityModifier(scaleBegin,scaleHold,bloodScale);
			AlphaModifier bloodAlpha1=new AlphaModifier(0.3f,0f, 1.0f);
			
			SequenceEntityModifier combosredModifier=new SequenceEntityModifier(bloodAlpha1);

			combos_red.getEntity().registerEntityModifier(combosredscaleModifier);
			combos_red.getEntity().registerEntityModifier(combosredModifier);
			
			ScaleModifier combosScale1=new ScaleModifier(0.05f,0.0f, 0.0f);
			ScaleModifier combosScale2=new ScaleModifier(0.15f,0.0f, 1.3f);	
			ScaleModifier combosScale3=new ScaleModifier(0.05f,1.3f, 0.8f);	
			ScaleModifier combosScale4=new ScaleModifier(0.05f,0.8f, 1.0f);	
			ScaleModifier combosScale5=new ScaleModifier(0.45f,1.0f, 1.0f);	
			
			AlphaModifier combosAlpha1=new AlphaModifier(0.05f,0, 0f);
			AlphaModifier combosAlpha2=new AlphaModifier(0.25f,0f, 1.0f);
			
			SequenceEntityModifier combosModifier=new SequenceEntityModifier(combosScale1,combosScale2,combosScale3,combosScale4,combosScale5,scaleEndHiddlen);
			SequenceEntityModifier combosAlphaModifier=new SequenceEntityModifier(combosAlpha1,combosAlpha2);
			
			combos.getEntity().registerEntityModifier(combosModifier);
			combos.getEntity().registerEntityModifier(combosAlphaModifier);

			
			ScaleModifier combosTxtScale1=new ScaleModifier(0.05f,0.0f, 0.0f);
			ScaleModifier combosTxtScale2=new ScaleModifier(0.1f,0.0f, 1.2f);	
			ScaleModifier combosTxtScale3=new ScaleModifier(0.1f,1.2f, 0.8f);	
			ScaleModifier combosTxtScale4=new ScaleModifier(0.1f,0.8f, 1.0f);	
			
			// Flashes the text from its blue (0,0.776,1), set in onStart, to white and back; the
			// arguments are duration followed by from/to pairs for red, green and blue.
			ColorModifier combosTxtColor3=new ColorModifier(0.1f,0,1,0.7764706f,1,1,1);	
			ColorModifier combosTxtColor4=new ColorModifier(0.1f,1,0,1,0.7764706f,1,1);
			
			ScaleModifier combosTxtScale5=new ScaleModifier(0.2f,1.0f, 1.0f);	
			
			// Alpha 1 to 1 changes nothing and serves only as a 0.1333 s delay before the colour
			// flash.
			AlphaModifier combosTxtWait=new AlphaModifier(0.1333f,1, 1);
			
			ColorModifier combosTxtColor1=new ColorModifier(0.1183f,0,1,0.7764706f,1,1,1);	
			ColorModifier combosTxtColor2=new ColorModifier(0.1183f,1,0,1,0.7764706f,1,1);
			
			AlphaModifier combosTxtAlpha1=new AlphaModifier(0.05f,0, 0f);
			AlphaModifier combosTxtAlpha2=new AlphaModifier(0.25f,0f, 1.0f);
			
			SequenceEntityModifier combosTxtModifier=new SequenceEntityModifier(combosTxtScale1,combosTxtScale2,combosTxtScale3,combosTxtScale4,combosTxtColor3,combosTxtColor4,combosTxtScale5,scaleEndHiddlen.deepCopy());
			SequenceEntityModifier combosTxtAlphaModifier=new SequenceEntityModifier(combosTxtAlpha1,combosTxtAlpha2);
			
			SequenceEntityModifier combosTxtColorModifier=new SequenceEntityModifier(combosTxtWait,combosTxtColor1,combosTxtColor2);
			
			combosTxt.getEntity().registerEntityModifier(combosTxtModifier);
			combosTxt.getEntity().registerEntityModifier(combosTxtAlphaModifier);
			combosTxt.getEntity().registerEntityModifier(combosTxtColorModifier);
			
			// The shadow flashes from black to white and back over the same timing as the text.
			ColorModifier combosShadowTxtColor3=new ColorModifier(0.1f,0,1,0,1,0,1);	
			ColorModifier combosShadowTxtColor4=new ColorModifier(0.1f,1,0,1,0,1,0);
			
			AlphaModifier combosShadowTxtWait=new AlphaModifier(0.1333f,1, 1);
			
			ColorModifier combosShadowTxtColor1=new ColorModifier(0.1183f,0,1,0,1,0,1);	
			ColorModifier combosShadowTxtColor2=new ColorModifier(0.1183f,1,0,1,0,1,0);
			
			SequenceEntityModifier combosShadowTxtModifier=new SequenceEntityModifier(combosShadowTxtWait,combosShadowTxtColor1,combosShadowTxtColor2);
			
			
			SequenceEntityModifier combosShadowModifier=new SequenceEntityModifier(combosTxtScale1.deepCopy(),
					combosTxtScale2.deepCopy(),
					combosTxtScale3.deepCopy(),
					combosTxtScale4.deepCopy(),combosShadowTxtColor3,combosShadowTxtColor4,
					combosTxtScale5.deepCopy(),
					scaleEndHiddlen.deepCopy());
			
			combosShadowTxt.getEntity().registerEntityModifier(combosShadowModifier);
			combosShadowTxt.getEntity().registerEntityModifier(combosShadowTxtModifier);
			// A deep copy is required because combosTxtAlphaModifier is already running on
			// combosTxt.
			combosShadowTxt.getEntity().registerEntityModifier(combosTxtAlphaModifier.deepCopy());

		}
	}
	/** 设置精灵放大倍数 */
	private void ShowCombosScale(Entity[] toScaleEntity){
		// Each entity is set to scale 1, and (400,240) is converted into its local coordinates so
		// later scaling grows and shrinks about that scene point.
		for(Entity entity:toScaleEntity)
		{
			entity.setScale(1);
			float[] xy=entity.convertSceneToLocalCoordinates(pos.x,pos.y);
			entity.setScaleCenter(xy[0],xy[1]);
		}
	}
	/**
	 * Registered only on combos_red's final scale step; it hides all combo entities and allows the
	 * next combo animation.
	 */
	IEntityModifier.IEntityModifierListener toShowCombosListen= new IEntityModifier.IEntityModifierListener(){
		
		@Override
		public void onModifierFinished(
				IModifier<IEntity> pEntityModifier, IEntity pEntity) {
			HideCombos();
			showCombos=true;
		}

		@Override
		public void onModifierStarted(
				IModifier<IEntity> pEntityModifier, IEntity pEntity) {
		}

	};
	@Override
	public void onUpdate(float pSecondsElapsed) 
	{
		// Only the knife sprite pool is advanced each frame.
		poolRule.onUpdateMove(pSecondsElapsed);
	}
	
	/** 已出士兵总数 */
	private int showSoliderNumer=0;
	/** 出下一阵士兵 */
	public void SendNextInningsSolider() 
	{
		inningsCount++;
		//清除原来的若干士兵,在不死亡情况下请空
		lstSoldier.clear();
		ClassicModeLib lstClassicModeLibs=null;
		// Each table value minus one indexes SoliderFactoryClassicMode's libs. The first 26 waves
		// read levelTop, then levelTop2 cycles: wave 27 gives (27-1-26)%12 = 0, value 9, so
		// libs.get(8).
		if(levelTop.size()>inningsCount-1)
		{
			lstClassicModeLibs	=SoliderFactoryClassicMode.Instance.libs.get(levelTop.get(inningsCount-1)-1);
		}else					//超过一级列表后,循环使用二级列表
		{
			lstClassicModeLibs	=SoliderFactoryClassicMode.Instance.libs.get(levelTop2.get((inningsCount-1-levelTop.size())%levelTop2.size())-1);
		}
		// Seeded from the clock, with one value drawn and discarded before the factory uses it.
		Random random=new Random(System.currentTimeMillis());
		random.nextInt();
		//派送士兵
		ArrayList<SoliderEntity> appendSoliders=SoliderFactoryClassicMode.Instance.SendSolider(this,lstClassicModeLibs,random,soliderRule,showSoliderNumer);
		// The count covers every soldier the factory returned; RemoveSolider counts it down.
		currnetSoliderCount=appendSoliders.size();
		showSoliderNumer +=appendSoliders.size();
		
		if(appendSoliders!=null && appendSoliders.size()>0){
			switch(lstClassicModeLibs.getEnumTimeType()){
				case All: //全出
					for(SoliderEntity soliderInfo :appendSoliders){
						if(!soliderInfo.hasParent())
						{
							// Soldiers are attached to the scene's child at index 1 only if no
							// parent holds them already.
							getScene().getChild(1).attachChild(soliderInfo);
						}
						soliderInfo.StartMove();						
						lstSoldier.add(soliderInfo);
					}
					break;
				case OneByOne:	//一个一个
					// Only the first soldier starts now, but the whole wave goes into lstSoldier
					// at once; onTick starts the rest every oneByoneTime seconds.
					oneByoneIndex=0;
					lstnedShowSoldier=appendSoliders;
					if(!appendSoliders.get(oneByoneIndex).hasParent()){
						getScene().getChild(1).attachChild(lstnedShowSoldier.get(oneByoneIndex));
					}
					lstnedShowSoldier.get(oneByoneIndex).StartMove();
					//精灵表增加角色
					lstSoldier.addAll(lstnedShowSoldier);	
					intervalTimer = TimeManager.createIntervalTimer(oneByoneTime,this);
					break;
				// Only the first returned soldier is attached, started and tracked.
				case SelectOne:	//一个 为避免写异常
					if(!appendSoliders.get(0).hasParent()){
						getScene().getChild(1).attachChild(appendSoliders.get(0));
					}appendSoliders.get(0).StartMove();
					lstSoldier.add(appendSoliders.get(0));
					break;
			}
		}
	}
	@Override
	/** 出下一个士兵 */
	public void onTick(IntervalTimer timer) 
	{
		// Starts the next queued soldier while any remain; the tick after the last one destroys
		// the interval timer.
		if(lstnedShowSoldier.size()>0 && (lstnedShowSoldier.size()-1>oneByoneIndex))
		{
			oneByoneIndex++;
			if(!lstnedShowSoldier.get(oneByoneIndex).hasParent())
			{
				getScene().getChild(1).attachChild(lstnedShowSoldier.get(oneByoneIndex));
			}
			lstnedShowSoldier.get(oneByoneIndex).StartMove();
		}else
		{
			if(intervalTimer!=null)
			{
				TimeManager.destroyTimer(intervalTimer);
				intervalTimer=null;
			}
		}
	}

	@Override
	/** 失去一次血 */
	public void RemoveLife() {
		if(GameConfig.isVibrate){
			VibratorManager.vibrate();
		}
		// The guard keeps the tag within Life1 to Life3: life 3 gives "Life1", life 1 gives
		// "Life3".
		if(CurrentLife>0){
			RemoveLifeModifier("Life"+(4-CurrentLife));
		}
		CurrentLife--;
		// At exactly zero the score is copied to GameConfig, and 0.5 s later the music stops and
		// the game-over child scene opens.
		if(CurrentLife==0){
			GameConfig.CurrentScore = CurrentScore;
			//当前生命为0,死亡.显示失败对话框
			getScene().registerUpdateHandler(new TimerHandler(0.5f,new ITimerCallback(){
				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					MusicManager.stop("GameMainBg");
					showChildScene("ClassicModeGameOverScene");
				}
			}));
		}else if(CurrentLife>0){
			SoundManager.play("RemoveLife");
		}
	}
	/** 移除一个士兵 */
	public void RemoveSolider() {
		// Only the step that reaches exactly zero schedules the next wave, 0.5 s later.
		currnetSoliderCount--;
		if(currnetSoliderCount==0){
			(getScene()).registerUpdateHandler(new TimerHandler(0.5f,new ITimerCallback(){

				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					//出下一阵士兵
					SendNextInningsSolider();
				}
			}));	
		}
	}
	/** 移除生命值 */
	private void RemoveLifeModifier(final String lifeTag){
		// For "Life1" the filled entity "fLife1" pulses to 1.4x and back over 0.8 s, and halfway
		// through it is hidden and "eLife1", hidden in onStart, is shown.
		BaseEntity lifeItem=getEntityManager().getEntity("f"+lifeTag);
		
		ScaleModifier scaleBegin=new ScaleModifier(0.4f,1.0f, 1.4f);
		ScaleModifier scaleEnd=new ScaleModifier(0.4f,1.4f, 1.0f,new IEntityModifier.IEntityModifierListener(){
			//开始
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier,IEntity pItem) {
				getEntityManager().getEntity("f"+lifeTag).hide();
				getEntityManager().getEntity("e"+lifeTag).show();
			}
			//事件 作用在最父级,也是血条 , 完毕
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier,IEntity pItem) {
			}
		});
		SequenceEntityModifier modifier=new SequenceEntityModifier(scaleBegin, scaleEnd);
		lifeItem.getEntity().registerEntityModifier(modifier);
	}
	
	/** 每阵士兵数,以阵计数 */
	Integer[] inningsTop={1,3,4,4,2,2,5,5,16,14,14,15,15,10,11,17,20,22,20,2,2,12,12,20,21,25};
	/** 每阵士兵数,以个计数,超过inningsTop */
	Integer[] inningsTop2={9,9,15,21,22,15,15,16,16,20,21,22};
	@Override
	public boolean onPressBack() {
		// An open child scene handles Back itself; otherwise Back pauses the game and is reported
		// as handled.
		if(mCurrentChildScene != null){
			return mCurrentChildScene.onPressBack();
		}else{
			onEvent("OnClickPause");
			return true;
		}
	}
	@Override
	public void onEnginePaused() {
        // Pausing the engine opens the pause scene only when no child scene is already showing.
        if(mCurrentChildScene == null){
        	onEvent("OnClickPause");
        }
    }
	
	@Override
	public void setScore(int score) {
		// Only the field is set; the score texts refresh on the next ShowCombos hit within the
		// combo window.
		CurrentScore = score;
	}
	@Override
	public int getScore() {
		return CurrentScore;
	}
	@Override
	public void setPlayKnifeSound(boolean isPlay) {
		playKnifeSound = isPlay;
	}

}
