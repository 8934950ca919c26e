/*
 * Opens an article in ArticleWebActivity when a row of the home fragment's article list is tapped.
 * It passes a BundleBean under the "bean" extra that carries the title, the article itself and a
 * URL built from the article's id.
 */
package com.velriro.client.hlhc.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.velriro.client.hlhc.activity.ArticleWebActivity;
import com.velriro.client.hlhc.bean.ArticleBean;
import com.velriro.client.hlhc.bean.BundleBean;
import com.velriro.client.hlhc.utils.AppUtils;

class ArticleItemClickListener implements OnItemClickListener {
	final Home_Home_Fragment fragment;

	ArticleItemClickListener(Home_Home_Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(fragment.mContext, ArticleWebActivity.class);
		BundleBean bundle = fragment.createBundle();
		// header占据两项
		ArticleBean articleBean = (ArticleBean) fragment.adapter8
				.getItem(position - 2);
		bundle.setTitle(articleBean.getTitle());
		bundle.setmBean(articleBean);
		// The numeric id becomes a string by concatenation with "", so id 42 is passed to the URL
		// builder as "42".
		bundle.setUrl(AppUtils.mUtils.articleUrl(articleBean
				.getArticleId() + ""));
		intent.putExtra("bean", bundle);
		fragment.startActivity(intent);
	}
}
