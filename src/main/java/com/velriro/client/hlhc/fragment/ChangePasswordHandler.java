/*
 * Turns result codes posted to the change-password fragment's handler into UI feedback. Codes 410
 * to 413 and 417 show a success toast and advance the fragment's view switcher to its next view.
 * The other listed codes only pick an error toast, and every message dismisses the progress
 * dialog.
 */
package com.velriro.client.hlhc.fragment;

import android.os.Handler;
import android.os.Message;

import com.velriro.client.hlhc.utils.ToasUtils;

class ChangePasswordHandler implements Handler.Callback {
    ChangePasswordHandler(ChangePasswordFragment fragment) {
        this.fragment=fragment;
    }

    /**
     * The dialog is dismissed for every message, including unlisted codes, before any toast.
     * Returning false lets the owning Handler process the message as well.
     */
    public boolean handleMessage(Message message) {
        String warning = null;
        switch (message.what) {
            default:
                break;
            case 410:
            case 411:
            case 412:
            case 413:
            case 417:
                // These five codes share one branch, so each such message advances the switcher by
                // exactly one view.
                warning = "密码修改成功!";
                this.fragment.switcher.showNext();
                break;
            case 414:
                warning = "提交失败，请稍后重试！";
                break;
            case 10:
                warning = "可能网络有异常！";
                break;
            case 12:
                warning = "操作失败，请重试！";
                break;
            case 13:
                warning = "尚无数据！";
                break;
            case 14:
                warning = "解析数据异常！";
            break;
        }
        this.fragment.dismissDialog();
        if(warning!=null)
        {
            ToasUtils.Utils.showToast(warning, this.fragment.getActivity());
        }
        return false;
    }

    /**
     * Owning fragment; this handler reads its switcher and calls its dialog and activity methods.
     */
    final ChangePasswordFragment fragment;
}
