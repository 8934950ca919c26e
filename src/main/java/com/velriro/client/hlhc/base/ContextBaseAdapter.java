/*
 * Base list adapter that keeps a context, an optional AppContext, the context's resources and a
 * layout inflater for subclasses. Its item methods report an empty list with count 0 and null
 * views until a subclass overrides them. showToast creates one CommonLog from LogFactory on first
 * use and sends the text to that log's debug method.
 */
package com.velriro.client.hlhc.base;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.velriro.client.hlhc.AppContext;
import com.velriro.client.hlhc.utils.CommonLog;
import com.velriro.client.hlhc.utils.LogFactory;

public class ContextBaseAdapter extends BaseAdapter {
    public Context context;
    public AppContext appContext;
    protected Resources resources;
    protected LayoutInflater inflater = null;
    private CommonLog toastHelper;

    public ContextBaseAdapter(Context context) {
        this(context, null);
    }

    /**
     * context must be non-null, because the inflater and resources are read from it here;
     * appContext stays null when the one-argument constructor is used.
     */
    public ContextBaseAdapter(Context context, AppContext appContext) {
        this.appContext = appContext;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.resources = context.getResources();
    }

    @Override
    public int getCount() {
        // A count of 0 means the list requests no views, so the null from getView is not reached
        // unless a subclass raises the count.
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
    public View getView(int posiont, View view, ViewGroup parent) {
        return null;
    }

    protected void showToast(String info) {
        if (toastHelper == null) {
            toastHelper = LogFactory.createLog();
        }
        toastHelper.debug(info);
    }

}
