/*
 * Caches three Categorytype lists (categories, areas, events) as JSON in AppConfig, each with a
 * save timestamp. Each Check method compares a stored timestamp with the current time and, when
 * the cache is old enough, calls the matching request method. That method records the context,
 * empties its list and passes the list, the shared handler and a message code (15, 16 or 17) to
 * AbsHttpHelp. When a message with that code reaches the handler, it writes the list and the time
 * using the most recently stored context.
 */
package com.velriro.client.hlhc.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSONArray;
import com.velriro.client.hlhc.AppConfig;
import com.velriro.client.hlhc.bean.Categorytype;

import java.util.ArrayList;
import java.util.List;

public enum RequestCategoryHelp {
    mUtils;
    public RequestCategoryHelp getInstance() {
        return mUtils;
    }

    private Context mContext;
    private List<Categorytype> mAreaList = new ArrayList<Categorytype>();
    private List<Categorytype> mCategoryList = new ArrayList<Categorytype>();
    private List<Categorytype> mEventsList = new ArrayList<Categorytype>();
    /**
     * Handler(Callback) binds to the Looper of the thread that first initializes mUtils, so that
     * thread needs a Looper; codes other than 15, 16 and 17 are ignored.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            boolean flag = false;
            String json;
            switch (msg.what) {
                case 15:
                    // The true argument asks fastjson for pretty-formatted output; the list is
                    // serialized as it stands when the message arrives.
                    json = JSONArray.toJSONString(mCategoryList, true);
                    AppConfig.getInstance().setCategorCache(mContext, json);
                    long now = System.currentTimeMillis();
                    AppConfig.getInstance().setCategorCacheTime(mContext, now);
                    break;
                case 16:
                    json = JSONArray.toJSONString(mAreaList, true);
                    AppConfig.getInstance().setAreaCache(mContext, json);
                    now = System.currentTimeMillis();
                    AppConfig.getInstance().setAreaCacheTime(mContext, now);
                    break;
                case 17:
                    json = JSONArray.toJSONString(mEventsList, true);
                    AppConfig.getInstance().setEventCache(mContext, json);
                    now = System.currentTimeMillis();
                    AppConfig.getInstance().setEventCacheTime(mContext, now);
                    break;
                default:
                    break;
            }
            return flag;
        }
    });

    public void CheckCategoryCacheTime(AbsHttpHelp mHttpHelp, Context mContext) {
        long time = AppConfig.getInstance().getCategorCacheTime(mContext);
        // getGapCount returns an int, so the test against 0.01f passes for any gap of 1 or more; a
        // gap of 0 leaves the cache untouched.
        int day = StringUtils.mUtils.getGapCount(time, System.currentTimeMillis());
        if (day > 0.01f) {
            requestCategory(mHttpHelp, mContext);
        }
    }

    public void CheckAreaCacheTime(AbsHttpHelp mHttpHelp, Context mContext) {
        long time = AppConfig.getInstance().getAreaCacheTime(mContext);
        // The difference is in milliseconds, so any stamp older than 180 ms triggers a new
        // request.
        if ((System.currentTimeMillis() - time) > 180) {
            requestArea(mHttpHelp, mContext);
        }
    }

    public void CheckEventCacheTime(AbsHttpHelp mHttpHelp, Context mContext) {
        long time = AppConfig.getInstance().getEventCacheTime(mContext);
        if ((System.currentTimeMillis() - time) > 180) {
            requestEvents(mHttpHelp, mContext);
        }
    }

    /**
     * 请求目的地分类
     * 
     * @param mHttpHelp
     */
    public void requestCategory(AbsHttpHelp mHttpHelp, Context mContext) {
        // mContext is shared by all three requests and read later by the handler, so it must be
        // set before the request starts.
        this.mContext = mContext;
        mCategoryList.clear();
        mHttpHelp.requestCategory(mHandler, mCategoryList, null, Categorytype.class, 15);
    }

    /**
     * 请求地区列表
     * 
     * @param mHttpHelp
     */
    public void requestArea(AbsHttpHelp mHttpHelp, Context mContext) {
        this.mContext = mContext;
        mAreaList.clear();
        mHttpHelp.requestArea(mHandler, mAreaList, null, Categorytype.class, 16);
    }

    /**
     * 请求活动分类
     * 
     * @param mHttpHelp
     */
    public void requestEvents(AbsHttpHelp mHttpHelp, Context mContext) {
        this.mContext = mContext;
        mEventsList.clear();
        mHttpHelp.requestActivityCategory(mHandler, mEventsList, null, Categorytype.class, 17);
    }
}
