/*
 * Binds ArticleBean rows for Look_Article_Modle_Fragment: title, a shortened description and a
 * cover picture. The layout params given at construction are applied to every picture view through
 * findViewWithParams.
 */
package com.velriro.client.hlhc.fragment;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velriro.client.hlhc.AppContext;
import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.base.BaseListAdapter;
import com.velriro.client.hlhc.bean.ArticleBean;
import com.velriro.client.hlhc.utils.AppUtils;
import com.velriro.client.hlhc.utils.ImageLoader;
import com.velriro.client.hlhc.utils.ViewHolder;

class ArticleListAdapter2 extends BaseListAdapter<ArticleBean> {
	private final RelativeLayout.LayoutParams params;
	final Look_Article_Modle_Fragment fragment;
	ArticleListAdapter2(Look_Article_Modle_Fragment fragment,Context context,
			int resId,AppContext app,RelativeLayout.LayoutParams params) {
		super(context, resId, app);
		this.fragment = fragment;
		this.params = params;
	}

	@Override
	public void convert(ViewHolder holder, ArticleBean bean, int position) {
		TextView title =  (TextView) holder.findView(R.id.tv_title);
		TextView desc =  (TextView) holder.findView(R.id.tv_desc);
		ImageView pic = (ImageView) holder.findViewWithParams(R.id.iv_pic,this.params);
		
		title.setText(bean.getTitle());
		String description = bean.getContent();
		if (AppUtils.mUtils.isEmpty(description)) {
			description = "暂无描述";
		}
		// The cut runs after the placeholder check, so empty content shows the placeholder and
		// long content keeps its first 100 characters, e.g. 250 characters become 100.
		if (description.length() > 100) {
			description = description.substring(0,100);
		}
		desc.setText(description);
		String iconName = bean.getIsfrontcover();
		// A cover is loaded only when isfrontcover is non-empty, with a URL built from the article
		// id and that value; otherwise the default drawable is set, so the view shows the default
		// rather than an earlier image.
		if (!AppUtils.mUtils.isEmpty(iconName)) {
			ImageLoader.displayImage(AppUtils.mUtils.getArticleCoverUrl(bean
					.getArticleId(), bean.getIsfrontcover()), pic);
		}else{
			pic.setImageResource(R.drawable.default_big);
		}
	}
}
