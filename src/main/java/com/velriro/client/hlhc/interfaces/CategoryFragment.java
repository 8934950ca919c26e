/*
 * Callback contract for applying a category change and supplying the current Classtype state.
 */
package com.velriro.client.hlhc.interfaces;

import com.velriro.client.hlhc.bean.Classtype;

public interface CategoryFragment {

	public void changeCategory(int flag, String txt, int pos, Classtype cType);
	public Classtype getClassType();
}
