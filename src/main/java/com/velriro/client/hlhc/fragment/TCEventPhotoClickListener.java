/*
 * Click listener that opens the photo request screen for the event in the detail fragment. The
 * event id is passed under the extra key "id".
 */
package com.velriro.client.hlhc.fragment;

import android.content.Intent;
import android.view.View;

import com.velriro.client.hlhc.activity.PhotoRequestActiviy;

class TCEventPhotoClickListener implements View.OnClickListener {
    TCEventPhotoClickListener(TCEvent_Detail fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.fragment.context, PhotoRequestActiviy.class);
        // activityBean is read without a null check, so this listener expects the event to be
        // loaded.
        intent.putExtra("id", this.fragment.activityBean.getId());
        this.fragment.startActivity(intent);
    }

    final TCEvent_Detail fragment;
}
