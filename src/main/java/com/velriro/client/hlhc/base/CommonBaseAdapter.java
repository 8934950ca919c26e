/*
 * Base list adapter that keeps a context, its inflater and resources, and an optional AppContext
 * for subclasses. By itself it reports zero rows, builds no views and ignores addListData, so
 * subclasses must override these methods.
 */
package com.velriro.client.hlhc.base;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.velriro.client.hlhc.AppContext;
import com.velriro.client.hlhc.bean.BaseBean;
import com.velriro.client.hlhc.utils.CommonLog;
import com.velriro.client.hlhc.utils.LogFactory;

import java.util.List;

public class CommonBaseAdapter extends BaseAdapter {
	protected       LayoutInflater mInflater = null;
	protected       Context context;
	protected       AppContext app;
	protected       Resources resources;
	private CommonLog log;

	public CommonBaseAdapter(Context context) {
		// With this constructor, app stays null.
		this(context, null);

	}

	public CommonBaseAdapter(Context context, AppContext app) {
		this.app = app;
		this.context = context;
		this.mInflater = LayoutInflater.from(context);
		this.resources = context.getResources();
	}

	@Override
	public int getCount() {
		return 0;
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int arg0, View arg1, ViewGroup arg2) {
		return null;
	}

	public void addListData(List<BaseBean> list) {

	
	}

	/**
	 * The logger is created the first time this is called and reused after that.
	 */
	protected void printl(String s) {
		if (null == log)
			log = LogFactory.createLog();
		log.i(s);
	}

}
