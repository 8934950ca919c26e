/*
 * Lets a logged-in member change their bound phone number by checking it with an SMS code and then
 * saving it to the server. The SMS SDK is registered in findBiyid, and its callbacks reach
 * eventHandler, which moves them onto the UI thread. A successful code request starts a 120-second
 * countdown that mHandler drives one second at a time. A successful code check calls
 * requestUpdateInfo, and its reply returns through mHandler. The number kept in resMap is then
 * written into the member info, returned to the caller with result 202, and the activity finishes.
 */
package com.velriro.client.hlhc.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.base.BaseFragmentActivity;
import com.velriro.client.hlhc.constant.CoinAction;
import com.velriro.client.hlhc.constant.Constants;
import com.velriro.client.hlhc.utils.LoginHelp;
import com.velriro.client.hlhc.utils.StringUtils;
import com.velriro.client.hlhc.utils.ToasUtils;
import com.velriro.client.hlhc.widget.ClearEditText;
import com.velriro.client.hlhc.widget.SmallLoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 编辑绑定手机号
 */
public class PhoneEdtActivity extends BaseFragmentActivity {

	private TextView tv_commit;
	private ClearEditText edt_input;
	private ClearEditText edt_code;

	/**
	 * Set to 1 after an SMS code is requested and to 2 after a code is submitted; commitResultFail
	 * uses it to pick which failure toast to show.
	 */
	private int code_type;

	private Button btn_getCode;

	/**
	 * Holds the number validated by commitPhone under "phone"; both the server update and the
	 * success branch of mHandler run only while it is non-empty.
	 */
	private Map<String, String> resMap;

	/**
	 * Becomes true once eventHandler is registered, so onDestroy unregisters only after
	 * registration happened.
	 */
	private boolean ready;

	/**
	 * Seconds left before another code may be requested; each countdown tick lowers it by one, and
	 * it goes back to 120 when it reaches 0.
	 */
	private int times = 120;

	@Override
	public void setContext() {
		setContentView(R.layout.lay_person_detail_edit);
	}

	@Override
	public void initTopBar() {
		initActionBar(R.layout.common_title_one);
		ImageButton mLeftIcon = (ImageButton) findViewById(R.id.common_left_one);
		mLeftIcon.setImageResource(R.drawable.ic_back);
		TextView mTitile = (TextView) findViewById(R.id.common_title);
		mTitile.setText("编辑手机号码");
		mLeftIcon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void findBiyid() {
		// The SDK and its callback must be set up here, before any button can send a request
		// through it.
		initSMSSDK();
		mDialog = new SmallLoadingDialog(mContext);
		mDialog.setTxtMsg("提交中......");
		tv_commit = (TextView) findViewById(R.id.btn_commit);
		edt_input = (ClearEditText) findViewById(R.id.edt_input);
		edt_code = (ClearEditText) findViewById(R.id.edt_code);
		btn_getCode = (Button) findViewById(R.id.btn_getCode);
	}

	/**
	 * Initialises the SDK with the app key and secret, then registers eventHandler; every success
	 * and failure of both SMS requests comes back through that handler.
	 */
	private void initSMSSDK() {

		SMSSDK.initSDK(this, Constants.APPKEY, Constants.APPSECRET);
		SMSSDK.registerEventHandler(eventHandler);
		ready = true;
	}

	@Override
	public void setListener() {

		tv_commit.setOnClickListener(new View.OnClickListener() {// 绑定手机号码

					@Override
					public void onClick(View arg0) {
						commitPhone();
					}
				});

		btn_getCode.setOnClickListener(new View.OnClickListener() {// 获取短信验证码

					@Override
					public void onClick(View v) {
						getSmsCode();
					}
				});
	}

	/**
	 * All whitespace is removed before checking, so "138 0000 0000" is validated and submitted as
	 * "13800000000". The code is only submitted when app.isLogin is true; otherwise the method
	 * stops after filling resMap.
	 */
	void commitPhone() {
		String phone = edt_input.getText().toString().trim()
				.replaceAll("\\s*", "");
		if (TextUtils.isEmpty(phone)) {
			ToasUtils.Utils.showTxt(mContext,
					mContext.getString(R.string.register_account_hint));
			return;
		} else if (!StringUtils.mUtils.isPhone(phone)) {// 不是有效手机号码
			ToasUtils.Utils.showTxt(mContext, "不是有效手机号码");
			return;
		}
		String code = edt_code.getText().toString().trim();
		if (TextUtils.isEmpty(code)) {
			ToasUtils.Utils.showTxt(mContext,
					mContext.getString(R.string.register_code_hint));
			return;
		}
		if (resMap == null) {
			resMap = new HashMap<>();
		}
		// Cleared so that only the number from this attempt is used when the server update and
		// success handling run later.
		resMap.clear();
		resMap.put("phone", phone);
		if (app.isLogin) {
			mDialog.setTxtMsg("提交中.....");
			mDialog.show();
			code_type = 2;
			// The "86" country code is fixed; the SDK result arrives later as
			// EVENT_SUBMIT_VERIFICATION_CODE in eventHandler.
			SMSSDK.submitVerificationCode("86", phone, code);
		}
	}

	@Override
	public void setData() {

	}

	/**
	 * Only checks that the field is non-empty, not the phone format, before asking the SDK to send
	 * a code.
	 */
	void getSmsCode() {
		String phone = edt_input.getText().toString().trim()
				.replaceAll("\\s*", "");
		if (TextUtils.isEmpty(phone)) {
			ToasUtils.Utils.showTxt(mContext,
					mContext.getString(R.string.register_account_hint));
		} else {
			code_type = 1;
			SMSSDK.getVerificationCode("86", phone);
		}
	}

	/**
	 * Handles replies from requestUpdateInfo: 11 and the 41x codes count as success, while 10, 12,
	 * 13, 14 and 414 show error toasts. It also handles the countdown tick sent as message 120.
	 */
	private Handler mHandler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			String mString = null;
			switch (msg.what) {
			case 10:
				mString = "可能网络有异常！";
				break;
			case 12:
				mString = "操作失败，请重试！";
				break;
			case 11:
			case 410:
			case 411:
			case 412:
			case 413:
			case 417:
				mString = "提交成功！";
				if (resMap != null && resMap.size() > 0) {
					app.info.getMember().setPhone(
							(String) resMap.get("phone"));
					LoginHelp.mHelp.saveLoginJson(mContext, app.info);
					Intent mIntent = new Intent();
					mIntent.putExtra("phone", resMap.get("phone"));
					// Result code 202 with a "phone" extra lets the calling screen show the new
					// number.
					setResult(202, mIntent);

			    	requestCoinAPI(null, CoinAction.ACION_BIND_PHONE, 0);
			    	requestSaveActionAPI(null, 49, "", app.info.getMember().getId());
			    	finish();

				}
				break;
			case 13:
				mString = "尚无数据！";
				break;
			case 14:
				mString = "解析数据异常！";
				break;
			case 120:// 验证码倒计时
				// Each tick runs one second later, updates the button and sends 120 again. For
				// example, 120 ticks take the label from 119 down to 0, and the next tick restores
				// the button. removeMessages stops a second chain of ticks from starting.
				mHandler.postDelayed(new Runnable() {

					@Override
					public void run() {
						if (times > 0) {
							times--;
							btn_getCode.setText(getString(
									R.string.txt_countdown, times));
							mHandler.removeMessages(120);
							mHandler.sendEmptyMessage(120);
						} else {
							times = 120;
							btn_getCode.setTextColor(getResources().getColor(
									R.color.white));
							btn_getCode.setText("获取验证码");
							btn_getCode.setEnabled(true);
						}
					}
				}, 1000);
				break;
			case 414:
				mString = "提交失败，请稍后重试！";
				break;
			default:
				break;
			}
			// Runs for every message, countdown ticks included, so the loading dialog closes
			// whatever the outcome.
			dismissDialog();
			if (mString != null) {
				ToasUtils.Utils.showTxt(mContext, mString);
			}
			return false;
		}
	});

	/**
	 * SDK callbacks are posted to the UI thread because both result paths change views and show
	 * toasts.
	 */
	private EventHandler eventHandler = new EventHandler() {
		@Override
		public void afterEvent(final int event, final int result,
				final Object data) {

			// 此处只做一个简单的判断，判断请求是否成功，如果需要做更精细的判断，请通过判断result的值来实现
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (result == SMSSDK.RESULT_COMPLETE) {
						commitResultSuccess(event);
					} else {
						commitResultFail(data);
						dismissDialog();
					}
				}
			});
		}
	};

	/**
	 * A successful code request disables the button and starts the countdown. A successful code
	 * check sends the stored number to the server, with the reply coming back to mHandler as what
	 * 11.
	 */
	void commitResultSuccess(int event) {
		if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
			btn_getCode.setEnabled(false);
			btn_getCode.setTextColor(getResources().getColor(R.color.gray));
			btn_getCode.setText(getString(R.string.txt_countdown_s,
					times));
			mHandler.sendEmptyMessage(120);
		}// 获取验证码成功，开始倒计时
		else if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
			if (resMap != null && resMap.size() > 0) {
				mAbsHttpHelp.requestUpdateInfo(mHandler,
						getListParams((String) resMap.get("phone")),
						11);
			}
		} // 提交验证码成功，提交手机号码

	}

	/**
	 * Builds the update form: memberId as text (member 57 becomes "57"), type "4", and the new
	 * number as memberInfo.
	 */
	private List<NameValuePair> getListParams(String phone) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("memberId", app.info.getMember()
				.getId() + ""));
		params.add(new BasicNameValuePair("type", "4"));
		params.add(new BasicNameValuePair("memberInfo", phone));
		return params;
	}

	/**
	 * Shows a toast based on code_type, then treats data as a Throwable whose message is parsed as
	 * JSON so that a non-empty "detail" field can be logged. A message that is not JSON is caught
	 * and printed.
	 */
	void commitResultFail(Object data) {

		if (code_type == 1)// 获取验证码失败！
			ToasUtils.Utils.showTxt(mContext, "获取短信失败！请稍后重试");
		else if (code_type == 2) {
			ToasUtils.Utils.showTxt(mContext, "！验证码错误");
		}
		((Throwable) data).printStackTrace();
		Throwable throwable = (Throwable) data;

		JSONObject object;
		try {
			object = new JSONObject(throwable.getMessage());
			String des = object.optString("detail");// 错误描述
			if (!TextUtils.isEmpty(des)) {
				log.e("注册异常--" + des);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		// Pending countdown ticks are dropped so no delayed runnable updates the button after the
		// activity is gone.
		mHandler.removeCallbacksAndMessages(null);
		if (ready) {
			// 销毁回调监听接口
			SMSSDK.unregisterAllEventHandler();
		}
		super.onDestroy();
	}

}
