/*
 * Handles taps on the history list: the last row deletes every stored SearchHistory record and
 * empties the adapter, and any other row searches again with that entry's text.
 */
package com.velriro.client.hlhc.activity;

import android.view.View;
import android.widget.AdapterView;

import com.velriro.client.hlhc.bean.SearchHistory;
import com.lidroid.xutils.exception.DbException;

class SearchHistoryItemClickListener implements AdapterView.OnItemClickListener {
	final  SearchActivity activity;
	SearchHistoryItemClickListener(SearchActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		if (position == activity.mListAdpater.getCount() - 1) { // 清除历史
			try {
				activity.app.db.deleteAll(SearchHistory.class);
				// The adapter is cleared only after deleteAll succeeds, so a DbException leaves
				// the list as it was.
				activity.mListAdpater.clearItems(true);
			} catch (DbException e) {
				e.printStackTrace();
			}
		} else {
			activity.toSearchResulActivity(((SearchHistory) activity.mListAdpater.getItem(position)).getTxt());
		}
	}
}
