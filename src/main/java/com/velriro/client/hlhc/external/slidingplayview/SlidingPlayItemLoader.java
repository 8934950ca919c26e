/*
 * Fills an AbSlidingPlayView in the given root layout with images and starts it playing. The
 * constructor finds the frame, the slideshow and a progress bar, shows the bar, sizes the
 * slideshow to screen width by 180 dp, sets a duration of 8000 and adds one placeholder image.
 * addShopPhotos and addAds then replace all pages with one image per non-blank URL, start
 * autoplay, refresh the views and hide the bar. All images share the static display options, which
 * show the same default drawable while loading, on failure and for empty URIs.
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
import com.velriro.client.hlhc.bean.AdBean;
import com.velriro.client.hlhc.bean.ShopPhotos;
import com.velriro.client.hlhc.utils.AppUtils;
import com.velriro.client.hlhc.utils.DensityUtil;
import com.velriro.client.hlhc.utils.ImageLoaderUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.List;

public class SlidingPlayItemLoader {
    /**
     * Fades in over 100 ms, scales exactly, and caches both in memory and on disk. RGB_565 uses 2
     * bytes per pixel instead of the 4 that ARGB_8888 needs.
     */
    private static DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .showImageOnFail(R.drawable.default_long_big)
            .showImageOnLoading(R.drawable.default_long_big)
            .showImageForEmptyUri(R.drawable.default_long_big)
            .displayer(new FadeInBitmapDisplayer(100))
            .imageScaleType(ImageScaleType.EXACTLY)
            .cacheOnDisk(true)
            .cacheInMemory(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();
    private AbSlidingPlayView slidingPlayView;
    private ProgressBar progressBar;
    private FrameLayout parentLayout;
    /**
     * Changed only by setHeight; the initial height comes from the 180 dp in initViews.
     */
    private int height = 160;
    /**
     * Passed to the slideshow's setDuration when the views are set up.
     */
    private int duration = 8000;
    private View rootView;
    private AppContext appContext;
    private Context context;

    protected LayoutInflater inflater;

    public SlidingPlayItemLoader(View rootView, AppContext appContext, Context con) {
        this.rootView = rootView;
        this.appContext = appContext;
        this.context = con;
        inflater = LayoutInflater.from(context);
        initViews();
    }

    private void initViews() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                AppContext.screenWidth, DensityUtil.dpToPx(context, 180.0F));

        // With a null rootView no views are found, and the view fields stay null.
        if (rootView != null) {
            parentLayout = (FrameLayout) rootView.findViewById(R.id.fmLay_parent);
            slidingPlayView = ((AbSlidingPlayView) rootView.findViewById(R.id.mAbSlidingPlayView));
            progressBar = ((ProgressBar) rootView.findViewById(R.id.bar));
            progressBar.setVisibility(View.VISIBLE);
            slidingPlayView.setLayoutParams(layoutParams);
            slidingPlayView.setDuration(duration);
            // A placeholder page so the slideshow isn't empty before any data arrives.
            slidingPlayView.addView(createImageView());
        }

    }

    /**
     * 把数据添加view
     */
    public void addImage(String imageName) {
        ImageView imageView = createImageView();
        // Loads the URL into the new view with the shared options, then adds that view as a page.
        ImageLoaderUtils.displayImage(imageName, imageView, displayOptions);
        slidingPlayView.addView(imageView);
    }

    private ImageView createImageView() {
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(R.drawable.default_long_big);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(AppContext.screenWidth, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    public FrameLayout getParentLayout() {
        return parentLayout;
    }

    /**
     * 向轮播器添加数据
     */
    public void addShopPhotos(List<ShopPhotos> shopPhotos, String flag) {
        if (shopPhotos != null) {
            int si = shopPhotos.size();
            if (si > 0) {
                // Existing pages, the placeholder included, are removed only when the list has
                // items; a null or empty list keeps the current pages.
                slidingPlayView.removeAllViews();
                for (int i = 0; i < si; i++) {
                    ShopPhotos syhd = shopPhotos.get(i);
                    String url = syhd.getFoto();
                    // Blank URLs are skipped. If every URL is blank, the slideshow is left with no
                    // pages but is still started.
                    if (!AppUtils.mUtils.isBlank(url)) {
                        // flag is passed through to the shop URL builder.
                        addImage(AppUtils.mUtils.shopImageUrlByStrAlt(url, flag));
                    }

                }
                if (slidingPlayView != null) {
                    slidingPlayView.startPlay();
                    slidingPlayView.refreshViews();
                }
            }
        }
        // The progress bar is hidden in every case, including a null or empty list.
        hideProgress();
    }

    public void addAds(List<AdBean> ads, String flag) {
        if (ads != null) {
            int si = ads.size();
            if (si > 0) {
                slidingPlayView.removeAllViews();
                for (int i = 0; i < si; i++) {
                    AdBean syhd = ads.get(i);
                    String url = syhd.getItemurl();
                    if (!AppUtils.mUtils.isBlank(url)) {
                        // Ads ignore flag and build their URL with adImageUrl.
                        addImage(AppUtils.mUtils.adImageUrl(url));
                    }

                }
                if (slidingPlayView != null) {
                    slidingPlayView.startPlay();
                    slidingPlayView.refreshViews();
                }
            }
        }
        hideProgress();
    }

    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    /**
     * 启动自动播放
     */
    public void startAutoPlay() {
        if (slidingPlayView != null)
            slidingPlayView.startPlay();
    }

    /**
     * The height is used as pixels with no dp conversion, and the width is reset to the screen
     * width.
     */
    public void setHeight(int heigh) {
        height = heigh;
        applyHeight(height);
    }

    private void applyHeight(int heigh) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                AppContext.screenWidth, heigh);
        slidingPlayView.setLayoutParams(layoutParams);
    }

    public AbSlidingPlayView getSlidingPlayView() {
        return slidingPlayView;
    }

    public void setOnItemClickListener(AbSlidingPlayView.OnItemClickListener listener) {
        slidingPlayView.setOnItemClickListener(listener);
    }


}
