/*
 * Implementers are asked to display a category using the given BaseFragment.
 */
package com.velriro.client.hlhc.listener;

import com.velriro.client.hlhc.base.BaseFragment;

public interface CategoryDisplay {

	void showCategory(BaseFragment f);
}
