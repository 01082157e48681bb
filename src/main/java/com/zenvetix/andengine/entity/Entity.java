/*
 * Plain entity whose engine node is an empty AndEngine Entity placed at the config's x and y.
 */
package com.zenvetix.andengine.entity;

public class Entity extends BaseEntity {
	private org.andengine.entity.Entity mEntity;
	
	@Override
	public void onInit() {
		mEntity = new org.andengine.entity.Entity(mConfig.getX(), mConfig.getY());
	}
	
	@Override
	public org.andengine.entity.Entity getEntity() {
		return mEntity;
	}
}
