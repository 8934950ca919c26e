/*
 * Binds search history entries to a TextView; the last row is styled as a centered, highlighted
 * action row, while the other rows are left-aligned and gray.
 */
package com.velriro.client.hlhc.activity;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.base.BaseListAdapter;
import com.velriro.client.hlhc.bean.SearchHistory;
import com.velriro.client.hlhc.utils.ViewHolder;

class SearchHistoryAdapter extends BaseListAdapter<SearchHistory> {
	final  SearchActivity activity;
	SearchHistoryAdapter(SearchActivity activity, Context context, int layoutResId) {
		super(context, layoutResId);
		this.activity =activity;
	}
	@Override
	public void bindView(ViewHolder holder, SearchHistory item, int position) {
		TextView tv_content = (TextView) holder.findView(R.id.tv_item);
		// SearchHistoryItemClickListener treats this same last position as the clear-history
		// entry, so the two checks must stay in step.
		if (position == getCount() - 1) {
			tv_content.setGravity(Gravity.CENTER);
			tv_content.setTextColor(context.getResources().getColor(R.color.bar_color_bg));
		}else {
			tv_content.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
			tv_content.setTextColor(context.getResources().getColor(R.color.gray));
		}
		tv_content.setText(item.getTxt());
	}

}
