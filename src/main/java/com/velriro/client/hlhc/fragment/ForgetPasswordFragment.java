/*
 * Walks a user through a four-step password reset, with one LinearLayout per step shown by
 * showStep. Step one checks the typed phone number with the server, step two submits an SMS code
 * through SMSSDK, step three sends the MD5 of the new password, and step four holds the success
 * text. Server replies go to handler, while SMS results come back through smsEventHandler, which
 * calls checkStepState or onSmsError. smsAction and stepIndex record which request and step those
 * callbacks belong to. onDestroyView nulls handler, so the methods that post to it check for null
 * first.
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
import com.velriro.client.hlhc.activity.RegisterActivity;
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
 * 忘记密码
 * 
 */
public class ForgetPasswordFragment extends BaseFragment2 implements
		RegisterActivity.EventHandlerProvider {

	private EditText edtAccount, edtPassword, edtRepassword, edtCode;
	private LinearLayout stepOneLayout, stepTwoLayout, stepThreeLayout,
			stepFourLayout;
	/**
	 * Holds the four step layouts in order so showStep can address them by index 0 to 3.
	 */
	private LinearLayout[] stepLayouts;
	/**
	 * Seconds shown on the get-code button when the countdown starts.
	 */
	int countdownSeconds = 60; // 时间
	/**
	 * Set when a next button is pressed, before its input is validated; checkStepState later sends
	 * it to handler as the message code.
	 */
	int stepIndex = 0;
	Button btnGetCode;
	private Button btnNextOne, btnNextTwo, btnNextThree, btnOk;
	TextView tvAccountHint, tvAccountOkHint, tvResetSuccess;
	/**
	 * Filled only after step one accepts a number; both SMS calls use it.
	 */
	String phone = null;
	/**
	 * Set to 1 while the phone check runs and 2 while the password update runs.
	 */
	int requestType = 0;
	private Runnable countdownRunnable;
	Handler handler = new Handler(new ForgetPasswordMessageHandler(this));
	/**
	 * Set to 1 after requesting a code and 2 after submitting one; onSmsError uses it to choose
	 * its message.
	 */
	private int smsAction;
	private EventHandler smsEventHandler = new SmsEventHandler(this);

	@Override
	public void initTopBar() {
	}

	@Override
	public void findBiyid() {
		initSMSSDK(smsEventHandler);
		mDialog = new LoadingDialog(mContext);
		stepOneLayout = ViewFinder.findView(view, R.id.linLay_forget_one);
		stepTwoLayout = ViewFinder.findView(view, R.id.linLay_forget_two);
		stepThreeLayout = ViewFinder.findView(view,
				R.id.linLay_forget_three);
		stepFourLayout = ViewFinder
				.findView(view, R.id.linLay_forget_four);
		tvAccountHint = ViewFinder.findView(view, R.id.tv_account_hint);
		tvAccountOkHint = ViewFinder.findView(view,
				R.id.tv_account_ok_hint);
		tvResetSuccess = ViewFinder.findView(view, R.id.tv_reset_success);
		// The index order here must match the step numbers passed to showStep.
		stepLayouts = new LinearLayout[4];
		stepLayouts[0] = stepOneLayout;
		stepLayouts[1] = stepTwoLayout;
		stepLayouts[2] = stepThreeLayout;
		stepLayouts[3] = stepFourLayout;

		// The fragment starts on step one.
		stepOneLayout.setVisibility(View.VISIBLE);
		stepTwoLayout.setVisibility(View.GONE);
		stepThreeLayout.setVisibility(View.GONE);
		stepFourLayout.setVisibility(View.GONE);

		btnNextOne = ViewFinder.findView(view, R.id.btn_next_one);
		btnNextTwo = ViewFinder.findView(view, R.id.btn_next_two);
		btnNextThree = ViewFinder.findView(view, R.id.btn_next_three);
		btnOk = ViewFinder.findView(view, R.id.btn_ok);
		btnGetCode = ViewFinder.findView(view, R.id.btn_getCode);

		edtAccount = ViewFinder.findView(view, R.id.edt_account);
		edtCode = ViewFinder.findView(view, R.id.edt_code);
		edtPassword = ViewFinder.findView(view, R.id.edt_password);
		edtRepassword = ViewFinder.findView(view, R.id.edt_repassword);
	}

	@Override
	public void setListener() {
		ResetClickListener listener = new ResetClickListener();
		btnNextOne.setOnClickListener(listener);
		btnNextTwo.setOnClickListener(listener);
		btnNextThree.setOnClickListener(listener);
		btnOk.setOnClickListener(listener);
		btnGetCode.setOnClickListener(listener);
	}

	@Override
	public void setData() {

	}

	/**
	 * Builds the update request from the logged-in member's id, type 5, and the already hashed
	 * password as memberInfo.
	 */
	private List<NameValuePair> buildParams(String password) {
		List<NameValuePair> params = new ArrayList<>();
		params.add(new BasicNameValuePair("memberId", app.info.getMember()
				.getId() + ""));
		params.add(new BasicNameValuePair("type", "5"));
		params.add(new BasicNameValuePair("memberInfo", password));
		return params;
	}

	/**
	 * Shows only the layout at step and hides the rest; a step outside 0 to 3 hides all four.
	 */
	final void showStep(int step) {
		for (int i = 0; i < stepLayouts.length; i++) {
			if (i == step) {
				stepLayouts[step].setVisibility(View.VISIBLE);
			} else {
				stepLayouts[i].setVisibility(View.GONE);
			}
		}
	}

	private void sendVerificationCode() {
		// 验证手机号码
		if (!StringUtils.mUtils.isMobileLoose(phone)) {
			ToasUtils.Utils.showTxt(mContext,
					mContext.getString(R.string.register_account_hint));
			return;
		}
		// Marks the pending SMS call as a code request and starts the button countdown before
		// asking SMSSDK for a code under country code 86.
		smsAction = 1;
		startCountdown();
		SMSSDK.getVerificationCode("86", phone);
	}

	class ResetClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Collects a validation message; cases that end in return never reach the toast at the
			// bottom.
			String text = null;
			switch (v.getId()) {
			case R.id.btn_next_one:
				stepIndex = 1;
				// Whitespace is stripped, so a number typed with spaces still passes; it is kept
				// in phone only if valid.
				String account = edtAccount.getText().toString().replaceAll("\\s+", "");
				if (StringUtils.mUtils.isMobileLoose(account)) {
					requestType = 1;
					mDialog.setMessage("检查中帐号.....");
					mDialog.show();
					phone = account;
					List<NameValuePair> params = new ArrayList<>();
					params.add(new BasicNameValuePair("phone", account));
					// The reply goes to handler with what 0; requestType 1 tells this reply apart
					// from the password update.
					mAbsHttpHelp.checkPhone(handler,
							params, 0);
				} else {
					text = mResources.getString(R.string.register_account_hint);
				}
				break;
			case R.id.btn_getCode:
				sendVerificationCode();
				return;
			case R.id.btn_next_two:
				stepIndex = 2;
				String code = edtCode.getText().toString();
				if (!TextUtils.isEmpty(code)) {
					smsAction = 2;
					// The result arrives later through smsEventHandler; checkStepState then
					// forwards stepIndex 2 to handler.
					SMSSDK.submitVerificationCode("86", phone, code);
				} else {
					text = mResources.getString(R.string.register_code_hint);
				}
				break;
			case R.id.btn_next_three:
				stepIndex = 3;
				String password = edtPassword.getText().toString().trim();
				String repassword = edtRepassword.getText().toString().trim();
				if (TextUtils.isEmpty(password)
						|| TextUtils.isEmpty(repassword)) {
					ToasUtils.Utils.showTxt(mContext, "密码不能为空");
					return;
				}
				if (!password.equals(repassword)) {
					ToasUtils.Utils.showTxt(mContext, "密码两次输入不一样");
					return;
				}
				mDialog.setMessage("提交中......");
				mDialog.show();
				requestType = 2;
				// Only the MD5 of the trimmed password is sent; the two fields are compared after
				// trimming, so "abc " and "abc" count as equal.
				password = StringUtils.mUtils.string2MD5(password);
				mAbsHttpHelp.requestUpdateInfo(handler,
						buildParams(password), 11);
				break;
			case R.id.btn_ok:
				finish();
				return;
			}
			if (!StringUtils.mUtils.isBlank(text)) {
				ToasUtils.Utils.showTxt(mContext, text);
			}
		}
	}

	/**
	 * Passes the step state to the host activity only if it implements CompleteStateListener;
	 * otherwise nothing happens.
	 */
	public void notifyCompleted(int stepState) {
		if (mContext instanceof CompleteStateListener) {
			CompleteStateListener listener = (CompleteStateListener) mContext;
			listener.completeState(stepState);
		}
	}

	/**
	 * Posts a new CountdownTask one second later and stores it so onDestroyView can remove it;
	 * does nothing once the view is destroyed.
	 */
	public void scheduleTick() {
		if (handler == null) {
			return;
		}
		countdownRunnable = new CountdownTask(this);
		handler.postDelayed(countdownRunnable, 1000);
	}

	/**
	 * Ignores the get-code event and forwards only a submit-code event, as message stepIndex, to
	 * handler.
	 */
	final void checkStepState(int event) {
		if (event != SMSSDK.EVENT_GET_VERIFICATION_CODE) {
			if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE && handler != null) {
				handler.sendEmptyMessage(stepIndex);
			}
		}
	}

	/**
	 * Picks the toast by smsAction, then treats result as a Throwable whose message is JSON and
	 * logs its detail field; a message that is not JSON only prints the parse error.
	 */
	void onSmsError(Object result) {
		if (smsAction == 1) {
			ToasUtils.Utils.showTxt(mContext, "获取短信失败！请稍后重试");
		} else if (smsAction == 2) {
			ToasUtils.Utils.showTxt(mContext, "！验证码错误");
		}
		Throwable throwable = (Throwable) result;
		throwable.printStackTrace();
		try {
			JSONObject object = new JSONObject(throwable.getMessage());
			String des = object.optString("detail");
			if (!TextUtils.isEmpty(des)) {
				log.debug("注册异常--" + des);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public View setContext(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.activity_resetpassword, container,
				false);
	}

	/**
	 * Disables and greys the get-code button, shows the starting seconds, then sends message 120
	 * to handler.
	 */
	private void startCountdown() {
		btnGetCode.setEnabled(false);
		btnGetCode.setTextColor(mResources.getColor(R.color.gray));
		btnGetCode.setText(mResources.getString(R.string.txt_countdown_s,
				countdownSeconds));
		handler.sendEmptyMessage(120);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Removes the pending countdown tick and drops handler so later ticks and SMS callbacks
		// stop posting.
		if (handler != null) {
			handler.removeCallbacks(countdownRunnable);
			handler = null;
		}
	}

	/**
	 * Lets the hosting activity reach smsEventHandler.
	 */
	@Override
	public EventHandler getEventHandler() {
		return smsEventHandler;
	}

}
