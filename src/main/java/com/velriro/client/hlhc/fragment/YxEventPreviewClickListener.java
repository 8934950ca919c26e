/*
 * Click listener that opens the event's game preview page in UrlWebActivity for a logged-in user.
 * It builds the url from the path "gamepreview" with the event id, shop id and member id. The url,
 * the event and a title go into a BundleBean passed under "bean".
 */
package com.velriro.client.hlhc.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.velriro.client.hlhc.AppContext;
import com.velriro.client.hlhc.activity.UrlWebActivity;
import com.velriro.client.hlhc.bean.BundleBean;
import com.velriro.client.hlhc.utils.AppUtils;
import com.velriro.client.hlhc.utils.ShareLoginHelper;

class YxEventPreviewClickListener implements View.OnClickListener {
    YxEventPreviewClickListener(YxEvent_Detail fragment) {
        this.fragment=fragment;
    }

    public void onClick(View view) {
        if(ShareLoginHelper.mHelp.isLogin((AppContext) this.fragment.appContext, (Context) this.fragment.context))
        {
            if(this.fragment.activity5!=null)
            {
                Intent intent=new Intent(this.fragment.context, UrlWebActivity.class);
                BundleBean bean=new BundleBean();
                // Parameter names and values pair up by order: activitieId with the event id,
                // shopId with the shop id, and memberId with the member's id as a string. The
                // member is read from appContext.userInfo only after isLogin returned true.
                bean.setUrl(AppUtils.mUtils.buildUrl("gamepreview", new String[]{"activitieId","shopId", "memberId"}, this.fragment.activity5.getId()+"", this.fragment.activity5.getShopId()+"", new StringBuilder(String.valueOf(this.fragment.appContext.userInfo.getMember()
                        .getId())).toString()));
                bean.setmBean(this.fragment.activity5);
                // An empty title falls back to the fixed topic-detail text.
                if(AppUtils.mUtils.isEmpty(this.fragment.activity5.getTitle()))
                {
                    bean.setTitle("专题详情");
                }else{
                    bean.setTitle(this.fragment.activity5.getTitle());
                }
                intent.putExtra("bean", bean);
                this.fragment.startActivity(intent);
            }
        }
    }

    final YxEvent_Detail fragment;
}
