/*
 * Switches to the given TabFragment, which is passed together with its parent TabFragment.
 */
package com.velriro.client.hlhc.listener;

import com.velriro.client.hlhc.bean.TabFragment;

public interface FragmentSwitcher {
	/**改变fragment显示*/
	void ChangeFragment(TabFragment frag,TabFragment parent);
}
