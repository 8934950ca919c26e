package com.velriro.client.hlhc.utils;

/**
 * The names under which the screens written in the other style (login, register and password
 * pages, collected shops) reach the string helpers of {@link StringUtils}.
 */
public enum AppUtils {

	mUtils;

	public boolean isBlank(String text) {
		return StringUtils.mUtils.isBlank(text);
	}

	public boolean isMobileLoose(String target) {
		return StringUtils.mUtils.isMobileLoose(target);
	}

	public String md5(String route) {
		return StringUtils.mUtils.string2MD5(route);
	}

	public String parentPath(String childpath) {
		return StringUtils.mUtils.sub(childpath);
	}

	public String maskPhone(String phone) {
		return StringUtils.mUtils.phonetoHid(phone);
	}

	public String formatPhone(String phone) {
		return StringUtils.mUtils.phonetoHid(phone);
	}

	public String shopImageUrl(String value, int shopId) {
		return StringUtils.mUtils.getLXQ_SJURL(value, shopId);
	}
}
