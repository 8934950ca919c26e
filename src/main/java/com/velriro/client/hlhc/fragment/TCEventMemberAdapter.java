/*
 * List adapter for the event detail's member photos. Each row loads the member's head picture into
 * its image view, using layout params supplied by the fragment.
 */
package com.velriro.client.hlhc.fragment;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velriro.client.hlhc.AppContext;
import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.base.BaseListAdapter;
import com.velriro.client.hlhc.bean.Member;
import com.velriro.client.hlhc.utils.CommonUtils;
import com.velriro.client.hlhc.utils.ViewHolder;

class TCEventMemberAdapter extends BaseListAdapter<Member> {


    /**
     * The context, layout id and app context go to BaseListAdapter, while the layout params are
     * kept for every row.
     */
    TCEventMemberAdapter(TCEvent_Detail fragment,
                         Context context, int layoutId, AppContext appContext,
                         LinearLayout.LayoutParams layoutParams) {
        super(context, layoutId, appContext);
        this.fragment = fragment;
        this.layoutParams = layoutParams;
    }

    @Override
    public void bindView(ViewHolder viewHolder, Member member,
                         int position) {
        // Each row passes the same LayoutParams instance to the view holder's lookup of iv_pic
        // before displayImage loads the picture.
        ImageView imageView = (ImageView) viewHolder.findViewWithParams(
                R.id.iv_pic, this.layoutParams);
        CommonUtils.tools.displayImage(member.getHeadPic(), imageView);
    }

    /**
     * One LayoutParams instance shared by all rows.
     */
    private final LinearLayout.LayoutParams layoutParams;

    final TCEvent_Detail fragment;
}
