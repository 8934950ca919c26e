/*
 * A single enum instance hands out list adapters and shared formatting. Each of the three factory
 * methods turns 79dp into pixels, makes a square LayoutParams from it and passes itself, the
 * context, a row layout and the Resources to a new adapter. The adapters call back into
 * highlightPrefix to colour their source label.
 */
package com.velriro.client.hlhc.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.RelativeLayout;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.base.AbsCommonAdapter;
import com.velriro.client.hlhc.bean.ActivityBean;
import com.velriro.client.hlhc.bean.Commonbean;

public enum AdapterManager {
	mAdapterManager;
	
	public AbsCommonAdapter<ActivityBean> getTCEventAdapter(Context activity,  Resources res) {
		// dip2px converts 79dp to device pixels; for example, at a density of 2.0 this gives about
		// 158px, which is used for both width and height.
		int w = DisplayUtil.dip2px(activity, 79);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(w, w);
		return new ActivityItemAdapter(this, activity, R.layout.tcevent_list_item, params, res);
	}
	
	public AbsCommonAdapter<Commonbean> getTTTJAdapter(Context activity,  Resources res) {
		int w = DisplayUtil.dip2px(activity, 79);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(w, w);
		return new CommonItemAdapter(this, activity, R.layout.tttj_list_item, params, res);
	}
	
	public AbsCommonAdapter<Commonbean> getTGDHAdapter(Context activity,  Resources res) {
		int w = DisplayUtil.dip2px(activity, 79);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(w, w);
		return new ProductItemRenderer(this, activity, R.layout.tgdh_list_item, params, res);
	}
	
	final Spanned highlightPrefix(String url) {
		SpannableStringBuilder urlSpan = new SpannableStringBuilder();  
		urlSpan.append(url);  
		// The span covers characters 0 and 1, so the text must be at least two characters long;
		// CommonItemAdapter passes text that starts with the two-character "来自".
		urlSpan.setSpan(new ForegroundColorSpan(Color.rgb(0,0x00,0x00)), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); 
		return urlSpan;
	}
}
