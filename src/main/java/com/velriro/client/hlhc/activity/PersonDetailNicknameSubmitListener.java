/*
 * Click listener for the nickname edit panel. It trims the ClearEditText input into the activity's
 * info and rejects blank text with a toast. Otherwise it posts the change with requestType 2107,
 * so that on success the message handler updates the shown name and the cached member.
 */
package com.velriro.client.hlhc.activity;

import android.view.View;

import com.velriro.client.hlhc.utils.AppUtils;
import com.velriro.client.hlhc.utils.ToastUtils;
import com.velriro.client.hlhc.widget.ClearEditText;

import java.util.List;

import org.apache.http.NameValuePair;

class PersonDetailNicknameSubmitListener implements View.OnClickListener{

	private final PersonDetailActivity activity;
	private final ClearEditText text;
	
	PersonDetailNicknameSubmitListener(PersonDetailActivity activity, ClearEditText text) {
		this.activity = activity;
		this.text = text;
	}

	@Override
	public void onClick(View v) {
		this.activity.info = this.text.getText().toString().trim();
		
		if (AppUtils.mUtils.isBlank(this.activity.info)){			
			ToastUtils.Utils.showMessage(this.activity.mContext, "请输入文字！");
		}
		else {
			this.activity.mDialog.setMessage("提交中.....");
			this.activity.mDialog.show();
			// Set before posting so that the handler's success branch copies info into the
			// nickname.
			this.activity.requestType = 2107;
			List<NameValuePair> params = this.activity.setParams(0, this.activity.info);
			this.activity.mAbsHttpHelp.postParams(this.activity.mHandler, params, 11);
			this.activity.mBottomView.dismiss();
		}
	}
}
