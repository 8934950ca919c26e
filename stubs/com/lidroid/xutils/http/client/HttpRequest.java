// Stand-in for xUtils 2.x HttpRequest: only its nested HttpMethod enum, the method HttpUtils sends with.
package com.lidroid.xutils.http.client;

public class HttpRequest {

	public enum HttpMethod {
		GET, POST
	}
}
