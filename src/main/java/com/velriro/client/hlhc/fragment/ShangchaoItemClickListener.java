/*
 * Opens GPZDetailActivity with type 301 and the tapped Commonbean for a row of the mall fragment's
 * list.
 */
package com.velriro.client.hlhc.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.velriro.client.hlhc.activity.GPZDetailActivity;
import com.velriro.client.hlhc.bean.Commonbean;

class ShangchaoItemClickListener implements OnItemClickListener {
	final Home_shangchao_Fragment fragment;

	ShangchaoItemClickListener(Home_shangchao_Fragment home_shangchao_Fragment) {
		fragment = home_shangchao_Fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(fragment.mContext, GPZDetailActivity.class);
		intent.putExtra("type", 301);
		// Position minus one skips the header row. Type 301 is the same value the banner listener
		// sends for its type 1 links.
		intent.putExtra("bean",
				(Commonbean) fragment.adapter12
						.getItem(position - 1));
		fragment.startActivity(intent);
	}
}
