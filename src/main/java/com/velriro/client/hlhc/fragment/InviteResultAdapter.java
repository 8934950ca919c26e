/*
 * Binds Member rows for Invite_people_result, showing avatar, nickname and a read-only answer
 * label; unlike InvitePeopleAdapter it sets no click listener on tv_invite.
 */
package com.velriro.client.hlhc.fragment;

import android.content.Context;
import android.graphics.Color;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velriro.client.hlhc.AppContext;
import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.base.BaseListAdapter;
import com.velriro.client.hlhc.bean.Member;
import com.velriro.client.hlhc.utils.CommonUtils;
import com.velriro.client.hlhc.utils.ViewHolder;
import com.velriro.client.hlhc.widget.RoundedWebImageView;

class InviteResultAdapter extends BaseListAdapter<Member> {
	private final RelativeLayout.LayoutParams params;
	final Invite_people_result fragment;
	InviteResultAdapter(Invite_people_result fragment,Context context, int resId,AppContext app,
			RelativeLayout.LayoutParams params) {
		super(context, resId, app);
		this.fragment = fragment;
		this.params = params;
	}

	@Override
	public void convert(ViewHolder holder, Member member, int position) {
		RoundedWebImageView pic = (RoundedWebImageView) holder
				.findViewWithParams(R.id.iv_pic, this.params);
		TextView name = (TextView) holder.findView(R.id.tv_name);
		TextView tv_invite = (TextView) holder.findView(R.id.tv_invite);
		
		tv_invite.setTextColor(Color.RED);
		// Resource id 0 removes the label's background, and with the red text color this makes
		// tv_invite look like plain text rather than a button.
		tv_invite.setBackgroundResource(0);
		CommonUtils.tools.loadAvatar(member.getHeadPic(),pic);
		
		name.setText(member.getNickname());
		// Value 1 shows the agreed label, 2 the declined label and anything else the
		// not-yet-handled label.
		if (member.getHadInvited() == 1) {
			tv_invite.setText("同意");
		} else if (member.getHadInvited() == 2) {
			tv_invite.setText("不同意");
		} else {
			tv_invite.setText("未受理");
		}
		
	}
}
