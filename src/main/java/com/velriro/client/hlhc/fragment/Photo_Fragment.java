/*
 * Shows one image full-size in a zoomable PhotoView, loading it once through the shared image
 * loader. onCreateView inflates and wires the view on the first call only. The host then calls
 * ReFreshDate with an image address, and the first such call starts loadPic. On success the
 * empty-state helper is hidden and the bitmap is set; on failure the helper shows a white error
 * message and hides its progress bar.
 */
package com.velriro.client.hlhc.fragment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.base.BaseFragment;
import com.velriro.client.hlhc.utils.EmptyHelp;
import com.velriro.client.hlhc.utils.ImageHelp;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import uk.co.senab.photoview.PhotoView;

/**
 * 查看大图；
 */
public class Photo_Fragment extends BaseFragment {

	private PhotoView photoView;

	/**
	 * Set by the first ReFreshDate call, so later calls never reload the image.
	 */
	private boolean isFirst = false;
	private EmptyHelp mEmptyHelp;

	/**
	 * Shared by every instance: one placeholder for loading, failure and empty addresses, a 100 ms
	 * fade-in, caching in memory and on disk, and RGB_565 decoding, which uses two bytes per pixel
	 * instead of four.
	 */
	private static DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnFail(R.drawable.default_big) // 设置图片加载/解码过程中错误时候显示的图片
			.showImageOnLoading(R.drawable.default_big) // 设置图片在下载期间显示的图片
			.showImageForEmptyUri(R.drawable.default_big)// 设置图片Uri为空或是错误的时候显示的图片
			.displayer(new FadeInBitmapDisplayer(100))// 设置图片淡入显示
			.imageScaleType(ImageScaleType.EXACTLY) // 设置图片的缩放方式
			.cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
			.cacheInMemory(true) // 设置下载的图片是否缓存在内存中
			.bitmapConfig(Bitmap.Config.RGB_565)// 设置图片的解码类型
			.build();// 构建完成

	private String url = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inflated view is kept in a field, so setup runs only once even when onCreateView is
		// called again.
		if (view == null) {
			view = mInflater.inflate(R.layout.lay_photo_item, container, false);
			initTopBar();
			findBiyid();
			setListener();
			setData();
		}
		// A view can have only one parent, so a cached view still attached to an old container is
		// detached before it is returned.
		ViewGroup parent = (ViewGroup) view.getParent();
		if (parent != null) {
			parent.removeView(view);
		}
		return view;
	}

	@Override
	public void initTopBar() {

	}

	@Override
	public void findBiyid() {
		photoView = (PhotoView) view.findViewById(R.id.iv_photo);
		mEmptyHelp = new EmptyHelp(view, mContext);
	}

	@Override
	public void setListener() {

	}

	@Override
	public void setData() {

	}

	@Override
	public void ReFreshDate(String imgUrl) {
		// photoView is assigned in findBiyid, so this must run after onCreateView.
		if (!isFirst) {
			isFirst = true;
			loadPic(imgUrl, photoView);
		}
	}

	private void loadPic(String imgUrl, final PhotoView imageView) {
		// The tag records the latest address requested for this view.
		imageView.setTag(imgUrl);
		ImageHelp.getImageLoager().loadImage(imgUrl, options, new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				mEmptyHelp.emptyViewHide();
				super.onLoadingComplete(imageUri, view, loadedImage);
				// The bitmap is shown only when its address matches the current tag, so a slow
				// response for an older address cannot overwrite a newer one.
				if (imageUri.equals(imageView.getTag())) {
					imageView.setImageBitmap(loadedImage);
				}
			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				super.onLoadingFailed(imageUri, view, failReason);
				mEmptyHelp.setTextEmptyColor(Color.WHITE);
				mEmptyHelp.setTextEmpty("图片加载失败！");
				mEmptyHelp.hideProgressBar();
			}
		});
	}

}
