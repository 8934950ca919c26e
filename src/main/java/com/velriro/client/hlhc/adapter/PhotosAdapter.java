/*
 * Shows shop photos as square tiles of side itemSize, building each URL from the photo's foto and
 * shopId. Row taps are handled per row rather than by the list view: each bound row gets a
 * PhotoClickListener, which calls the listener set through setItemClickListener.
 */
package com.velriro.client.hlhc.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velriro.client.hlhc.AppContext;
import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.base.ContextBaseAdapter;
import com.velriro.client.hlhc.bean.ShopPhotos;
import com.velriro.client.hlhc.utils.AppUtils;
import com.velriro.client.hlhc.utils.ImageLoadUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 商家图片适配器
 */
public class PhotosAdapter extends ContextBaseAdapter {
    private List<ShopPhotos> photos = null;
    private int itemSize;
    /**
     * Package-visible so that PhotoClickListener can read it at click time; while it is null, taps
     * do nothing.
     */
    AdapterView.OnItemClickListener itemClickListener;

    public PhotosAdapter(Context context) {
        super(context);
        photos = new ArrayList<ShopPhotos>();
        // Integer arithmetic: a screenWidth of 1080 gives 530, and an odd 1081 also gives 530.
        itemSize = AppContext.screenWidth / 2 - 10;
    }

    /**
     * clear true appends; clear false replaces the held photos.
     */
    public void loadPhotos(List<ShopPhotos> list, boolean clear) {
        if (clear) {
            photos.addAll(list);
        } else {
            photos.clear();
            photos.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Only true clears and notifies; false does nothing.
     */
    public void clearPhotos(boolean is) {
        if (is) {
            photos.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return photos == null ? 0 : photos.size();
    }

    @Override
    public Object getItem(int position) {
        return photos == null ? null : photos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PhotoViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.lay_photos_item, parent, false);
            holder = new PhotoViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (PhotoViewHolder) convertView.getTag();
        }

        ShopPhotos item = photos.get(position);
        ImageLoadUtil.displayImage(AppUtils.mUtils.shopImageUrl(item.getFoto(), item.getShopId()), holder.picView);
        // A new listener is attached on every bind, so a recycled row reports its current
        // position, not the one it was first created for.
        convertView.setOnClickListener(new PhotoClickListener(this, convertView, position));

        return convertView;
    }

    /**
     * 条目点击事件监听
     *
     * @param listener
     */
    public void setItemClickListener(AdapterView.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    class PhotoViewHolder {
        private ImageView picView;

        public PhotoViewHolder(View convertView) {
            picView = (ImageView) convertView.findViewById(R.id.iv_pic);
            // Sizing is applied once, when the holder is built for a new row.
            picView.setLayoutParams(createLayoutParams());
        }

        private LinearLayout.LayoutParams createLayoutParams() {
            return new LinearLayout.LayoutParams(itemSize, itemSize);
        }

    }
}
