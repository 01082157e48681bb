/*
 * Declares the one call through which an entity pool hands out a BaseEntity.
 */
package com.zenvetix.andengine.entity.pool;

import com.zenvetix.andengine.entity.BaseEntity;

public interface EntityPoolInterface {

	public BaseEntity obainItem();
}
