/*
 * Callback contract for applying a category change and supplying the current Classtype_ state.
 */
package com.velriro.client.hlhc.interfaces;

import com.velriro.client.hlhc.bean.Classtype_;

public interface CategoryFragment_ {

	public void changeCategory(int flag, String txt, int pos, Classtype_ cType);
	public Classtype_ getClassType();
}
