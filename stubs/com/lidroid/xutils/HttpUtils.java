// Stand-in for xUtils 2.x HttpUtils: sends GET
// and POST requests with java.net.HttpURLConnection on a worker thread and calls the RequestCallBack
// on the main thread. Query-string parameters go in the URL for both methods; body parameters go in
// the body (multipart/form-data when a file part is present, else form-urlencoded). The cache
// settings are only kept; nothing is cached.
package com.lidroid.xutils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

public class HttpUtils {
	private static final String CHARSET = "UTF-8";

	private volatile int timeout = 15000;
	private long defaultHttpCacheExpiry;
	private long currentHttpCacheExpiry;
	private int httpCacheSize;

	public HttpUtils() {
	}

	public HttpUtils configTimeout(int timeout) {
		this.timeout = timeout;
		return this;
	}

	public HttpUtils configDefaultHttpCacheExpiry(long defaultExpiry) {
		this.defaultHttpCacheExpiry = defaultExpiry;
		return this;
	}

	public HttpUtils configCurrentHttpCacheExpiry(long currRequestExpiry) {
		this.currentHttpCacheExpiry = currRequestExpiry;
		return this;
	}

	public HttpUtils configHttpCacheSize(int httpCacheSize) {
		this.httpCacheSize = httpCacheSize;
		return this;
	}

	public <T> void send(HttpMethod method, String url, RequestCallBack<T> callBack) {
		send(method, url, null, callBack);
	}

	/**
	 * Returns nothing and starts a new daemon thread for each request, unlike xUtils, whose send
	 * returns an HttpHandler that can cancel the request and runs requests on a shared thread
	 * pool.
	 */
	public <T> void send(final HttpMethod method, final String url, final RequestParams params, final RequestCallBack<T> callBack) {
		final int requestTimeout = timeout;
		Thread worker = new Thread(new Runnable() {
			@Override
			public void run() {
				// A failed request is not tried again here, unlike xUtils, which retries a failed
				// request a few times by default.
				try {
					String body = execute(method, url, params, requestTimeout);
					deliverSuccess(callBack, body);
				} catch (HttpException e) {
					deliverFailure(callBack, e, e.getMessage());
				} catch (Exception e) {
					deliverFailure(callBack, new HttpException(e), e.toString());
				}
			}
		}, "HttpUtils");
		worker.setDaemon(true);
		worker.start();
	}

	private static <T> void deliverSuccess(final RequestCallBack<T> callBack, final String body) {
		if (callBack == null)
			return;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@SuppressWarnings("unchecked")
			@Override
			public void run() {
				callBack.onSuccess(new ResponseInfo<T>((T) body));
			}
		});
	}

	private static <T> void deliverFailure(final RequestCallBack<T> callBack, final HttpException error, final String msg) {
		if (callBack == null)
			return;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callBack.onFailure(error, msg);
			}
		});
	}

	private static String execute(HttpMethod method, String url, RequestParams params, int timeout) throws IOException, HttpException {
		String fullUrl = url;
		String query = params == null ? "" : encodeForm(params.getQueryStringParams());
		if (query.length() > 0)
			fullUrl = url + (url.indexOf('?') < 0 ? "?" : "&") + query;

		HttpURLConnection connection = (HttpURLConnection) new URL(fullUrl).openConnection();
		try {
			connection.setConnectTimeout(timeout);
			connection.setReadTimeout(timeout);
			connection.setRequestMethod(method.name());
			connection.setUseCaches(false);
			if (method == HttpMethod.POST)
				writeBody(connection, params);

			int code = connection.getResponseCode();
			if (code >= 300) {
				InputStream err = connection.getErrorStream();
				if (err != null)
					err.close();
				String reason = connection.getResponseMessage();
				// A status of 300 or above fails with only this text as the message, whereas the
				// xUtils HttpException also carries the status as its exception code.
				throw new HttpException(code + (reason == null ? "" : " " + reason));
			}
			InputStream in = connection.getInputStream();
			try {
				return new String(readAll(in), charsetOf(connection.getContentType()));
			} finally {
				in.close();
			}
		} finally {
			connection.disconnect();
		}
	}

	private static void writeBody(HttpURLConnection connection, RequestParams params) throws IOException {
		connection.setDoOutput(true);
		byte[] body;
		if (params != null && !params.getFileParams().isEmpty()) {
			String boundary = "----HttpUtils2Boundary" + Long.toHexString(System.nanoTime());
			connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
			body = multipartBody(boundary, params);
		} else if (params != null && !params.getBodyParams().isEmpty()) {
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + CHARSET);
			body = encodeForm(params.getBodyParams()).getBytes(CHARSET);
		} else {
			body = new byte[0];
		}
		connection.setFixedLengthStreamingMode(body.length);
		OutputStream out = connection.getOutputStream();
		try {
			out.write(body);
		} finally {
			out.close();
		}
	}

	private static byte[] multipartBody(String boundary, RequestParams params) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (NameValuePair pair : params.getBodyParams()) {
			writeAscii(out, "--" + boundary + "\r\n");
			out.write(("Content-Disposition: form-data; name=\"" + pair.getName() + "\"\r\n").getBytes(CHARSET));
			writeAscii(out, "Content-Type: text/plain; charset=" + CHARSET + "\r\n\r\n");
			if (pair.getValue() != null)
				out.write(pair.getValue().getBytes(CHARSET));
			writeAscii(out, "\r\n");
		}
		for (Map.Entry<String, RequestParams.FilePart> entry : params.getFileParams().entrySet()) {
			File file = entry.getValue().file;
			String mimeType = entry.getValue().mimeType == null ? "application/octet-stream" : entry.getValue().mimeType;
			writeAscii(out, "--" + boundary + "\r\n");
			out.write(("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"; filename=\"" + file.getName() + "\"\r\n")
					.getBytes(CHARSET));
			writeAscii(out, "Content-Type: " + mimeType + "\r\n\r\n");
			InputStream in = new FileInputStream(file);
			try {
				out.write(readAll(in));
			} finally {
				in.close();
			}
			writeAscii(out, "\r\n");
		}
		writeAscii(out, "--" + boundary + "--\r\n");
		return out.toByteArray();
	}

	private static void writeAscii(OutputStream out, String s) throws IOException {
		out.write(s.getBytes("US-ASCII"));
	}

	private static String encodeForm(List<NameValuePair> pairs) throws UnsupportedEncodingException {
		StringBuilder sb = new StringBuilder();
		for (NameValuePair pair : pairs) {
			if (sb.length() > 0)
				sb.append('&');
			sb.append(URLEncoder.encode(pair.getName(), CHARSET));
			sb.append('=');
			if (pair.getValue() != null)
				sb.append(URLEncoder.encode(pair.getValue(), CHARSET));
		}
		return sb.toString();
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) != -1)
			out.write(buffer, 0, n);
		return out.toByteArray();
	}

	private static String charsetOf(String contentType) {
		if (contentType != null) {
			for (String part : contentType.split(";")) {
				part = part.trim();
				if (part.toLowerCase().startsWith("charset=")) {
					String cs = part.substring(8).trim().replace("\"", "");
					if (cs.length() > 0 && java.nio.charset.Charset.isSupported(cs))
						return cs;
				}
			}
		}
		return CHARSET;
	}
}
