/*
 * Opens the member detail screen for a tapped focus item, sending the member's id and name as
 * extras.
 */
package com.velriro.client.hlhc.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velriro.client.hlhc.activity.MemberDetailActivity;
import com.velriro.client.hlhc.bean.ShakeBean;

class FocusItemClickListener implements AdapterView.OnItemClickListener {
    final Detail_model_focuse_Fragment focusFragment;

    FocusItemClickListener(Detail_model_focuse_Fragment detail_model_focuse_fragment) {
        focusFragment = detail_model_focuse_fragment;
    }

    public void onItemClick(AdapterView parent, View view,
                            int position, long id) {
        // The adapter index is the list position minus one: tapping position 2 reads adapter item
        // 1, which must be a ShakeBean.
        ShakeBean shakeBean = (ShakeBean) focusFragment.adapter.getItem(position - 1);
        Intent itemIntent = new Intent(focusFragment.context,
                MemberDetailActivity.class);
        itemIntent.putExtra("id", shakeBean.getMemberId());
        itemIntent.putExtra("name", shakeBean.getMemberName());
        focusFragment.startActivity(itemIntent);
    }
}
