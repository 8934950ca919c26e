/*
 * Shows Province names as text rows and highlights the row at index with the ic_city_sel
 * background; every other row gets common_btn_sel. index starts at 0, so the first province stays
 * highlighted until setIndex picks another. Data handling matches the city list: addDate replaces
 * without notifying, addData appends or replaces and notifies, and delDate removes one row.
 */
package com.velriro.client.hlhc.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velriro.client.hlhc.AppContext;
import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.base.CommonBaseAdapter;
import com.velriro.client.hlhc.bean.Province;
import com.velriro.client.hlhc.utils.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CityProvinceListViewAdapter extends CommonBaseAdapter {
    private List<Province> mList;
    /**
     * Position of the highlighted row. delDate does not adjust it, so removing an earlier row
     * moves the highlight onto the next province.
     */
    private int index = 0;

    public CityProvinceListViewAdapter(Context context, AppContext app) {
        super(context, app);
        mList = new ArrayList<Province>();
    }

    public void addDate(List<Province> mList) {
        this.mList.clear();
        this.mList.addAll(mList);
    }

    public void delDate(int index) {
        if (getCount() > 0) {
            // Only emptiness is checked; an index outside 0..size-1 makes remove throw
            // IndexOutOfBoundsException.
            mList.remove(index);
            notifyDataSetChanged();
        }
    }

    public void addData(List<Province> mCommonbeans, boolean isMore) {
        if (isMore) {
            mList.addAll(mCommonbeans);
        } else {
            mList.clear();
            mList.addAll(mCommonbeans);
        }
        notifyDataSetChanged();
    }

    // 是用于是否清除数据
    public void clearData(boolean clear) {
        if (clear) {
            mList.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.lay_hot_article_item,
                    parent, false);
        }

        Province bean = mList.get(pos);

        TextView tv_title = ViewHolder.get(convertView, R.id.tv_title_article);
        tv_title.setText(bean.getProvince());
        // Both branches set a background because a recycled row would otherwise keep the highlight
        // from the position it showed before.
        if (pos == index) {
            tv_title.setBackgroundResource(R.drawable.ic_city_sel);
        } else {
            tv_title.setBackgroundResource(R.drawable.common_btn_sel);
        }
        return convertView;
    }

    public void setIndex(int index) {
        // There is no notifyDataSetChanged here, so the highlight moves on screen only after the
        // caller refreshes the list.
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
