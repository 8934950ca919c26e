/*
 * Handles the invite button of one member row: it needs a logged-in user and a non-null order on
 * the Invita_people activity, refuses to invite the logged-in member, then shows the loading
 * dialog and asks the activity to send the invitation with handler4 and the value 11.
 */
package com.velriro.client.hlhc.fragment;

import android.view.View;

import com.velriro.client.hlhc.AppContext;
import com.velriro.client.hlhc.bean.Member;
import com.velriro.client.hlhc.utils.ShareLoginHelper;
import com.velriro.client.hlhc.utils.ToastUtils;

class InviteClickListener implements View.OnClickListener {
	final InvitePeopleAdapter adapter;
	private final Member member;
	private final int position;
	InviteClickListener(InvitePeopleAdapter adapter,Member member,int position){
		this.adapter = adapter;
		this.member = member;
		this.position = position; 
	}
	@Override
	public void onClick(View view) {
		// 登录才能邀请
		if (ShareLoginHelper.mHelp.checkLoggedIn((AppContext) adapter.activity.app,
				adapter.context) && adapter.activity.order != null) {
			if (member.getId() == adapter.activity.app.loginInfo.getMember().getId()) {
				ToastUtils.Utils.showMessage(adapter.context, "无法邀请自己!");
				return;
			}
			adapter.activity.dialog.setLoadingText("邀请中.....");
			adapter.activity.dialog.show();
			// The row index is kept on the activity, since updateInviteState, called later from
			// InvitePeopleHandler, takes only the new state.
			adapter.activity.selectedIndex = position;
			adapter.activity.inviteMember(adapter.activity.handler4, 11, member.getId());
		}
	}
}
