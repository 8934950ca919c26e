/*
 * Opens MemberDetailActivity for a tapped result row, passing the member's id and nickname as
 * extras.
 */
package com.velriro.client.hlhc.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velriro.client.hlhc.activity.MemberDetailActivity;
import com.velriro.client.hlhc.bean.Member;

class InviteResultItemClickListener implements AdapterView.OnItemClickListener {
	final Invite_people_result fragment;
	InviteResultItemClickListener(Invite_people_result fragment){
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View v, int pos, long id) {
		// Position is reduced by one before reading adapter14, so position 1 maps to the first
		// member.
		Member member = (Member) fragment.adapter14.getItem(pos - 1);
		Intent intent = new Intent(fragment.context, MemberDetailActivity.class);
		intent.putExtra("id", member.getId());
		intent.putExtra("name", member.getNickname());
		fragment.context.startActivity(intent);
	}
}
