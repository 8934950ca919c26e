/*
 * Binds RankingBean records to rows that show a rule name, a note and a signed coin amount.
 * updateRankings appends or replaces the data, and clearRankings empties it when passed true; both
 * refresh the list. Each inflated row gets a RankingViewHolder in its tag, so later binds reuse
 * the views already found.
 */
package com.velriro.client.hlhc.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.base.ContextBaseAdapter;
import com.velriro.client.hlhc.bean.RankingBean;

import java.util.ArrayList;
import java.util.List;

public class RankingAdapter2 extends ContextBaseAdapter {
    private List<RankingBean> rankings = null;

    public RankingAdapter2(Context context) {
        super(context);
        rankings = new ArrayList<RankingBean>();
    }

    public void updateRankings(List<RankingBean> rankings, boolean isLoadMore) {
        if (isLoadMore) {
            this.rankings.addAll(rankings);
        } else {
            this.rankings.clear();
            this.rankings.addAll(rankings);
        }
        notifyDataSetChanged();
    }

    public void clearRankings(boolean isClear) {
        if (isClear) {
            this.rankings.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return rankings == null ? 0 : rankings.size();
    }

    @Override
    public Object getItem(int position) {
        return rankings == null ? null : rankings.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RankingViewHolder holder = null;
        if (null == convertView) {
            // No parent is passed, so the root's layout_ attributes are not turned into layout
            // params at inflate time.
            convertView = inflater.inflate(R.layout.lay_integral_item, null);
            holder = new RankingViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (RankingViewHolder) convertView.getTag();
        }

        RankingBean ranking = rankings.get(position);
        holder.ruleNameView.setText(ranking.getName());
        holder.countView.setText(ranking.getNote());
        // credit must be non-null, since contains is called on it.
        String credit = ranking.getCredit();
        // Values without a minus sign get a plus prefix: "5" becomes "+5P币", while "-3" stays
        // "-3P币".
        if(!credit.contains("-")){
            credit="+"+credit;
        }
        holder.coinView.setText(credit+"P币");

        return convertView;
    }

    /**
     * Holds the three text views, found once per inflated row.
     */
    class RankingViewHolder {
        private TextView ruleNameView;
        private TextView coinView;
        private TextView countView;

        public RankingViewHolder(View view) {
            this.ruleNameView = (TextView) view.findViewById(R.id.tv_rule_name);
            this.coinView = (TextView) view.findViewById(R.id.tv_coin);
            this.countView = (TextView) view.findViewById(R.id.tv_count);
        }
    }

}
