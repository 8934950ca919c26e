/*
 * Click handler with three overloads, each returning an Object result.
 */
package com.velriro.client.hlhc.interfaces;

public interface MenuRightBtnOnClick {
     public Object OnClick();

	public Object OnClick(int type);

	public Object OnClick(String s);
}
