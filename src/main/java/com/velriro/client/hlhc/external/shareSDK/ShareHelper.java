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
import com.velriro.client.hlhc.utils.ImageHelp;

/**
 * 分享工具类
 */
public class ShareHelper {

    private InfoItem content;
    private ShareItem shareData;
    private Context context;

    /**
     * content supplies the fields; sdata is the one ShareItem that every share method refills and
     * passes to ShareActivity.
     */
    public ShareHelper(Context context, InfoItem content, ShareItem sdata) {
        this.content = content;
        this.shareData = sdata;
        this.context = context;
    }

    /**
     * 分享到新浪微博
     */
    public void shareToSinaWeibo() {
        // reset() clears params and the local image path, so keys from an earlier platform, such
        // as url or isShareTencentWeibo, never carry over.
        shareData.clear();
        shareData.setText(content.getmContent());
        shareData.setTitleUrl(content.getmSourceUrl());

        fillShareData(content);
        shareData.setPlatform(SinaWeibo.NAME);
        startShareActivity(context, content);
    }

    /**
     * 分享到QQ空间
     */
    public void shareToQZone() {
        shareData.clear();
        shareData.setTitle(content.getmTitle());
        shareData.setTitleUrl(content.getmSourceUrl());
        shareData.setText(content.getmContent());
        fillShareData(content);
        shareData.setPlatform(QZone.NAME);
        startShareActivity(context, content);
    }

    /**
     * 分享到微信好友
     */
    public void shareToWechat() {
        shareData.clear();
        shareData.setTitle(content.getmTitle());
        shareData.setText(content.getmContent());
        // Wechat takes the link as url, while Weibo, QZone, QQ and SMS put it in titleUrl.
        shareData.setUrl(content.getmSourceUrl());
        fillShareData(content);
        shareData.setPlatform(Wechat.NAME);
        startShareActivity(context, content);
    }

    /**
     * 分享到QQ
     */
    public void shareToQQ() {
        shareData.clear();
        shareData.setTitle(content.getmTitle());
        shareData.setText(content.getmContent());
        shareData.setTitleUrl(content.getmSourceUrl());
        fillShareData(content);
        shareData.setPlatform(QQ.NAME);
        // Stored as a params entry that reset() removes, so only QQ shares carry it.
        shareData.setShareFromQQAuthSupport(false);
        startShareActivity(context, content);
    }

    /**
     * 分享到微信朋友圈
     */
    public void shareToWechatMoments() {
        shareData.clear();
        shareData.setTitle(content.getmTitle());
        shareData.setText(content.getmContent());
        fillShareData(content);
        shareData.setUrl(content.getmSourceUrl());
        shareData.setPlatform(WechatMoments.NAME);
        startShareActivity(context, content);
    }

    /**
     * 分享到短信
     */
    public void shareToSms() {
        shareData.clear();
        shareData.setTitle(content.getmTitle());
        shareData.setTitleUrl(content.getmSourceUrl());
        shareData.setText(content.getmContent());
        fillShareData(content);
        shareData.setPlatform(ShortMessage.NAME);
        startShareActivity(context, content);
    }


    /**
     * Sends the key id, banner type, the filled ShareItem and a display name to ShareActivity; a
     * blank title is sent as 未知.
     */
    public void startShareActivity(final Context context, InfoItem content) {
        Intent intent = new Intent();
        intent.setClass(context, ShareActivity.class);
        intent.putExtra("id", content.getmKeyID());
        intent.putExtra("type", content.getmBannerType());
        if (shareData != null) {
            intent.putExtra("bean", shareData);
        }
        intent.putExtra("name", AppUtils.mUtils.isBlank(content.getmTitle()) ? "未知" : content.getmTitle());
        context.startActivity(intent);
    }

    /**
     * 去缓存中获取对应的图片地址
     */
    private String getCachedImagePath(String imageUrl) {
        // Looks up the disk-cache file keyed by the image URL and returns its absolute path.
        return ImageHelp.getImageLoager().getDiskCache().get(imageUrl).getAbsolutePath();
    }

    /**
     * Stores content and picks the image by imageType: 1 resolves imageUrl to its disk-cache file,
     * 4 treats extraInfo as a local path, and any other type leaves the image fields unset.
     */
    private void fillShareData(InfoItem content) {
        shareData.setmInfoItem(content);
        switch (content.getType()) {
            case 1:
                String imgUrl = content.getmImageURL_STRING();
                if (imgUrl != null) {
                    shareData.setImageUrl(imgUrl);
                    // The cached file path goes into both localImagePath and the imagePath param.
                    String imgPath = getCachedImagePath(imgUrl);
                    shareData.setShareImagePath(imgPath);
                    shareData.setImagePath(imgPath);
                }
                break;
            case 4:
                shareData.setShareImagePath(content.getmSDImg());
                shareData.setImagePath(content.getmSDImg());
                break;
        }
    }
}
