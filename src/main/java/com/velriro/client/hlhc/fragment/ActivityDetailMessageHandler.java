/*
 * Reacts to result codes sent to the activity detail fragment. Code 11 stores the ActivityBean
 * carried in obj and binds it, and 18 refreshes the photos. Code 13 with arg1 18 hides the photo
 * slider, and the other handled codes pick a toast text. Whatever the code, the fragment's dialog
 * is dismissed before any toast appears.
 */
package com.velriro.client.hlhc.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.velriro.client.hlhc.bean.ActivityBean;
import com.velriro.client.hlhc.utils.ToastUtils;

class ActivityDetailMessageHandler implements Handler.Callback {

    final Activity_Detail_Fragment fragment;

    ActivityDetailMessageHandler(Activity_Detail_Fragment activity_detail_fragment) {
        super();
        fragment = activity_detail_fragment;
    }

    @Override
    public boolean handleMessage(Message message) {
        String msg = null;
        switch (message.what) {
            case 10:
                msg = "可能网络有异常";
                break;

            case 11:
                fragment.activityBean = (ActivityBean) message.obj;
                fragment.bindData(fragment.activityBean);
                break;

            case 12:
                msg = "操作失败,请重试!";
                break;

            case 13:
                // This branch breaks early, so an empty photo result hides the slider without a
                // toast, while any other empty result shows one.
                if (message.arg1 == 18) {
                    fragment.photoSlider.getView().setVisibility(View.GONE);
                    break;
                }
                msg = "尚无数据！";
                break;

            case 14:
                msg = "解析数据异常！";
                break;

            case 18:
                fragment.refreshPhotos();
                break;
        }

        fragment.dismissDialog();
        if(msg != null){
            ToastUtils.Utils.showMessage(fragment.context, msg);
        }

        // Returning false leaves the message for the Handler's own handleMessage as well.
        return false;
    }
}
