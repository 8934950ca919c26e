/*
 * Handles taps on product rows. An item with a non-blank external link opens that URL. Any other
 * item opens the product detail screen with the item as the "bean" extra. A null item is ignored.
 */
package com.velriro.client.hlhc.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velriro.client.hlhc.activity.ProduceDetailActivity;
import com.velriro.client.hlhc.bean.Commonbean;
import com.velriro.client.hlhc.utils.AppUtils;
import com.velriro.client.hlhc.utils.CommonUtils;

class ProduceItemClickListener implements AdapterView.OnItemClickListener {

    final Detail_model_produce_Fragment produceFragment;

    ProduceItemClickListener(Detail_model_produce_Fragment detail_model_produce_fragment) {
        produceFragment = detail_model_produce_fragment;
    }

    public void onItemClick(AdapterView parent, View view,
                            int position, long id) {
        // The adapter index is the list position minus one, so tapping position 1 reads adapter
        // item 0.
        Commonbean item = (Commonbean) produceFragment.adapter3
                .getItem(position - 1);
        // items with an external link open it instead of the detail page
        if (item == null) {
            return;
        }
        // The external link takes priority, so an item that has both a link and details never
        // reaches the detail screen.
        if (!AppUtils.mUtils.isBlank(item.getOutLinkerUrl())) {
            CommonUtils.tools.openUrl(produceFragment.activityContext, item
                    .getOutLinkerUrl());
            return;
        }
        Intent dateIntent = new Intent(produceFragment.activityContext,
                ProduceDetailActivity.class);
        dateIntent.putExtra("bean", item);
        produceFragment.startActivity(dateIntent);
    }
}
