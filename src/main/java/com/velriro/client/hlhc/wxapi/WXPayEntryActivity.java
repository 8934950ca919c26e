/*
 * Shows the result of a WeChat payment. setContext builds the result screen and creates the WeChat
 * API, which hands the launching intent back to onResp; onNewIntent does the same for later
 * intents. onResp turns the payment error code into a message and icon on the result text view and
 * into a toast, and the OK button closes the screen.
 */
package com.velriro.client.hlhc.wxapi;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.base.BaseFragmentActivity;
import com.velriro.client.hlhc.utils.ToasUtils;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends BaseFragmentActivity  implements IWXAPIEventHandler {
	private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";
	private IWXAPI api;
	private TextView mView;

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.d(TAG, "onPayFinish, errCode = " + resp.errCode);
		// 5: 微信支付回调
		if (resp.getType() == 5) {
		String msg=null;
			// 0 means the payment succeeded, -1 that it failed and -2 that the user cancelled it;
			// any other code leaves the icon as it was.
			switch (resp.errCode) {
			case 0:
				msg="支付成功";
				mView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_reset_success, 0, 0, 0);
				break;
			case  -2:
				msg="取消支付";
				mView.setCompoundDrawablesWithIntrinsicBounds(0,0, 0, 0);
				break;
			case -1:
				msg="支付失败";
				mView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_order_fail, 0, 0, 0);
				break;
			default:
				break;
			}
			// The chosen message is formatted into pay_result_callback_msg and shown both on the
			// screen and as a toast.
			mView.setText(getString(R.string.pay_result_callback_msg, msg));
			ToasUtils.Utils.showToast(getString(R.string.pay_result_callback_msg, msg), this);
		}
	}
	@Override
	public void setContext() {
		setContentView(R.layout.order_commit_result);
		mView=(TextView) findViewById(R.id.tv_reset_success);
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		// handleIntent can call onResp, which writes to mView, so the view is bound before this
		// call.
		api.handleIntent(getIntent(), this);
	}
	@Override
	public void initTopBar() {
		ininActionBar_one("支付结果");
	}
	@Override
	public void findBiyid() {
		
	}
	@Override
	public void setListener() {
		findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				finish();
			}});
	}
	@Override
	public void setData() {
		
	}
}
