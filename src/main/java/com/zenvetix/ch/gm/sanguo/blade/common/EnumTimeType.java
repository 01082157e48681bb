package com.zenvetix.ch.gm.sanguo.blade.common;

/**
 * 定时器类型
 * 
 *
 */
public enum EnumTimeType {
	/**
	 * 选取一个
	 */
	SelectOne,
	/**
	 * 全部
	 */
	All,
	/**
	 * 一个一个
	 */
	OneByOne
}
