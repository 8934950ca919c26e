/*
 * Relays each item click from the inner ListView to LetterListView's own listener, with the same
 * parent, view, position and id.
 */
package com.velriro.client.hlhc.external.letterview;

import android.view.View;
import android.widget.AdapterView;

class ItemClickForwarder implements AdapterView.OnItemClickListener {

    final LetterListView listView;
    private final LetterListView.OnItemClickListener listener;

    ItemClickForwarder(LetterListView listView, LetterListView.OnItemClickListener listener) {
        this.listView = listView;
        this.listener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {

        // A null listener set through setOnItemClickListener fails here on the first click.
        listener.onItemClick(parent, v, pos, id);

    }
}
