/*
 * Long-press listener that stores the pressed message and its adapter index in the activity, then
 * opens a yes/no confirmation dialog with request code 888.
 */
package com.velriro.client.hlhc.activity;

import android.view.View;
import android.widget.AdapterView;

import com.velriro.client.hlhc.bean.MessageBean;

import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

class PersonMessageItemLongClickListener implements AdapterView.OnItemLongClickListener{

	private final MyPersonMessageActivity activity;
	PersonMessageItemLongClickListener(MyPersonMessageActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		this.activity.mDelBean = (MessageBean) this.activity.mAdapter.getItem(position - 1);
		// PersonMessageHandler later removes the row at this index, which uses the same minus-one
		// offset as the bean lookup.
		this.activity.mDelIndex = position - 1;
		SimpleDialogFragment.SimpleDialogBuilder builder = SimpleDialogFragment.createBuilder(this.activity.mContext, this.activity.getSupportFragmentManager())
		 .setTitle("是否要删除聊天记录").setPositiveButtonText("是").setNegativeButtonText("否").setRequestCode(888);
		builder.setTag("custom-tag").show();
		// Returning true consumes the long press, so no item click follows it.
		return true;
	}
}
