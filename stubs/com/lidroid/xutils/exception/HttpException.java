// Stand-in for xUtils 2.x HttpException: the error handed to RequestCallBack.onFailure when a request
// made by HttpUtils fails (no connection, timeout, or an HTTP status of 300 and above).
package com.lidroid.xutils.exception;

public class HttpException extends Exception {
	private static final long serialVersionUID = 1L;

	public HttpException(String detailMessage) {
		super(detailMessage);
	}

	public HttpException(Throwable cause) {
		super(cause);
	}
}
