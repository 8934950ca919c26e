/*
 * Carries the data for one share: text fields, image sources (URL, thumbnail URL, raw bytes,
 * resource id) and type numbers. Every String field starts as "", so its getter returns null only
 * after a null is set. The two URL lists start empty and are filled by updateImageURL and
 * updateThumbnaiURL, which split comma-separated text. The lists appear only in toString.
 */
package com.velriro.client.hlhc.external.shareSDK;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 分享实体
 *
 */
public class InfoItem implements Serializable {
    /**
     * A fixed id, so serialized instances can still be read after compatible field changes.
     */
    private static final long serialVersionUID = -4610954981787427943L;
    /**
     * Numeric fields (banner type, image type, resource id, width, height) default to 0 when not
     * set.
     */
    private int bannerType = 0;
    private String keyId = "";
    private String title = "";
    private String content = "";
    private String time = "";
    private String commentCount = "";
    private String linkCount = "";
    private String userName = "";
    private String sourceFrom = "";
    private String sourceUrl = "";
    private String headPath = "";
    private String imageUrl = "";
    private String thumbnailUrl = "";
    /**
     * Exposed as getImg_width/getImg_height; both stay 0 until set.
     */
    private int width;
    private int height;

    public int getImg_width() {
        return width;
    }

    public void setImg_width(int width) {
        this.width = width;
    }

    public int getImg_height() {
        return height;
    }

    public void setImg_height(int height) {
        this.height = height;
    }

    /**
     * Unlike the Strings, this starts as null. Its getter and setter hand over the same array
     * reference, so later changes to the array are seen through this item.
     */
    private byte[] bitmapBytes = null;
    private int imageResId = 0;
    /**
     * Returned by getmSDImg; no setter in this class assigns it.
     */
    private String extraInfo = "";
    private int imageType = 0;

    /**
     * Both lists are only ever appended to. Calling an update method twice keeps the entries from
     * the first call.
     */
    private List<String> imageUrlList = new ArrayList<String>();
    private List<String> thumbnailUrlList = new ArrayList<String>();

    public String getmSDImg() {
        return extraInfo;
    }

    public int getmResourceIdImg() {
        return imageResId;
    }

    public void setmResourceIdImg(int imageResId) {
        this.imageResId = imageResId;
    }

    /**
     * Returns imageType, not bannerType; the banner value is read with getmBannerType.
     */
    public int getType() {
        return imageType;
    }

    public void setType(int imageType) {
        this.imageType = imageType;
    }

    public int getmBannerType() {
        return bannerType;
    }

    public void setmBannerType(int bannerType) {
        this.bannerType = bannerType;
    }

    public String getmKeyID() {
        return keyId;
    }

    public void setmKeyID(String keyId) {
        this.keyId = keyId;
    }

    public String getmTitle() {
        return title;
    }

    public void setmTitle(String title) {
        this.title = title;
    }

    public String getmContent() {
        return content;
    }

    public void setmContent(String content) {
        this.content = content;
    }

    public void setmTime(String time) {
        this.time = time;
    }

    public void setmCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public void setmUserName(String userName) {
        this.userName = userName;
    }

    public void setmSourceFrom(String sourceFrom) {
        this.sourceFrom = sourceFrom;
    }

    public String getmSourceUrl() {
        return sourceUrl;
    }

    public void setmSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public void setmHeadPath(String headPath) {
        this.headPath = headPath;
    }

    public String getmImageURL_STRING() {
        return imageUrl;
    }

    public void setmImageURL_STRING(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getmThumbnaiURL_STRING() {
        return thumbnailUrl;
    }

    public void setmThumbnaiURL_STRING(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public byte[] getmBitmapImg() {
        return bitmapBytes;
    }

    public void setmBitmapImg(byte[] bitmapBytes) {
        this.bitmapBytes = bitmapBytes;
    }

    /**
     * Returns at once on null or "". Otherwise each non-empty comma-separated piece is appended
     * without trimming. For example, "a,,b," splits into a, "", b (String.split drops trailing
     * empty strings), the empty piece is skipped, and a and b are added. "a, b" adds " b" with its
     * leading space.
     */
    public void updateImageURL(String url) {
        if (url == null || url.length() < 1) return;
        try {
            String[] urlGroup = url.split(",");
            int len = urlGroup.length;
            for (int i = 0; i < len; i++) {
                if (urlGroup[i].length() > 0) {
                    imageUrlList.add(urlGroup[i]);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Follows the same splitting and skipping rules as updateImageURL, but appends to the
     * thumbnail list.
     */
    public void updateThumbnaiURL(String url) {
        if (url == null || url.length() < 1) return;
        try {
            String[] urlGroup = url.split(",");
            int len = urlGroup.length;
            for (int i = 0; i < len; i++) {
                if (urlGroup[i].length() > 0) {
                    thumbnailUrlList.add(urlGroup[i]);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The byte array prints in Java's type@hash form, not its contents. The lists print their
     * elements.
     */
    @Override
    public String toString() {
        return "InfoItem [mBannerType=" + bannerType
                + ", mKeyID=" + keyId + ", mTitle=" + title
                + ", mContent=" + content + ", mTime=" + time
                + ", mCommentCount=" + commentCount + ", mLinkCount="
                + linkCount + ", mUserName=" + userName + ", mSourceFrom="
                + sourceFrom + ", mSourceUrl=" + sourceUrl + ", mHeadPath="
                + headPath + ", mImageURL_STRING=" + imageUrl + ", mThumbnaiURL_STRING="
                + thumbnailUrl + ", mBitmapImg="
                + bitmapBytes + ", mImageUrlList=" + imageUrlList
                + ", mThumbnaiURLList=" + thumbnailUrlList + "]";
    }

}
