/*
 * Handles replies for the member detail list. Error codes choose a toast text. Codes 201 (refresh)
 * and 202 (load more) carry a GoldRecord whose member goes to setMemberValue and whose list
 * replaces or extends the adapter data. After any message the list view's refresh and load-more
 * indicators are stopped, then the text, if one was set, is toasted.
 */
package com.velriro.client.hlhc.activity;

import android.os.Handler;
import android.os.Message;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.bean.GoldRecord;
import com.velriro.client.hlhc.bean.ShakeBean;
import com.velriro.client.hlhc.utils.ToastUtils;

import java.util.List;

class MemberDetailMessageCallback implements Handler.Callback {
    final MemberDetailActivity memberDetailActivity;

    /**
     * 构造函数
     * @param memberDetailActivity MemberDetailActivity
     */
    MemberDetailMessageCallback(MemberDetailActivity memberDetailActivity) {
        this.memberDetailActivity = memberDetailActivity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        String message = null;
        switch (msg.what) {
            case 10:
                //网络请求异常
                message = memberDetailActivity.mResources.getString(R.string.request_net_fail);
                break;
            case 12:
                // 请求数据失败
                if (msg.arg1 == 201) {
                    memberDetailActivity.mAdapter.setEmpty(true);
                }
                message = memberDetailActivity.mResources.getString(R.string.request_fail);
                break;
            case 13:
                //数据无内容
                message = memberDetailActivity.mResources.getString(R.string.request_null);
                break;
            case 14:
                //json解析异常
                message = memberDetailActivity.mResources.getString(R.string.request_json_fail);
                break;
            case 201:
                //下拉刷新
                GoldRecord goldRecord = (GoldRecord) msg.obj;
                memberDetailActivity.setMemberValue(goldRecord.getMember());
                if (memberDetailActivity.mAdapter != null) {
                    List<ShakeBean> shakeBeans = goldRecord.getList();
                    // An empty or null page is rerouted as message 13, so the no-content toast
                    // comes from that branch instead of this one.
                    if (shakeBeans == null || shakeBeans.size() <= 0) {
                        memberDetailActivity.mHandler.sendEmptyMessage(13);
                    } else {
                        // Refresh replaces the data (append false) and resets PAGENO to 0, while
                        // load more appends and increments PAGENO. After a refresh and two loads,
                        // PAGENO is 2.
                        memberDetailActivity.mAdapter.setData(goldRecord.getList(), false);
                        memberDetailActivity.PAGENO = 0;
                    }

                }

                break;
            case 202:
                //上拉加载
                GoldRecord record = (GoldRecord) msg.obj;
                memberDetailActivity.setMemberValue(record.getMember());
                List<ShakeBean> shakeBeans = record.getList();
                if (shakeBeans == null || shakeBeans.size() <= 0) {
                    memberDetailActivity.mHandler.sendEmptyMessage(13);
                } else {
                    memberDetailActivity.mAdapter.setData(record.getList(), true);
                    memberDetailActivity.PAGENO++;
                }

                break;
            default:
                break;
        }
        // Both indicators are stopped on every message, including errors, so the list never stays
        // in a loading state after a reply.
        if (memberDetailActivity.mListView != null) {
            memberDetailActivity.mListView.stopRefresh();
            memberDetailActivity.mListView.stopLoadMore();
        }
        if (message != null) {
            ToastUtils.Utils.showMessage(memberDetailActivity.mContext, message);
        }
        return false;
    }
}
