/*
 * Registers a payment result listener and reports whether buying is possible.
 */
package com.zenvetix.ch.gm.sanguo.blade.entity;

public interface IGooglePay {
	
	public void SetPayListen(ISceneResultBack sceneResuleBack);
	
	public boolean IsCanBuy();

}
