/*
 * Turns replies for the shop detail screen into UI changes. Each message.what code picks a toast
 * text, and some codes also update state, send follow-up coin and action-record requests, and
 * broadcast. Codes 8 and 9 depend on the activity's reuqestType, which GPZPopInputListener sets to
 * 1 and GPZSignListener sets to 2 before their requests. After the switch, the dialog is dismissed
 * in every case and any chosen text is toasted.
 */
package com.velriro.client.hlhc.activity;

import android.os.Handler;
import android.os.Message;

import com.velriro.client.hlhc.bean.Commonbean;
import com.velriro.client.hlhc.constant.ActionType;
import com.velriro.client.hlhc.utils.ToastUtils;

class GPZMessageHandler implements Handler.Callback {
    final GPZDetailActivity activity;

    GPZMessageHandler(GPZDetailActivity gPZDetailActivity) {
        this.activity = gPZDetailActivity;
    }

    @Override // android.os.Handler.Callback
    public boolean handleMessage(Message message) {
        // Stays null for codes that show no toast, such as 11, 411 with a reuqestType other than
        // 1, or any code not listed.
        String str = null;
        switch (message.what) {
            // On this code, reuqestType 1 confirms and rewards the comment, reuqestType 3 cancels
            // the follow, and any other value shows nothing.
            case 8:
                if (this.activity.reuqestType != 1) {
                    if (this.activity.reuqestType == 3) {
                        str = "取消关注成功";
                        this.activity.setCancelFocusedState();
                        break;
                    }
                } else {
                    str = "评论成功！";
                    this.activity.requestCoinAPI(null, ActionType.ACION_SHOP_COMMENT, this.activity.mBean.getId());
                    this.activity.requestSaveActionAPI(null, 28, this.activity.mBean.getShopName(), this.activity.mBean.getId());
                    this.activity.sendBroadcastAction();
                    break;
                }
                break;
            // The failure text depends on whether reuqestType is 1, 2 or 3; any other value shows
            // no toast.
            case 9:
                if (this.activity.reuqestType != 1) {
                    if (this.activity.reuqestType != 2) {
                        if (this.activity.reuqestType == 3) {
                            str = "取消关注失败";
                            break;
                        }
                    } else {
                        str = "今天签到数已经用完了！";
                        break;
                    }
                } else {
                    str = "评论失败！";
                    break;
                }
                break;
            case 10:
                str = "可能网络有异常";
                break;
            case 11:
                // message.obj must be a Commonbean; it replaces mBean, which the later cases read
                // for the shop id and name.
                this.activity.mBean = (Commonbean) message.obj;
                this.activity.setValue();
                break;
            case 12:
                str = "操作失败，请重试！";
                break;
            case 13:
                str = "已经到底了！";
                break;
            case 14:
                str = "解析数据异常！";
                break;
            case 410:
                str = "已关注过！";
                this.activity.setFocusedState();
                break;
            case 411:
                // Only reuqestType 1 gets the follow confirmation, the isFocus flag and the
                // rewards.
                if (this.activity.reuqestType == 1) {
                    str = "关注成功！";
                    this.activity.setFocusedState();
                    this.activity.isFocus = true;
                    this.activity.requestCoinAPI(null, ActionType.ACION_SHOP_FOCUS, this.activity.mBean.getId());
                    this.activity.requestSaveActionAPI(null, 34, this.activity.mBean.getShopName(), this.activity.mBean.getId());
                    this.activity.sendBroadcastAction();
                    break;
                }
                break;
            case 412:
            case 413:
            case 417:
                // Three sign replies share one path: there is no toast, the sign dialog is shown
                // with message.arg2, and then the same reward, record and broadcast calls follow
                // as for the other successes.
                str = null;
                this.activity.showSignDialog(message.arg2);
                this.activity.requestCoinAPI(null, ActionType.ACION_SHOP_SIGN, this.activity.mBean.getId());
                this.activity.requestSaveActionAPI(null, 33, this.activity.mBean.getShopName(), this.activity.mBean.getId());
                this.activity.sendBroadcastAction();
                break;
            case 414:
                str = "签到失败！";
                break;
            case 415:
                str = "已经签到过！";
                break;
        }
        this.activity.dismissDialog();
        if (str != null) {
            ToastUtils.Utils.showMessage(this.activity.mContext, str);
        }
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }
}
