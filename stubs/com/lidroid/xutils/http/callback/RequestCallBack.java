// Stand-in for xUtils 2.x RequestCallBack: what HttpUtils calls on the main thread when a request
// ends, onSuccess with the body or onFailure with the error.
package com.lidroid.xutils.http.callback;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

public abstract class RequestCallBack<T> {

	public abstract void onSuccess(ResponseInfo<T> responseInfo);

	public abstract void onFailure(HttpException error, String msg);
}
