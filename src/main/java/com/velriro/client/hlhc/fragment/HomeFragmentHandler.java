/*
 * Reacts to load results on the shop home fragment. Friend links (201) go into their adapter,
 * photos (1001) decide whether the picture area shows, and codes 10 and 14 pick toast texts. Every
 * message then dismisses the fragment's dialog and shows any chosen toast.
 */
package com.velriro.client.hlhc.fragment;

import android.os.Handler;
import android.os.Message;

import com.velriro.client.hlhc.utils.ToastUtils;

class HomeFragmentHandler implements Handler.Callback {
    final Detail_model_home_Fragment homeFragment;

    HomeFragmentHandler(Detail_model_home_Fragment detail_model_home_fragment) {
        homeFragment = detail_model_home_fragment;
    }

    public boolean handleMessage(Message msg) {
        String message = null;
        switch (msg.what) {
            default:
                break;
            case 10:
                message = "可能网络有异常";
                break;
            case 14:
                message = "解析数据异常！";
                break;
            case 201:
                homeFragment.friendAdapter.setItems(homeFragment.friendLinks, false);
                break;
            // photos loaded: show the picture area only when there are any
            case 1001:
                // With i photos, showPhotos gets the list and its count and the area is made
                // VISIBLE (0). With none the area is GONE (8), so an empty gallery takes no space.
                int i = homeFragment.photos.size();

                if (i > 0) {
                    homeFragment.showPhotos(homeFragment.photos, i);
                    homeFragment.picLayout.setVisibility(0);
                } else {
                    homeFragment.picLayout.setVisibility(8);
                }
                break;
            case 13:
                // An empty photo result (arg1 1001) also hides the picture area; code 13 shows no
                // toast here.
                if (msg.arg1 == 1001) {
                    homeFragment.picLayout.setVisibility(8);
                }
                break;
        }
        homeFragment.dismissDialog();
        if (message != null)
            ToastUtils.Utils.showMessage(homeFragment.context, message);
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
}
