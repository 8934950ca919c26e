/*
 * Drives a four-panel phone sign-up flow. The number is checked by a server call, an SMS code is
 * requested and verified through SMSSDK, and then the MD5 of the password is posted with the
 * number. One click listener handles every button, records the step in currentStep and passes
 * handler to the HTTP calls. Messages on that handler are processed by a RegisterMessageHandler
 * built around this fragment. The host reaches the SMSSDK callbacks through getEventHandler, and
 * codeType tells handleError which SMS call failed.
 */
package com.velriro.client.hlhc.fragment;

import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.activity.FragmentManagerActivity_txt;
import com.velriro.client.hlhc.activity.RegisterActivity.EventHandlerProvider;
import com.velriro.client.hlhc.base.BaseFragment2;
import com.velriro.client.hlhc.listener.CompleteStateListener;
import com.velriro.client.hlhc.utils.StringUtils;
import com.velriro.client.hlhc.utils.ToasUtils;
import com.velriro.client.hlhc.utils.ViewFinder;
import com.velriro.client.hlhc.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册
 * 
 */
public class RegisterFragment extends BaseFragment2 implements
		EventHandlerProvider {

	/**
	 * Seconds shown on the get-code button when the cooldown starts; passed as the format argument
	 * of txt_countdown_s.
	 */
	int countdownSeconds = 60;
	/**
	 * Step of the last clicked next button, from 1 to 3. It is set before the input is checked, so
	 * a rejected click still changes it; onStepChanged(3) sends it as the message code.
	 */
	int currentStep = 0;
	String phone = null;
	/**
	 * Which request was sent last: 1 for the phone check, 2 for the registration post.
	 */
	int requestType = 0;
	/**
	 * Carries HTTP replies, the cooldown start message and step messages, all processed by a
	 * RegisterMessageHandler that holds this fragment.
	 */
	Handler handler = new Handler(new RegisterMessageHandler(this));

	Button btnGetCode;
	private Runnable countdownRunnable;

	/**
	 * Returned by getEventHandler so the host can route SMSSDK callbacks to this fragment.
	 */
	private EventHandler eventHandler = new RegisterEventHandler(this);

	/**
	 * Set to 1 after asking for an SMS code and 2 after submitting one; handleError picks its
	 * toast from it, and the initial 0 shows none.
	 */
	private int codeType;

	/**
	 * Panels for the four steps in order; index i is the panel that showStep(i) makes visible.
	 */
	private LinearLayout[] layouts;

	private EditText edtAccount;
	private LinearLayout layoutForgetOne, layoutForgetTwo, layoutForgetThree,
			layoutForgetFour;
	private LinearLayout layoutAgreement;
	private Button btnNextOne;
	private Button btnNextTwo;
	private Button btnNextThree;
	private Button btnOk;
	private EditText edtCode;
	private EditText edtPassword;
	private EditText etRepassword;
	TextView tvAccountHint;
	TextView tvAccountOkHint;
	TextView tvResetSuccess;

	@Override
	public View setContext(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.activity_resetpassword, container,
				false);
	}

	@Override
	public void initTopBar() {

	}

	@Override
	public void findBiyid() {
		// Must exist before any click, since the step-one and step-three branches show it.
		mDialog = new LoadingDialog(mContext);
		layoutForgetOne = (LinearLayout) ViewFinder.findView(view,
				R.id.linLay_forget_one);
		layoutForgetTwo = (LinearLayout) ViewFinder.findView(view,
				R.id.linLay_forget_two);
		layoutForgetThree = (LinearLayout) ViewFinder.findView(view,
				R.id.linLay_forget_three);
		layoutForgetFour = (LinearLayout) ViewFinder.findView(view,
				R.id.linLay_forget_four);

		tvAccountHint = (TextView) ViewFinder.findView(view,
				R.id.tv_account_hint);
		tvAccountOkHint = (TextView) ViewFinder.findView(view,
				R.id.tv_account_ok_hint);
		tvResetSuccess = (TextView) ViewFinder.findView(view,
				R.id.tv_reset_success);

		// Filled in step order so the showStep indices match; only the first panel starts visible.
		layouts = new LinearLayout[4];
		layouts[0] = layoutForgetOne;
		layouts[1] = layoutForgetTwo;
		layouts[2] = layoutForgetThree;
		layouts[3] = layoutForgetFour;
		layoutForgetOne.setVisibility(View.VISIBLE);
		layoutForgetTwo.setVisibility(View.GONE);
		layoutForgetThree.setVisibility(View.GONE);
		layoutForgetFour.setVisibility(View.GONE);
		
		btnNextOne = (Button) ViewFinder.findView(view,
				R.id.btn_next_one);
		btnNextTwo = (Button) ViewFinder.findView(view,
				R.id.btn_next_two);
		btnNextThree = (Button) ViewFinder.findView(view,
				R.id.btn_next_three);
		btnOk = (Button) ViewFinder.findView(view,
				R.id.btn_ok);
		btnGetCode = (Button) ViewFinder.findView(view, R.id.btn_getCode);

		layoutAgreement = (LinearLayout) ViewFinder.findView(view,
				R.id.linLay_agreement);
		
		edtAccount = (EditText) ViewFinder.findView(view, R.id.edt_account);
		edtCode = (EditText) ViewFinder.findView(view, R.id.edt_code);
		edtPassword = (EditText) ViewFinder.findView(view,
				R.id.edt_password);
		etRepassword = (EditText) ViewFinder.findView(view,
				R.id.edt_repassword);
	}

	@Override
	public void setListener() {
		// A single listener for all six views; it dispatches on the view id.
		RegisterClickListener listener = new RegisterClickListener();
		btnNextOne.setOnClickListener(listener);
		btnNextTwo.setOnClickListener(listener);
		btnNextThree.setOnClickListener(listener);
		btnOk.setOnClickListener(listener);
		btnGetCode.setOnClickListener(listener);
		layoutAgreement.setOnClickListener(listener);
	}

	/**
	 * Reads the phone field saved in step one, so it only holds a number that passed the check.
	 * The caller passes the MD5 hash, not the typed password.
	 */
	private List<NameValuePair> buildParams(String repassword) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("phone", phone));
		params.add(new BasicNameValuePair("password", repassword));
		return params;
	}

	@Override
	public void setData() {

	}

	class RegisterClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			String msg = null;
			switch (v.getId()) {
			case R.id.btn_next_one:
				currentStep = 1;
				// All whitespace is removed before the loose mobile check, e.g. "138 0000 0000"
				// becomes "13800000000".
				final String accountStr = edtAccount.getText().toString().replaceAll("\\s+", "");
				if (StringUtils.mUtils.isMobileLoose(accountStr)) {
					requestType = 1;
					mDialog.setMessage("检查中帐号.....");
					mDialog.show();
					// Kept for the SMS calls and the final post; it is only assigned when the
					// number passes the check.
					phone = accountStr;
					List<NameValuePair> params = new ArrayList<NameValuePair>();
					params.add(new BasicNameValuePair("phone", accountStr));
					mAbsHttpHelp.checkPhone(handler, params, 0);
				}else{
					msg = mResources.getString(R.string.register_account_hint);
				}
				break;
			case R.id.btn_ok:
				finish();
				return;
			case R.id.btn_next_two:
				currentStep = 2;
				final String edtCodeStr = edtCode.getText().toString();
				if (!TextUtils.isEmpty(edtCodeStr)) {
					codeType = 2;
					// Uses the phone from step one with country code 86; the result comes back
					// through eventHandler, not here.
					SMSSDK.submitVerificationCode("86", phone, edtCodeStr);
				}else{
					msg = mResources.getString(R.string.register_code_hint);
				}
				break;
			case R.id.btn_next_three:
				currentStep = 3;
				// Both fields are trimmed, so "abc " and "abc" count as equal. An empty field
				// stops the flow with a toast before any request is sent.
				String password = edtPassword.getText().toString().trim();
				String repassword = etRepassword.getText().toString().trim();
				if (!TextUtils.isEmpty(password)
						&& !TextUtils.isEmpty(repassword)) {
					if (!password.equals(repassword)) {
						ToasUtils.Utils.showTxt(mContext, "密码两次输入不一样");
						return;
					}
					mDialog.setMessage("提交中......");
					mDialog.show();
					requestType = 2;
					// Only this hash is put into the request parameters.
					String md5 = StringUtils.mUtils.string2MD5(password);
					mAbsHttpHelp.requestRegister(handler,
							buildParams(md5), 11);
				} else {
					ToasUtils.Utils.showTxt(mContext, "密码不能为空");
					return;
				}
				break;

			case R.id.linLay_agreement:
				goActivityForBundleBean(FragmentManagerActivity_txt.class,
						FragmentManagerActivity_txt.TYPE_SETTING_AGREEMENT, "服务协议", null);
				return;
			case R.id.btn_getCode:
				requestVerificationCode();
				return;
			default:
				break;
			}
			// Reached only by branches that break; branches that return never show msg.
			if (!StringUtils.mUtils.isBlank(msg)) {
				ToasUtils.Utils.showTxt(mContext, msg);
			}
		}

	}

	/**
	 * Shows the panel at step and hides the rest; a step outside 0 to 3 hides all four.
	 */
	final void showStep(int step) {
		for (int i = 0; i < layouts.length; i++) {
			if (i == step) {
				layouts[step].setVisibility(View.VISIBLE);
			} else {
				layouts[i].setVisibility(View.GONE);
			}
		}
	}

	private void requestVerificationCode() {
		// phone stays null until step one passes, so a code can't be requested before then.
		if (StringUtils.mUtils.isMobileLoose(phone)) {
			codeType = 1;
			// The cooldown starts before the SMS request, so the button is disabled even if the
			// request fails.
			startCooldown();
			SMSSDK.getVerificationCode("86", phone);
		} else {
			ToasUtils.Utils.showTxt(mContext,
					mContext.getString(R.string.register_account_hint));
		}
	}

	/**
	 * Forwards the result only when the host context implements CompleteStateListener; otherwise
	 * it does nothing.
	 */
	public void notifyCompleteState(int resultCode) {
		if (mContext instanceof CompleteStateListener) {
			((CompleteStateListener) mContext).completeState(resultCode);

		}
	}

	@Override
	public EventHandler getEventHandler() {
		return eventHandler;
	}

	/**
	 * data must be a Throwable, as the casts require. If its message is JSON with a non-empty
	 * detail field, that field is logged. A message that isn't JSON lands in the catch and is only
	 * printed.
	 */
	void handleError(Object data) {

		if (codeType == 1) {
			ToasUtils.Utils.showTxt(mContext, "获取短信失败！请稍后重试");
		} else if (codeType == 2) {
			ToasUtils.Utils.showTxt(mContext, "！验证码错误");
		}

		((Throwable) data).printStackTrace();

		Throwable throwable = (Throwable) data;
		String detail = throwable.getMessage();
		if (detail == null) {
			return;
		}
		JSONObject object;
		try {
			object = new JSONObject(detail);
			// optString gives an empty string when detail is absent, so nothing is logged then.
			String des = object.optString("detail");
			if (!TextUtils.isEmpty(des)) {
				log.e("注册异常--"+des);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Disables the button, greys it and shows the starting count, then sends message 120 to the
	 * message handler.
	 */
	private void startCooldown() {
		// 防止重复点击
		btnGetCode.setEnabled(false);
		btnGetCode.setTextColor(mResources.getColor(R.color.gray));
		String format = mResources.getString(R.string.txt_countdown_s,
				countdownSeconds);
		btnGetCode.setText(format);
		handler.sendEmptyMessage(120);
	}

	/**
	 * Each call replaces countdownRunnable, so onDestroyView removes only the most recently posted
	 * task.
	 */
	public void startCountdown() {
		countdownRunnable = new RegisterCountdownTask(this);
		handler.postDelayed(countdownRunnable, 1000L);

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Removes the pending countdown so it no longer runs after the view is gone.
		if (handler != null) {
			handler.removeCallbacks(countdownRunnable);
		}
	}

	/**
	 * Only number 3 acts, sending currentStep as the message code; 2 does nothing.
	 */
	final void onStepChanged(int number) {
		if (number == 2) {
		} else if (number == 3) {
			handler.sendEmptyMessage(currentStep);

		}
	}
}
