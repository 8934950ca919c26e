/*
 * Opens a tapped news item in the web-content screen. It packs the item's detail HTML, its title
 * and the item itself into a BundleBean, then sends that bean under the "bean" extra.
 */
package com.velriro.client.hlhc.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velriro.client.hlhc.activity.StringWebActivity;
import com.velriro.client.hlhc.bean.BundleBean;
import com.velriro.client.hlhc.bean.NewsBean;

class NewsItemClickListener implements AdapterView.OnItemClickListener {
    final Detail_model_news_Fragment newsFragment;

    NewsItemClickListener(Detail_model_news_Fragment detail_model_news_fragment) {
        newsFragment = detail_model_news_fragment;
    }

    public void onItemClick(AdapterView parent, View view, int position, long id) {
        Intent intent = new Intent(newsFragment.context,
                StringWebActivity.class);
        BundleBean bundleBean = new BundleBean();
        NewsBean newsBean = (NewsBean) newsFragment.adapter
                .getItem(position - 1);
        String contentDetail = newsBean.getContentDetail();
        String title = newsBean.getTitle();
        bundleBean.setHtmlString(contentDetail);
        bundleBean.setTitle(title);
        bundleBean.setmBean(newsBean);
        intent.putExtra("bean", bundleBean);
        newsFragment.startActivity(intent);
    }
}
