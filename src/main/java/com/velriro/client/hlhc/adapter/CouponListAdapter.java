/*
 * Shows a list of coupons. Each row has a picture, a subject, a shop name, how the coupon is
 * obtained and a buyer count. addData appends a page or replaces all rows, and clearData empties
 * the list; both trigger a redraw. getView reuses recycled rows through a ViewHolder kept in the
 * view tag and rebinds every widget from the CouponBean at that position. The picture width is
 * computed once in the constructor and each holder sizes its image from it.
 */
package com.velriro.client.hlhc.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.base.CommonBaseAdapter;
import com.velriro.client.hlhc.bean.CouponBean;
import com.velriro.client.hlhc.utils.DisplayUtil;
import com.velriro.client.hlhc.utils.ImageHelp;
import com.velriro.client.hlhc.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CouponListAdapter extends CommonBaseAdapter {

	public final static int TYPE_COUPON = 1;
	private List<CouponBean> mList = null;

	private int type = TYPE_COUPON;

	/**
	 * Picture width in pixels, converted once from 110dp; ViewHolder derives the image height from
	 * it.
	 */
	private int pic_w;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public CouponListAdapter(Context context) {
		super(context);
		mList = new ArrayList<CouponBean>();
		pic_w = DisplayUtil.dip2px(context, 110);
	}

	/**
	 * With isMore true the new page goes after the existing rows, otherwise it replaces them. For
	 * example, 10 rows plus a 10-row page gives 20 with isMore true and 10 with isMore false. The
	 * list passed in must not be null, because addAll iterates it.
	 */
	public void addData(List<CouponBean> mCommonbeans, boolean isMore) {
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
	public View getView(int pos, View view, ViewGroup parent) {
		ViewHolder holder;
		// Only a freshly inflated view gets a new holder; a recycled view brings its own in the
		// tag, so each widget below is rebound for every position.
		if (view == null) {
			view = mInflater.inflate(R.layout.lay_coupon_item, parent, false);
			holder = new ViewHolder(view);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		CouponBean mCouponBean = mList.get(pos);
		holder.tv_name.setText(mCouponBean.getSubject().trim());
		if (!StringUtils.mUtils.isEmptys(mCouponBean.getPicture())) {
			String url = StringUtils.mUtils.getLXQ_SJURL(mCouponBean
					.getPicture(), mCouponBean.getShopid() + "");
			ImageHelp.Load(url, holder.iv_pic);
		} else {
			holder.iv_pic.setImageResource(R.drawable.default_big);
		}

		String shopName=mCouponBean.getShopname();
		// The literal text "null" is treated like a missing name, so such shops show the
		// placeholder label.
		if(TextUtils.isEmpty(shopName)||"null".equals(shopName)){
			shopName="暂无名称";
		}
		holder.tv_shopName.setText(shopName);
		// 0: free, 1: price, 2: number of people to invite
		if(mCouponBean.getGetType()==0){
			holder.tv_state.setText("免费");
		}else if(mCouponBean.getGetType()==2){
			holder.tv_state.setText(resources.getString(R.string.txt_order_invite_number,mCouponBean.getPeopleSum()));
		}else if(mCouponBean.getGetType()==1){
			holder.tv_state.setText(resources.getString(R.string.home_txt_yuan, mCouponBean.getPrice()));
		}
		holder.tv_peopleNum.setText(mCouponBean.getBuyNum() + "人");
		return view;

	}

	class ViewHolder {
		private TextView tv_name;
		private TextView tv_shopName;
		private TextView tv_state;
		private TextView tv_peopleNum;
		private ImageView iv_pic;

		public ViewHolder(View v) {
			tv_name = (TextView) v.findViewById(R.id.tv_title);
			tv_shopName = (TextView) v.findViewById(R.id.tv_shopName);
			tv_state = (TextView) v.findViewById(R.id.tv_state);
			tv_peopleNum = (TextView) v.findViewById(R.id.tv_peopleNum);
			iv_pic = (ImageView) v.findViewById(R.id.iv_pic);
			iv_pic.setLayoutParams(getPicParams());
		}

		private RelativeLayout.LayoutParams getPicParams() {
			RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(
					pic_w, pic_w * 41 / 81);
			return mParams;

		}

	}

}
