/*
 * Opens GPZDetailActivity for the Commonbean tapped in FoodShops_Fragment, passing type 301 and
 * the bean as extras.
 */
package com.velriro.client.hlhc.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velriro.client.hlhc.activity.GPZDetailActivity;
import com.velriro.client.hlhc.bean.Commonbean;

class FoodShopItemClickListener implements AdapterView.OnItemClickListener {

    final FoodShops_Fragment fragment;

    FoodShopItemClickListener(FoodShops_Fragment foodshops_fragment) {
        super();
        fragment = foodshops_fragment;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        Intent intent = new Intent(fragment.context, GPZDetailActivity.class);
        intent.putExtra("type", 301);
        // The position is shifted down by one before the lookup, so position 1 reads adapter item
        // 0.
        intent.putExtra("bean", (Commonbean) fragment.adapter.getItem(i - 1));
        fragment.startActivity(intent);
    }
}
