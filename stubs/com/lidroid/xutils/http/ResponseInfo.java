// Stand-in for xUtils 2.x ResponseInfo: the reply handed to RequestCallBack.onSuccess; result holds
// the body text.
package com.lidroid.xutils.http;

public class ResponseInfo<T> {
	public T result;

	public ResponseInfo(T result) {
		this.result = result;
	}
}
