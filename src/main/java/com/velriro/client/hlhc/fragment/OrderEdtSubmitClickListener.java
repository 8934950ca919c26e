/*
 * Handles the submit button: a blank quantity only shows an enter-quantity toast, otherwise the
 * progress dialog shows an adding-order message and submitOrder runs.
 */
package com.velriro.client.hlhc.fragment;

import android.text.Editable;
import android.view.View;

/**
 * 提交订单：未填写数量时提示，否则显示加载框并提交
 */

class OrderEdtSubmitClickListener implements android.view.View.OnClickListener {

    final OrderEdt_ByZero_Fragment owner;

    OrderEdtSubmitClickListener(OrderEdt_ByZero_Fragment orderedt_byzero_fragment) {
        owner = orderedt_byzero_fragment;
    }

    @Override
    public void onClick(View view) {
        Editable editable = owner.countEdit.getText();
        if (com.velriro.client.hlhc.utils.StringUtils.mUtils.isBlank(editable.toString()))
            com.velriro.client.hlhc.utils.ToastUtils.Utils.showMessage(owner.context, "请输入数量！");
        else {
            owner.progressDialog.setMessage("添加订单中.....");
            // The dialog is shown before submitting, so it is already up when a result reaches
            // OrderEdtHandler, which calls dismissProgress for every message.
            owner.progressDialog.show();
            owner.submitOrder();
        }
    }
}
