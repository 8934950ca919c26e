/*
 * Handles taps on the recommended fragment's goods list. An item with an outside link opens that
 * URL, and any other item opens ProduceDetailActivity with the bean.
 */
package com.velriro.client.hlhc.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velriro.client.hlhc.activity.ProduceDetailActivity;
import com.velriro.client.hlhc.bean.Commonbean;
import com.velriro.client.hlhc.utils.AppUtils;
import com.velriro.client.hlhc.utils.CommonUtils;

class ProduceItemClickListener2 implements AdapterView.OnItemClickListener {

    final Detail_model_recomended_Fragment fragment;

    ProduceItemClickListener2(Detail_model_recomended_Fragment detail_model_recomended_fragment) {
        super();
        fragment = detail_model_recomended_fragment;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        // The position is used as the adapter index directly, and a null item ends the tap with
        // nothing opened.
        Commonbean goodsbean = (Commonbean) fragment.goodsAdapter.getItem(i);
        if (goodsbean == null) {
            return;
        }
        // A non-blank getOutLinkerUrl takes priority, so such items never reach
        // ProduceDetailActivity.
        if (!AppUtils.mUtils.isBlank(goodsbean.getOutLinkerUrl())) {
            CommonUtils.tools.openUrl(fragment.context, goodsbean.getOutLinkerUrl());
        } else {
            Intent intent1 = new Intent(fragment.context, ProduceDetailActivity.class);
            intent1.putExtra("bean", (Commonbean) fragment.goodsAdapter.getItem(i));
            fragment.startActivity(intent1);
        }
    }
}
