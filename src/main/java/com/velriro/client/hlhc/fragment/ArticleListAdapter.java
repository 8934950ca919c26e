/*
 * Binds each ArticleBean row of the home fragment's article list: title, content text and a cover
 * picture sized by the shared itemParams.
 */
package com.velriro.client.hlhc.fragment;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.velriro.client.hlhc.AppContext;
import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.base.BaseListAdapter;
import com.velriro.client.hlhc.bean.ArticleBean;
import com.velriro.client.hlhc.utils.AppUtils;
import com.velriro.client.hlhc.utils.ImageUtils;
import com.velriro.client.hlhc.utils.ViewHolder;

class ArticleListAdapter extends BaseListAdapter<ArticleBean> {
	private final LayoutParams itemParams;
	final Home_Home_Fragment fragment;

	ArticleListAdapter(Home_Home_Fragment home_Home_Fragment, Context context,
			int itemLayoutID, AppContext ac, LayoutParams itemParams) {
		super(context, itemLayoutID, ac);
		fragment = home_Home_Fragment;
		this.itemParams = itemParams;
	}

	@Override
	public void bindView(ViewHolder holder, ArticleBean item, int position) {
		TextView titleView = (TextView) holder.findView(R.id.tv_title);
		TextView descView = (TextView) holder.findView(R.id.tv_desc);
		ImageView pictureView = (ImageView) holder
				.findViewWithParams(R.id.iv_pic, itemParams);

		titleView.setText(item.getTitle());
		String description =item.getContent();
		descView.setText(description);

		String picStr = item.getIsfrontcover();
		// A blank cover value shows the bundled default_big drawable. Setting the drawable here
		// also replaces any picture left in a recycled row.
		if (AppUtils.mUtils.isBlank(picStr)) {
			pictureView.setImageResource(R.drawable.default_big);
		} else {
			// Otherwise the URL is built from both the article id and the cover value, and
			// ImageUtils loads it into the view.
			String url = AppUtils.mUtils.articlePictureUrl(
					item.getArticleId(), item.getIsfrontcover());
			ImageUtils.displayImage(url, pictureView);
		}
	}
}
