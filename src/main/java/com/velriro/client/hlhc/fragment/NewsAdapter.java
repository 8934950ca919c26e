/*
 * Fills each news row with the item's title and content. Fixed placeholder texts are substituted
 * when either value is blank, so no row shows an empty line.
 */
package com.velriro.client.hlhc.fragment;

import android.content.Context;
import android.widget.TextView;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.base.BaseListAdapter;
import com.velriro.client.hlhc.bean.NewsBean;
import com.velriro.client.hlhc.utils.AppUtils;
import com.velriro.client.hlhc.utils.ViewHolder;

class NewsAdapter extends BaseListAdapter<NewsBean> {
    final Detail_model_news_Fragment newsFragment;

    NewsAdapter(Detail_model_news_Fragment detail_model_news_fragment, Context context, int layoutId) {
        super(context, layoutId);
        newsFragment = detail_model_news_fragment;
    }

    @Override
    public void bindView(ViewHolder holder, NewsBean entity, int position) {

        TextView titleView = (TextView) holder.findView(R.id.tv_name);
        TextView descView = (TextView) holder.findView(R.id.tv_desc);

        String title = entity.getTitle();
        // When isBlank accepts the title, the placeholder text is shown instead; any other title
        // is shown as given.
        titleView.setText(AppUtils.mUtils.isBlank(title) ? "未知" : title);

        String description = entity.getContent();
        // The content gets the same treatment, with its own placeholder.
        descView.setText(AppUtils.mUtils.isBlank(description) ? "描述" : description);
    }
}
