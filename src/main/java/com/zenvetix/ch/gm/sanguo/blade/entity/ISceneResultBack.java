/*
 * Receives the success or failure of an operation it was registered for.
 */
package com.zenvetix.ch.gm.sanguo.blade.entity;

public interface ISceneResultBack {
	
	public void onSceneResultSuccess();
	
	public void onSceneResultFaile();
}
