/*
 * Long-click handler that opens ChatAdapter's item dialog for the message and position captured
 * when the listener was created.
 */
package com.velriro.client.hlhc.adapter;

import android.view.View;

import com.velriro.client.hlhc.bean.MessageBean;

class MessageLongClickListener implements View.OnLongClickListener {

    final ChatAdapter adapter;
    private final MessageBean message;
    private final int position;

    MessageLongClickListener(ChatAdapter adapter, final MessageBean message, final int position) {
        this.adapter = adapter;
        this.message = message;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        adapter.showItemDialog(message, position);
        // Returning true consumes the long click, so Android runs no further handling for it.
        return true;
    }
}
