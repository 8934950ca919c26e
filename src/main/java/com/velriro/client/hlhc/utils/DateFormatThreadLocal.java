/*
 * Gives each thread its own SimpleDateFormat for "yyyy-MM-dd HH:mm", because SimpleDateFormat
 * keeps mutable state and one shared instance cannot be used by several threads at once.
 */
package com.velriro.client.hlhc.utils;

import java.text.SimpleDateFormat;
import java.util.Locale;

class DateFormatThreadLocal extends ThreadLocal<SimpleDateFormat> {
	final StringUtils stringUtils;

	DateFormatThreadLocal(StringUtils stringUtils) {
		this.stringUtils = stringUtils;
	}

	@Override
	protected SimpleDateFormat initialValue() {
		// Runs on a thread's first get(), so each thread builds one format and reuses it after
		// that.
		return createFormat();
	}

	protected SimpleDateFormat createFormat() {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm",
				Locale.getDefault());
		return format;
	}

}
