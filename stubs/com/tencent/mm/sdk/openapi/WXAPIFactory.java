// Stand-in for WeChat SDK WXAPIFactory: makes the IWXAPI. No WeChat client is installed here, so the
// app cannot be registered with it (registerApp is false). What WeChat would hand back to the app's
// wxapi screens comes as the extras of the intent that starts them: an int "wx_resp_type" (the kind
// of request answered, 5 = pay) and an int "wx_resp_errCode" (0 ok, -1 failed, -2 cancelled).
// handleIntent gives such an answer to the handler's onResp as a BaseResp and returns true; an intent
// without one carries nothing (false, no call).
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseResp;

public final class WXAPIFactory {
	public static final String EXTRA_RESP_TYPE = "wx_resp_type";
	public static final String EXTRA_RESP_ERR_CODE = "wx_resp_errCode";

	private WXAPIFactory() {
	}

	public static IWXAPI createWXAPI(Context context, String appId) {
		return createWXAPI(context, appId, false);
	}

	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new IWXAPI() {
			@Override
			public boolean registerApp(String id) {
				return false;
			}

			@Override
			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				if (intent == null || !intent.hasExtra(EXTRA_RESP_TYPE)) {
					return false;
				}
				final int type = intent.getIntExtra(EXTRA_RESP_TYPE, 0);
				BaseResp resp = new BaseResp() {
					@Override
					public int getType() {
						return type;
					}
				};
				resp.errCode = intent.getIntExtra(EXTRA_RESP_ERR_CODE, 0);
				handler.onResp(resp);
				return true;
			}
		};
	}
}
