/*
 * Shows RankingBean items as rows with a name, a square picture and a score, each row opening its
 * item through a RankingItemClickListener. addData appends or replaces the list and clearData
 * empties it, both refreshing the view. getView reuses rows through the holder kept in the row's
 * tag.
 */
package com.velriro.client.hlhc.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velriro.client.hlhc.AppContext;
import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.base.ContextBaseAdapter;
import com.velriro.client.hlhc.bean.RankingBean;
import com.velriro.client.hlhc.utils.StringUtils;
import com.velriro.client.hlhc.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MyIntegralShopAdapter extends ContextBaseAdapter {
	private List<RankingBean> rankings = null;
	private RankingViewHolder holder = null;
	private AppContext appContext;
	private int imageSize;

	public MyIntegralShopAdapter(Context context) {
		super(context);
		rankings = new ArrayList<RankingBean>();
		appContext = (AppContext) context.getApplicationContext();
		// Half the screen width minus 12, read once here: a SCREEN_WIDTH of 1080 gives 1080 / 2 -
		// 12 = 528, used as both sides of each picture.
		imageSize = AppContext.SCREEN_WIDTH / 2 - 12;
	}

	public void addData(List<RankingBean> dataList, boolean isAppend) {
		if (isAppend) {// 追加数据
			rankings.addAll(dataList);
		} else {
			rankings.clear();
			rankings.addAll(dataList);
		}
		notifyDataSetChanged();
	}

	public void clearData(boolean isClear) {
		if (isClear) {
			rankings.clear();
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		// No null check is needed here because rankings is always the list built in the
		// constructor.
		return rankings.size();
	}

	@Override
	public Object getItem(int position) {
		return rankings.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.lay_integral_shop_item, parent, false);
			holder = new RankingViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (RankingViewHolder) convertView.getTag();
		}

		final RankingBean bean = rankings.get(position);
		if (bean != null) {
			holder.titleText.setText(bean.getName());
			// A blank pic falls back to default_big, so a reused row does not keep an earlier
			// item's image.
			if (!StringUtils.mUtils.isBlank(bean.getPic())) {
				ImageLoader.displayImage(StringUtils.mUtils.getLXQ_JFURL(bean.getPic()), holder.picView);
			} else {
				holder.picView.setImageResource(R.drawable.default_big);
			}
			final String coinNum = bean.getScore();
			holder.coinText.setText(coinNum);
			// The listener is replaced on each bind, so a reused row opens the bean now at this
			// position.
			convertView.setOnClickListener(new RankingItemClickListener(this, bean));
		}

		return convertView;
	}

	public class RankingViewHolder {
		public TextView titleText;
		public TextView coinText;
		public ImageView picView;

		public RankingViewHolder(View convertView) {
			picView = (ImageView) convertView.findViewById(R.id.iv_left_pic);
			titleText = (TextView) convertView.findViewById(R.id.tv_left_title);
			coinText = (TextView) convertView.findViewById(R.id.tv_left_coin);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(imageSize, imageSize);
			picView.setLayoutParams(params);
		}
	}

}
