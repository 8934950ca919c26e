/*
 * Handles taps on the comment list. A row already selected in the adapter is toggled. Any other
 * row opens GPZDetailActivity for the commented shop, with type 301 and a Commonbean holding the
 * shop id and name.
 */
package com.velriro.client.hlhc.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velriro.client.hlhc.bean.CommentBean;
import com.velriro.client.hlhc.bean.Commonbean;

class MyComentItemClickListener implements AdapterView.OnItemClickListener{
    final  MyComentActivity myComentActivity;

    MyComentItemClickListener(MyComentActivity myComentActivity) {
        this.myComentActivity = myComentActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The list position is reduced by 1 to get the adapter index, so a tap at position 3 uses
        // item 2.
        int index = position - 1;
        if (myComentActivity.mAdapter.isItemSelected(index)) {
            myComentActivity.mAdapter.toggleItem(index);
        } else {
            CommentBean commentBean = (CommentBean) myComentActivity.mAdapter.getItem(index);
            Commonbean commonbean = new Commonbean();
            commonbean.setShopName(commentBean.getShopName());
            commonbean.setId(commentBean.getShopId());
            Intent intent = new Intent(myComentActivity.mContext, GPZDetailActivity.class);
            intent.putExtra("type", 301);
            intent.putExtra("bean", commonbean);
            myComentActivity.startActivity(intent);
        }
    }
}
