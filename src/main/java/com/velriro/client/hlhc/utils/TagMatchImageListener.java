/*
 * A Universal Image Loader callback that puts the loaded bitmap on its ImageView only when the
 * view's tag still equals the loaded URI. This keeps a reused view from showing an older request's
 * image.
 */
package com.velriro.client.hlhc.utils;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class TagMatchImageListener extends SimpleImageLoadingListener {
    private final ImageView imageView;

    TagMatchImageListener(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        super.onLoadingComplete(imageUri, view, loadedImage);
        // A null or different tag fails equals, and the bitmap is dropped.
        if (!imageUri.equals(imageView.getTag()))
            return;
        imageView.setImageBitmap(loadedImage);
    }
}
