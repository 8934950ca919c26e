/*
 * Exposes a data object and lets callers fetch a single item by position.
 */
package com.velriro.client.hlhc.listener;

public interface DataProvider {
	Object getData();
	
	Object getItemAt(int position);
}
