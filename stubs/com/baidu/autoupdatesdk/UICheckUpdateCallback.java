// Stand-in for Baidu AutoUpdate SDK UICheckUpdateCallback: told when an update check has ended.
package com.baidu.autoupdatesdk;

public interface UICheckUpdateCallback {
	void onCheckComplete();
}
