/*
 * Feeds a product list with Commonbean items: addData and clearData change the backing list and
 * request a redraw, and getView binds each item onto a recycled row. Each row shows an image whose
 * URL is built from the item's picture and shop id, the name, an original price and a purchase
 * price. A placeholder is shown when either price is empty. Row clicks are routed to an
 * AdapterView.OnItemClickListener set through setmOnItemClickListener. That listener is read at
 * click time, so it can be set or replaced whenever needed.
 */
package com.velriro.client.hlhc.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velriro.client.hlhc.AppContext;
import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.base.CommonBaseAdapter;
import com.velriro.client.hlhc.bean.Commonbean;
import com.velriro.client.hlhc.utils.ImageHelp;
import com.velriro.client.hlhc.utils.StringUtils;
import com.velriro.client.hlhc.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class ProduceListAdapter extends CommonBaseAdapter {
	public final static int TYPE_COUPON = 1;
	public final static int TYPE_PRODUCE = 2;
	private List<Commonbean> mList = null;
	private int type = TYPE_COUPON;
	private int pic_w, pic_h;
	private AdapterView.OnItemClickListener mOnItemClickListener;

	public ProduceListAdapter(Context context) {
		super(context);
		mList = new ArrayList<Commonbean>();
		// The image side is half the screen width minus 10 pixels; a 1080-pixel screen gives 530,
		// used for both width and height.
		pic_w = AppContext.SCREEN_WIDTH / 2 - 10;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * isMore appends the new page; otherwise the list is cleared and refilled before the redraw.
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
		// Holder creation, including the image sizing and the setTxtThru call on the old-price
		// view, runs only when a row is first inflated.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.lay_produce_item, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Commonbean mGpZbean = mList.get(position);

		String url = StringUtils.mUtils.getLXQ_YHJURL(mGpZbean.getPic(),
				mGpZbean.getShopId());
		ImageHelp.Load(url, holder.iv_pic);
		holder.tv_name.setText(mGpZbean.getName());

		String oldPrice = mGpZbean.getPrice();
		// Empty price strings are replaced before formatting, so the string resource always
		// receives a value.
		if (StringUtils.mUtils.isEmptys(oldPrice)) {
			oldPrice = "未知";
		}
		holder.tv_oldPrice.setText(context.getString(R.string.home_txt_old_yuan,
				oldPrice));

		String price = mGpZbean.getPurchasePrice();
		if (StringUtils.mUtils.isEmptys(price)) {
			price = "未知";
		}
		holder.tv_price.setText(context.getString(R.string.txt_price, price));

		// A new listener is set on every bind, so a recycled row reports the position it now shows
		// rather than the one it was created for.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mOnItemClickListener != null) {
					// There is no AdapterView to pass, so the parent argument is null and the
					// position doubles as the id, matching getItemId.
					mOnItemClickListener.onItemClick(null, v, position, position);
				}

			}
		});
		return convertView;
	}

	public AdapterView.OnItemClickListener getmOnItemClickListener() {
		return mOnItemClickListener;
	}

	public void setmOnItemClickListener(AdapterView.OnItemClickListener mOnItemClickListener) {
		this.mOnItemClickListener = mOnItemClickListener;
	}

	class ViewHolder {
		private TextView tv_name, tv_oldPrice, tv_price;
		private ImageView iv_pic;

		public ViewHolder(View itemView) {
			tv_name = (TextView) itemView.findViewById(R.id.tv_title);
			tv_oldPrice = (TextView) itemView.findViewById(R.id.tv_oldPrice);
			tv_price = (TextView) itemView.findViewById(R.id.tv_price);
			iv_pic = (ImageView) itemView.findViewById(R.id.iv_pic);
			// Sized with LinearLayout params, so the image's parent must be a LinearLayout.
			iv_pic.setLayoutParams(getLinLayPicParams());
			Tools.tools.setTxtThru(tv_oldPrice);
		}

		private LinearLayout.LayoutParams getLinLayPicParams() {
			LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
					pic_w, pic_w);
			return mParams;
		}
	}
}
