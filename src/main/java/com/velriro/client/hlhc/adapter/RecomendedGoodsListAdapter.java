/*
 * Supplies list or grid rows from Commonbean items. addData appends a page or replaces everything
 * and then redraws, and clearData empties the list. getView inflates one row layout per new view
 * and builds a ViewHolder. Based on the adapter's current type, the holder inflates one of three
 * ViewStubs and sizes the picture, and recycled rows reuse that holder. type is read only when a
 * row view is first inflated, so setType has to run before the list first draws rows.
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
import com.velriro.client.hlhc.bean.Commonbean;
import com.velriro.client.hlhc.utils.DisplayUtil;
import com.velriro.client.hlhc.utils.ImageHelp;
import com.velriro.client.hlhc.utils.StringUtils;
import com.velriro.client.hlhc.utils.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * @tittle 推荐的
 */
public class RecomendedGoodsListAdapter extends CommonBaseAdapter {
	/**
	 * Created empty in the constructor and not reassigned afterwards, so the null checks in
	 * getCount and getItem do not trigger here.
	 */
	private List<Commonbean> mList = null;
	/**
	 * Base picture edge: half the screen width minus 14 dp converted to pixels. Every type's
	 * picture size is derived from it.
	 */
	private int pic_w;
	/**
	 * Selects the row variant and defaults to TYPE_HD.
	 */
	private int type = 1;
	public static final int TYPE_HD = 1;
	public static final int TYPE_YHQ = TYPE_HD + 1;
	public static final int TYPE_SP = TYPE_YHQ + 1;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public RecomendedGoodsListAdapter(Context context) {
		super(context);
		mList = new ArrayList<Commonbean>();
		pic_w = AppContext.SCREEN_WIDTH / 2 - DisplayUtil.dip2px(context, 14);
	}

	/**
	 * When isMore is true the page is added after the existing rows; when false it replaces them.
	 * Either way the view is told to redraw.
	 */
	public void addData(List<Commonbean> mCommonbeans, boolean isMore) {
		if (isMore) {
			mList.addAll(mCommonbeans);
		} else {
			mList.clear();
			mList.addAll(mCommonbeans);
		}
		notifyDataSetChanged();
	}

	/**
	 * Does nothing when clear is false.
	 */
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
		// The position doubles as the id, so ids shift when rows are inserted or removed.
		return position;
	}

	@Override
	public View getView(int pos, View view, ViewGroup parent) {

		ViewHolder holder = null;

		// A new view gets a holder built for the current type, while a recycled view keeps the
		// stub layout chosen when it was first made.
		if (view == null) {
			view = mInflater.inflate(R.layout.gpz_zx_item, parent,
					false);
			holder = new ViewHolder(view, type);
			view.setTag(holder);

		} else
			holder = (ViewHolder) view.getTag();

		Commonbean mBean = mList.get(pos);
		// The image URL is built from the picture field and the shop id.
		String url = StringUtils.mUtils.getLXQ_YHJURL(mBean.getPic(),
				mBean.getShopId());
		ImageHelp.Load(url, holder.iv_pic);
		holder.tv_name.setText(mBean.getName());
		holder.tv_oldPrice.setText(resources.getString(
				R.string.home_txt_old_yuan, mBean.getPrice()));
		holder.tv_price.setText(resources.getString(
				R.string.txt_price, mBean.getPurchasePrice()));

		return view;
	}

	class ViewHolder {

		private TextView tv_name;
		private ImageView iv_pic;
		private ViewStub vs_activitys;
		private TextView tv_peopleNum;
		private TextView tv_date;
		private TextView tv_oldPrice, tv_price;
		private ViewStub vs_prices;
		private ViewStub vs_coupons;

		public ViewHolder(View v, int type) {

			tv_name = (TextView) v.findViewById(R.id.tv_name);
			iv_pic = (ImageView) v.findViewById(R.id.iv_pic);
			vs_prices = (ViewStub) v.findViewById(R.id.vs_price);
			vs_activitys = (ViewStub) v.findViewById(R.id.vs_activitys);
			vs_coupons = (ViewStub) v.findViewById(R.id.vs_coupons);
			iv_pic.setLayoutParams(getLinLayPicParams(type, v));

		}

		/**
		 * ViewStub children are not in the view tree until inflate runs, so each stub is inflated
		 * before its text views are looked up. A holder is built only for a freshly inflated view,
		 * so each stub is inflated once. Example with pic_w 498: TYPE_HD gives a 298 px square
		 * (498*3/5 with integer division), TYPE_SP gives 498 by 498, and TYPE_YHQ gives 498 wide
		 * by 252 high (498*41/81).
		 */
		private LinearLayout.LayoutParams getLinLayPicParams(int type, View v) {
			LinearLayout.LayoutParams mParams = null;
			switch (type) {
				case TYPE_HD:
					mParams = new LinearLayout.LayoutParams(pic_w * 3 / 5, pic_w * 3 / 5);
					vs_activitys.inflate();
					tv_peopleNum = (TextView) v.findViewById(R.id.tv_peopleNum);
					break;
				case TYPE_SP:
					mParams = new LinearLayout.LayoutParams(pic_w, pic_w);
					vs_prices.inflate();
					tv_price = (TextView) v.findViewById(R.id.tv_price);
					tv_oldPrice = (TextView) v.findViewById(R.id.tv_oldPrice);
					Tools.tools.setTxtThru(tv_oldPrice);
					break;
				case TYPE_YHQ:
					mParams = new LinearLayout.LayoutParams(pic_w, pic_w * 41 / 81);
					vs_coupons.inflate();
					tv_date = (TextView) v.findViewById(R.id.tv_date);
					break;
			}
			return mParams;
		}

	}

}
