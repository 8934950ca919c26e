/*
 * Handles the comment send button. Users who are not logged in are sent to LoginActivity.
 * Otherwise the trimmed input must have at least four non-whitespace characters. Valid input shows
 * the loading dialog, closes the popup and posts the shop id, content, hidden flag and member id,
 * with the results delivered to fragment.handler.
 */
package com.velriro.client.hlhc.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.velriro.client.hlhc.activity.LoginActivity;
import com.velriro.client.hlhc.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 该类用于监听发送评论的动作，并对其做相应的处理
 * */
class CommentSubmitListener implements View.OnClickListener{
	private final CheckBox checkBox;
	final Detail_model_comment_Fragment fragment;
	
	CommentSubmitListener(Detail_model_comment_Fragment ctx,CheckBox cb) {
		fragment = ctx;
		checkBox = cb;
	}

	@Override
	public void onClick(View v) {
		// The input is not checked or kept while the user is not logged in.
		if(!fragment.appContext.loggedIn){
			Intent intent = new Intent(fragment.context,LoginActivity.class);
			fragment.startActivity(intent);
		}
		else{
			String content = fragment.inputEdit.getText().toString().trim();
			// Counted without whitespace, inner whitespace included. For example, "ab c" counts
			// 3 and is rejected.
			if(content.replaceAll("\\s", "").length() < 4){
				ToastUtils.Utils.showMessage(fragment.context, "长度不少于4！");
			}
			else{
				//显示请求评论数据的等待提示框....
				fragment.dialog.setLoadingText("评论.....");
				fragment.dialog.show();
				fragment.popup.dismiss();
				boolean isHided = checkBox.isChecked();
				List<NameValuePair> dataList = new ArrayList<NameValuePair>();
				dataList.add(new BasicNameValuePair("shopId",fragment.shop.getId()+""));
				dataList.add(new BasicNameValuePair("content",content+""));
				// A checked box sends "1" and an unchecked box sends "0".
				dataList.add(new BasicNameValuePair("hited",(isHided?1:0)+""));
				dataList.add(new BasicNameValuePair("memberId",fragment.appContext.user.getMember().getId()+""));
				// 11 is passed through to postShopComment as the request code.
				fragment.netManager.postShopComment(fragment.handler, 
						dataList, 11);
			}
		}
	}
}
