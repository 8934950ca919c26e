/*
 * Timer contract covering setup, start with a seconds value, reset and stop.
 */
package com.velriro.client.hlhc.interfaces;

public interface Timers {
	public void initTimer();

	public void onStar(long seconds);

	public void reSet();

	public void onStop();


}
