/*
 * Forwards a tap on a photo tile to the adapter's itemClickListener, if one is set. It passes null
 * as the parent, the tile view, and the position as both position and id, matching the adapter's
 * getItemId.
 */
package com.velriro.client.hlhc.adapter;

import android.view.View;

/**
 * 图片点击事件
 */
class PhotoClickListener implements View.OnClickListener {

    /**
     * 列表条目视图对象
     */
    private final View view;
    /**
     * 适配器对象
     */
    final PhotosAdapter adapter;
    /**
     * 图片位置
     */
    private final int position;

    PhotoClickListener(PhotosAdapter photoAdapter, View view, int position) {
        adapter = photoAdapter;
        this.view = view;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(null, view, position, position);
        }
    }

}
