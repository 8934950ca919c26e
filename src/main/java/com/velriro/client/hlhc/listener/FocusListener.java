/*
 * Receives a focus request for an item position along with an integer type.
 */
package com.velriro.client.hlhc.listener;

public interface FocusListener {
	public void focus(int position,int type);
}
