/*
 * Main-thread callback that takes the result posted by the QR image save and updates the code
 * fragment's save button, path label and toast. What 0 hides the path and reports failure, and
 * what 1 shows the path carried in obj.
 */
package com.velriro.client.hlhc.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.velriro.client.hlhc.utils.ToastUtils;

class CodeSaveHandler implements Handler.Callback {

	final Detail_model_code_Fragment fragment;

	CodeSaveHandler(Detail_model_code_Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean handleMessage(Message msg) {
		// 0: saving failed, 1: saved, obj holds the saved path
		switch (msg.what) {
		case 0:
			fragment.updateSaveButton(false);
			fragment.pathText.setVisibility(View.GONE);
			ToastUtils.Utils.showMessage(fragment.context,
					"保存失败\n有可能存储空间不足,请稍后重试！");
			break;
		case 1:
			fragment.updateSaveButton(true);
			fragment.pathText.setVisibility(View.VISIBLE);
			fragment.pathText.setText("保存路径：\n" + msg.obj.toString());
			ToastUtils.Utils.showMessage(fragment.context, "保存成功");
			break;
		default:
			break;
		}
		// The progress dialog is dismissed for every message, unknown codes included.
		fragment.dismissDialog();
		// Returning false lets the Handler's own handleMessage run after this callback.
		return false;
	}

}
