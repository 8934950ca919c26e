// Stand-in for Baidu Map SDK SDKInitializer: there is no native map engine or API-key check here,
// so there is nothing to start.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
	public static void initialize(Context context) {
	}
}
