/*
 * Submits a shop comment from the input popup. Users who are not logged in are sent to
 * LoginActivity, and input that is too short is refused with a toast. Otherwise a progress dialog
 * is shown, the popup is closed and a commentShop request is sent to mHandler.
 */
package com.velriro.client.hlhc.activity;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.velriro.client.hlhc.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

class GPZCommentSubmitListener implements View.OnClickListener {
    final GPZDetailActivity activity;
    private final CheckBox checkBox;

    GPZCommentSubmitListener(GPZDetailActivity gPZDetailActivity, CheckBox checkBox) {
        this.activity = gPZDetailActivity;
        this.checkBox = checkBox;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (!this.activity.app.isLogin) {
            this.activity.startActivity(new Intent(this.activity.mContext, LoginActivity.class));
            return;
        }
        // Length is measured with all whitespace removed: "a b c" becomes "abc" (3) and is
        // refused, while "ab cd" becomes "abcd" (4) and passes.
        String replace = this.activity.edt_input.getText().toString().trim().replaceAll("\\s", "");
        if (replace.length() < 4) {
            ToastUtils.Utils.showMessage(this.activity.mContext, "长度不少于4！");
            return;
        }
        // reuqestType is not set here; GPZMessageHandler reads the value GPZPopInputListener
        // stored before it showed the input.
        this.activity.mDialog.setMessage("评论.....");
        this.activity.mDialog.show();
        this.activity.mPopupWindow.dismiss();
        boolean isChecked = this.checkBox.isChecked();
        List<BasicNameValuePair> arrayList = new ArrayList<>();
        arrayList.add(new BasicNameValuePair("shopId", new StringBuilder(String.valueOf(this.activity.mBean.getId())).toString()));
        // The posted content is only trimmed, so inner spaces such as the one in "ab cd" are kept.
        arrayList.add(new BasicNameValuePair("content", this.activity.edt_input.getText().toString().trim()));
        // hited is 1 when the checkbox given at construction is ticked, and 0 otherwise.
        arrayList.add(new BasicNameValuePair("hited", new StringBuilder(String.valueOf(isChecked ? 1 : 0)).toString()));
        arrayList.add(new BasicNameValuePair("memberId", new StringBuilder(String.valueOf(this.activity.app.loginUser.getMember().getId())).toString()));
        this.activity.mAbsHttpHelp.commentShop(this.activity.mHandler, arrayList, 11);
    }
}
