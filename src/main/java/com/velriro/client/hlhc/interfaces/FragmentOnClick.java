/*
 * Callback that reports a click by its item position.
 */
package com.velriro.client.hlhc.interfaces;

public interface FragmentOnClick {
     public void fragmentOnClick(int position);
}
