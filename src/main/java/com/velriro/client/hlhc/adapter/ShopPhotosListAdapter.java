/*
 * Shows shop photos as square tiles. addData appends or replaces items and redraws. getView
 * inflates one layout per new view, and its holder forces the image into a square of about half
 * the screen width. It then loads the photo URL and attaches a click handler that forwards to an
 * AdapterView.OnItemClickListener when one is set.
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
import com.velriro.client.hlhc.base.CommonBaseAdapter;
import com.velriro.client.hlhc.bean.ShopPhotos;
import com.velriro.client.hlhc.utils.ImageHelp;
import com.velriro.client.hlhc.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @tittle b用户图片---界面
 */
public class ShopPhotosListAdapter extends CommonBaseAdapter {
    private List<ShopPhotos> mList = null;
    /**
     * Half the screen width minus 10 px, used for both width and height: a 1080 px screen gives
     * 530.
     */
    private int pic_w;
    private int type;
    private AdapterView.OnItemClickListener mOnItemClickListener;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ShopPhotosListAdapter(Context context) {
        super(context);
        mList = new ArrayList<ShopPhotos>();
        pic_w = AppContext.SCREEN_WIDTH / 2 - 10;
    }

    public void addData(List<ShopPhotos> mCommonbeans, boolean isMore) {
        if (isMore) {
            mList.addAll(mCommonbeans);
        } else {
            mList.clear();
            mList.addAll(mCommonbeans);
        }
        notifyDataSetChanged();
    }

    public void clearData(boolean clear) {
        if (clear) {
            mList.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList == null ? null : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int pos, View view, ViewGroup parent) {

        ViewHolder holder = null;

        if (view == null) {
            view = mInflater.inflate(R.layout.lay_photos_item, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);

        } else
            holder = (ViewHolder) view.getTag();
        ShopPhotos mGpZbean = mList.get(pos);
        // The shop id is concatenated with "" to get the String the URL builder takes.
        String url = StringUtils.mUtils.getLXQ_SJURL(mGpZbean.getFoto(), mGpZbean.getShopId() + "");
        ImageHelp.Load(url, holder.iv_pic);
        // Final copy so the anonymous listener can pass the row view along.
        final View clickedView = view;
        // The listener is set on every bind, so a recycled view reports its current position.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so it can be set after rows are shown. No
                // AdapterView is passed (null), and the position doubles as the id, matching
                // getItemId.
                if (mOnItemClickListener != null)
                    mOnItemClickListener.onItemClick(null, clickedView, pos, pos);
            }
        });
        return view;
    }

    class ViewHolder {

        private ImageView iv_pic;

        public ViewHolder(View v) {

            iv_pic = (ImageView) v.findViewById(R.id.iv_pic);// 正常是宽高一样
            iv_pic.setLayoutParams(getLinLayPicParams());
        }

        private LinearLayout.LayoutParams getLinLayPicParams() {
            // Each holder gets its own params object.
            LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(pic_w, pic_w);
            return mParams;
        }
    }

    public AdapterView.OnItemClickListener getmOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setmOnItemClickListener(AdapterView.OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
}
