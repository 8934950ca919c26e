/*
 * Validates the apply form and submits it. On a click it first requires a logged-in user, then
 * reads the contact name and phone from the fragment's edit fields and checks them. The first
 * failed check shows a toast and ends the click. Only when every check passes does the fragment's
 * network manager submit the request, with replies posted to the fragment's handler.
 */
package com.velriro.client.hlhc.fragment;

import android.text.TextUtils;
import android.view.View;

import com.velriro.client.hlhc.AppContext;
import com.velriro.client.hlhc.utils.AppUtils;
import com.velriro.client.hlhc.utils.ShareLoginHelper;
import com.velriro.client.hlhc.utils.ToastUtils;

class ApplyButtonClickListener implements View.OnClickListener {
    final Activity_Apply_Fragment applyFragment;

    ApplyButtonClickListener(Activity_Apply_Fragment activity_apply_fragment) {
        applyFragment = activity_apply_fragment;
    }

    public void onClick(View view) {
        // When checkLoggedIn returns false, the click ends here and nothing is read or sent.
        if (!ShareLoginHelper.mHelp.checkLoggedIn((AppContext) applyFragment.appContext, applyFragment.context))
            return;
        String name = applyFragment.nameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(name))
            ToastUtils.Utils.showMessage(applyFragment.context, "请输入联系姓名！");
        else {
            String  phone = applyFragment.phoneEdit.getText().toString().trim()
                    .replaceAll("\\s*", "");
            if (TextUtils.isEmpty(phone))
                ToastUtils.Utils.showMessage(applyFragment.context, "请输入联系电话！");
            else if (!AppUtils.mUtils.isMobile(phone))
                ToastUtils.Utils.showMessage(applyFragment.context, "联系电话格式不正确！");
            else {
                applyFragment.netManager.submitApply(applyFragment.handler, applyFragment
                        .buildApplyParams(phone, name), 11);
            }
        }
    }
}
