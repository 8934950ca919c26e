/*
 * Binds Member rows of the Invita_people list: avatar, nickname and an invite button whose label
 * and enabled state follow getHadInvited. Each bind attaches a new InviteClickListener holding
 * that row's member and position, so a click acts on the row being shown.
 */
package com.velriro.client.hlhc.fragment;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velriro.client.hlhc.AppContext;
import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.base.BaseListAdapter;
import com.velriro.client.hlhc.bean.Member;
import com.velriro.client.hlhc.utils.CommonUtils;
import com.velriro.client.hlhc.utils.ViewHolder;
import com.velriro.client.hlhc.widget.RoundedWebImageView;

class InvitePeopleAdapter extends BaseListAdapter<Member> {
	private final RelativeLayout.LayoutParams params;
	final Invita_people activity;
	InvitePeopleAdapter(Invita_people activity,Context context, int resId,AppContext app,
			RelativeLayout.LayoutParams params) {
		super(context, resId, app);
		this.activity = activity;
		this.params = params;
	}

	@Override
	public void convert(ViewHolder holder, Member member, int position) {
		RoundedWebImageView pic = (RoundedWebImageView) holder
				.findViewWithParams(R.id.iv_pic, this.params);
		TextView name = (TextView) holder.findView(R.id.tv_name);
		TextView tv_invite = (TextView) holder.findView(R.id.tv_invite);
		CommonUtils.tools.loadAvatar(member.getHeadPic(),pic);
		
		name.setText(member.getNickname());
		// Values 1 and 2 both disable the button with their own label, and any other value
		// re-enables it; each branch sets text and enabled state together, so no earlier state is
		// left on the view.
		if (member.getHadInvited() == 1) {
			tv_invite.setText("已邀请");
			tv_invite.setEnabled(false);
		} else if (member.getHadInvited() == 2) {
			tv_invite.setText("不存在");
			tv_invite.setEnabled(false);
		} else {
			tv_invite.setText("邀请");
			tv_invite.setEnabled(true);
		}
		tv_invite.setOnClickListener(new InviteClickListener(this,member,position));
	}
}
