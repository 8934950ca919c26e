/*
 * Callback contract for applying a category change and supplying the current Categorytype state.
 */
package com.velriro.client.hlhc.interfaces;

import com.velriro.client.hlhc.bean.Categorytype;

public interface Category {

	public void changeCategory(int flag, String txt, int pos, Categorytype cType);
	public Categorytype getClassType();
}
