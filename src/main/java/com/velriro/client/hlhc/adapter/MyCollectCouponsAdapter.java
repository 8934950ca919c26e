/*
 * Backs a swipeable list of saved coupons built on AbsSwipeAdapter. generateView inflates
 * lay_swipe_coupon_item and attaches a ViewHolder, and fillValues later binds a CouponBean to it
 * by position. Each row shows title, picture, shop name, how the coupon is obtained and a buyer
 * count. Tapping the row's delete area closes its swipe and, when the fragment set through
 * setmFragment implements FocusInterfaces, calls focus(position, 0) on it. Entries leave mList
 * only through remove or clearData, and neither is called from this adapter.
 */
package com.velriro.client.hlhc.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.base.AbsSwipeAdapter;
import com.velriro.client.hlhc.base.BaseFragment;
import com.velriro.client.hlhc.bean.CouponBean;
import com.velriro.client.hlhc.interfaces.FocusInterfaces;
import com.velriro.client.hlhc.utils.DisplayUtil;
import com.velriro.client.hlhc.utils.ImageHelp;
import com.velriro.client.hlhc.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @类名称 : MyCollectCouponsAdapter
 * @功能描述 : 优惠券收藏列表
 */
public class MyCollectCouponsAdapter extends AbsSwipeAdapter {
	/**
	 * Receiver of delete taps; it may stay null, in which case tapping delete only closes the
	 * swipe.
	 */
	private BaseFragment mFragment;

	public MyCollectCouponsAdapter(Context context) {
		super(context);
		mList = new ArrayList<CouponBean>();
		pic_w = DisplayUtil.dip2px(context, 108);
	}

	private List<CouponBean> mList = null;
	/**
	 * Shared across calls; fillValues reloads it from the row's tag before use, so during binding
	 * it always refers to the row being filled.
	 */
	private ViewHolder holder = null;
	private int pic_w;
	public void setmFragment(BaseFragment mFragment) {
		this.mFragment = mFragment;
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
	
	/**
	 * The guard only checks that the list is not empty; pos must still be a valid index or
	 * List.remove throws.
	 */
	public void remove(int pos){
		if(mList!=null&&mList.size()>0){
			mList.remove(pos);
			notifyDataSetChanged();
		}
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
	public int getSwipeLayoutResourceId(int position) {
		// Every row uses the same swipe container id.
		return R.id.swipe;
	}

	@Override
	public View generateView(int position, ViewGroup parent) {

		View view = mInflater.inflate(R.layout.lay_swipe_coupon_item, parent,
				false);
		holder = new ViewHolder(view);
		view.setTag(holder);
		return view;
	}

	@Override
	public void fillValues(final int position, View convertView) {
		holder = (ViewHolder) convertView.getTag();
		CouponBean mCouponBean = mList.get(position);

		// getSubject must not return null here, because trim() is called on it directly.
		holder.tv_name.setText(mCouponBean.getSubject().trim());
		if (!StringUtils.mUtils.isEmptys(mCouponBean.getPicture())) {
			String url = StringUtils.mUtils.getLXQ_SJURL(
					mCouponBean.getPicture(), mCouponBean.getShopid() + "");
			ImageHelp.Load(url, holder.iv_pic);
		}else{
			holder.iv_pic.setImageResource(R.drawable.default_big);
		}
		String shopName=mCouponBean.getShopname();
		// The literal text "null" is treated like a missing name.
		if(TextUtils.isEmpty(shopName)||"null".equals(shopName)){
			shopName="暂无名称";
		}
		holder.tv_shopName.setText(shopName);
		String address = mCouponBean.getAddress();

		if (StringUtils.mUtils.isEmptys(address)) {

		}
		// getGetType selects the label: 0 shows free, 2 shows an invite count from getPeopleSum, 1
		// shows a price from getPrice. Any other value leaves whatever text the recycled view
		// held.
		if (mCouponBean.getGetType() == 0) {

			holder.tv_state.setText("免费");
		} else if (mCouponBean.getGetType() == 2) {
			holder.tv_state.setText(mResources.getString(
					R.string.txt_order_invite_number,
					mCouponBean.getPeopleSum()));
		} else if (mCouponBean.getGetType() == 1) {
			holder.tv_state.setText(mResources.getString(
					R.string.home_txt_yuan, mCouponBean.getPrice()));
			
		}
		holder.tv_peopleNum.setText(mCouponBean.getBuyNum()+"人");
		// A new listener is set on each bind, so the captured position always matches the row
		// currently shown.
		holder.linLay_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			printl("pos---"+position);	
				closeItem(position);
				if (mFragment != null
						&& mFragment instanceof FocusInterfaces)
					((FocusInterfaces) mFragment).focus(position, 0);
			}
		});
	}

	class ViewHolder {
		private LinearLayout linLay_delete;
		private TextView tv_name;// 标题
		private ImageView iv_pic;// 图片
		private TextView tv_shopName;

		private TextView tv_state;
		private TextView tv_peopleNum;
		public ViewHolder(View v) {
			linLay_delete = (LinearLayout) v.findViewById(R.id.linLay_delete);// 去掉按钮
			tv_name = (TextView) v.findViewById(R.id.tv_title);// 标题
			tv_shopName = (TextView) v.findViewById(R.id.tv_shopName);

			tv_state = (TextView) v.findViewById(R.id.tv_state);// 获取方式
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
