// Stand-in for xUtils 2.x RequestParams: the query-string parameters, body parameters and file parts
// of one request sent by HttpUtils.
package com.lidroid.xutils.http;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;

public class RequestParams {
	private final List<NameValuePair> queryStringParams = new ArrayList<NameValuePair>();
	private final List<NameValuePair> bodyParams = new ArrayList<NameValuePair>();
	private final Map<String, FilePart> fileParams = new LinkedHashMap<String, FilePart>();

	public void addQueryStringParameter(List<NameValuePair> nameValuePairs) {
		if (nameValuePairs != null)
			queryStringParams.addAll(nameValuePairs);
	}

	public void addBodyParameter(List<NameValuePair> nameValuePairs) {
		if (nameValuePairs != null)
			bodyParams.addAll(nameValuePairs);
	}

	public void addBodyParameter(String key, File file, String mimeType) {
		fileParams.put(key, new FilePart(file, mimeType));
	}

	public List<NameValuePair> getQueryStringParams() {
		return queryStringParams;
	}

	public List<NameValuePair> getBodyParams() {
		return bodyParams;
	}

	public Map<String, FilePart> getFileParams() {
		return fileParams;
	}

	/** A file sent as one part of a multipart/form-data body. */
	public static class FilePart {
		public final File file;
		public final String mimeType;

		FilePart(File file, String mimeType) {
			this.file = file;
			this.mimeType = mimeType;
		}
	}
}
