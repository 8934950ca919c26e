/*
 * Drives the password reset flow of ForgetPasswordFragment from handler messages. Codes 1 to 3
 * show that step and report the next one as completed. Server codes 410 to 417 choose a text by
 * requestType, and most of them re-send the fragment's stepIndex to fragment.handler. Code 120
 * asks for the next countdown tick. Every message that gets past the null check ends with the
 * dialog dismissed, plus a toast when a text was chosen.
 */
package com.velriro.client.hlhc.fragment;

import android.os.Handler;
import android.os.Message;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.utils.StringUtils;
import com.velriro.client.hlhc.utils.ToasUtils;

class ForgetPasswordMessageHandler implements Handler.Callback {

    final ForgetPasswordFragment fragment;

    ForgetPasswordMessageHandler(ForgetPasswordFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public boolean handleMessage(Message message) {
        // onDestroyView nulls fragment.handler: a reply that comes later is dropped.
        if (fragment.handler == null) {
            return false;
        }
        String msg = null;
        switch (message.what) {
            // Step 1 fills both account hints with the phone run through phonetoHid. Each step
            // reports the step after it, so step 1 reports 2 and step 3 reports 4.
            case 1:
                fragment.tvAccountHint.setText(fragment.getResources().getString(R.string.reset_account_hint, new Object[]{
                        StringUtils.mUtils.phonetoHid(fragment.phone)
                }));
                fragment.tvAccountOkHint.setText(fragment.getResources().getString(R.string.reset_account_ok_hint, new Object[]{
                        StringUtils.mUtils.phonetoHid(fragment.phone)
                }));
                fragment.showStep(message.what);
                fragment.notifyCompleted(2);
                break;

            case 2:
                fragment.showStep(message.what);
                fragment.notifyCompleted(3);
                break;

            case 3:
                fragment.tvResetSuccess.setText(fragment.getResources().getString(R.string.reset_account_success, new Object[]{
                        StringUtils.mUtils.phonetoHid(fragment.phone)
                }));
                fragment.showStep(message.what);
                fragment.notifyCompleted(4);
                break;

            case 10:
                msg = "可能网络有异常！";
                break;

            case 12:
                msg = "操作失败，请重试！";
                break;

            case 13:
                msg = "尚无数据！";
                break;

            case 14:
                msg = "解析数据异常！";
                break;

            // CountdownTask sends 120 after each decrement, so every tick leads to one
            // scheduleTick call.
            case 120:
                fragment.scheduleTick();
                break;

            case 410:
                // With requestType 2 this code counts as success and re-sends stepIndex, for
                // example 2, as the next message code. With requestType 1 it only shows an error,
                // and the step stays where it is.
                if (fragment.requestType == 2) {
                    msg = "密码修改成功!";
                    fragment.handler.sendEmptyMessage(fragment.stepIndex);
                } else if (fragment.requestType == 1) {
                    msg = "帐号不存在!";
                }
                break;

            case 411:
                if (fragment.requestType == 2) {
                    msg = "密码修改成功!";
                }
                // Unlike 410, this code re-sends stepIndex for every requestType; only the toast
                // depends on requestType being 2.
                fragment.handler.sendEmptyMessage(fragment.stepIndex);
                break;

            case 412:
            case 413:
            case 417:
                msg = "密码修改成功!";
                fragment.handler.sendEmptyMessage(fragment.stepIndex);
                break;

            // Neither branch re-sends stepIndex, so the flow stays on its current step. Any other
            // requestType shows no text.
            case 414:
                if (fragment.requestType == 2) {
                    msg = "提交失败，请稍后重试！";
                    break;
                }
                if (fragment.requestType == 1) {
                    msg = "手机格式不正确！";
                }
                break;

            default:
                break;
        }
        if (msg != null) {
            fragment.dismissDialog();
            ToasUtils.Utils.showTxt(fragment.getActivity(), msg);
        } else {
            fragment.dismissDialog();
        }
        return false;
    }
}
