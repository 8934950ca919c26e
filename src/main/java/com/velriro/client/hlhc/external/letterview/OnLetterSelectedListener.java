/*
 * Turns Chinese text into lowercase pinyin without tones, one character at a time, using pinyin4j.
 * One shared instance, created on first use, holds the output format. A small table of place-name
 * readings is checked before pinyin4j is asked.
 */
package com.velriro.client.hlhc.external.letterview;

import java.util.HashMap;
import java.util.Map;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音：城市列表按拼音首字母分组时使用
 */
public class OnLetterSelectedListener {

	private static OnLetterSelectedListener instance;
	private HanyuPinyinOutputFormat format;

	/**
	 * Characters whose first pinyin4j reading is not the one city names use: 厦门 is xiamen, not
	 * shamen; 重庆 chongqing; 长沙, 长春 chang-; 蚌埠 bengbu.
	 */
	private static final Map<Character, String> PLACE_READINGS = new HashMap<Character, String>();
	static {
		PLACE_READINGS.put('厦', "xia");
		PLACE_READINGS.put('重', "chong");
		PLACE_READINGS.put('长', "chang");
		PLACE_READINGS.put('蚌', "beng");
	}

	private OnLetterSelectedListener() {
		format = new HanyuPinyinOutputFormat();
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		// With WITH_V, ü comes out as the letter v, so 女 gives "nv".
		format.setVCharType(HanyuPinyinVCharType.WITH_V);
	}

	/**
	 * Synchronized so that two threads calling this first at the same moment still get a single
	 * instance.
	 */
	public static synchronized OnLetterSelectedListener getInstance() {
		if (instance == null) {
			instance = new OnLetterSelectedListener();
		}
		return instance;
	}

	/**
	 * 汉字换成拼音（多音字取第一个读音，PLACE_READINGS 中的字取地名读音），其他字符原样保留
	 */
	public String toPinyin(String text) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			// The table overrides pinyin4j for every occurrence of its characters, so "长沙" gives
			// "changsha".
			if (PLACE_READINGS.containsKey(c)) {
				sb.append(PLACE_READINGS.get(c));
				continue;
			}
			String[] pinyins = null;
			try {
				pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
			} catch (BadHanyuPinyinOutputFormatCombination e) {
				e.printStackTrace();
			}
			if (pinyins != null && pinyins.length > 0) {
				sb.append(pinyins[0]);
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}
}
