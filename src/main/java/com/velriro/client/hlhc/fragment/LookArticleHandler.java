/*
 * Handles load results for LookArticleFragment: codes 10, 12, 13 and 14 show a toast, and 201
 * stores the fragment's articles as a JSON array through PrefsManager when the list is non-empty.
 * The loading dialog is dismissed after every message.
 */
package com.velriro.client.hlhc.fragment;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSONArray;
import com.velriro.client.hlhc.PrefsManager;
import com.velriro.client.hlhc.utils.ToastUtils;

class LookArticleHandler implements Handler.Callback {
	final LookArticleFragment fragment;
	private String tipText;
	LookArticleHandler(LookArticleFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public boolean handleMessage(Message msg) {
		// tipText is cleared first, so a toast text from an earlier message is not shown again.
		this.tipText = null;
		switch (msg.what) {
		case 10:// 网络异常
			this.tipText = "可能网络有异常";
			break;
		case 12:
			this.tipText =  "可能数据有异常";
			break;
		case 13:
			this.tipText =  "已经到底了！";
			break;
		case 14:
			this.tipText = "解析数据异常！";
			break;
		case 201:
			// 保存到本地
			if (fragment.articles != null && fragment.articles.size() > 0) {
				PrefsManager.getInstance().saveArticleCategoryAsync(fragment.context,
						JSONArray.toJSONString(fragment.articles));
			}
			break;
		}
		if (this.tipText != null)
		ToastUtils.Utils.showMessage(fragment.context, this.tipText);
		fragment.dismissDialog();
		return false;
	}
}
