/*
 * Checks the count field before submitting an order. Blank input only shows a toast. Otherwise the
 * loading dialog is shown with a progress message and submitOrder is called.
 */
package com.velriro.client.hlhc.fragment;

import android.text.Editable;
import android.view.View;

import com.velriro.client.hlhc.utils.AppUtils;
import com.velriro.client.hlhc.utils.ToastUtils;

class OrderEdtSubmitClickListener2 implements View.OnClickListener {

    final OrderEdt_Fragment fragment;

    OrderEdtSubmitClickListener2(OrderEdt_Fragment orderedtfragment) {
        fragment = orderedtfragment;
    }

    @Override
    public void onClick(View view) {
        Editable editable = fragment.countEdit.getText();
        if (AppUtils.mUtils.isBlank(editable.toString())) {
            ToastUtils.Utils.showMessage(fragment.context, "请输入数量！");
        } else {
            // The dialog goes up before submitOrder is called, so it is visible while the request
            // runs. The message handler calls dismissLoading on each reply.
            fragment.loadingDialog.setMessage("添加订单中.....");
            fragment.loadingDialog.show();
            fragment.submitOrder();
        }
    }
}
