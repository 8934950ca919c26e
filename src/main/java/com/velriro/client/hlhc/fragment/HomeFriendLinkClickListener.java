/*
 * Opens the tapped friend link's URL through CommonUtils, using the home fragment's context.
 */
package com.velriro.client.hlhc.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.velriro.client.hlhc.bean.FriendLink;
import com.velriro.client.hlhc.utils.CommonUtils;

class HomeFriendLinkClickListener implements AdapterView.OnItemClickListener {
    final Detail_model_home_Fragment homeFragment;

    HomeFriendLinkClickListener(Detail_model_home_Fragment detail_model_home_fragment) {
        homeFragment = detail_model_home_fragment;
    }

    public void onItemClick(AdapterView parent, View view,
                            int position, long id) {
        // Unlike the other lists here, the position is used as the adapter index unchanged, so
        // position 0 is the first link.
        FriendLink friendLink = (FriendLink) homeFragment.friendAdapter
                .getItem(position);
        CommonUtils.tools.openUrl(homeFragment.context, friendLink.getLinkUrl());
    }
}
