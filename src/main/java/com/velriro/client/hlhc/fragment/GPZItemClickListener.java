/*
 * Opens GPZDetailActivity for the Commonbean tapped in GPZFragment, passing type 301 and the bean
 * as extras.
 */
package com.velriro.client.hlhc.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velriro.client.hlhc.activity.GPZDetailActivity;
import com.velriro.client.hlhc.bean.Commonbean;

class GPZItemClickListener implements AdapterView.OnItemClickListener {

    final GPZFragment fragment;

    GPZItemClickListener(GPZFragment gpzfragment) {
        super();
        fragment = gpzfragment;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        Intent intent = new Intent(fragment.context, GPZDetailActivity.class);
        intent.putExtra("type", 301);
        // The position minus one is the adapter index, so position 1 sends item 0.
        intent.putExtra("bean", (Commonbean) fragment.adapter.getItem(i - 1));
        fragment.startActivity(intent);
    }
}
