/*
 * Reacts to comment load and post results, keeping the fragment's adapter and page index in step.
 * Code 201 replaces the adapter's list with fragment.comments and resets index to 0. Code 202
 * appends and increments index. After a successful post (8) it sends a code request and a browse
 * record, then schedules a refresh. Every message ends by dismissing the dialog and stopping both
 * list indicators.
 */
package com.velriro.client.hlhc.fragment;

import android.os.Handler;
import android.os.Message;

import com.velriro.client.hlhc.constant.ActionType;
import com.velriro.client.hlhc.utils.ToastUtils;

/**
 * 该类处理评论列表的加载结果及发表评论后的业务处理
 * */
class CommentHandlerCallback implements Handler.Callback {

	final Detail_model_comment_Fragment fragment;
	
	/**
	 * constructor
	 */
	CommentHandlerCallback(Detail_model_comment_Fragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		String message = null;

		switch(msg.what) {
		case 201:
			if(fragment.commentAdapter != null){
				fragment.commentAdapter.setComments(fragment.comments, false);
			}
			fragment.index = 0;
			break;
		case 13:
			
			// arg1 names the request that hit the end, and only an empty first page (201) empties
			// the adapter.
			if(msg.arg1 == 201){
				fragment.commentAdapter.clearComments(true);
			}
			message = "已经到底了！";
			break;
		
		case 202:
			if(fragment.commentAdapter != null){
				fragment.commentAdapter.setComments(fragment.comments, true);
			}
			// After the first page and two load-mores, index is 2.
			fragment.index = fragment.index + 1;
			break;
		
		case 12:
			message = "操作失败，请重试！";
			break;
			
		case 10:
			message = "可能网络有异常";
			break;
		case 14:
			message = "解析数据异常！";
			break;
			
			//评论成功的情况
		case 8:
			fragment.postCodeRequest(null, ActionType.ACION_SHOP_COMMENT, 
					fragment.shop.getId());
			fragment.postBrowseRecord(null, 28,
					fragment.shop.getShopName(),fragment.shop.getId());		//评论成功后添加浏览记录
			// After 100 ms, the fragment's onRefresh is called through CommentRefreshRunnable.
			fragment.handler.postDelayed(new CommentRefreshRunnable(this), 100);
			message = "评论成功！";
			break;
		case 9:
			message = "评论失败！";
			break;
		}
		
		fragment.dismissDialog();
		if(fragment.listView != null){
			// Stops both the pull-to-refresh and the load-more indicators, whichever one started
			// the request.
			fragment.listView.onRefreshComplete();
			fragment.listView.onLoadMoreComplete();
		}
		
		if(message != null){
			ToastUtils.Utils.showMessage(fragment.context, message);
		}
		return false;
	}
}
