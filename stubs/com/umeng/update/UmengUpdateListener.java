// Stand-in for Umeng Update SDK UmengUpdateListener: told the status of an update check
// (0 has update, 1 no update, 2 no wifi, 3 time out).
package com.umeng.update;

public interface UmengUpdateListener {
	void onUpdateReturned(int status, UpdateResponse updateInfo);
}
