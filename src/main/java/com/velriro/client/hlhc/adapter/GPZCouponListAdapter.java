/*
 * Shows coupons as rows with a picture, a subject, an end date and a highlighted view count.
 * addData appends a page or replaces all rows, and clearData empties the list; both redraw.
 * getView reuses recycled rows through a ViewHolder in the view tag and rebinds every widget from
 * the CouponBean at that position. The image size is derived from a picture width fixed in the
 * constructor.
 */
package com.velriro.client.hlhc.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.base.CommonBaseAdapter;
import com.velriro.client.hlhc.bean.CouponBean;
import com.velriro.client.hlhc.utils.DisplayUtil;
import com.velriro.client.hlhc.utils.ImageHelp;
import com.velriro.client.hlhc.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class GPZCouponListAdapter extends CommonBaseAdapter {

	public final static int TYPE_COUPON = 1;
	private List<CouponBean> mList = null;

	private int type = TYPE_COUPON;

	/**
	 * Picture width in pixels from 110dp, shared by every holder to size the image.
	 */
	private int pic_w;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public GPZCouponListAdapter(Context context) {
		super(context);
		mList = new ArrayList<CouponBean>();
		pic_w = DisplayUtil.dip2px(context, 110);
	}

	/**
	 * isMore true appends after the current rows; false clears them first, so a 10-row list given
	 * 5 items ends with 15 or 5. The argument must not be null.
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
		if (view == null) {
			view = mInflater.inflate(R.layout.lay_gpz_coupon_item, parent,
					false);
			holder = new ViewHolder(view);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		CouponBean mCouponBean = mList.get(pos);
		// An empty picture falls back to default_big; otherwise getLXQ_SJURL builds the image URL
		// from the picture and the shop id.
		if (!StringUtils.mUtils.isEmptys(mCouponBean.getPicture())) {
			String url = StringUtils.mUtils.getLXQ_SJURL(mCouponBean
					.getPicture(), mCouponBean.getShopid());
			ImageHelp.Load(url, holder.iv_pic);
		} else {
			holder.iv_pic.setImageResource(R.drawable.default_big);
		}
		holder.tv_name.setText(mCouponBean.getSubject().trim());
		String endDate = mCouponBean.getEndtime();
		// A missing end time shows "0000-00-00"; otherwise getData formats the raw value before it
		// fills the txt_end_date string.
		if (StringUtils.mUtils.isEmptys(endDate)) {
			endDate = "0000-00-00";
		} else {
			endDate = StringUtils.mUtils.getData(endDate);
		}
		holder.tv_endDate.setText(context.getString(R.string.txt_end_date,
				endDate));

		String pintNum = mCouponBean.getViewCounts();
		if (StringUtils.mUtils.isEmptys(pintNum)) {
			pintNum = "0";
		}

		// A view count of "12" renders "12人 " in red followed by "看过"; an empty count shows as 0.
		String viewsNum = "<font color='#E64545'>" + pintNum + "人 </font> 看过";

		holder.tv_viewsNum.setText(Html.fromHtml(viewsNum));
		return view;

	}

	class ViewHolder {
		private TextView tv_name;
		private TextView tv_endDate;
		private TextView tv_viewsNum;
		private ImageView iv_pic;

		public ViewHolder(View v) {
			tv_name = (TextView) v.findViewById(R.id.tv_title);
			tv_endDate = (TextView) v.findViewById(R.id.tv_endDate);
			tv_viewsNum = (TextView) v.findViewById(R.id.tv_viewsNum);
			iv_pic = (ImageView) v.findViewById(R.id.iv_pic);
			iv_pic.setLayoutParams(getPicParams());
		}

		private LinearLayout.LayoutParams getPicParams() {
			// Height follows an 81:41 ratio by integer division, for example 220 px wide gives
			// 220*41/81 = 111 px high.
			LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
					pic_w, pic_w * 41 / 81);
			return mParams;

		}

	}

}
