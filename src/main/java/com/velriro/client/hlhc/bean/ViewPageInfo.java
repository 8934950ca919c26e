package com.velriro.client.hlhc.bean;

import android.os.Bundle;

/**
 * One page of ViewPageFragmentAdapter: its tab title, a tag, the fragment class and its arguments.
 */
public class ViewPageInfo {
	public final String title;
	public final String tag;
	public final Class<?> clss;
	public final Bundle args;

	public ViewPageInfo(String title, String tag, Class<?> clss, Bundle args) {
		this.title = title;
		this.tag = tag;
		this.clss = clss;
		this.args = args;
	}
}
