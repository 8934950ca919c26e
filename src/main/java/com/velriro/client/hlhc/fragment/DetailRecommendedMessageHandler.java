/*
 * Handles result codes for the recommended detail fragment. Code 11 stores the Recommended object
 * from obj in recommendedData and shows it, while codes 10, 12, 13 and 14 each choose a text.
 */
package com.velriro.client.hlhc.fragment;

import android.os.Handler;
import android.os.Message;

import com.velriro.client.hlhc.bean.Recommended;
import com.velriro.client.hlhc.utils.ToastUtils;

class DetailRecommendedMessageHandler implements Handler.Callback {

    final Detail_model_recomended_Fragment fragment;

    DetailRecommendedMessageHandler(Detail_model_recomended_Fragment detail_model_recomended_fragment) {
        super();
        fragment = detail_model_recomended_fragment;
    }

    @Override
    public boolean handleMessage(Message message) {
        String msg = null;
        switch (message.what) {
            case 10:
                msg = "可能网络有异常";
                break;

            case 11:
                fragment.recommendedData = (Recommended) message.obj;
                fragment.showRecommended(fragment.recommendedData);
                break;

            case 12:
                msg = "可能数据有异常";
                break;

            case 13:
                msg = "已经到底了！";
                break;

            case 14:
                msg = "解析数据异常！";
                break;
        }
        // A chosen text goes to both the status helper and a toast. Code 11 and unknown codes show
        // neither, and no dialog is dismissed here.
        if (msg != null) {
            fragment.statusHelper.showStatus(msg);
            ToastUtils.Utils.showMessage(fragment.context, msg);
        }
        return false;
    }
}
