/*
 * Handles the share button. It shows a loading dialog, then captures the share image to a PNG when
 * the phone frame is visible, and passes the platform and request map to ShareActivity.share. With
 * no image, a post to WeChat Moments is refused with a toast instead.
 */
package com.velriro.client.hlhc.external.shareSDK;

import android.graphics.Bitmap;
import android.view.View;

import cn.sharesdk.wechat.moments.WechatMoments;

import com.velriro.client.hlhc.utils.BitmapUtils;
import com.velriro.client.hlhc.utils.StreamHelper;
import com.velriro.client.hlhc.utils.ToastUtils;
import com.velriro.client.hlhc.widget.LoadingDialog;

class ShareClickListener implements View.OnClickListener {
    final ShareActivity activity;

    ShareClickListener(ShareActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        // The dialog is created on the first click and reused on later clicks.
        if(activity.mDialog == null) {
            activity.mDialog = new LoadingDialog(activity.mContext);
        }
        activity.mDialog.setMessage("分享中.....");
        activity.mDialog.show();
        if (activity.phoneFrameView.getVisibility() == View.VISIBLE) {
            //如果有图片
            Bitmap bitmap = BitmapUtils.mUtils.captureView(activity.mIVShareImage);
            if (bitmap != null) {
                String path = BitmapUtils.mUtils.getUserImageDir("Camera", activity.app).getAbsolutePath();
                // The file name is fixed, and the saved path is kept on the activity and added to
                // reqMap as imagePath.
                activity.sharePath = StreamHelper.mUtils.saveBitmap(path, "temp_share_pic.png", bitmap, true).getAbsolutePath();
                activity.reqMap.put("imagePath", activity.sharePath);
            }
        } else if (activity.mPlatform.getName().equals(WechatMoments.NAME)) {
            ToastUtils.Utils.showMessage(activity.mContext, "微信朋友圈无法发送纯文字信息");
            // The dialog shown above must be dismissed here because share is not reached on this
            // path.
            activity.dismissDialog();
            return;
        }
        activity.share(activity.mPlatform, activity.reqMap);
    }

}
