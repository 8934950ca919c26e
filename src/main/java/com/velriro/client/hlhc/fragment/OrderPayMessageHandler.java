/*
 * Handles the pay page's order reply. Code 201 stores message.obj as the fragment's OrderBean and
 * shows it. Codes 10, 12, 13 and 14 each choose their own failure string resource for a toast.
 */
package com.velriro.client.hlhc.fragment;

import android.os.Handler;
import android.os.Message;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.bean.OrderBean;
import com.velriro.client.hlhc.utils.ToastUtils;

class OrderPayMessageHandler implements Handler.Callback {

    final OrderPay_Fragment fragment;

    OrderPayMessageHandler(OrderPay_Fragment orderpayfragment) {
        fragment = orderpayfragment;
    }

    @Override
    public boolean handleMessage(Message message) {
        String s = null;
        switch (message.what) {
            case 12:
                s = fragment.resources.getString(R.string.request_fail);
                break;

            case 10:
                s = fragment.resources.getString(R.string.request_net_fail);
                break;

            case 14:
                s = fragment.resources.getString(R.string.request_json_fail);
                break;

            case 13:
                s = fragment.resources.getString(R.string.request_null);
                break;

            case 201:
                fragment.orderBean = (OrderBean) message.obj;
                fragment.showOrder(fragment.orderBean);
                break;
        }
        // dismissLoading runs for every code. Returning false lets the Handler's own handleMessage
        // run as well.
        fragment.dismissLoading();
        if (s != null)
            ToastUtils.Utils.showMessage(fragment.context, s);
        return false;
    }
}
