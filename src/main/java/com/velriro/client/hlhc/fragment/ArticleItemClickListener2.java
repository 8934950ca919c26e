/*
 * Opens ArticleWebActivity for a tapped article row of Look_Article_Modle_Fragment, passing a
 * BundleBean under the "bean" extra that carries the article, its title and the web URL built from
 * its id.
 */
package com.velriro.client.hlhc.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velriro.client.hlhc.activity.ArticleWebActivity;
import com.velriro.client.hlhc.bean.ArticleBean;
import com.velriro.client.hlhc.bean.BundleBean;
import com.velriro.client.hlhc.utils.AppUtils;

class ArticleItemClickListener2 implements AdapterView.OnItemClickListener {
	final Look_Article_Modle_Fragment fragment;
	ArticleItemClickListener2(Look_Article_Modle_Fragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onItemClick(AdapterView<?> adapter, View v, int pos, long id) {
		Intent intent = new Intent(fragment.context,
				ArticleWebActivity.class);
		BundleBean bundle = fragment.createBundleBean();
		// The list position is shifted down by one before indexing adapter15, so a tap at position
		// 1 reads item 0.
		ArticleBean bean = (ArticleBean) fragment.adapter15.getItem(pos - 1);
		bundle.setTitle(bean.getTitle());
		bundle.setmBean(bean);
		bundle.setUrl(AppUtils.mUtils.getArticleUrl(bean.getArticleId()+""));
		intent.putExtra("bean", bundle);
		fragment.startActivity(intent);
	}
}
