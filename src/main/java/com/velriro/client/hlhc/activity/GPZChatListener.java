/*
 * Opens ChatActivity once the login check passes. The logged-in member is passed as sender, the
 * shop's merchant as receiver, and the shop name for display.
 */
package com.velriro.client.hlhc.activity;

import android.content.Intent;
import android.view.View;

import com.velriro.client.hlhc.utils.LoginHelp;

class GPZChatListener implements View.OnClickListener {
    final GPZDetailActivity activity;

    GPZChatListener(GPZDetailActivity gPZDetailActivity) {
        this.activity = gPZDetailActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (LoginHelp.mHelp.checkLogin(this.activity.app, this.activity.mContext)) {
            Intent intent = new Intent(this.activity.mContext, ChatActivity.class);
            // loginUser is read only after checkLogin has returned true.
            intent.putExtra("senderId", this.activity.app.loginUser.getMember().getId());
            intent.putExtra("receiverId", this.activity.mBean.getMerchantsId());
            intent.putExtra("name", this.activity.mBean.getShopName());
            // type is always 1 for chats started from this screen.
            intent.putExtra("type", 1);
            this.activity.startActivity(intent);
        }
    }
}
