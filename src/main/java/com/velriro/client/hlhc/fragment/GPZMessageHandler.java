/*
 * Handles list and follow results for GPZFragment. Code 161 starts a request for the first page,
 * and 201 and 202 apply the loaded commonBeans to the adapter and move pageNo. Code 411 records a
 * successful follow of focusedShop, and the other codes choose a toast text. After every code
 * except 161, the list's refresh and load-more indicators are stopped.
 */
package com.velriro.client.hlhc.fragment;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSONArray;
import com.velriro.client.hlhc.PrefsManager;
import com.velriro.client.hlhc.bean.Commonbean;
import com.velriro.client.hlhc.constant.ActionType;
import com.velriro.client.hlhc.utils.ToastUtils;

class GPZMessageHandler implements Handler.Callback {

    final GPZFragment fragment;

    GPZMessageHandler(GPZFragment gpzfragment) {
        super();
        fragment = gpzfragment;
    }

    @Override
    public boolean handleMessage(Message message) {
        int msgWhat = message.what;
        String msg = null;
        switch (msgWhat) {
            case 10:
                msg = "可能网络有异常";
                break;

            case 161:
                // The request asks for page 0 and passes 201, the code whose case below reloads
                // the adapter and resets pageNo to 0.
                fragment.httpHelp.requestList(fragment.handler, fragment.commonBeans, fragment.buildParams(0), Commonbean.class, 201);
                break;

            case 12:
                break;

            case 201:
                if(fragment.adapter != null){
                    fragment.adapter.setData(fragment.commonBeans, false);
                    // The loaded list is also saved as a JSON string through PrefsManager's async
                    // save, but only when the adapter exists.
                    PrefsManager.getInstance().saveGpzListAsync(fragment.context, JSONArray.toJSONString(fragment.commonBeans));
                }
                fragment.pageNo = 0;
                break;

            case 202:
                if(fragment.adapter != null){
                    fragment.adapter.setData(fragment.commonBeans, true);
                }
                // Each 202 raises pageNo by one, so after one 201 and two 202s it is 2. It moves
                // even when the adapter is null.
                fragment.pageNo += 1;
                break;

                // 关注成功后的回调
            case 411:
                msg = "关注成功！";
                // The flag is set even when focusedShop is null. The two follow-up posts need its
                // id and name, so they run only when it is present.
                fragment.sendFocusBroadcast = true;
                if (fragment.focusedShop != null) {
                    fragment.postCodeRequest(null, ActionType.ACION_SHOP_FOCUS, fragment.focusedShop.getId());
                    fragment.postBrowseRecord(null, 34, fragment.focusedShop.getShopName(), fragment.focusedShop.getId());
                }
                break;

            case 13:
                // An empty result tagged with arg1 201 marks the adapter empty; other empty
                // results only show the toast.
                if (message.arg1 == 201) {
                    fragment.adapter.setEmpty(true);
                }
                msg = "已经到底了！";
                break;

            case 410:
                msg = "已关注过！";
                break;

            case 14:
                msg = "解析数据异常！";
                break;

        }

        if (msg != null) {
            ToastUtils.Utils.showMessage(fragment.context, msg);
        }
        // Code 161 only starts a request, so the indicators are left running while that request is
        // out.
        if(msgWhat != 161 && fragment.listView != null){
            fragment.listView.stopRefresh();
            fragment.listView.stopLoadMore();
        }
        return false;
    }
}
