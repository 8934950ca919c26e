/*
 * Binds a list of ActivityBean items to rows that show a picture, a title and a shop count.
 * Callers feed data through updateItems, which either appends a page or replaces the whole list,
 * and through clearItems, which empties it. Both notify the list, so getView runs again. getView
 * reuses the recycled row, sizes the picture from the width computed once in the constructor, and
 * then loads the picture or a default image.
 */
package com.velriro.client.hlhc.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velriro.client.hlhc.AppContext;
import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.base.ContextBaseAdapter;
import com.velriro.client.hlhc.bean.ActivityBean;
import com.velriro.client.hlhc.utils.AppUtils;
import com.velriro.client.hlhc.utils.CachedViewFinder;
import com.velriro.client.hlhc.utils.DensityUtil;
import com.velriro.client.hlhc.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ActivityListAdapter extends ContextBaseAdapter {
	private List<ActivityBean> items = null;

	public ActivityListAdapter(Context context) {
		super(context);
		items = new ArrayList<ActivityBean>();
		// Row picture width is the screen width minus 40dp of margins; for example, a 1080px
		// screen with dpToPx giving 120 yields 960.
		itemWidth = AppContext.screenWidth - DensityUtil.dpToPx(context, 40.0F);
	}

	public void updateItems(List<ActivityBean> items, boolean isLoadMore) {
		if(isLoadMore){
			this.items.addAll(items);
		} else{
			this.items.clear();
			this.items.addAll(items);
		}
		notifyDataSetChanged();
	}
	public void clearItems(boolean isRefresh) {
		if (isRefresh) {
			this.items.clear();
			notifyDataSetChanged();
		}
	}
	private int itemWidth;
	
	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items == null ? null : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(null == convertView){
			convertView = inflater.inflate(R.layout.list_item_ztactivity, parent, false);
		}
		ImageView iv_pic = (ImageView) CachedViewFinder.findCachedViewWithParams(convertView, R.id.iv_pic, createImageParams());
		TextView tv_title = (TextView) CachedViewFinder.findCachedViewWithParams(convertView, R.id.tv_title, null);
		TextView tv_shopNum = (TextView) CachedViewFinder.findCachedViewWithParams(convertView, R.id.tv_shopNum, null);
		ActivityBean item = items.get(position);
		// A blank picture path gets the bundled default image, so a recycled row's previous
		// picture is replaced rather than kept.
		if (!AppUtils.mUtils.isBlank(item.getPic())) {
			ImageLoader.loadPicture(AppUtils.mUtils.thematicImageUrl(item.getPic()), 
					iv_pic);
		} else {
			iv_pic.setImageResource(R.drawable.default_big);
		}
		tv_title.setVisibility(View.VISIBLE);
		tv_title.setText(item.getTitle());
		// The shop count is followed by the unit character, so 8 is shown as "8家".
		tv_shopNum.setText( item.getShops() + "家");
		

		return convertView;
	}

	
	private LinearLayout.LayoutParams createImageParams() {
		// Height is 5/16 of the width with integer division; a width of 960 gives 960 * 5 / 16 =
		// 300.
		return new LinearLayout.LayoutParams(itemWidth, itemWidth * 5 / 16);
	}
}
