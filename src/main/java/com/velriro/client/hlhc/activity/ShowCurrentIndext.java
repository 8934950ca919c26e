/*
 * Package-private interface with a single method, setCurrent, taking an int.
 */
package com.velriro.client.hlhc.activity;

interface ShowCurrentIndext {

	void setCurrent(int mCurrent);

}
