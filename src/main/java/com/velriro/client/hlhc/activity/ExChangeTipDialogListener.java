/*
 * On click, shows a notice dialog with a single close button, telling the user to exchange goods
 * at the sample store.
 */
package com.velriro.client.hlhc.activity;

import android.view.View;

import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

class ExChangeTipDialogListener implements View.OnClickListener {
    final ExChangeActivity activity;

    ExChangeTipDialogListener(ExChangeActivity exChangeActivity) {
        this.activity = exChangeActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Request code 101 and the tag "jf_tag" identify this dialog to its listeners and to the
        // fragment manager.
        SimpleDialogFragment.createBuilder(this.activity.mContext, this.activity.getSupportFragmentManager()).setTitle("提示").setMessage("请到示例门店进行商品兑换，更多功能敬请期待！").setNegativeButtonText("关闭").setRequestCode(101).setTag("jf_tag").show();
    }
}
