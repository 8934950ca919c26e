/*
 * Holds one share request as a map of fixed keys (title, titleUrl, text, url, platform, images)
 * along with a local image path and an InfoItem. The image path and the InfoItem are kept outside
 * the map.
 */
package com.velriro.client.hlhc.external.shareSDK;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 分享的数据对象
 *
 */
public class ShareItem implements Serializable {

    private static final long serialVersionUID = -2927491270188903278L;

    /**
     * getReqMap returns this map itself, so a caller's edits change this item.
     */
    private HashMap<String, Object> params;
    private String localImagePath = null;
    private InfoItem content;

    public ShareItem() {
        params = new HashMap<String, Object>();
    }

    public HashMap<String, Object> getReqMap() {
        return params;
    }

    public InfoItem getmInfoItem() {
        return content;
    }

    public void setmInfoItem(InfoItem content) {
        this.content = content;
    }

    /**
     * The InfoItem set through setmInfoItem is kept.
     */
    public void clear() {
        params.clear();
        localImagePath = null;
    }

    public void setShareFromQQAuthSupport(boolean flag) {
        params.put("isShareTencentWeibo", flag);
    }

    public void setShareImagePath(String localImagePath) {
        this.localImagePath = localImagePath;
    }

    public String getShareImagePath() {
        return this.localImagePath;
    }

    public void setTitle(String title) {
        // A null title is stored under its key too. Only the two image setters skip empty values.
        params.put("title", title);
    }

    public void setTitleUrl(String titleUrl) {
        params.put("titleUrl", titleUrl);
    }

    public void setText(String text) {
        params.put("text", text);
    }

    public void setImagePath(String imagePath) {
        // If the path is null or empty, the key is left out of the map, and any earlier value
        // stays.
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
