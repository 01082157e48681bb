package com.zenvetix.ch.gm.sanguo.blade.common;

/**
 * 坐标点是否在范围内，以及碰撞
 * 
 *
 */
public enum EnumRangeContainLine {
	/**
	 * 在范围内
	 */
	In,
	/**
	 * 在范围外
	 */
	Out,
	/**
	 * 碰撞
	 */
	Collision
}
