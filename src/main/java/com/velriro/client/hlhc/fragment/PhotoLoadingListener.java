/*
 * Image-load callbacks for a single PhotoView. On success it hides the progress and sets the
 * bitmap. On failure it shows a load-failed tip through the fragment's photoHelper.
 */
package com.velriro.client.hlhc.fragment;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import uk.co.senab.photoview.PhotoView;

class PhotoLoadingListener extends SimpleImageLoadingListener {

    private final PhotoView photoView;
    final Photo_Fragment fragment;

    PhotoLoadingListener(Photo_Fragment photo_fragment, PhotoView photoview1) {
        super();
        fragment = photo_fragment;
        photoView = photoview1;
    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        fragment.photoHelper.hideProgress();
        super.onLoadingComplete(s, view, bitmap);
        // The bitmap is applied only when the view's tag still equals the loaded URI. A load for
        // an older URI leaves the view untouched.
        if (s.equals(photoView.getTag())) {
            photoView.setImageBitmap(bitmap);
        }
    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failreason) {
        super.onLoadingFailed(s, view, failreason);
        // The tip's icon and text are set first, then showTip displays them.
        fragment.photoHelper.setIcon(-1);
        fragment.photoHelper.setTip("图片加载失败！");
        fragment.photoHelper.showTip();
    }
}
