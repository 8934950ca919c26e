/*
 * Binds ActivityBean prize rows for Lottery_Detail: exchange code, prize level and name, redeem
 * state and the time the prize was got. Text comes from the activity's resources and from
 * languageHelper, which turns getWiningLevel into display text.
 */
package com.velriro.client.hlhc.fragment;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.base.BaseListAdapter;
import com.velriro.client.hlhc.bean.ActivityBean;
import com.velriro.client.hlhc.utils.AppUtils;
import com.velriro.client.hlhc.utils.ViewHolder;

class LotteryDetailAdapter extends BaseListAdapter<ActivityBean> {
	final Lottery_Detail activity;
	LotteryDetailAdapter(Lottery_Detail context ,Context mContext,int resId) {
		super(mContext, resId);
		this.activity = context;
	}

	@Override
	public void convert(ViewHolder holder, ActivityBean bean, int position) {
		TextView tv_orderNum = (TextView) holder.findView(R.id.tv_orderNum);
		TextView tv_orderType = (TextView) holder.findView(R.id.tv_orderType);
		TextView tv_orderState = (TextView) holder.findView(R.id.tv_orderState);
		TextView tv_useTime = (TextView) holder.findView(R.id.tv_useTime);
		
		String useTime = bean.getGotTime();
		if (AppUtils.mUtils.isEmpty(useTime)) {
			// INVISIBLE rather than GONE keeps the row's layout the same size when there is no
			// time to show.
			tv_useTime.setVisibility(View.INVISIBLE);
		} else {
			tv_useTime.setText(AppUtils.mUtils.formatTime(useTime));// 使用时间
		}
		tv_orderNum.setText(activity.resources.getString(R.string.txt_duihuan_num,bean.getExchangeCode()));
		tv_orderType.setText(activity.resources.getString(R.string.txt_jiangping,activity.languageHelper.getLevelText(bean.getWiningLevel()),bean.getWiningName()));
		// Only getGotit 0 shows the redeem label; any other value shows the redeemed label.
		if (bean.getGotit() == 0) {
			tv_orderState.setText("兑奖");
		} else {
			tv_orderState.setText("已兑奖");
		}
	}
}
