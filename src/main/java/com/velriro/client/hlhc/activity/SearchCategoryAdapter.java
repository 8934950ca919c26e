/*
 * Binds plain string items to a title TextView, drawing the first row in the bar color and every
 * later row in gray.
 */
package com.velriro.client.hlhc.activity;

import android.content.Context;
import android.widget.TextView;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.base.BaseListAdapter;
import com.velriro.client.hlhc.utils.ViewHolder;

class SearchCategoryAdapter extends BaseListAdapter<String> {
	final  SearchActivity activity;
	SearchCategoryAdapter(SearchActivity activity, Context context, int layoutResId) {
		super(context, layoutResId);
		this.activity = activity;
	}
	@Override
	public void bindView(ViewHolder holder, String title, int position) {
		TextView tv_title = (TextView) holder.findView(R.id.tv_title);
		// Both branches set a color so that a row view bound earlier for position 0 does not keep
		// the highlight.
		if (position == 0) {
			tv_title.setTextColor(context.getResources().getColor(R.color.bar_color_bg));
		} else {
			tv_title.setTextColor(context.getResources().getColor(R.color.gray));
		}
		tv_title.setText(title);
	}

}
