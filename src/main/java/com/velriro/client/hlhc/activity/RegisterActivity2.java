/*
 * Registers a phone account in two stages. First an SMS code is requested and verified through
 * SMSSDK; only after the SDK reports successful verification are the phone number and hashed
 * password sent to the server. SDK callbacks arrive in eventHandler, which moves to the UI thread
 * and routes to commitResultSuccess or commitResultFail. mHandler runs both the one-second resend
 * countdown (message 120) and the server replies, turning them into toasts and, on success,
 * swapping the form for a result view from a ViewStub. code_type and resMap carry state from the
 * button handlers to these later callbacks.
 */
package com.velriro.client.hlhc.activity;

import android.os.Handler;
import android.os.Handler.Callback;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.base.BaseFragmentActivity;
import com.velriro.client.hlhc.constant.Constants;
import com.velriro.client.hlhc.utils.StringUtils;
import com.velriro.client.hlhc.utils.ToasUtils;
import com.velriro.client.hlhc.widget.SmallLoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity2 extends BaseFragmentActivity{

	private EditText edt_account , edt_code , edt_password , edt_repassword;
	Button btn_getCode , btn_commit;
	
	private LinearLayout linLay_register;
	private ViewStub vs_result;
	
	int times = 120 ;         //验证码倒计时
	/**
	 * Tag for the pending countdown tick, so removeCallbacksAndMessages can cancel just that
	 * runnable before the next one is scheduled.
	 */
	private final Object countdownToken = new Object();
	/**
	 * Set once the SDK event handler is registered; onDestroy unregisters handlers only when it is
	 * true.
	 */
	private boolean ready ;
	private int code_type = -1;       //1:获取验证码  2：提交注册
	/**
	 * Holds the phone number and MD5 password captured at commit time, which requestRegister reads
	 * later, after the code has been verified.
	 */
	private HashMap<String, String> resMap ;
	
	@Override
	public void setContext() {
		setContentView(R.layout.activity_register);
	}

	@Override
	public void initTopBar() {
		initActionBar(R.layout.common_title_one);
		ImageButton mLeftIcon =(ImageButton) findViewById(R.id.common_left_one);
		mLeftIcon.setImageResource(R.drawable.ic_back);
		
		TextView common_title = (TextView) findViewById(R.id.common_title);
		common_title.setText("注册");
		
		mLeftIcon.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void findBiyid() {
		mDialog = new SmallLoadingDialog(mContext);
		// The SDK and its event handler are set up before any button can trigger a request.
		initSMSSDK();
		
		linLay_register = (LinearLayout) findViewById(R.id.linLay_register);
		
		btn_getCode = (Button) findViewById(R.id.btn_getCode);
		btn_commit = (Button) findViewById(R.id.btn_commit);
		
		edt_account = (EditText) findViewById(R.id.edt_account);
		edt_code = (EditText) findViewById(R.id.edt_code);
		edt_password = (EditText) findViewById(R.id.edt_password);
		edt_repassword = (EditText) findViewById(R.id.edt_repassword);
		
		vs_result = (ViewStub) findViewById(R.id.vs_result);
	}

	//初始SMSSDK
	private void initSMSSDK() {
		SMSSDK.initSDK(this, Constants.APPKEY, Constants.APPSECRET);
		SMSSDK.registerEventHandler(eventHandler);
		ready = true;
	}
	
	@Override
	public void setListener() {
		
		btn_getCode.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				getSmsCode();
			}
		});
		
		btn_commit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				commitRegister();
			}
		});
	}

	//获取短信验证码
	void getSmsCode() {
		// Removes every whitespace run, so "138 1234" becomes "1381234".
		String phone = edt_account.getText().toString().trim().replaceAll("\\s*", "");
		if(TextUtils.isEmpty(phone)){
			ToasUtils.Utils.showTxt(mContext, mContext.getString(R.string.register_account_hint));
		}else{
			// Lets commitResultFail tell a failed send from a failed verification.
			code_type = 1 ;
			SMSSDK.getVerificationCode("86", phone);
			setDownTimes();
		}
	}
	
	//注册提交
	void commitRegister() {
		String code =	edt_code.getText().toString().trim();
		String phone =	edt_account.getText().toString().trim().replaceAll("\\s*", "");
		// The checks run in order and stop at the first failure: code, phone present, phone
		// format, both passwords present, passwords equal.
		if(TextUtils.isEmpty(code)){
			ToasUtils.Utils.showTxt(mContext, mContext.getString(R.string.register_code_hint));
		}else if(TextUtils.isEmpty(phone)){
			ToasUtils.Utils.showTxt(mContext, mContext.getString(R.string.register_account_hint));
		}else if(!StringUtils.mUtils.isPhone(phone)){
			ToasUtils.Utils.showTxt(mContext, "不是有效手机号码");
		}else{
			String password = edt_password.getText().toString().trim() ;
			String repassword = edt_repassword.getText().toString().trim() ;
			
			if(TextUtils.isEmpty(password) || TextUtils.isEmpty(repassword)){
				ToasUtils.Utils.showTxt(mContext, "密码不能为空");
			}else if(!password.equals(repassword)){
				ToasUtils.Utils.showTxt(mContext, "密码两次输入不一样");
			}
			else{
				if(null == resMap)
					 resMap = new HashMap<String, String>();
				// Cleared so values from an earlier attempt never mix with this one.
				resMap.clear();
				
				// Only the hash is stored for the later request.
				String md5_pw = StringUtils.mUtils.string2MD5(password) ;
				resMap.put("phone", phone);
				resMap.put("password", md5_pw);
				
				mDialog.setTxtMsg("注册中.....");
				// The dialog stays up until a failed SDK event or a server reply calls
				// dismissDialog.
				mDialog.show();
				
				code_type = 2;
				// This only asks the SDK to verify the code; the registration request itself
				// follows in commitResultSuccess.
				SMSSDK.submitVerificationCode("86", phone, code);
				setDownTimes();
			}
		}
	}
	
	@Override
	public void setData() {
		
	}
	
	protected void onDestroy() {
		if(ready)
			SMSSDK.unregisterAllEventHandler();
		// Drops pending countdown ticks and server messages so none of them touch views after the
		// activity is gone.
		mHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
	
	/**短信请求返回成功*/
	void commitResultSuccess(int event) {
  		if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
  			log.i("短信发送请求成功！");
  		} else if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
  			requestRegister();
  		}
	}
	
	private void setDownTimes(){
		btn_getCode.setEnabled(false);
		btn_getCode.setTextColor(getResources().getColor(R.color.gray));
		btn_getCode.setText(getString(R.string.txt_countdown_s,times));
		// Message 120 schedules the first tick one second later, so the button shows the full
		// count for that first second.
		mHandler.sendEmptyMessage(120) ;
	}
	
	//发起注册请求
	private void requestRegister() {
		if(resMap.size() > 0){
			List<NameValuePair> params = new ArrayList<NameValuePair>(2);
			params.add(new BasicNameValuePair("phone", resMap.get("phone")));
			params.add(new BasicNameValuePair("password", resMap.get("password")));
			// Replies come back to mHandler, and the switch below handles their what codes.
			mAbsHttpHelp.requestRegister(mHandler, params, 11);
		}
	}
	
	/**短信请求返回失败*/
	void commitResultFail(Object data) {
		if(code_type == 1){
			ToasUtils.Utils.showTxt(mContext, "获取短信失败！请稍后重试");
		}else if(code_type == 2){
			ToasUtils.Utils.showTxt(mContext, "！验证码错误");
		}
		((Throwable) data).printStackTrace();
		Throwable throwable = (Throwable) data;

		// The SDK error message is parsed as JSON so its "detail" field can be logged; a message
		// that isn't JSON only prints the parse error.
		try {
			JSONObject object = new JSONObject(throwable.getMessage());
			String des = object.optString("detail");
			if (!TextUtils.isEmpty(des)) {
				log.e("注册异常--" + des);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	private EventHandler eventHandler = new EventHandler() {
        public void afterEvent(final int event, final int result,final Object data) {
            // Moves to the UI thread, because the methods called below touch toasts, views and the
            // dialog.
            runOnUiThread(new Runnable() {
                public void run() {
                    if (result == SMSSDK.RESULT_COMPLETE) {
                    	commitResultSuccess(event) ;
                    } else {
                    	commitResultFail(data) ;
                    	// Only failures dismiss here; on success the dialog waits for the server
                    	// reply.
                    	dismissDialog(); 
                    }
                }
            });
        }
    };

	Handler mHandler = new Handler(new Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			String tip = null ;
			switch (msg.what) {
			case 120:    //倒计时
				// Cancels any tick already queued, so repeated 120 messages, such as pressing
				// commit during a countdown, never run two timers at once.
				mHandler.removeCallbacksAndMessages(countdownToken);
				mHandler.postAtTime(new Runnable() {
					@Override
					public void run() {
						// Starting at 120, each tick shows one less, so the label reads 119, 118 …
						// 0 after 120 seconds. The tick after that resets times and re-enables the
						// button, about 121 seconds in all.
						if (times > 0) {
							times--;
							btn_getCode.setText(getString(R.string.txt_countdown_s, times));
							mHandler.removeMessages(120);
							mHandler.sendEmptyMessage(120);
						} else {
							times = 120;
							btn_getCode.setTextColor(getResources().getColor(R.color.white));
							btn_getCode.setText("获取\n验证码");
							btn_getCode.setEnabled(true);
						}
					}
				}, countdownToken, SystemClock.uptimeMillis() + 1 * 1000);
				// Returns early so a countdown tick never dismisses the loading dialog shown
				// during registration.
				return false;
				
			case 10:
				tip = "可能网络有异常！";
				break;
			case 12:
				tip = "可能网络有异常！";
				break;
			case 13:
				tip = "已经到底了！";
				break;
			case 14:
				tip = "解析数据异常！" ;
				break;
			case 410:
				tip = "注册失败";
				break;
			case 411:
				tip = "注册成功";
				// 411 is the only code that changes the layout; every other code only shows its
				// toast.
				resultSuccess();
				break;
			case 414:
				tip = "手机号已被注册";
				break;
			case 415:
				tip = "邮箱已被注册";
				break;
			default:
				break;
			}
			
			if(!TextUtils.isEmpty(tip)){
				ToasUtils.Utils.showTxt(mContext, tip);
			}
			
			// Reached by every non-countdown message, unknown codes included, so any server reply
			// ends the loading state.
			dismissDialog();
			return false;
		}
	});
	
	public void resultSuccess() {
		// Hides the form and inflates the stub's layout in its place; the stub's views can be
		// found only after inflate.
		linLay_register.setVisibility(View.GONE);
		if (vs_result != null) {
			vs_result.inflate();
			
			LinearLayout linLay_forget_four = (LinearLayout) findViewById(R.id.linLay_forget_four);
			linLay_forget_four.setVisibility(View.VISIBLE);
	
			TextView tv_reset_success = (TextView) findViewById(R.id.tv_reset_success);
			Button btn_ok = (Button) findViewById(R.id.btn_ok);
			
			tv_reset_success.setText("注册成功，赶紧去登录吧！");

			btn_ok.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
		}
	}
}
