/*
 * Pools entities of one class, creating each new item by reflection through its no-argument
 * constructor; if that throws, the stack trace is printed and null goes to the pool.
 */
package com.zenvetix.andengine.entity.pool;

import com.zenvetix.andengine.entity.BaseEntity;

import org.andengine.util.adt.pool.GenericPool;

public class EntityPool<T extends BaseEntity> extends GenericPool<T>
		implements EntityPoolInterface {
	private Class<T> mClass;
	
	public EntityPool(Class<T> clazz) {
		mClass = clazz;
	}

	@Override
	protected T onAllocatePoolItem() {
		T item = null;
		try {
			item = mClass.newInstance();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return item;
	}

	@Override
	public T obainItem() {
		return obtainPoolItem();
	}
}
