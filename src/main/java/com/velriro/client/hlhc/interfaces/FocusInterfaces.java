/*
 * Callback that reports a focus change as a code plus a focus flag.
 */
package com.velriro.client.hlhc.interfaces;

public interface FocusInterfaces {
	public void focus(int code, int is_Focus);

}
