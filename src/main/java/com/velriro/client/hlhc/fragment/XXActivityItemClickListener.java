/*
 * Opens a tapped row of the activity list in ActionBarTwo_FragmentActivity. It passes a BundleBean
 * of type 1 that carries the row's ActivityBean under the extra key "bean".
 */
package com.velriro.client.hlhc.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velriro.client.hlhc.activity.ActionBarTwo_FragmentActivity;
import com.velriro.client.hlhc.bean.ActivityBean;
import com.velriro.client.hlhc.bean.BundleBean;

class XXActivityItemClickListener implements AdapterView.OnItemClickListener {
    XXActivityItemClickListener(XXActivityFragment fragment) {
        this.fragment=fragment;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent =new Intent(this.fragment.context, ActionBarTwo_FragmentActivity.class);
        BundleBean bean=new BundleBean();
        bean.setType(1);
        // The adapter index is the list position minus one, so position 1 reads item 0, which must
        // be an ActivityBean.
        bean.setmBean((ActivityBean)this.fragment.adapter.getItem(position - 1));
        intent.putExtra("bean", bean);
        this.fragment.startActivity(intent);
    }
    final XXActivityFragment fragment;
}
