/*
 * Listens for search broadcasts and saves the keyword from the "string" extra into search history;
 * apart from the debug log, other actions are ignored.
 */
package com.velriro.client.hlhc.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lidroid.xutils.exception.DbException;

class SearchBroadcastReceiver extends BroadcastReceiver {
	final  SearchActivity activity;
	SearchBroadcastReceiver(SearchActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		activity.log.debug("myFragment----");
		if (action.equals("com.velriro.lhxs.action.seach")) {
			try {
				activity.saveHistory(intent.getStringExtra("string"));
			} catch (DbException e) {
				e.printStackTrace();
			}
		}

	}
}
