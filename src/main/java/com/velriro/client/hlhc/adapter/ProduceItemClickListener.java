/*
 * Forwards a click on one list row to the adapter's itemClickListener, if one is set, passing the
 * row view and its fixed position as both the position and id arguments, with null as the parent.
 */
package com.velriro.client.hlhc.adapter;

import android.view.View;

class ProduceItemClickListener implements View.OnClickListener {

    final ProduceListAdapter adapter;
    private final View itemView;
    private final int position;

    ProduceItemClickListener(ProduceListAdapter adapter, View itemView, int position) {
        this.adapter = adapter;
        this.itemView = itemView;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(null, itemView, position,position);
        }

    }
}
