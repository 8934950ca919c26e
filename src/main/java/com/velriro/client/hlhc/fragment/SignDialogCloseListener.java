/*
 * Click listener that dismisses the sign dialog fragment it was built with. Attaching it to a view
 * makes that view close the dialog.
 */
package com.velriro.client.hlhc.fragment;

import android.view.View;

/**
 * 关闭事件
 */
class SignDialogCloseListener implements View.OnClickListener {
    SignDialogCloseListener(SignDialogFragmnt dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    public void onClick(View view) {
        this.dialogFragment.dismiss();
    }

    final SignDialogFragmnt dialogFragment;
}
