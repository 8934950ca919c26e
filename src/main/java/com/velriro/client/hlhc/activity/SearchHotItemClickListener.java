/*
 * Opens search results for a tapped hot word, skipping position 0 so the first grid entry never
 * triggers a search.
 */
package com.velriro.client.hlhc.activity;

import android.view.View;
import android.widget.AdapterView;

class SearchHotItemClickListener implements AdapterView.OnItemClickListener {
	final  SearchActivity activity;
	SearchHotItemClickListener(SearchActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		if (position != 0) {
			activity.toSearchResulActivity((String) activity.mGridAdpater.getItem(position));
		}
	}
}
