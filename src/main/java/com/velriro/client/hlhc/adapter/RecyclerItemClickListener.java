/*
 * Reports a click on a RecyclerAdapter row to the adapter's mOnItemClickLitener. It passes the
 * row's itemView, the item at the captured position cast to BaseBean, and that position.
 */
package com.velriro.client.hlhc.adapter;

import android.view.View;

import com.velriro.client.hlhc.bean.BaseBean;

/**
 * ====================================
 * 加载RecycleView条目点击事件监听
 *
 * ====================================
 */
class RecyclerItemClickListener implements View.OnClickListener {

	private final RecyclerAdapter.ViewHolder holder;

	private final int position;

	/**
	 * 外部类对象
	 *
	 */
	final RecyclerAdapter adapter;

	RecyclerItemClickListener(RecyclerAdapter recyclerAdapter,
			RecyclerAdapter.ViewHolder holder, int position) {
		this.adapter = recyclerAdapter;
		this.holder = holder;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The index is fixed at construction and looked up in mList only when the click happens.
		adapter.mOnItemClickLitener.onItemClick(holder.itemView, (BaseBean)adapter.mList.get(position), position);
	}

}
