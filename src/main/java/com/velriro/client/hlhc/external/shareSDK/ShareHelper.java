/*
 * Builds share parameters for one of six platforms and hands them to ShareActivity through an
 * Intent. Each shareTo method resets the one ShareData instance, copies the title, text and link
 * from the ShareInfo into the fields that platform uses, and calls fillShareData for the content
 * and image. It then sets the platform name and starts the activity. Because the same ShareData is
 * reused on every call, reset has to come first, or fields set for an earlier platform would carry
 * over into the next share.
 */
package com.velriro.client.hlhc.external.shareSDK;

import android.content.Context;
import android.content.Intent;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.velriro.client.hlhc.utils.AppUtils;
import com.velriro.client.hlhc.utils.ImageLoaderUtils;

/**
 * 分享工具类
 */
public class ShareHelper {

    /**
     * Set once in the constructor and read by every shareTo method, so one helper always shares
     * the same content.
     */
    private ShareInfo content;
    private ShareData shareData;
    private Context context;

    public ShareHelper(Context context, ShareInfo content, ShareData sdata) {
        this.content = content;
        this.shareData = sdata;
        this.context = context;
    }

    /**
     * 分享到新浪微博
     */
    public void shareToSinaWeibo() {
        shareData.reset();
        shareData.setText(content.getContent());
        // Weibo gets no title; its link goes into titleUrl.
        shareData.setTitleUrl(content.getSourceUrl());

        fillShareData(content);
        shareData.setPlatform(SinaWeibo.NAME);
        startShareActivity(context, content);
    }

    /**
     * 分享到QQ空间
     */
    public void shareToQZone() {
        shareData.reset();
        shareData.setTitle(content.getTitle());
        shareData.setTitleUrl(content.getSourceUrl());
        shareData.setText(content.getContent());
        fillShareData(content);
        shareData.setPlatform(QZone.NAME);
        startShareActivity(context, content);
    }

    /**
     * 分享到微信好友
     */
    public void shareToWechat() {
        shareData.reset();
        shareData.setTitle(content.getTitle());
        shareData.setText(content.getContent());
        // WeChat friends take the link through url rather than titleUrl.
        shareData.setUrl(content.getSourceUrl());
        fillShareData(content);
        shareData.setPlatform(Wechat.NAME);
        startShareActivity(context, content);
    }

    /**
     * 分享到QQ
     */
    public void shareToQQ() {
        shareData.reset();
        shareData.setTitle(content.getTitle());
        shareData.setText(content.getContent());
        shareData.setTitleUrl(content.getSourceUrl());
        fillShareData(content);
        shareData.setPlatform(QQ.NAME);
        // The QQ share explicitly turns the Tencent Weibo flag off after the platform is set.
        shareData.setTencentWeiboShare(false);
        startShareActivity(context, content);
    }

    /**
     * 分享到微信朋友圈
     */
    public void shareToWechatMoments() {
        shareData.reset();
        shareData.setTitle(content.getTitle());
        shareData.setText(content.getContent());
        fillShareData(content);
        shareData.setUrl(content.getSourceUrl());
        shareData.setPlatform(WechatMoments.NAME);
        startShareActivity(context, content);
    }

    /**
     * 分享到短信
     */
    public void shareToSms() {
        shareData.reset();
        shareData.setTitle(content.getTitle());
        shareData.setTitleUrl(content.getSourceUrl());
        shareData.setText(content.getContent());
        fillShareData(content);
        shareData.setPlatform(ShortMessage.NAME);
        startShareActivity(context, content);
    }


    /**
     * Uses its parameters rather than the fields, but the shareTo methods pass the fields in. The
     * bean extra is added only when shareData is non-null, and a blank title is sent as the name
     * "未知".
     */
    public void startShareActivity(final Context context, ShareInfo content) {
        Intent intent = new Intent();
        intent.setClass(context, ShareActivity.class);
        intent.putExtra("id", content.getKeyId());
        intent.putExtra("type", content.getBannerType());
        if (shareData != null) {
            intent.putExtra("bean", shareData);
        }
        intent.putExtra("name", AppUtils.mUtils.isBlank(content.getTitle()) ? "未知" : content.getTitle());
        context.startActivity(intent);
    }

    /**
     * 去缓存中获取对应的图片地址
     */
    private String getCachedImagePath(String imageUrl) {
        // Asks the image loader's disk cache for the file stored under this URL and returns that
        // file's absolute path.
        return ImageLoaderUtils.getInstance().getDiskCache().get(imageUrl).getAbsolutePath();
    }

    private void fillShareData(ShareInfo content) {
        shareData.setContent(content);
        // Type 1 takes the image URL plus the cached file path for it, and type 4 takes both image
        // paths from extraInfo. Any other type sets no image fields.
        switch (content.getImageType()) {
            case 1:
                String imgUrl = content.getImageUrl();
                // A null URL leaves the image fields unset.
                if (imgUrl != null) {
                    shareData.setImageUrl(imgUrl);
                    String imgPath = getCachedImagePath(imgUrl);
                    shareData.setLocalImagePath(imgPath);
                    shareData.setImagePath(imgPath);
                }
                break;
            case 4:
                shareData.setLocalImagePath(content.getExtraInfo());
                shareData.setImagePath(content.getExtraInfo());
                break;
        }
    }
}
