/*
 * Two-method callback: one hook runs when something is displayed, the other when it is removed.
 */
package com.velriro.client.hlhc.external.crouton;

public interface LifecycleCallback {
	
	void onDisplayed();
	
	void onRemoved();
}
