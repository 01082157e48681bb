package com.zenvetix.ch.gm.sanguo.blade.common;

/**
 * 小刀移动方向 
 * 
 *
 */
public enum EnumKnifeDirection {
	/**
	 * 增加
	 */
	Add,
	/**
	 * 停住
	 */
	Stop,
	/**
	 * 删除
	 */
	Remove
}
