/*
 * Lists SignBean records as rows showing a shop name and a formatted dateline. addData appends or
 * replaces the list, clearData empties it when passed true, and each change calls
 * notifyDataSetChanged. getView reuses rows through the SignViewHolder kept in each row's tag.
 */
package com.velriro.client.hlhc.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.base.ContextBaseAdapter;
import com.velriro.client.hlhc.bean.SignBean;
import com.velriro.client.hlhc.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MySignRecordListAdapter extends ContextBaseAdapter {

	private List<SignBean> signs = null;

	public MySignRecordListAdapter(Context ctx) {
		super(ctx);
		signs = new ArrayList<SignBean>();
	}

	/**
	 * 刷新商家签到
	 * 
	 * @param sign
	 * @param downOrUp
	 *            true上拉加载更多，false下拉刷新
	 */
	public void addData(List<SignBean> sign, boolean downOrUp) {
		if (downOrUp) {
			signs.addAll(sign);
		} else {
			signs.clear();
			signs.addAll(sign);
		}
		notifyDataSetChanged();
	}

	/**
	 * 清除签到商家
	 */
	public void clearData(boolean isExist) {
		if (isExist) {
			signs.clear();
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return signs == null ? 0 : signs.size();
	}

	@Override
	public Object getItem(int position) {
		return signs == null ? null : signs.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row position serves as the id, so ids change when addData replaces the list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SignViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.lay_mysign_item, parent, false);
			holder = new SignViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (SignViewHolder) convertView.getTag();
		}
		// Binding is skipped when the list is empty or the bean is null, so the row keeps any text
		// it already had.
		if (signs.size() > 0) {
			SignBean shop = signs.get(position);
			if (shop != null) {
				holder.shopNameView.setText(shop.getShopname());
				holder.dateView.setText(StringUtils.mUtils.getData(shop.getDateline()));
			}
		}

		return convertView;

	}

	class SignViewHolder {
		private TextView shopNameView;
		private TextView dateView;

		public SignViewHolder(View convertView) {
			shopNameView = (TextView) convertView.findViewById(R.id.tv_shopName);
			dateView = (TextView) convertView.findViewById(R.id.tv_date);
		}
	}

}
