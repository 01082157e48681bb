/*
 * Callback for the end of resource loading, with a parent listener that links listeners into a
 * chain.
 */
package com.zenvetix.andengine.resource;

public interface ResourceListener {

	public void onResourceLoaded();

	public ResourceListener getParent();
}
