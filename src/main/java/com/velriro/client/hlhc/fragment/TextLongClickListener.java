/*
 * Long-click listener that always returns true, so the long press counts as consumed and no
 * default long-click handling follows.
 */
package com.velriro.client.hlhc.fragment;

import android.view.View;

class TextLongClickListener implements View.OnLongClickListener {

    TextLongClickListener(TextFragment fragment) {
        this.fragment=fragment;
    }

    public boolean onLongClick(View view) {
        return true;
    }

    final TextFragment fragment;


}
