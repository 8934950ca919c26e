/*
 * Turns result codes for MyCollectGoodsFragment into toasts; 10 and 12 show the same network text,
 * and 411 also applies the deletion. The dialog is dismissed after every message, and no list data
 * or page count is touched here.
 */
package com.velriro.client.hlhc.fragment;

import android.os.Handler;
import android.os.Message;

import com.velriro.client.hlhc.utils.ToastUtils;

class MyCollectGoodsHandler implements Handler.Callback {

	final MyCollectGoodsFragment fragment;
	MyCollectGoodsHandler(MyCollectGoodsFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public boolean handleMessage(Message msg) {
		String str = null;
		switch (msg.what) {
		// 数据的错误检验
		case 10:// 网络异常
			str = "可能网络有异常";
			break;
		case 12:
			str = "可能网络有异常";
			break;
		case 13:
			str = "已经到底了！";
			break;
		case 14:
			str = "解析数据异常！";
			break;
		// 删除处理情况
		case 411:
			str = "删除成功";
			fragment.applyDeletion();
			break;
		case 410:
			str = "删除失败，请稍后重试！";
			break;
		}
		fragment.dismissDialog();
		if (str != null) {
			ToastUtils.Utils.showMessage(fragment.context, str);
		}
		return false;
	}
}
