/*
 * Callback notified when the shown tab fragment switches from the old one to the new one.
 */
package com.velriro.client.hlhc.interfaces;

import com.velriro.client.hlhc.bean.TabFragment;

public interface TabFragmentChange {

	public void ChangeFragment(TabFragment oldFragment,
			TabFragment newFragment);

}
