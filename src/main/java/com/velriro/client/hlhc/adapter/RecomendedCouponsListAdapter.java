/*
 * Renders recommended items from CouponBean rows in one of three layouts chosen by the adapter's
 * type: activities, coupons or special-price goods. The type is read when a row is first inflated.
 * At that point ViewHolder inflates the matching ViewStub, looks up the views inside it and sizes
 * the image. Recycled rows keep that layout, so setType must be called before the list first draws
 * rows. getView then loads the image, sets the subject, and fills a state line from getGetType and
 * a buyer count.
 */
package com.velriro.client.hlhc.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velriro.client.hlhc.AppContext;
import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.base.CommonBaseAdapter;
import com.velriro.client.hlhc.bean.CouponBean;
import com.velriro.client.hlhc.utils.ImageHelp;
import com.velriro.client.hlhc.utils.StringUtils;
import com.velriro.client.hlhc.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class RecomendedCouponsListAdapter extends CommonBaseAdapter {
	public final static int TYPE_HD = 1;// 活动
	public final static int TYPE_YHQ = 2;// 优惠劵
	public final static int TYPE_SP = 3;// 特价商品
	private List<CouponBean> mList = null;
	private int type = TYPE_HD;
	private int pic_w;

	public RecomendedCouponsListAdapter(Context context) {
		super(context);
		mList = new ArrayList<CouponBean>();
		// Half the screen width minus 14 pixels; on a 1080-pixel screen this is 526.
		pic_w = AppContext.SCREEN_WIDTH / 2 - 14;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.gpz_zx_item, parent,
					false);
			// type is passed in here, so a row's layout stays fixed for its whole life regardless
			// of later setType calls.
			holder = new ViewHolder(convertView, type);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		CouponBean mBean = mList.get(position);

		String url = StringUtils.mUtils.getLXQ_SJURL(mBean.getPicture(),
				mBean.getShopid() + "");
		ImageHelp.Load(url, holder.iv_pic);
		holder.tv_name.setText(mBean.getSubject());
		// getGetType picks the state text: 0 gives a fixed free label, 2 the invite-count string,
		// and 1 the price string.
		if (mBean.getGetType() == 0) {
			holder.tv_state.setText("免费");
		} else if (mBean.getGetType() == 2) {
			holder.tv_state.setText(resources.getString(
					R.string.txt_order_invite_number, mBean.getPeopleSum()));
		} else if (mBean.getGetType() == 1) {
			holder.tv_state.setText(resources.getString(R.string.home_txt_yuan,
					mBean.getPrice()));
		}
		// The buyer count is followed by a unit character.
		holder.tv_peoples.setText(new StringBuilder(
				String.valueOf(mBean.getBuyNum())).append("人"));
		return convertView;
	}

	class ViewHolder {
		private TextView tv_name, tv_oldPrice, tv_price, tv_peopleNum,
				tv_state, tv_peoples;
		private ImageView iv_pic;
		private ViewStub vs_prices, vs_coupons, vs_activitys;

		public ViewHolder(View itemView, int type) {
			tv_name = (TextView) itemView.findViewById(R.id.tv_name);
			iv_pic = (ImageView) itemView.findViewById(R.id.iv_pic);
			vs_prices = (ViewStub) itemView.findViewById(R.id.vs_price);
			vs_activitys = (ViewStub) itemView.findViewById(R.id.vs_activitys);
			vs_coupons = (ViewStub) itemView.findViewById(R.id.vs_coupons);
			iv_pic.setLayoutParams(getLinLayPicParams(type, itemView));

		}

		/**
		 * Each holder inflates exactly one stub. A ViewStub can be inflated only once, so this
		 * runs only from the constructor. Views inside a stub exist only after its inflate call,
		 * which is why each lookup follows it.
		 */
		private LinearLayout.LayoutParams getLinLayPicParams(int type, View itemView) {
			LinearLayout.LayoutParams mParams = null;
			switch (type) {
			case TYPE_HD:
				// The activity image is a square three fifths of pic_w: 526 * 3 / 5 = 315 after
				// truncation.
				mParams = new LinearLayout.LayoutParams(pic_w * 3 / 5, pic_w * 3 / 5);
				vs_activitys.inflate();
				tv_peopleNum = (TextView) itemView
						.findViewById(R.id.tv_peopleNum);
				break;
			case TYPE_YHQ:
				// The coupon image keeps an 81:41 ratio: 526 wide gives 526 * 41 / 81 = 266 high
				// after truncation.
				mParams = new LinearLayout.LayoutParams(pic_w, pic_w * 41 / 81);
				vs_coupons.inflate();
				tv_state = (TextView) itemView.findViewById(R.id.tv_state);
				tv_peoples = (TextView) itemView.findViewById(R.id.tv_peoples);
				break;
			case TYPE_SP:
				// The goods image is a full pic_w square.
				mParams = new LinearLayout.LayoutParams(pic_w, pic_w);
				vs_prices.inflate();
				tv_price = (TextView) itemView.findViewById(R.id.tv_price);
				tv_oldPrice = (TextView) itemView
						.findViewById(R.id.tv_oldPrice);
				Tools.tools.setTxtThru(tv_oldPrice);
				break;
			}
			return mParams;
		}
	}
}
