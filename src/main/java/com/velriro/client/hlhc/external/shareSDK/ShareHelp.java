/*
 * Fills one reused ShareItem from an InfoItem for a chosen share target, then opens ShareActivity
 * with it. Each public shareTo method follows the same order. It clears the ShareItem, copies the
 * title, text and URL fields that target uses, and calls getImagType to attach image data. It then
 * sets the platform name and calls goShareActivity. The helper holds the Context, InfoItem and
 * ShareItem given to the constructor, so every call works on the same pair of objects.
 */
package com.velriro.client.hlhc.external.shareSDK;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.tencent.weibo.TencentWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.velriro.client.hlhc.utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;

import java.io.File;

public class ShareHelp {
    /**
     * Values compared against InfoItem.getType() in getImagType; only TYPE_URI and TYPE_SD have a
     * case there, so only those two add image fields.
     */
    public final static int TYPE_URI = 1;
    public final static int TYPE_BITMAP = 2;
    public final static int TYPE_DRAWABLE = 3;
    public final static int TYPE_SD = 4;
    private InfoItem mInfoItem;//所分享的数据集合
    /**
     * Reused for every share call; each shareTo method calls clear() on it first so that fields
     * set for one platform do not carry over to the next.
     */
    private ShareItem mShareItem;
    private Context context;

    public ShareHelp(Context context, InfoItem mInfoItem, ShareItem mShareItem) {
        this.mInfoItem = mInfoItem;
        this.mShareItem = mShareItem;
        this.context = context;
    }

    /**
     * 分享到新浪微博
     */
    public void shareToSina() {
        mShareItem.clear();
        mShareItem.setText(mInfoItem.getmContent());
        mShareItem.setTitleUrl(mInfoItem.getmSourceUrl());
        getImagType(mInfoItem);
        mShareItem.setPlatform(SinaWeibo.NAME);
        goShareActivity(context, mInfoItem);
    }

    /**
     * 分享到腾讯微博
     */
    public void shareToTencent() {
        mShareItem.clear();
        mShareItem.setTitle(mInfoItem.getmTitle());
        mShareItem.setText(mInfoItem.getmContent());
        getImagType(mInfoItem);
        mShareItem.setPlatform(TencentWeibo.NAME);
        goShareActivity(context, mInfoItem);
    }

    /**
     * 分享到QQ空间
     */
    public void shareToQZone() {
        mShareItem.clear();
        mShareItem.setTitle(mInfoItem.getmTitle());
        mShareItem.setTitleUrl(mInfoItem.getmSourceUrl());
        mShareItem.setText(mInfoItem.getmContent());
        getImagType(mInfoItem);
        mShareItem.setPlatform(QZone.NAME);
        goShareActivity(context, mInfoItem);
    }

    /**
     * 分享到微信
     */
    public void shareToWChat() {
        mShareItem.clear();
        mShareItem.setTitle(mInfoItem.getmTitle());
        mShareItem.setText(mInfoItem.getmContent());
        mShareItem.setUrl(mInfoItem.getmSourceUrl());
        getImagType(mInfoItem);
        mShareItem.setPlatform(Wechat.NAME);
        goShareActivity(context, mInfoItem);
    }

    /**
     * 分享到QQ
     */
    public void shareToQQChat() {
        mShareItem.clear();
        mShareItem.setTitle(mInfoItem.getmTitle());
        mShareItem.setText(mInfoItem.getmContent());
        mShareItem.setTitleUrl(mInfoItem.getmSourceUrl());
        getImagType(mInfoItem);
        mShareItem.setPlatform(QQ.NAME);
        mShareItem.setShareFromQQAuthSupport(false);
        goShareActivity(context, mInfoItem);
    }

    /**
     * 分享到微信朋友圈
     */
    public void shareToWFriend() {
        mShareItem.clear();
        mShareItem.setTitle(mInfoItem.getmTitle());
        mShareItem.setText(mInfoItem.getmContent());
        getImagType(mInfoItem);
        mShareItem.setUrl(mInfoItem.getmSourceUrl());
        mShareItem.setPlatform(WechatMoments.NAME);
        goShareActivity(context, mInfoItem);
    }


    /**
     * 短信
     */
    public void shareToSMS() {
        mShareItem.clear();
        mShareItem.setTitle(mInfoItem.getmTitle());
        mShareItem.setTitleUrl(mInfoItem.getmSourceUrl());
        mShareItem.setText(mInfoItem.getmContent());
        getImagType(mInfoItem);
        mShareItem.setPlatform(ShortMessage.NAME);
        goShareActivity(context, mInfoItem);
    }

    /**
     * 跳转到分享界面
     *
     * @param context
     */
    public void goShareActivity(Context context, InfoItem mInfoItem) {
        Intent intent = new Intent();
        intent.setClass(context, ShareActivity.class);
        // ShareActivity receives the key id, the banner type, the filled ShareItem under "bean"
        // and a display name. Because the item travels as an Intent extra, ShareItem has to be
        // Serializable or Parcelable.
        intent.putExtra("id", mInfoItem.getmKeyID());
        intent.putExtra("type", mInfoItem.getmBannerType());
        if (mShareItem != null) {
            intent.putExtra("bean", mShareItem);
        }
        // Falls back to this label when StringUtils reports the title empty, so the "name" extra
        // is always present.
        String name = "未知";
        if (!StringUtils.mUtils.isEmptys(mInfoItem.getmTitle())) {
            name = mInfoItem.getmTitle();
        }
        intent.putExtra("name", name);
        context.startActivity(intent);
    }

    /**
     * 用图片地址去查找缓存里的图片文件路径
     *
     * @param imageURL
     * @return
     */
    private String getImgPath(String imageURL) {
        // Looks the URL up in Universal Image Loader's disk cache and returns null when no cached
        // file is found. The path fields set from it can therefore be null even when imageUrl is
        // set.
        File mFile = DiskCacheUtils.findInCache(imageURL, ImageLoader.getInstance().getDiskCache());
        String sharPath = null;
        if (mFile != null) {
            sharPath = mFile.getAbsolutePath();
        }
        return sharPath;
    }

    /**
     * 根据不同类型的，为分享的源数据对象添加数据
     *
     * @param mInfoItem
     */
    private void getImagType(InfoItem mInfoItem) {
        // Links the source item to the ShareItem first, whatever its type.
        mShareItem.setmInfoItem(mInfoItem);
        // TYPE_BITMAP, TYPE_DRAWABLE and any other value match no case, so only the linked
        // InfoItem is set for them.
        switch (mInfoItem.getType()) {
            case ShareHelp.TYPE_URI:
                String imageURL = mInfoItem.getmImageURL_STRING();
                //图片地址类型
                if (!TextUtils.isEmpty(imageURL)) {
                    mShareItem.setImageUrl(imageURL);
                    // The cached file path goes into both path setters, and the remote URL was set
                    // just above, so the item carries both forms of the image.
                    String sharPath = getImgPath(imageURL);
                    mShareItem.setShareImagePath(sharPath);
                    mShareItem.setImagePath(sharPath);
                }
                break;
            case ShareHelp.TYPE_SD:
                //SD卡中的图片
                mShareItem.setShareImagePath(mInfoItem.getmSDImg());
                mShareItem.setImagePath(mInfoItem.getmSDImg());
                break;
        }
    }
}
