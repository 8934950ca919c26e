/*
 * Binds each Member to a nearby-people row. It loads the avatar into a RoundedWebImageView through
 * CommonUtils, sets the nickname, and hides the invite label.
 */
package com.velriro.client.hlhc.fragment;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.base.BaseListAdapter;
import com.velriro.client.hlhc.bean.Member;
import com.velriro.client.hlhc.utils.CommonUtils;
import com.velriro.client.hlhc.utils.ViewHolder;
import com.velriro.client.hlhc.widget.RoundedWebImageView;

class NearPeopleAdapter extends BaseListAdapter<Member> {

    final Found_Near_people fragment;
    /**
     * The single LayoutParams instance given at construction is passed for every row's picture
     * view.
     */
    private final RelativeLayout.LayoutParams layoutParams;

    NearPeopleAdapter(Found_Near_people found_near_people, Context context, int i, RelativeLayout.LayoutParams layoutparams) {
        super(context, i);
        fragment = found_near_people;
        layoutParams = layoutparams;
    }

    @Override
    public void bindView(ViewHolder viewholder, Member member, int i) {
        RoundedWebImageView headpic = (RoundedWebImageView) viewholder.findViewWithParams(R.id.iv_pic, layoutParams);
        TextView nickname = (TextView) viewholder.findView(R.id.tv_name);
        TextView invite = (TextView) viewholder.findView(R.id.tv_invite);
        // The value 8 is View.GONE, so the invite label takes no space in this list.
        invite.setVisibility(8);
        CommonUtils.tools.loadAvatar(member.getHeadPic(), headpic);
        nickname.setText(member.getNickname());
    }
}
