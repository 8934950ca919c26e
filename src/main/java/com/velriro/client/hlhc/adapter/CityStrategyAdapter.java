/*
 * Lays out strategy entries two per row: each WholeCityStrategyBean carries a leftBean and a
 * rightBean, and getView fills the left and right tiles of one row from them. loadStrategies and
 * clearStrategies change the row list and notify the list view. Pictures are squares with side
 * itemSize, fixed when the holder is built. Tapping the left tile goes through
 * CityStrategyClickListener and tapping the right one through StrategyClickListener.
 */
package com.velriro.client.hlhc.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velriro.client.hlhc.AppContext;
import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.base.ContextBaseAdapter;
import com.velriro.client.hlhc.bean.CityStrategy;
import com.velriro.client.hlhc.bean.WholeCityStrategyBean;
import com.velriro.client.hlhc.utils.AppUtils;
import com.velriro.client.hlhc.utils.ImageLoadUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 寻味 适配器
 */
public class CityStrategyAdapter extends ContextBaseAdapter {
    private ArrayList<WholeCityStrategyBean> strategies = null;
    /**
     * Reassigned on every getView call from the row's tag; it only holds the holder of the row
     * currently being bound.
     */
    private CityStrategyViewHolder holder = null;
    private AppContext appContext2;
    private int itemSize;

    public CityStrategyAdapter(Context context) {
        super(context);
        strategies = new ArrayList<WholeCityStrategyBean>();
        appContext2 = (AppContext) context.getApplicationContext();
        // Half the screen width minus 12; a screenWidth of 1080 gives 540 - 12 = 528.
        itemSize = (int) (AppContext.screenWidth / 2 - 12);
    }

    /**
     * clear true appends the list after the rows already held; clear false replaces them.
     */
    public void loadStrategies(List<WholeCityStrategyBean> list, boolean clear) {
        if (clear) {
            strategies.addAll(list);
        } else {
            strategies.clear();
            strategies.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Empties the rows and notifies only when is is true; false leaves both the list and the view
     * untouched.
     */
    public void clearStrategies(boolean is) {
        if (is) {
            strategies.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return strategies.size();
    }

    @Override
    public Object getItem(int position) {
        return strategies.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.lay_xunwei_list_item, parent, false);
            // The holder is created only for freshly inflated rows and stored as the tag, so
            // recycled rows reuse the views found and sized here.
            holder = new CityStrategyViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CityStrategyViewHolder) convertView.getTag();
        }
        CityStrategy leftItem = strategies.get(position).leftBean;
        CityStrategy rightItem = strategies.get(position).rightBean;
        // A null side is made INVISIBLE rather than GONE, so it still takes up its space and a
        // lone left tile keeps its column position.
        if (null != leftItem) {
            holder.leftContainer.setVisibility(View.VISIBLE);
            holder.leftTitle.setText(leftItem.getXwname());
            String leftUrl = leftItem.getXwpicture();
            // A blank picture path shows default_big; any other path is given to displayImage as
            // it is.
            if (AppUtils.mUtils.isBlank(leftUrl)) {
                holder.leftPic.setImageResource(R.drawable.default_big);
            } else {
                ImageLoadUtil.displayImage(leftUrl, holder.leftPic);
            }
            holder.leftContainer.setOnClickListener(new CityStrategyClickListener(this, leftItem));
        } else {
            holder.leftContainer.setVisibility(View.INVISIBLE);
        }
        if (null != rightItem) {
            holder.rightContainer.setVisibility(View.VISIBLE);
            holder.rightTitle.setText(rightItem.getXwname());
            String rightUrl = rightItem.getXwpicture();
            if (AppUtils.mUtils.isBlank(rightUrl)) {
                holder.rightPic.setImageResource(R.drawable.default_big);
            } else {
                ImageLoadUtil.displayImage(rightUrl, holder.rightPic);
            }
            holder.rightContainer.setOnClickListener(new StrategyClickListener(this, rightItem));
        } else {
            holder.rightContainer.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    public class CityStrategyViewHolder {
        public LinearLayout leftContainer;
        public LinearLayout rightContainer;
        public ImageView leftPic;
        public ImageView rightPic;
        public TextView leftTitle;
        public TextView rightTitle;

        public CityStrategyViewHolder(View convertView) {
            this.leftContainer = (LinearLayout) convertView.findViewById(R.id.linLay_left);
            this.rightContainer = (LinearLayout) convertView.findViewById(R.id.linLay_right);
            this.leftPic = (ImageView) convertView.findViewById(R.id.iv_left_pic);
            this.rightPic = (ImageView) convertView.findViewById(R.id.iv_right_pic);
            this.leftTitle = (TextView) convertView.findViewById(R.id.tv_left_title);
            this.rightTitle = (TextView) convertView.findViewById(R.id.tv_right_title);
            // One params object is shared by both pictures, making each a square of itemSize by
            // itemSize.
            LinearLayout.LayoutParams params =
                    new LinearLayout.LayoutParams(itemSize, itemSize);
            this.leftPic.setLayoutParams(params);
            this.rightPic.setLayoutParams(params);
        }
    }

}
