/*
 * Binds one ActivityBean to a list row: picture, title, introduction, shop name and member count.
 * The picture view is fetched with the layout params given to the constructor, so every row's
 * image uses the size the fragment chose. The other views are plain ViewHolder lookups.
 */
package com.velriro.client.hlhc.fragment;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velriro.client.hlhc.AppContext;
import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.base.BaseListAdapter;
import com.velriro.client.hlhc.bean.ActivityBean;
import com.velriro.client.hlhc.utils.AppUtils;
import com.velriro.client.hlhc.utils.ImageUtils;
import com.velriro.client.hlhc.utils.ViewHolder;

class ActivityListAdapter2 extends BaseListAdapter<ActivityBean> {

    /**
     * Layout params passed to getViewWithParams for the picture view of every row bound by this
     * adapter.
     */
    private final RelativeLayout.LayoutParams itemParams;
    final ProjectActivitysDetailListFragment fragment;

    ActivityListAdapter2(ProjectActivitysDetailListFragment projectactivitysdetaillistfragment,
            Context context, int i, AppContext appcontext,
            RelativeLayout.LayoutParams layoutparams) {
        super(context, i, appcontext);
        fragment = projectactivitysdetaillistfragment;
        itemParams = layoutparams;
    }

    @Override
    public void bindView(ViewHolder viewholder, ActivityBean activitybean, int i) {
        ImageView imageview = (ImageView) viewholder.getViewWithParams(R.id.iv_pic, itemParams);
        TextView textview = (TextView) viewholder.getView(R.id.tv_title);
        TextView textview1 = (TextView) viewholder.getView(R.id.tv_desc);
        TextView textview2 = (TextView) viewholder.getView(R.id.tv_shopName);
        TextView textview3 = (TextView) viewholder.getView(R.id.tv_joinNum);
        // No image request is made when the pic id is blank. Otherwise the URL is built from both
        // the pic id and the shop id of the same bean.
        if (!AppUtils.mUtils.isBlank(activitybean.getPic()))
            ImageUtils.displayImage(
                    AppUtils.mUtils.shopImageUrlById(activitybean.getPic(), activitybean.getShopId()),
                    imageview);
        textview.setText(activitybean.getTitle());
        String s = activitybean.getIntroduction();
        // An introduction that isBlank rejects is replaced by placeholder text before trimming, so
        // the description line always has something to show.
        if (AppUtils.mUtils.isBlank(s))
            s = "暂无描述";
        textview1.setText(s.trim());
        textview2.setText(activitybean.getShopName());
        // The member count is followed by a fixed suffix, so 12 members becomes "12人".
        textview3.setText((new StringBuilder(String.valueOf(activitybean.getMembers())))
                .append("人").toString());
    }
}
