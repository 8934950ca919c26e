/*
 * Drives the nearby shop list from handler messages: 161 sends the first-page shop request, 201
 * replaces the adapter data and resets page to 0, 202 appends and advances page, and 410 and 411
 * report a focus attempt. Code 12 and unknown codes show no toast. All codes except 161 stop
 * refresh and load-more, and false is returned so the Handler's handleMessage also runs.
 */
package com.velriro.client.hlhc.fragment;

import android.os.Handler;
import android.os.Message;

import com.velriro.client.hlhc.bean.Commonbean;
import com.velriro.client.hlhc.constant.ActionType;

/**
 * 附近店铺列表的请求结果处理：161 发起列表请求，201 刷新数据，202 追加数据，410/411 为关注结果
 */

class NearShopHandler implements Handler.Callback {

    final Near_shop_Fragment owner;

    NearShopHandler(Near_shop_Fragment near_shop_fragment) {
        owner = near_shop_fragment;
    }

    @Override
    public boolean handleMessage(Message message) {
        String s = null;
        switch (message.what) {
            default:
                break;
            case 161:
                owner.requestHelper.requestNearShopList(owner.handler, owner.shops, owner.buildParams(0),
                        Commonbean.class, 201);
                break;
            case 411:
                s = "关注成功！";
                // A successful focus sets hasLocation and, when a shop bean is held, records both
                // a shop-focus action and action 34 with its name and id.
                owner.hasLocation = true;
                if (owner.bean != null) {
                    owner.recordFocusAction(null,
                            ActionType.ACION_SHOP_FOCUS,
                            owner.bean.getId());
                    owner.recordAction(null, 34,
                            owner.bean.getShopName(), owner.bean.getId());
                }
                break;
            case 410:
                s = "或已关注！";
                break;
            case 10:
                s = "可能网络有异常";
                break;
            case 12:
                break;
            case 13:
                if (message.arg1 == 201)
                    owner.adapter.setNoMoreData(true);
                s = "已经到底了！";
                break;
            case 14:
                s = "解析数据异常！";
                break;
            case 201:
                if (owner.adapter != null)
                    owner.adapter.setData(owner.shops, false);
                owner.page = 0;
                break;
            case 202:
                if (owner.adapter != null)
                    owner.adapter.setData(owner.shops, true);
                owner.page++;
                break;
        }
        if (s != null)
            com.velriro.client.hlhc.utils.ToastUtils.Utils.showMessage(owner.context, s);
        // After 161 the request has only just been sent, so the indicators are left running.
        if (message.what != 161 && owner.listView != null) {
            owner.listView.stopRefresh();
            owner.listView.stopLoadMore();
        }
        return false;
    }
}
