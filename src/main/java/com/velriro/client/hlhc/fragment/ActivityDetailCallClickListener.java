/*
 * Handles the call button on the activity detail page: a blank telephone in detailBean only shows
 * a no-phone toast, otherwise the fragment starts the dial intent built from that number.
 */
package com.velriro.client.hlhc.fragment;

import android.view.View;

/**
 * 活动详情中的拨号按钮：没有电话时提示，否则打开拨号
 */

class ActivityDetailCallClickListener implements android.view.View.OnClickListener {

    /**
     * Fragment whose detailBean, context and startActivity the click relies on.
     */
    final Activity_Detail_Fragment owner;

    ActivityDetailCallClickListener(Activity_Detail_Fragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (com.velriro.client.hlhc.utils.StringUtils.mUtils.isBlank(owner.detailBean.getTelephone()))
            com.velriro.client.hlhc.utils.ToastUtils.Utils.showMessage(owner.context, "暂无联系电话");
        else
            owner.startActivity(com.velriro.client.hlhc.utils.CommonUtils.tools
                    .dialIntent(owner.detailBean.getTelephone()));
    }
}
