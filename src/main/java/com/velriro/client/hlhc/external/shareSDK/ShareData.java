package com.velriro.client.hlhc.external.shareSDK;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 分享的数据对象
 *
 */
public class ShareData implements Serializable {

    private static final long serialVersionUID = -2927491270188903278L;

    /**
     * Holds share fields by key; every value must be Serializable for this object to travel as an
     * Intent extra.
     */
    private HashMap<String, Object> params;
    private String localImagePath = null;
    private ShareInfo content;

    public ShareData() {
        params = new HashMap<String, Object>();
    }

    public HashMap<String, Object> getParams() {
        return params;
    }

    public ShareInfo getContent() {
        return content;
    }

    public void setContent(ShareInfo content) {
        this.content = content;
    }

    /**
     * Clears params and localImagePath but keeps content, which fillShareData sets again on each
     * share.
     */
    public void reset() {
        params.clear();
        localImagePath = null;
    }

    public void setTencentWeiboShare(boolean flag) {
        params.put("isShareTencentWeibo", flag);
    }

    public void setLocalImagePath(String localImagePath) {
        this.localImagePath = localImagePath;
    }

    public String getLocalImagePath() {
        return this.localImagePath;
    }

    public void setTitle(String title) {
        params.put("title", title);
    }

    public void setTitleUrl(String titleUrl) {
        params.put("titleUrl", titleUrl);
    }

    public void setText(String text) {
        params.put("text", text);
    }

    /**
     * Null or empty paths are skipped, leaving the key absent or its earlier value in place.
     */
    public void setImagePath(String imagePath) {
        if (!TextUtils.isEmpty(imagePath)) {
            params.put("imagePath", imagePath);
        }
    }

    public void setImageUrl(String imageUrl) {
        if (!TextUtils.isEmpty(imageUrl)) {
            params.put("imageUrl", imageUrl);
        }
    }

    public void setUrl(String url) {
        params.put("url", url);
    }

    public void setPlatform(String platform) {
        params.put("platform", platform);
    }
}
