/*
 * Gives the current Categorytype and takes each selection with its code, name and parent code.
 */
package com.velriro.client.hlhc.listener;

import com.velriro.client.hlhc.bean.Categorytype;

public interface CategoryListener {

	Categorytype getCategory();

	void onCategorySelected(int code, String name, int parentCode,
			Categorytype category);
}
