/*
 * Feeds a RecyclerView with ActivityBean cards. addData appends or replaces items, and
 * onCreateViewHolder always inflates the same margin layout. The ViewHolder picks its ViewStub and
 * picture size from the static type. onBindViewHolder then fills the image, the title and, when
 * present, the joiner count, and attaches a click handler that reports the bean and position to an
 * OnItemClickLitener. type and pic_w are static and shared by every instance, and setType must run
 * before holders are created for it to affect them.
 */
package com.velriro.client.hlhc.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velriro.client.hlhc.AppContext;
import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.bean.ActivityBean;
import com.velriro.client.hlhc.bean.BaseBean;
import com.velriro.client.hlhc.utils.ImageHelp;
import com.velriro.client.hlhc.utils.StringUtils;
import com.velriro.client.hlhc.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class RecyclerAdapter extends
		RecyclerView.Adapter<RecyclerAdapter.ViewHolder> {
	List<ActivityBean> mList = null;
	/**
	 * Static, so the value set by the most recently constructed adapter (half the screen width)
	 * applies to every holder. The static nested ViewHolder can read it because it is static.
	 */
	private static int pic_w;
	public static final int TYPE_HD = 1;
	public static final int TYPE_YHQ = TYPE_HD + 1;
	public static final int TYPE_SP = TYPE_YHQ + 1;
	/**
	 * Static as well, so setType on any instance changes the layout of holders that any instance
	 * creates afterwards.
	 */
	private static int type = TYPE_HD;
	OnItemClickLitener mOnItemClickLitener;

	public RecyclerAdapter(Context context) {
		mList = new ArrayList<ActivityBean>();
		pic_w = AppContext.SCREEN_WIDTH / 2;
	}

	public void addData(List<ActivityBean> mCommonbeans, boolean isMore) {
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

	public int getType() {
		return type;
	}

	public void setType(int type) {
		RecyclerAdapter.type = type;
	}

	@Override
	public int getItemCount() {
		return mList == null ? 0 : mList.size();
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewtype) {
		View v = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.gpz_zx_item_margin, parent, false);
		ViewHolder vh = new ViewHolder(v);
		return vh;
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, final int pos) {

		ActivityBean mBean = mList.get(pos);
		String url = StringUtils.mUtils.getLXQ_YHJURL(mBean.getPoster(),
				mBean.getShopId());
		ImageHelp.Load(url, holder.iv_pic);
		holder.tv_name.setText(mBean.getTitle());
		// Only TYPE_HD holders look up tv_peopleNum, so it is null for the other types.
		if (holder.tv_peopleNum != null) {
			// The joins count is followed by the character 人, so 12 becomes "12人".
			holder.tv_peopleNum.setText(mBean.getJoins() + "人");
		}
		// The listener is read at bind time, so rows bound before it is set get no handler until
		// they are bound again. The handler reports the position captured at binding.
		if (mOnItemClickLitener != null) {
			holder.itemView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					mOnItemClickLitener.onItemClick(holder.itemView,
							mList.get(pos), pos);
				}
			});
		}
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {
		private TextView tv_name;
		private ImageView iv_pic;
		private ViewStub vs_activitys;
		private TextView tv_peopleNum;
		private TextView tv_date;
		private TextView tv_oldPrice, tv_price;
		private ViewStub vs_prices;
		private ViewStub vs_coupons;

		public ViewHolder(View v) {
			super(v);
			tv_name = (TextView) v.findViewById(R.id.tv_name);
			iv_pic = (ImageView) v.findViewById(R.id.iv_pic);
			vs_prices = (ViewStub) v.findViewById(R.id.vs_price);
			vs_activitys = (ViewStub) v.findViewById(R.id.vs_activitys);
			vs_coupons = (ViewStub) v.findViewById(R.id.vs_coupons);
			iv_pic.setLayoutParams(getLinLayPicParams(type, v));
		}

		/**
		 * Example with a 1080 px screen, where pic_w is 540: TYPE_HD gives a 324 square, TYPE_SP a
		 * 540 square, and TYPE_YHQ 540 by 253 (540*38/81 after integer division). Each stub is
		 * inflated before its children are looked up, because they are not in the view tree
		 * earlier.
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
				mParams = new LinearLayout.LayoutParams(pic_w, pic_w * 38 / 81);
				vs_coupons.inflate();
				tv_date = (TextView) v.findViewById(R.id.tv_date);
				break;
			}
			return mParams;
		}

	}

	/**
	 * Receives the clicked item view, its bean and its adapter position.
	 */
	public interface OnItemClickLitener {
		public void onItemClick(View v, BaseBean mBean, int pos);
	}

	public OnItemClickLitener getmOnItemClickLitener() {
		return mOnItemClickLitener;
	}

	public void setmOnItemClickLitener(
			OnItemClickLitener mOnItemClickLitener) {
		this.mOnItemClickLitener = mOnItemClickLitener;
	}

}
