/*
 * Opens ChatActivity from a member's detail page. It sends the logged-in member's id as senderId,
 * the shown member's id as receiverId and the displayed nickname under name.
 */
package com.velriro.client.hlhc.activity;

import android.content.Intent;
import android.view.View;

import com.velriro.client.hlhc.utils.ShareLoginHelper;

class MemberChatClickListener implements View.OnClickListener{
    final  MemberDetailActivity memberDetailActivity;

    MemberChatClickListener(MemberDetailActivity memberDetailActivity) {
        this.memberDetailActivity = memberDetailActivity;
    }

    @Override
    public void onClick(View view) {
        // Nothing happens unless a user is logged in, and a member whose id matches the logged-in
        // id cannot open a chat with themselves.
        if (!ShareLoginHelper.mHelp.checkLoggedIn(memberDetailActivity.app, memberDetailActivity.mContext)) {
            return;
        }
        else if (memberDetailActivity.id == memberDetailActivity.app.userInfo.getMember().getId())
        {
            return ;
        }
        Intent intent = new Intent(memberDetailActivity.mContext, ChatActivity.class);
        intent.putExtra("senderId", memberDetailActivity.app.userInfo.getMember().getId());
        intent.putExtra("receiverId", memberDetailActivity.id);
        intent.putExtra("name", memberDetailActivity.tv_nickName.getText().toString());
        memberDetailActivity.startActivity(intent);
    }
}
