/*
 * Callback that reports completion, a JSON string result, or an integer code.
 */
package com.velriro.client.hlhc.listener;

public interface BaseCallback {
	public void onDone();

	public void handleJson(String json);

	public void handleCode(int code);
}
