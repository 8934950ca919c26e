/*
 * Handles a tap on a goods row's delete area: it toasts the position, asks the adapter to close
 * that swiped row, then, only if the adapter's fragment is set and implements FocusListener, calls
 * its focus with the position and 0.
 */
package com.velriro.client.hlhc.adapter;

import android.view.View;

import com.velriro.client.hlhc.listener.FocusListener;

class GoodsClickListener implements View.OnClickListener
{
  final GoodsAdapter adapter;
  private final int position;

  GoodsClickListener(GoodsAdapter paramGoodsAdapter, int paramInt)
  {
    this.adapter = paramGoodsAdapter;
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
