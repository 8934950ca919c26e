/*
 * Binds each activity row: picture, title, introduction, shop name and member count. The picture
 * view gets the layout params supplied at construction. Its image is loaded only when the item has
 * a picture id, using a URL built from the picture and shop ids.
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
import com.velriro.client.hlhc.utils.ImageLoader;
import com.velriro.client.hlhc.utils.ViewHolder;

class ProjectActivityAdapter extends BaseListAdapter<ActivityBean> {
    final Detail_model_projectActivity_Fragment projectActivityFragment;
    /**
     * These params are applied to every row's picture view, so all pictures share the size chosen
     * by whoever creates the adapter.
     */
    private final RelativeLayout.LayoutParams layoutParams;

    ProjectActivityAdapter(Detail_model_projectActivity_Fragment detail_model_projectActivity_fragment, Context context,
                           int layoutId, AppContext appContext, RelativeLayout.LayoutParams params) {
        super(context, layoutId, appContext);
        projectActivityFragment = detail_model_projectActivity_fragment;
        layoutParams = params;
    }

    @Override
    public void bindView(ViewHolder holder, ActivityBean entity, int position) {

        ImageView picView = (ImageView) holder.findViewWithParams(R.id.iv_pic, layoutParams);
        TextView titleView = (TextView) holder.findView(R.id.tv_title);
        TextView description = (TextView) holder.findView(R.id.tv_desc);
        TextView shopName = (TextView) holder.findView(R.id.tv_shopName);

        TextView joinNum = (TextView) holder.findView(R.id.tv_joinNum);
        // A blank picture id skips both URL building and the image load.
        if (!AppUtils.mUtils.isBlank(entity.getPic())) {
            String url = AppUtils.mUtils.shopImageUrlById(entity.getPic(), entity.getShopId());
            ImageLoader.displayImage(url, picView);
        }
        titleView.setText(entity.getTitle());

        String content = entity.getIntroduction();
        // A blank introduction falls back to a placeholder text, and the result is trimmed, so "
        // text " shows as "text".
        description.setText((AppUtils.mUtils.isBlank(content) ? "暂无描述" : content).trim());

        shopName.setText(entity.getShopName());
        // The member count gets a unit suffix, so 12 members shows as "12人".
        joinNum.setText(entity.getMembers() + "人");
    }
}
