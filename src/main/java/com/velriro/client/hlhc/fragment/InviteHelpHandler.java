/*
 * Maps request results for the help-record list to toasts: for 410 and 411, arg1 of 11 picks the
 * delete wording and any other arg1 the help wording. A 411 also calls removeInvitePosition. Every
 * code then dismisses loading and stops list refresh and load-more, and false is returned so the
 * Handler's handleMessage also runs.
 */
package com.velriro.client.hlhc.fragment;

import android.os.Handler;
import android.os.Message;

/**
 * 帮忙记录的请求结果处理：arg1 为 11 时表示删除操作
 */

class InviteHelpHandler implements Handler.Callback {

    final MyInviteHelp owner;

    InviteHelpHandler(MyInviteHelp invitehelp) {
        owner = invitehelp;
    }

    @Override
    public boolean handleMessage(Message message) {
        String s = null;
        switch (message.what) {
            default:
                break;
            case 410:
                if (message.arg1 == 11)
                    s = "删除失败，请稍后重试！";
                else
                    s = "帮忙失败，请稍后重试！";
                break;
            case 411:
                if (message.arg1 == 11)
                    s = "删除成功";
                else
                    s = "帮忙成功";
                owner.removeInvitePosition();
                break;
            case 10:
                s = "可能网络有异常";
                break;
            case 13:
                // No-more-data is set only when arg1 is 201; the bottom toast shows either way.
                if (message.arg1 == 201)
                    owner.inviteAdapter.setNoMoreData(true);
                s = "已经到底了！";
                break;
            case 14:
                s = "解析数据异常！";
                break;
        }
        owner.dismissLoading();
        if (owner.listView != null) {
            owner.listView.stopRefresh();
            owner.listView.stopLoadMore();
        }
        if (s != null)
            com.velriro.client.hlhc.utils.ToastUtils.Utils.showMessage(owner.activity, s);
        return false;
    }
}
