/*
 * Shows a small cancelable loading dialog with a settable message, but the work is done by a
 * separate inner Dialog built with the dialogstyle theme; show, dismiss and isShowing act on that
 * inner dialog, not on this object.
 */
package com.velriro.client.hlhc.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velriro.client.hlhc.R;

/**
 * 自定义loading dialog
 */
public class SmallLoadingDialog extends Dialog {
	private ProgressBar bar;
	private TextView tv_msg;
	private Context mContext;

	private Dialog myDialog;

	public SmallLoadingDialog(Context context) {
		super(context);
		mContext = context;
		myDialog = new Dialog(mContext, R.style.dialogstyle);
		init();
	}

	/**
	 * tv_msg is only assigned here from the inflated loading_dialog_small layout, so setTxtMsg
	 * depends on this having run in the constructor.
	 */
	private void init() {
		View localView = LayoutInflater.from(mContext).inflate(
				R.layout.loading_dialog_small, null);
		myDialog.setContentView(localView);
		myDialog.setCancelable(true);
		bar = (ProgressBar) localView.findViewById(R.id.bar);
		tv_msg = (TextView) localView.findViewById(R.id.tv_msg);
	}

	public void setTxtMsg(String str) {
		tv_msg.setText(str);
	}

	/** Same as setTxtMsg. */
	public void setMessage(String str) {
		setTxtMsg(str);
	}

	@Override
	public synchronized void dismiss() {
		if (myDialog != null) {
			myDialog.dismiss();
		}

	}

	@Override
	public synchronized void show() {
		if (myDialog != null) {
			myDialog.show();
		}
	}

	@Override
	public boolean isShowing() {
		return myDialog.isShowing();
	}

	public Dialog getMyDialog() {
		return myDialog;
	}

	/**
	 * Replacing the inner dialog changes what show, dismiss and isShowing act on, while the
	 * message view stays bound to the old layout.
	 */
	public void setMyDialog(Dialog myDialog) {
		this.myDialog = myDialog;
	}

}
