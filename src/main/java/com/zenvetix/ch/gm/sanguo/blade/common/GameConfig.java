/*
 * Global static settings and game state shared across the app: the fixed 800x480 screen size,
 * hit-area sizes, timings for sending soldiers, the selected knife, the current score, the sound
 * and vibration flags, the active scene, the mode class and the more-apps language. The fields are
 * plain statics with no synchronization, so a write from any scene changes the value for every
 * reader.
 */
package com.zenvetix.ch.gm.sanguo.blade.common;

import android.graphics.Point;

import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.ch.gm.sanguo.blade.rule.BladeConfigRule;
import com.zenvetix.ch.gm.sanguo.blade.scene.ClassicModeScene;

public class GameConfig {
	/**
	 * 游戏主配置类
	 */
	public static BladeConfigRule bladeConfigRule;
	public static final float ScreenWidth=800;
	public static final float ScreenHeight=480;
	public static int CenterRangeWidth=137;
	public static int CenterRangeHeight=82;
	public static int CollisionWidth=116;
	public static int CollisionHeight=310;
	public static float Max_Knife_Length=30;
	public static float Min_MovePx=5;
	/**
	 * 派兵时间-- 最小多少秒
	 */
	public static final float SendSolider_Second_Min=0.3f;
	
	/**
	 * 派兵时间-- 第一次多少秒
	 */
	public static final float SendSolider_Second=2f;
	
	/**
	 * 派兵时间-- 最大多少秒
	 */
	public static final float SendSolider_MaxSecond=25;
	
	/**
	 * Prompt 延时时间 
	 */
	public static final float Prompt_Move_Second=1;
	
	/**
	 * 动画 0-1 需要多少时间
	 */
	public static final float moveTime=1;
	
	/**
	 * Prompt 拖迟=Prompt_Move_Second 最长执行时间
	 */
	public static final float Max_Prompt_Second=5;
	
	/**
	 * 布告与中心点最小X,Y距离（范围内则不能点小刀菜单）
	 */
	public static Point Menu_RangeArea=new Point(85, 120);
	
	/**
	 * 当前使用的小刀
	 */
	public static EnumKnife currentEnumKnife=EnumKnife.Knife;
	
	/**
	 * 当前积分
	 */
	public static int CurrentScore=0;
	
	/**
	 * console 放大或缩小的时间
	 */
	public static final float Scaling_Second = 0.2f;
	
	public static final float Solider_ScalingPresent = 0.05f;
	
	public static boolean isVibrate=true;
	public static boolean isPlaySound=true;
	public static boolean isRuned=true;
	public static SceneBase currentSceneBase=null;
	public static boolean No_detachSelf=false;
	
	
	public static final float Combos_TimeMax = 0.5f;
	/**
	 * 当前模式
	 */
	public static Class<? extends SceneBase> currentPlayMode= ClassicModeScene.class;
	/**
	 * 是否隐藏提示按钮
	 */
	public static boolean hideBtnMessage=false;
	
	/**
	 * 更多游戏 语言
	 */
	public static String moreLanguage="cn";
}
