/*
 * Shows ActivityBean items as swipeable rows with a poster, title, shop name, join count, a price
 * or invite line, a hot value and a delete area. Callers load data with addData and drop rows with
 * remove or clearData, and each change calls notifyDataSetChanged so rows are bound again through
 * fillValues.
 */
package com.velriro.client.hlhc.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.base.SwipeBaseAdapter;
import com.velriro.client.hlhc.bean.ActivityBean;
import com.velriro.client.hlhc.utils.StringUtils;
import com.velriro.client.hlhc.utils.DisplayUtil;
import com.velriro.client.hlhc.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter with swipeable rows: generateView inflates a row and attaches its holder, fillValues fills
 * it, and getSwipeLayoutResourceId names the view used for swiping.
 */
public class MyCollectTCEventAdapter extends SwipeBaseAdapter{
	/**
	 * Created empty in the constructor and changed in place by addData, remove and clearData.
	 */
	private List<ActivityBean> beans=null;
	/**
	 * Overwritten by each generateView and fillValues call, so it refers only to the row handled
	 * most recently.
	 */
	private ActivityViewHolder holder=null;
	Fragment fragment;
	private int itemSize;
	
	
	public MyCollectTCEventAdapter(Context context) {
		super(context);
		beans=new ArrayList<ActivityBean>();
		// Value from DisplayUtil.dip2px for 79, used as both the width and the height of every
		// poster.
		itemSize=DisplayUtil.dip2px(context, 79);
	}
	
	public void setmFragment(Fragment fragment) {
		this.fragment = fragment;
	}
	
	public void addData(List<ActivityBean> dataList,boolean isAppend){
		// true adds the new items after the current ones; false replaces them. Both paths refresh
		// the list.
		if(isAppend){//追加数据
			beans.addAll(dataList);
		}else{
			beans.clear();
			beans.addAll(dataList);
		}
		notifyDataSetChanged();
	}
	
	public void remove(int position){
		if(beans==null||beans.size()<=0){
			return ;
		}
		// Only the empty case is guarded; the position must still lie in 0..size-1, or List.remove
		// throws IndexOutOfBoundsException.
		beans.remove(position);
		notifyDataSetChanged();
	}
	
	/**
	 * Passing false leaves the list and the view unchanged.
	 */
	public void clearData(boolean isClear){
		if(isClear){
			beans.clear();
			notifyDataSetChanged();
		}
	}
	
	@Override
	public int getCount() {
		return beans==null?0:beans.size();
	}

	@Override
	public Object getItem(int position) {
		return beans==null?null:beans.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions double as ids, so ids shift after remove.
		return position;
	}
	
	@Override
	public int getSwipeLayoutResourceId(int position) {
		// Every row uses the same swipe view id, whatever its position.
		return R.id.swipe;
	}
	
	@Override
	public View generateView(int position, ViewGroup parent) {
		View contentView=inflater.inflate(R.layout.lay_swipe_tcevent_item, parent, false);
		holder = new ActivityViewHolder(contentView);
		contentView.setTag(holder);
		return contentView;
	}

	@Override
	public void fillValues(int position, View contentView) {
		// The holder comes from the tag set in generateView, so a recycled row is not searched again.
		holder = (ActivityViewHolder) contentView.getTag();
		final ActivityBean bean=beans.get(position);
		ImageLoader.displayImage(StringUtils.mUtils.getLXQ_YHJURL(bean.getPoster(),bean.getShopId()), holder.picView);
		holder.nameText.setText(bean.getTitle());
		holder.shopNameText.setText(bean.getShopName());
		// The join count followed by "人", e.g. 12 becomes "12人".
		holder.joinNumText.setText(new StringBuilder().append(bean.getJoins()).append("人").toString());
		// getType 0 shows the free text, 2 the invite-count string and 1 the fee string; any other
		// value leaves whatever text stateText already had.
		if(bean.getGetType()==0){
			holder.stateText.setText("免费");
		}else if(bean.getGetType()==2){
			holder.stateText.setText(resources.getString(R.string.txt_order_invite_number, bean.getPeopleSum()));
		}else if(bean.getGetType()==1){
			holder.stateText.setText(resources.getString(R.string.home_txt_yuan, bean.getFee()));
		}
		String hotValue=bean.getHotValue();
		holder.browseText.setText(resources.getString(R.string.txt_tcevent_browse, hotValue));
		// A new listener per bind captures the current position, so after a remove the later rows
		// get their new positions only when they are bound again.
		holder.deleteLayout.setOnClickListener(new ActivityItemClickListener(this, position));
	}
	
	class ActivityViewHolder{
		private ImageView picView;
		private TextView nameText;
		private TextView shopNameText;
		private TextView joinNumText;
		private TextView stateText;
		private TextView browseText;
		private LinearLayout deleteLayout;
		
		public ActivityViewHolder(View view){
			deleteLayout=(LinearLayout) view.findViewById(R.id.linLay_delete);
			nameText=(TextView) view.findViewById(R.id.tv_name);
			shopNameText=(TextView) view.findViewById(R.id.tv_shopName);
			joinNumText=(TextView) view.findViewById(R.id.tv_joinNum);
			stateText=(TextView) view.findViewById(R.id.tv_state);
			browseText=(TextView) view.findViewById(R.id.tv_browse);
			picView = (ImageView) view.findViewById(R.id.iv_pic);
			// The poster becomes an itemSize square; RelativeLayout params suit an ImageView whose
			// parent is a RelativeLayout.
			picView.setLayoutParams(createLayoutParams());
		}
		
		private RelativeLayout.LayoutParams createLayoutParams(){
			RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(itemSize, itemSize);
			return params;
		}
		
	}
	
	
}
