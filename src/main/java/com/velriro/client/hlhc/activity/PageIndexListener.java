/*
 * Callback contract for reporting the current page index to whoever implements it.
 */
package com.velriro.client.hlhc.activity;

interface PageIndexListener{

	public void setCurrent(int current);
}
