/*
 * Handles a tap on a coupon row's delete area: it toasts the position, asks the adapter to close
 * that swiped row, then, only if the adapter's fragment is set and implements FocusListener, calls
 * its focus with the position and 0.
 */
package com.velriro.client.hlhc.adapter;

import android.view.View;

import com.velriro.client.hlhc.listener.FocusListener;

class CouponClickListener implements View.OnClickListener
{
  final CouponAdapter3 adapter;
  private final int position;

  CouponClickListener(CouponAdapter3 paramCouponAdapter3, int paramInt)
  {
    this.adapter = paramCouponAdapter3;
    this.position = paramInt;
  }

  @Override
  public void onClick(View paramView)
  {
    this.adapter.showToast("pos---" + this.position);
    this.adapter.closeItem(this.position);
    if ((this.adapter.fragment != null) && ((this.adapter.fragment instanceof FocusListener)))
    {
      ((FocusListener)this.adapter.fragment).focus(this.position, 0);
    }
  }
}
