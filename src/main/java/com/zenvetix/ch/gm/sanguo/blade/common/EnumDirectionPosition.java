package com.zenvetix.ch.gm.sanguo.blade.common;

/**
 * 方向位置
 * 
 *
 */
public enum EnumDirectionPosition {	
	/**
	 * 首位
	 */
	First,
	/**
	 * 中间
	 */
	Middle,
	/**
	 * 末位
	 */
	Last
}
