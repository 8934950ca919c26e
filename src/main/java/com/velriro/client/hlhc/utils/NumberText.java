package com.velriro.client.hlhc.utils;

/**
 * Writes a whole number in words, e.g. "1" as "一", "12" as "十二", "105" as "一百零五".
 */
public class NumberText {

	public enum Lang {
		ChineseSimplified
	}

	private static final String[] DIGITS = { "零", "一", "二", "三", "四", "五",
			"六", "七", "八", "九" };
	private static final String[] UNITS = { "", "十", "百", "千" };
	private static final String[] SECTIONS = { "", "万", "亿", "万亿" };

	private static final NumberText CHINESE_SIMPLIFIED = new NumberText();

	public static NumberText getInstance(Lang lang) {
		return CHINESE_SIMPLIFIED;
	}

	/**
	 * The number in words; text that is not a whole number (digits only, below 10^16) is
	 * returned as it is.
	 */
	public String getText(String number) {
		if (number == null || !number.trim().matches("\\d{1,16}")) {
			return number;
		}
		long n = Long.parseLong(number.trim());
		if (n == 0) {
			return DIGITS[0];
		}
		StringBuilder sb = new StringBuilder();
		long higher = 0;
		for (int s = SECTIONS.length - 1; s >= 0; s--) {
			long divisor = (long) Math.pow(10000, s);
			int section = (int) (n / divisor % 10000);
			if (section == 0) {
				continue;
			}
			if (higher > 0 && section < 1000) {
				sb.append(DIGITS[0]);
			}
			sb.append(sectionText(section)).append(SECTIONS[s]);
			higher = n / divisor;
		}
		String text = sb.toString();
		// 10 to 19 are said without the leading "一".
		return text.startsWith("一十") ? text.substring(1) : text;
	}

	private String sectionText(int section) {
		StringBuilder sb = new StringBuilder();
		boolean zero = false;
		for (int u = 3; u >= 0; u--) {
			int digit = (int) (section / Math.pow(10, u)) % 10;
			if (digit == 0) {
				zero = sb.length() > 0;
			} else {
				if (zero) {
					sb.append(DIGITS[0]);
					zero = false;
				}
				sb.append(DIGITS[digit]).append(UNITS[u]);
			}
		}
		return sb.toString();
	}
}
