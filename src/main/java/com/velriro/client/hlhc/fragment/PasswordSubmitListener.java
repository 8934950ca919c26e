/*
 * Checks the two new-password fields, then sends the update. Each field must be non-blank and
 * their MD5 digests must match. A "submitting" dialog is then shown while the digest is sent
 * through requestUpdateInfo, with reply code 11 on the fragment's handler.
 */
package com.velriro.client.hlhc.fragment;

import android.view.View;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.utils.StringUtils;
import com.velriro.client.hlhc.utils.ToasUtils;

class PasswordSubmitListener implements View.OnClickListener {

	final ChangePasswordFragment fragment;

	PasswordSubmitListener(ChangePasswordFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		String newPwd = fragment.newPwdEdit.getText().toString();

		String pwdtwo = fragment.reNewPwdEdit.getText().toString();
		if (StringUtils.mUtils.isBlank(newPwd)) {
			ToasUtils.Utils.showMessageById(fragment.getActivity(),
					R.string.changepwd_new_hint);
		} else if (StringUtils.mUtils.isBlank(pwdtwo)) {
			ToasUtils.Utils.showMessageById(fragment.getActivity(),
					R.string.changepwd_renew_hint);
		} else {
			String newPwdMD5 = StringUtils.mUtils.string2MD5(newPwd);
			String reNewPwdMD5 = StringUtils.mUtils.string2MD5(pwdtwo);
			if (reNewPwdMD5.equals(newPwdMD5)) {
				fragment.getmDialog().setMessage("提交中......");
				fragment.getmDialog().show();

				// Only the MD5 digest of the new password is passed on, built into request
				// parameters by the fragment.
				fragment.mAbsHttpHelp.requestUpdateInfo(fragment.handler,
						fragment.buildPasswordParams(newPwdMD5), 11);
			} else {
				ToasUtils.Utils.showTxt(fragment.getActivity(),
						"两次密码输入不一样！");
			}
		}
	}

}
