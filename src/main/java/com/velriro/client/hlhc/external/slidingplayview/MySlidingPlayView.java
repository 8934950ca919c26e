/*
 * Drives an image carousel: it wraps an AbSlidingPlayView found inside a host view and turns lists
 * of beans into one ImageView slide per image URL. The constructor calls initView, which finds the
 * frame, the player and a progress bar, shows the bar, sizes the player and adds one placeholder
 * slide. Each add method takes a different bean type and follows the same steps. It removes all
 * slides, appends a slide through setData for every non-empty URL built by a StringUtils helper,
 * restarts auto-play and hides the bar. Later calls use the views that initView found, so they
 * need the host view to have been non-null.
 */
package com.velriro.client.hlhc.external.slidingplayview;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.velriro.client.hlhc.AppContext;
import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.bean.ActivityBean;
import com.velriro.client.hlhc.bean.HeadBean;
import com.velriro.client.hlhc.bean.ShopPhotos;
import com.velriro.client.hlhc.utils.DisplayUtil;
import com.velriro.client.hlhc.utils.ImageHelp;
import com.velriro.client.hlhc.utils.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.List;

public class MySlidingPlayView {
    private View view;
    private FrameLayout fmLay_parent;
    private AbSlidingPlayView mSlidingPlayView;
    private ProgressBar mProgressBar;
    private AppContext app;
    private Context context;
    protected LayoutInflater mInflater;
    /**
     * Height in pixels given to each slide ImageView. It starts at 180, the same number initView
     * uses in dp for the player's own height.
     */
    private int photo_height = ABS_PHOTO_HEIGHT;
    private static final int ABS_PHOTO_HEIGHT = 180;
    /**
     * Slide interval handed to AbSlidingPlayView in initView and again by setDuration.
     */
    private int duration = 8000;

    /**
     * Shared by every instance: it shows default_long_big while loading, on failure and for an
     * empty URI, and fades each image in over 100 ms. It decodes images as RGB_565, which uses two
     * bytes per pixel instead of four.
     */
    private static DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnFail(R.drawable.default_long_big).showImageOnLoading(R.drawable.default_long_big).showImageForEmptyUri(R.drawable.default_long_big).displayer(new FadeInBitmapDisplayer(100)).imageScaleType(ImageScaleType.EXACTLY).cacheOnDisk(true).cacheInMemory(true).bitmapConfig(Bitmap.Config.RGB_565).build();

    public MySlidingPlayView(View view, AppContext app, Context context) {
        this.view = view;
        this.app = app;
        this.context = context;
        mInflater = LayoutInflater.from(context);
        initView();
    }

    private void initView() {
        // The player is full screen width and 180 dp tall; DisplayUtil converts the dp value to
        // pixels.
        LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(AppContext.SCREEN_WIDTH, DisplayUtil.dip2px(context, ABS_PHOTO_HEIGHT));
        // With a null host view nothing is looked up and every view field stays null.
        if (view != null) {
            fmLay_parent = (FrameLayout) view.findViewById(R.id.fmLay_parent);
            mSlidingPlayView = (AbSlidingPlayView) view.findViewById(R.id.mAbSlidingPlayView);
            mProgressBar = (ProgressBar) view.findViewById(R.id.bar);
            // The bar stays visible until one of the add methods or progressBarHide runs.
            mProgressBar.setVisibility(View.VISIBLE);
            mSlidingPlayView.setLayoutParams(layoutparams);
            mSlidingPlayView.setDuration(duration);
            // Adds a single placeholder slide so the player is not empty before data arrives; the
            // add methods remove it when they receive a non-empty list.
            mSlidingPlayView.addView(getImageViewItem());
        }
    }

    /**
     * Each call creates a new ImageView, loads the URL into it with the shared options and appends
     * it, so slides appear in call order.
     */
    public void setData(String url) {
        ImageView mImage = getImageViewItem();
        ImageHelp.Load(url, mImage, options);
        mSlidingPlayView.addView(mImage);
    }

    /**
     * Each slide starts on the placeholder drawable, is full screen width by photo_height pixels,
     * and is cropped to fill that box.
     */
    private ImageView getImageViewItem() {
        ImageView mImage = new ImageView(context);
        mImage.setImageResource(R.drawable.default_long_big);
        mImage.setLayoutParams(new ViewGroup.LayoutParams(AppContext.SCREEN_WIDTH, photo_height));
        mImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return mImage;
    }

    public FrameLayout getFmLay_parent() {
        return fmLay_parent;
    }


    /**
     * A null or empty list leaves the current slides, including the placeholder, in place, but the
     * bar is still hidden. Entries with an empty poster are skipped; if all are empty, the player
     * ends with no slides.
     */
    public void addPhoto(List<ActivityBean> sList) {
        if (sList != null) {
            int len = sList.size();
            if (len > 0) {
                mSlidingPlayView.removeAllViews();
                for (int i = 0; i < len; i++) {
                    String url = sList.get(i).getPoster();
                    if (!StringUtils.mUtils.isEmptys(url)) {
                        setData(StringUtils.mUtils.getLXQ_YHJURL(url, sList.get(i).getShopId()));
                    }
                }
                // Stopping before starting restarts auto-play over the new set of slides.
                if (mSlidingPlayView != null) {
                    mSlidingPlayView.stopPlay();
                    mSlidingPlayView.startPlay();
                }
            }
        }
        progressBarHide();
    }


    /**
     * Same flow as addPhoto, but it reads each bean's pic field and builds the URL with
     * getLXQ_SJURL.
     */
    public void addPhoto2(List<ActivityBean> sList) {
        if (sList != null) {
            int len = sList.size();
            if (len > 0) {
                mSlidingPlayView.removeAllViews();
                for (int i = 0; i < len; i++) {
                    ActivityBean mBean = sList.get(i);
                    String url = mBean.getPic();
                    if (!StringUtils.mUtils.isEmptys(url)) {
                        setData(StringUtils.mUtils.getLXQ_SJURL(url,  mBean.getShopId()));
                    }
                }
                if (mSlidingPlayView != null) {
                    mSlidingPlayView.stopPlay();
                    mSlidingPlayView.startPlay();
                }
            }
        }
        progressBarHide();
    }


    /**
     * Uses the single shopId argument for every photo's URL instead of an id taken from each item.
     */
    public void addProducePhoto(List<ShopPhotos> sList, String shopId) {
        if (sList != null) {
            int len = sList.size();
            if (len > 0) {
                mSlidingPlayView.removeAllViews();
                for (int i = 0; i < len; i++) {
                    String url = sList.get(i).getFoto();
                    if (!StringUtils.mUtils.isEmptys(url)) {
                        setData(StringUtils.mUtils.getLXQ_YHJURL(url, shopId));
                    }
                }
                if (mSlidingPlayView != null) {
                    mSlidingPlayView.stopPlay();
                    mSlidingPlayView.startPlay();
                }
            }
        }
        progressBarHide();
    }

    /**
     * Each URL comes only from a HeadBean's itemurl, passed through getHTTP_LXQ_AD_PIC_URL.
     */
    public void addADPhoto(List<HeadBean> sList, String shopId) {
        if (sList != null) {
            int len = sList.size();
            if (len > 0) {
                mSlidingPlayView.removeAllViews();
                for (int i = 0; i < len; i++) {
                    HeadBean mHeadBean = sList.get(i);
                    String url = mHeadBean.getItemurl();
                    if (!StringUtils.mUtils.isEmptys(url)) {
                        setData(StringUtils.mUtils.getHTTP_LXQ_AD_PIC_URL(url));
                    }
                }
                if (mSlidingPlayView != null) {
                    mSlidingPlayView.stopPlay();
                    mSlidingPlayView.startPlay();
                }
            }
        }
        progressBarHide();
    }


    public void progressBarHide() {
        mProgressBar.setVisibility(View.GONE);
    }

    public ProgressBar getmProgressBar() {
        return mProgressBar;
    }

    public void setmProgressBar(ProgressBar mProgressBar) {
        this.mProgressBar = mProgressBar;
    }

    public void stop() {
        if (mSlidingPlayView != null) {
            mSlidingPlayView.stopPlay();
        }
    }

    public int getPhoto_height() {
        return photo_height;
    }

    /**
     * Also resizes the player to this pixel height. Slides already added keep their old height;
     * only slides created later use the new value.
     */
    public void setPhoto_height(int photo_height) {
        this.photo_height = photo_height;
        setPlayVieHeight(photo_height);
    }

    private void setPlayVieHeight(int height) {
        LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(AppContext.SCREEN_WIDTH, height);
        mSlidingPlayView.setLayoutParams(layoutparams);
    }

    public int getDuration() {
        return duration;
    }

    /**
     * Updates both the stored value and the live player, so the new interval applies without
     * rebuilding the slides.
     */
    public void setDuration(int duration) {
        this.duration = duration;
        mSlidingPlayView.setDuration(duration);
    }

    public AbSlidingPlayView getmSlidingPlayView() {
        return mSlidingPlayView;
    }

    public void setmSlidingPlayView(AbSlidingPlayView mSlidingPlayView) {
        this.mSlidingPlayView = mSlidingPlayView;
    }


    public void setOnItemClickListener(AbSlidingPlayView.AbOnItemClickListener onItemClickListener) {
        mSlidingPlayView.setOnItemClickListener(onItemClickListener);

    }
}
