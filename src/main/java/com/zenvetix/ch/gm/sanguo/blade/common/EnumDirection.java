package com.zenvetix.ch.gm.sanguo.blade.common;

/**
 * 方向
 * 
 *
 */
public enum EnumDirection {
	/**
	 * 从上面
	 */
	Top,
	/**
	 * 从下面
	 */
	Bottom,
	/**
	 * 从左面
	 */
	Left,
	/**
	 * 从右面
	 */
	Right
}
