package com.velriro.client.hlhc.interfaces;

import com.velriro.client.hlhc.bean.Classtype_;

/**
 * Same methods as Category, but the selection state is a Classtype.
 */
public interface CategoryFragment {

	public void changeCategory(int flag, String txt, int pos, Classtype_ cType);
	public Classtype_ getClassType();
}
