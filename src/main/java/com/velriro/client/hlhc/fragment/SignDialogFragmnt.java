/*
 * Pops up a dialog showing a score as "+<score>" in a custom layout with a close icon. show
 * creates the dialog with the score and displays it under TAG. build inflates the layout, hands it
 * to the builder and binds the score text and close click before returning the builder.
 */
package com.velriro.client.hlhc.fragment;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velriro.client.hlhc.R;

import eu.inmite.android.lib.dialogs.BaseDialogFragment;
import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

/**
 * 弹出 签到得分对话框
 * 
 */
public class SignDialogFragmnt extends SimpleDialogFragment {
	public static String TAG = "dzq";
	private int scroe;
	private View view;

	public SignDialogFragmnt(int scroe) {
		// The score is held only in this field, and init reads it when build runs.
		this.scroe = scroe;
	}

	public static SignDialogFragmnt show(FragmentActivity activity, int scroe) {
		SignDialogFragmnt mFragmnt = new SignDialogFragmnt(scroe);
		mFragmnt.show(activity.getSupportFragmentManager(), TAG);
		return mFragmnt;
	}

	@Override
	protected BaseDialogFragment.Builder build(BaseDialogFragment.Builder builder) {
		// Inflated without a parent; the builder receives the view as the dialog's content.
		view = LayoutInflater.from(getActivity()).inflate(R.layout.lay_dialog_sign, null);
		builder.setView(view);
		init(view);
		return builder;
	}

	private void init(View view) {
		TextView tv_coin = (TextView) view.findViewById(R.id.tv_coin);
		tv_coin.setText("+" + scroe);
		ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
		iv_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping the close icon is the dialog's own way out.
				dismiss();
			}
		});
	}
}
