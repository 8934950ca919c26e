// Stand-in for ShareSDK PlatformDb: the stored account of one platform (one per platform name, kept
// in memory). No account is ever authorized here, so it holds only what the app puts in; a value
// never put is null.
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

public class PlatformDb {
	private static final Map<String, PlatformDb> DBS = new HashMap<String, PlatformDb>();

	private final Map<String, String> values = new HashMap<String, String>();

	private PlatformDb() {
	}

	static synchronized PlatformDb of(String platformName) {
		PlatformDb db = DBS.get(platformName);
		if (db == null) {
			db = new PlatformDb();
			DBS.put(platformName, db);
		}
		return db;
	}

	public synchronized String get(String key) {
		return values.get(key);
	}

	public synchronized void put(String key, String value) {
		values.put(key, value);
	}

	synchronized void removeAccount() {
		values.clear();
	}

	public String getUserId() {
		return get("userID");
	}

	public String getUserName() {
		return get("nickname");
	}

	public String getUserIcon() {
		return get("icon");
	}

	public String getUserGender() {
		return get("gender");
	}
}
