/*
 * Opens GPZDetailActivity for a tapped nearby shop with type 301 and the row's Commonbean as the
 * bean extra, with no opened-row check.
 */
package com.velriro.client.hlhc.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velriro.client.hlhc.activity.GPZDetailActivity;
import com.velriro.client.hlhc.bean.Commonbean;

class NearShopItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final Near_shop_Fragment owner;

    NearShopItemClickListener(Near_shop_Fragment near_shop_fragment) {
        owner = near_shop_fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int position, long id) {
        Intent intent = new Intent(owner.context, GPZDetailActivity.class);
        intent.putExtra("type", 301);
        // The adapter item is position - 1, so the row at list position 2 opens item 1.
        intent.putExtra("bean",
                (Commonbean) owner.adapter.getItem(position - 1));
        owner.startActivity(intent);
    }

}
