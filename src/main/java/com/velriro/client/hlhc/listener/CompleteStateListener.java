/*
 * Receives a completion state as an integer flag.
 */
package com.velriro.client.hlhc.listener;

public interface CompleteStateListener {

	public void completeState(int flag);
}
