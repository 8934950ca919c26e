/*
 * Base swipe adapter that passes the context to AbsSwipeAdapter and keeps the context, an optional
 * AppContext, the resources and an inflater for subclasses. Every adapter and swipe method is
 * stubbed to return zero or null, or to do nothing. showToast builds one CommonLog on first use
 * and sends the text to its debug method.
 */
package com.velriro.client.hlhc.base;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velriro.client.hlhc.AppContext;
import com.velriro.client.hlhc.utils.CommonLog;
import com.velriro.client.hlhc.utils.LogFactory;

public class SwipeBaseAdapter extends AbsSwipeAdapter {
    protected Resources resources;
    protected Context context;
    protected AppContext appContext;
    protected LayoutInflater inflater = null;
    private CommonLog toastHelper;

    public SwipeBaseAdapter(Context context) {
        this(context, null);
    }

    /**
     * context must be non-null, since the inflater and resources are read from it; appContext is
     * null when the one-argument constructor is used.
     */
    public SwipeBaseAdapter(Context context, AppContext appContext) {
        super(context);
        this.appContext = appContext;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.resources = context.getResources();
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return 0;
    }

    @Override
    public void fillValues(int position, View v) {

    }

    @Override
    public View generateView(int position, ViewGroup parent) {
        return null;
    }

    public void showToast(String info) {
        if (toastHelper == null) {
            toastHelper = LogFactory.createLog();
        }
        toastHelper.debug(info);
    }
}
