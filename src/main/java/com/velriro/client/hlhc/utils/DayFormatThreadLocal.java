/*
 * Gives each thread its own lazily created yyyy-MM-dd SimpleDateFormat in the default locale,
 * because SimpleDateFormat keeps mutable state and must not be shared across threads.
 */
package com.velriro.client.hlhc.utils;

import java.text.SimpleDateFormat;
import java.util.Locale;

class DayFormatThreadLocal extends ThreadLocal<SimpleDateFormat> {
	final StringUtils stringUtils;

	DayFormatThreadLocal(StringUtils stringUtils) {
		this.stringUtils = stringUtils;
	}

	@Override
	protected SimpleDateFormat initialValue() {
		return createFormat();
	}

	protected SimpleDateFormat createFormat() {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd",
				Locale.getDefault());
		return format;
	}

}
