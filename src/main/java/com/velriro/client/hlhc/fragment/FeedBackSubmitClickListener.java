/*
 * Checks the feedback form and, once both fields are filled, shows the progress dialog and submits
 * the text through netManager with the fragment's handler.
 */
package com.velriro.client.hlhc.fragment;

import android.text.TextUtils;
import android.view.View;

import com.velriro.client.hlhc.utils.ToastUtils;

class FeedBackSubmitClickListener implements View.OnClickListener {

    final FeedBackFragment fragment;

    FeedBackSubmitClickListener(FeedBackFragment feedbackfragment) {
        super();
        fragment = feedbackfragment;
    }

    @Override
    public void onClick(View view) {
        String content = fragment.contentEdit.getText().toString();
        String contact = fragment.contactEdit.getText().toString();
        // Content is checked before contact, so with both fields empty only the content prompt
        // shows. TextUtils.isEmpty rejects only null or zero length, so text made of spaces
        // passes.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.Utils.showMessage(fragment.context, "请输入反馈内容！！");
        } else if (TextUtils.isEmpty(contact)) {
            ToastUtils.Utils.showMessage(fragment.context, "请输入联系方式！！");
        } else {
            fragment.dialog.setMessage("提交中......");
            fragment.dialog.show();
            fragment.netManager.submitFeedback(fragment.handler, fragment.buildFeedbackParams(content, contact));
        }
    }
}
