/*
 * Binds each friend link row. The title text comes from the link name. The icon is loaded from a
 * fixed image base path joined with the file name ShopLogo gives for the link's site id.
 */
package com.velriro.client.hlhc.fragment;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.velriro.client.hlhc.AppContext;
import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.base.BaseListAdapter;
import com.velriro.client.hlhc.bean.FriendLink;
import com.velriro.client.hlhc.constant.ShopLogo;
import com.velriro.client.hlhc.utils.ImageLoader;
import com.velriro.client.hlhc.utils.ViewHolder;

class HomeFriendLinkAdapter extends BaseListAdapter<FriendLink> {

    final Detail_model_home_Fragment homeFragment;

    HomeFriendLinkAdapter(Detail_model_home_Fragment detail_model_home_fragment, Context context, int layoutId,
                          AppContext appContext) {
        super(context, layoutId, appContext);
        homeFragment = detail_model_home_fragment;
    }

    @Override
    public void bindView(ViewHolder holder, FriendLink entity, int position) {
        TextView titleView = (TextView) holder.findView(R.id.tv_title);
        ImageView picView = (ImageView) holder.findView(R.id.iv_pic);

        // The URL is the constant base plus the file name from ShopLogo.getIconFileById, so two
        // links with the same site show the same icon.
        String url = "http://shop.example/images/shop/seo/" + ShopLogo.getIconFileById(entity.getSite());
        ImageLoader.displayIcon(url, picView);
        titleView.setText(entity.getLinkName());
    }
}
