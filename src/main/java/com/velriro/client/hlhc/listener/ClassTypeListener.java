/*
 * Takes a selected Classtype_ with its code, name and parent code, and returns the current one.
 */
package com.velriro.client.hlhc.listener;

import com.velriro.client.hlhc.bean.Classtype_;

public interface ClassTypeListener {
	void onClassTypeSelected(int code, String name, int parentCode,
			Classtype_ category);

	Classtype_ getClassType();
}
