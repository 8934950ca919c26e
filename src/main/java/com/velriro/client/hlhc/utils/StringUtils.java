/*
 * Holds string and time helpers behind the single enum constant mUtils. They format
 * epoch-millisecond timestamps as dates, check and mask 11-digit mobile numbers, hash text to
 * lowercase MD5 hex, turn timestamps into relative Chinese labels, and measure gaps between times.
 * They also build server URLs for images and share pages. The two public SimpleDateFormat fields
 * are single instances shared by every caller, while the relative-time methods take per-thread
 * formats. Image and article URLs read their host from the system property hlhc.server, falling
 * back to a default, while share pages use a fixed host. A preview link joins its parameters with
 * buildParams and signs them through signRequest.
 */
package com.velriro.client.hlhc.utils;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.math.BigDecimal;
import java.security.MessageDigest;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * An enum with a single constant gives exactly one instance, created when the class is first used.
 */
public enum StringUtils {

	mUtils;

	/**
	 * Exactly 11 digits, where the first is 1 and the second is 3 to 9: "13812345678" matches, but
	 * "12812345678" does not.
	 */
	private static final Pattern PHONE_PATTERN = Pattern
			.compile("^1[3-9]\\d{9}$");

	/**
	 * This one instance serves the getData overloads and formats both Date and millisecond values
	 * as year-month-day in the device locale.
	 */
	public final SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyy-MM-dd", Locale.getDefault());

	/**
	 * Writes year, month, day, hour and minute joined by hyphens; getCodeName uses it here.
	 */
	public final SimpleDateFormat dateTimeFormat = new SimpleDateFormat(
			"yyyy-MM-dd-HH-mm", Locale.getDefault());

	/**
	 * ThreadLocal gives each thread its own format object; friendly_time uses it to print dates
	 * more than five days back.
	 */
	public final ThreadLocal<SimpleDateFormat> threadDateFormat = new DateFormatThreadLocal(this);

	/**
	 * Both relative-time methods compare the text this per-thread format produces to decide
	 * whether two instants fall on the same day.
	 */
	private final ThreadLocal<SimpleDateFormat> threadDayFormat = new DayFormatThreadLocal(
			this);

	public String getData(Date date) {
		return dateFormat.format(date);
	}

	public String getCodeName(long time) {
		// SimpleDateFormat.format(Object) accepts a Number and treats it as milliseconds since the
		// epoch.
		return dateTimeFormat.format(time);
	}

	public String getData(long time) {
		return dateFormat.format(time);
	}

	public String getData(Format format, String time) {
		// Blank text, or the literal "null", gives null; any other text must parse as a long, or
		// Long.parseLong throws NumberFormatException.
		return isBlank(time) ? null : format.format(Long.parseLong(time));
	}

	public String getData(String time) {
		return isBlank(time) ? null : getData(Long.parseLong(time));
	}

	/**
	 * Keeps the first 3 and last 2 of an 11-digit run and replaces the middle 6 with four stars:
	 * "13812345678" becomes "138****78". The pattern is not anchored, so it also rewrites such
	 * runs inside longer text.
	 */
	public String phonetoHid(String phone) {
		return phone.replaceAll("(\\d{3})\\d{6}(\\d{2})", "$1****$2");
	}

	/**
	 * Only non-blank text of exactly 11 ASCII digits is masked; anything else, including null,
	 * comes back unchanged.
	 */
	public String isPhoneNumber(String phone) {
		if (!isBlank(phone) && phone.length() == 11
				&& phone.matches("[0-9]+")) {
			return phonetoHid(phone);
		}
		return phone;
	}

	/**
	 * Surrounding spaces are not trimmed before matching, so " 13812345678" returns false.
	 */
	public boolean isPhone(String target) {
		if (target == null || target.trim().length() == 0) {
			return false;
		}
		return PHONE_PATTERN.matcher(target).matches();
	}

	public boolean isMobileLoose(String target) {
		// target must not be null. All whitespace is removed first, so "138 1234 5678" is tested
		// as "13812345678".
		target = target.trim().replaceAll("\\s+", "");
		if (isBlank(target) || (target.length() != 11 && target.length() != 13)) {
			return false;
		}

		// A 13-character result passes the length check above, but the pattern still needs exactly
		// 11 digits.
		return PHONE_PATTERN.matcher(target).matches();
	}

	public String sub(String childpath) {
		// Keeps everything up to and including the last '/': "a/b/c.png" gives "a/b/". With no
		// slash, lastIndexOf returns -1, and the result is "".
		return childpath.substring(0, childpath.lastIndexOf("/") + 1);
	}

	/**
	 * 32位MD5加密
	 */
	public String string2MD5(String route) {
		byte[] bs = null;
		String margin = "";
		MessageDigest md5 = null;
		try {
			// If MD5 cannot be obtained, the error is logged and "" is returned in place of a
			// hash.
			md5 = MessageDigest.getInstance("MD5");
		} catch (Exception e) {
			LogFactory.createLog().e(
					e.toString() + "---");
			e.printStackTrace();
			return "";
		}
		char chars[] = route.toCharArray();
		byte bytes[] = new byte[chars.length];
		for (int i = 0; i < chars.length; i++) {
			// Casting a char to byte keeps only its low 8 bits, so 'A' (0x41) stays 0x41, but
			// characters above U+00FF lose their high bits.
			bytes[i] = (byte) chars[i];
		}
		bs = md5.digest(bytes);
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < bs.length; i++) {

			// Masking turns the signed byte range -128..-1 into 128..255: the byte -16 becomes
			// 240, which prints as "f0".
			int v = bs[i] & 0xFF;
			// Values below 16 get a leading zero, so 0x0A prints as "0a", and the 16-byte digest
			// always yields 32 characters.
			if (v < 16)
				sb.append("0");
			sb.append(Integer.toHexString(v));

		}
		margin = sb.toString();
		return margin;
	}

	public boolean isEmptys(String text) {
		return isBlank(text);
	}

	/**
	 * True for null, for "", for whitespace only, and for the word "null" in any case with
	 * surrounding spaces, such as " NULL ".
	 */
	public boolean isBlank(String text) {
		return TextUtils.isEmpty(text) || "".equalsIgnoreCase(text.trim())
				|| "null".equalsIgnoreCase(text.trim());
	}

	public boolean isEmpty(List list) {
		// Returns true only when the list is non-null and has at least one element.
		return list != null && list.size() > 0;
	}

	public double mul(String v1, String v2) {
		// Both strings are parsed as exact decimals, and non-numeric text throws
		// NumberFormatException. The product becomes a double only at the end, so "0.1" times "3"
		// is exactly 0.3 before that conversion.
		BigDecimal a = new BigDecimal(v1);
		BigDecimal b = new BigDecimal(v2);
		return a.multiply(b).doubleValue();
	}

	public String friendly_time(long time) {
		Date added_day = toDate(time);
		if (added_day == null) {
			return "Unknown";
		} else {
			Calendar now_day = Calendar.getInstance();
			// Two instants count as the same day when the per-thread format prints the same text
			// for both.
			if (threadDayFormat.get().format(now_day.getTime())
					.equals(threadDayFormat.get().format(added_day))) {
				// 是同一天
				int diff_minute = (int) (((now_day.getTimeInMillis() - added_day
						.getTime())) / (60 * 60 * 1000));
				// diff_minute holds whole elapsed hours. Under one hour it is recomputed in
				// minutes with a floor of 1, so 30 seconds gives "1分钟前", while 90 minutes gives
				// "1小时前".
				if (diff_minute == 0) {
					diff_minute = (int) Math.max(((now_day.getTimeInMillis() - added_day
							.getTime())) / (60 * 1000), 1);
					return diff_minute + "分钟前";
				}
				return diff_minute + "小时前";
			} else {
				// Dividing epoch milliseconds by a day counts UTC day boundaries, not local ones.
				// Two instants on different local days can therefore still give 0, and that case
				// is labelled in hours or minutes just below.
				int diff = (int) ((now_day.getTimeInMillis()) / (24 * 60 * 60 * 1000) - (added_day
						.getTime() / (24 * 60 * 60 * 1000)));
				if (diff == 0) {
					int diff_hour = (int) (((now_day.getTimeInMillis() - added_day
							.getTime())) / (60 * 60 * 1000));
					if (diff_hour == 0) {
						diff_hour = (int) Math
								.max(((now_day.getTimeInMillis() - added_day
										.getTime())) / (60 * 1000), 1);
						return diff_hour + "分钟前";
					}
					return diff_hour + "小时前";
				} else if (diff == 1) {
					return "昨天";
				} else if (diff == 2) {
					return "前天";
				} else if (diff > 2 && diff <= 5) {
					return diff + "天前";
				} else if (diff > 5) {
					return threadDateFormat.get().format(added_day);
				}
				// Reached only when diff is negative, meaning the timestamp lies on a later UTC
				// day than now.
				return "";
			}
		}
	}

	public String friendly_time_day(long time) {
		Date added_day = toDate(time);
		if (added_day == null) {
			return "Unknown";
		} else {
			Calendar now_day = Calendar.getInstance();
			if (threadDayFormat.get().format(now_day.getTime())
					.equals(threadDayFormat.get().format(added_day))) {
				// 是同一天
				int diff_minute = (int) (((now_day.getTimeInMillis() - added_day
						.getTime())) / (60 * 60 * 1000));
				if (diff_minute == 0) {
					diff_minute = (int) Math.max(((now_day.getTimeInMillis() - added_day
							.getTime())) / (60 * 1000), 1);
					return diff_minute + "分钟前";
				}
				return diff_minute + "小时前";
			} else {
				int diff = (int) ((now_day.getTimeInMillis()) / (24 * 60 * 60 * 1000) - (added_day
						.getTime() / (24 * 60 * 60 * 1000)));
				if (diff == 0) {
					int diff_hour = (int) (((now_day.getTimeInMillis() - added_day
							.getTime())) / (60 * 60 * 1000));
					if (diff_hour == 0) {
						diff_hour = (int) Math
								.max(((now_day.getTimeInMillis() - added_day
										.getTime())) / (60 * 1000), 1);
						return diff_hour + "分钟前";
					}
					return diff_hour + "小时前";
				} else if (diff == 1) {
					return "昨天";
				} else if (diff == 2) {
					return "前天";
				} else if (diff > 2 && diff <= 5) {
					return diff + "天前";
				} else if (diff > 5) {
					// Unlike friendly_time, dates more than five days back are printed with the
					// per-thread day format.
					return threadDayFormat.get().format(added_day);
				}
				return "";
			}
		}
	}

	public Date toDate(long time) {
		return new Date(time);
	}

	/**
	 * "m" and "f" in any case map to the male and female labels, and null or empty text maps to
	 * the unknown label. Any other value returns null.
	 */
	public String getSex(String gender) {
		String genderText = null;
		if (TextUtils.isEmpty(gender)) {
			genderText = "未知";
		} else if (gender.equalsIgnoreCase("m")) {
			genderText = "男";
		} else if (gender.equalsIgnoreCase("f")) {
			genderText = "女";
		}

		return genderText;
	}

	public String getLHZS_WebURL(String url) {
		// The host comes from the system property hlhc.server when it is set, and the given text
		// is appended as the last path segment.
		return System.getProperty("hlhc.server", "http://portal.example") + "/web/article/detail/" + url;
	}

	public int getGapCount(long from, long to) {
		// 清除时分秒
		Calendar fromCalendar = Calendar.getInstance();
		fromCalendar.setTimeInMillis(from);
		// Both instants are cut back to local midnight in the default time zone, so only calendar
		// days are compared.
		fromCalendar.set(Calendar.HOUR_OF_DAY, 0);
		fromCalendar.set(Calendar.MINUTE, 0);
		fromCalendar.set(Calendar.SECOND, 0);
		fromCalendar.set(Calendar.MILLISECOND, 0);
		Calendar toCalendar = Calendar.getInstance();
		toCalendar.setTimeInMillis(to);
		toCalendar.set(Calendar.HOUR_OF_DAY, 0);
		toCalendar.set(Calendar.MINUTE, 0);
		toCalendar.set(Calendar.SECOND, 0);
		toCalendar.set(Calendar.MILLISECOND, 0);
		// Whole days from from to to, negative when to is earlier: 23:00 on one day to 01:00 on
		// the next gives 1.
		return (int) ((toCalendar.getTime().getTime() - fromCalendar.getTime()
				.getTime()) / (1000 * 60 * 60 * 24));
	}

	@SuppressLint("SimpleDateFormat")
	public String dateDiff(long time1, long time2, String format) {
		long date = 0;
		long hour = 0;
		long min = 0;
		long sec = 0;
		long diff;

		// Negative gaps give negative parts, because Java's % keeps the sign of the dividend.
		diff = time2 - time1;
		date = diff / (24 * 60 * 60 * 1000); // 换算为天数
		hour = ((diff % (24 * 60 * 60 * 1000) / (60 * 60 * 1000)) + 24 * date); // 换算相距小时数

		// min adds only the remainder minutes and the minutes of whole days, not the hours. For a
		// gap of 1 day, 2 h, 3 min and 4 s, it gives day 1, hour 26, min 1443 and sec 4, and "all"
		// prints "1天2小时3分钟".
		min = ((diff % (24 * 60 * 60 * 1000) % (60 * 60 * 1000) / (60 * 1000)) + 24 * date * 60);// 换算相距分钟数

		sec = ((diff % (24 * 60 * 60 * 1000) % (60 * 60 * 1000) % (60 * 1000)) / 1000);// 换算相距妙数
		// An unrecognised format returns null, and a null format throws NullPointerException.
		if (format.equalsIgnoreCase("day")) {
			return date + "";
		} else if (format.equalsIgnoreCase("hour")) {
			return hour + "";
		} else if (format.equalsIgnoreCase("min")) {
			return min + "";
		} else if (format.equalsIgnoreCase("sec")) {
			return sec + "";
		} else if (format.equalsIgnoreCase("all")) {
			return date + "天" + (hour - 24 * date) + "小时" + (min - 24 * date * 60)
					+ "分钟";
		}
		return null;
	}

	/**
	 * The image host: the system property hlhc.server when set, else http://api.example.
	 */
	private static String host() {
		return System.getProperty("hlhc.server", "http://api.example");
	}

	/**
	 * This method and the three after it build the same path: value "a.jpg" with shop 7 gives
	 * host() + "/upload/shop_7/a.jpg".
	 */
	public String getLXQ_SJURL(String value, int shopId) {
		/**
		 * value String 图片名称 id int 商家id
		 */
		String url = host() + "/upload/shop_" + shopId + "/" + value;
		return url;
	}

	public String getLXQ_SJURL(String value, String id) {
		/**
		 * value String 图片名称 id String 商家id
		 */
		String url = host() + "/upload/shop_" + id + "/" + value;
		return url;
	}

	public String getLXQ_YHJURL(String value, int id) {
		/**
		 * value String 图片名称 id int 商家id
		 */
		String url = host() + "/upload/shop_" + id + "/" + value;
		return url;
	}

	public String getLXQ_YHJURL(String value, String id) {
		/**
		 * value String 图片名称 id String 商家id
		 */
		String url = host() + "/upload/shop_" + id + "/" + value;
		return url;
	}

	public String getLXQ_JFURL(String value) {
		return host() + "/upload/creditgoods/" + value;
	}

	public String getLXQ_ZTHD_URL(String value) {
		return host() + "/upload/cms/thematicactivities/" + value;
	}

	public String getHTTP_LXQ_AD_PIC_URL(String value) {
		return host() + "/upload/ad/" + value;
	}

	public String avatarUrl(String value) {
		return host() + "/upload/avatar/" + value;
	}

	public String getHTTP_LXQ_Share_shop(int shopId) {
		// The int overload turns the id into text and delegates, so both overloads produce the
		// same link.
		return getHTTP_LXQ_Share_shop(shopId + "");
	}

	public String getHTTP_LXQ_Share_shop(String shopId) {
		// The share-page host is fixed and is not read from the hlhc.server property.
		return "http://mobile.example/wap/shop/" + shopId;
	}

	public String getHTTP_LXQ_Share_sp(String goodsId, String shopId) {
		return "http://mobile.example/wap/shop/goodsdetail?shopId=" + shopId
				+ "&goodsId=" + goodsId;
	}

	public String getHTTP_LXQ_Share_yhq(int ticketId, int shopId) {
		return getHTTP_LXQ_Share_yhq(ticketId + "", shopId + "");
	}

	public String getHTTP_LXQ_Share_yhq(String ticketId, String shopId) {
		return "http://mobile.example/wap/shop/ticketdetail?shopId=" + shopId
				+ "&ticketId=" + ticketId;
	}

	public String getHTTP_LXQ_Share_xxhd(String eventId, String shopId) {
		return "http://mobile.example/wap/shop/eventdetail?shopId=" + shopId
				+ "&eventId=" + eventId;
	}

	public String getHTTP_LXQ_Share_zthd(String thematicId) {
		return "http://mobile.example/wap/game/thematic/index/" + thematicId;
	}

	public String getHTTP_LXQ_Share_sjzx(String articleId, String shopId) {
		return "http://mobile.example/wap/shop/articledetail?shopId=" + shopId
				+ "&articleId=" + articleId;
	}

	public String getLHXS_WZ_PIC(int articleId, String pictureId) {
		// Uses the same property and fallback as getLHZS_WebURL, not host().
		return System.getProperty("hlhc.server", "http://portal.example") + "/pictures/article_" + articleId + "/"
				+ pictureId;
	}

	public String getHTTP_LXQ_Preview_(String keyName, String[] paramName, String... para) {
		// The method name and joined parameters are placed into the URL as they are, followed by
		// their signature.
		String param = buildParams(paramName, para);
		return "http://mobile.example/wap/shop/shopAppLogin" + "?method=" + keyName
				+ "&param=" + param + "&checkCode=" + signRequest(keyName,
				param);
	}

	/**
	 * Joins name=value pairs with ':', so names {"a","b"} with values {"1","2"} give "a=1:b=2".
	 * There must be at least as many values as names, or an ArrayIndexOutOfBoundsException
	 * follows. Extra values are ignored, and an empty name array gives "".
	 */
	public String buildParams(String[] paramName, String... params) {
		StringBuilder sb = new StringBuilder();
		int len = paramName.length;
		for (int i = 0; i < len; ++i) {
			if (i != 0)
				sb.append(":");

			sb.append(paramName[i]).append("=").append(params[i]);
		}

		return sb.toString();
	}

	public String signRequest(String method, String param) {
		// The checkCode is the 32-character MD5 hex of method, param and the fixed key, combined
		// in this exact order and format.
		return string2MD5("method=" + method + "&param=" + param + "&secretKey="
				+ "YOUR_SECRET_KEY");
	}
}
