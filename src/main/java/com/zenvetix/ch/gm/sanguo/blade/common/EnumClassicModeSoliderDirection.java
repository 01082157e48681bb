package com.zenvetix.ch.gm.sanguo.blade.common;

/**
 * 经典模式敌兵走向
 *
 */
public enum EnumClassicModeSoliderDirection {
	/**
	 * 左上
	 */
	TopLeft,
	/**
	 * 上
	 */
	Top,
	/**
	 * 右上
	 */
	TopRight,
	/**
	 * 右
	 */
	Right,
	/**
	 * 右下
	 */
	BottomRight,
	/**
	 * 下
	 */
	Bottom,
	/**
	 * 左下
	 */
	BottomLeft,
	 /**
	  * 左
	  */
	Left
}
