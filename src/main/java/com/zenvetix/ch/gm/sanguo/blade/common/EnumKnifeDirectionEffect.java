package com.zenvetix.ch.gm.sanguo.blade.common;

/**
 * 小刀移动方向效果
 * 
 *
 */
public enum EnumKnifeDirectionEffect {
	/**
	 * 上下
	 */
	Top,
	/**
	 * 横向 （左右）
	 */
	Transverse,
	/**
	 * 下上
	 */
	Bottom;
}
