/*
 * Shows a list of ActivityBean entries; each row has a poster image, title, end date, a
 * description line and a participant count. The type given to the constructor is fixed for the
 * adapter's life and steers two things: which field fills the description (1 sponsor, 2 details)
 * and whether a status label is shown (3 and 4 show fixed texts, others hide it). Each row is
 * built once with a ViewHolder stored in the view's tag and is then rebound in getView whenever it
 * is reused; pages arrive through addData.
 */
package com.velriro.client.hlhc.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.base.CommonBaseAdapter;
import com.velriro.client.hlhc.bean.ActivityBean;
import com.velriro.client.hlhc.utils.DisplayUtil;
import com.velriro.client.hlhc.utils.ImageHelp;
import com.velriro.client.hlhc.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @类名称 : MyActivityListAdapter
 * @功能描述 : 活动列表
 */
public class MyActivityListAdapter extends CommonBaseAdapter {
	private List<ActivityBean> mList = null;
/**
 * Set only in the constructor, so every holder built by this adapter gets the same type.
 */
private int type ;
	public MyActivityListAdapter(Context context,int type) {
		super(context);
		mList = new ArrayList<ActivityBean>();
		this.type=type;
		// Poster width and height in pixels, from 79 dip; read by ViewHolder.getPicParams.
		pic_w = DisplayUtil.dip2px(context, 79);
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
		printl("getView---"+pos);
		ViewHolder holder = null;
		if (view == null) {
			view = mInflater.inflate(R.layout.lay_list_activity_item, parent,
					false);
			// Type is passed to the holder because the status label is set once there and not on
			// each bind; recycled rows keep it, which holds because type never changes.
			holder = new ViewHolder(view,type);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		ActivityBean mBean = mList.get(pos);
		
		// Rows without a poster get the default picture set explicitly instead of keeping whatever
		// the recycled view last showed.
		if (!StringUtils.mUtils.isEmptys(mBean.getPoster())) {
			String url = StringUtils.mUtils.getLXQ_YHJURL(mBean.getPoster(),mBean.getShopId());
			ImageHelp.Load(url, holder.iv_pic);
		}else{
			holder.iv_pic.setImageResource(R.drawable.default_big);
		}

		holder.tv_name.setText(mBean.getTitle());
		/**
		 * 过期时间
		 */
		String endDate = mBean.getEndTime();
		// A missing end time falls back to the current time in milliseconds as a string, so
		// getData always receives a value.
		if (StringUtils.mUtils.isEmptys(endDate)) {
			endDate=System.currentTimeMillis()+"";
		}
		holder.tv_endDate.setText(context.getString(R.string.txt_end_date,
				StringUtils.mUtils.getData(endDate)));
		/*
		 * 主办方或详情
		 */
		if(type==1){
			// Only types 1 and 2 write the description; for any other type this adapter never sets
			// tv_desc.
			holder.tv_desc.setText(mBean.getSponsor());	
		}else 
			if(type==2){
			holder.tv_desc.setText(mBean.getDetails());
		}

		String like=mBean.getInterests();
		// A missing interest count is shown as "0人".
		if(StringUtils.mUtils.isEmptys(like)){
			like="0";
		}
		holder.tv_participants.setText(like+"人");

		return view;
	}

	private int pic_w;

	class ViewHolder {
		private TextView tv_name;// 标题
		private ImageView iv_pic;// 海报
		private TextView tv_endDate;// 过期时间

		private TextView tv_desc;
		private TextView tv_participants;
	
		private TextView tv_status;
		public ViewHolder(View v,int type) {
			iv_pic = (ImageView) v.findViewById(R.id.iv_pic);// 海报
			tv_name = (TextView) v.findViewById(R.id.tv_title);// 标题
			tv_endDate = (TextView) v.findViewById(R.id.tv_endDate);// 活动时间

			tv_desc = (TextView) v.findViewById(R.id.tv_desc);// 主办方或详情
			tv_participants = (TextView) v.findViewById(R.id.tv_participants);// 参与人数
			tv_status = (TextView) v.findViewById(R.id.tv_status);// 状态
			iv_pic.setLayoutParams(getPicParams());
			if(type==3){
				tv_status.setVisibility(View.VISIBLE);
				tv_status.setText("进行中");
			}else if(type==4){
				tv_status.setVisibility(View.VISIBLE);
				tv_status.setText("已结束");
			}else{
				tv_status.setVisibility(View.GONE);
			}
		}

		private LinearLayout.LayoutParams getPicParams() {
			LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
					pic_w, pic_w);
			return mParams;
		}
	}

	

}
