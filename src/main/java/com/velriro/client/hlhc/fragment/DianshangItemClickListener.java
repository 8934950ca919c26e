/*
 * Opens GPZDetailActivity for the Commonbean tapped in Home_Dianshang_Fragment, passing type 301
 * and the bean as extras.
 */
package com.velriro.client.hlhc.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velriro.client.hlhc.activity.GPZDetailActivity;
import com.velriro.client.hlhc.bean.Commonbean;

class DianshangItemClickListener implements AdapterView.OnItemClickListener {

    final Home_Dianshang_Fragment fragment;

    DianshangItemClickListener(Home_Dianshang_Fragment home_dianshang_fragment) {
        super();
        fragment = home_dianshang_fragment;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        Intent intent = new Intent(fragment.context, GPZDetailActivity.class);
        intent.putExtra("type", 301);
        // The adapter index is one less than the click position, so position 1 sends item 0.
        intent.putExtra("bean", (Commonbean) fragment.adapter.getItem(i - 1));
        fragment.startActivity(intent);
    }
}
