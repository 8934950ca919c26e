/*
 * Lists credit entries, each row showing a name, a note and a signed coin amount with the "P币"
 * suffix. addData appends a page or replaces all rows, and clearData empties the list; both
 * redraw. getView reuses recycled rows through a ViewHolder stored in the view tag and rebinds
 * each field from the RankingBean at that position.
 */
package com.velriro.client.hlhc.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.base.CommonBaseAdapter;
import com.velriro.client.hlhc.bean.RankingBean;

import java.util.ArrayList;
import java.util.List;

public class IntegralRuleListAdapter extends CommonBaseAdapter {

    private List<RankingBean> mList = null;

    public IntegralRuleListAdapter(Context context) {
        super(context);
        mList = new ArrayList<RankingBean>();
    }

    /**
     * isMore true appends after the existing entries; false clears them first. The list passed in
     * must not be null.
     */
    public void addData(List<RankingBean> mCommonbeans, boolean isMore) {
        if (isMore) {
            mList.addAll(mCommonbeans);
        } else {
            mList.clear();
            mList.addAll(mCommonbeans);
        }
        notifyDataSetChanged();
    }

    /**
     * Nothing happens unless clear is true, and then the list empties and redraws.
     */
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
    public View getView(int pos, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            view = mInflater.inflate(R.layout.lay_integral_item, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        RankingBean mBean = mList.get(pos);
        // 说明
        holder.tv_name.setText(mBean.getName());
        holder.tv_count.setText(mBean.getNote());
        // getCredit() is dereferenced directly, so it must not be null.
        String coin=mBean.getCredit();
        // Amounts without a minus get an explicit plus: "5" shows "+5P币" and "-3" stays "-3P币". A
        // '-' anywhere in the text counts as negative.
        if(!coin.contains("-")){
            coin="+"+coin;
        }
        holder.tv_coin.setText(coin + "P币");

        return view;
    }

    class ViewHolder {
        private TextView tv_name;
        private TextView tv_coin;
        private TextView tv_count;

        public ViewHolder(View v) {
            tv_name = (TextView) v.findViewById(R.id.tv_rule_name);
            tv_coin = (TextView) v.findViewById(R.id.tv_coin);
            tv_count = (TextView) v.findViewById(R.id.tv_count);
        }
    }
}
