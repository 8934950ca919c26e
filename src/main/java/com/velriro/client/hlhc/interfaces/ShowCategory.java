/*
 * Callback that shows a category through a given BaseFragment.
 */
package com.velriro.client.hlhc.interfaces;

import com.velriro.client.hlhc.base.BaseFragment;

public interface ShowCategory {

	public void showCategory(BaseFragment fragment);

}
