/*
 * Shows a pull-to-refresh, paged list of nearby shops, filtered by an optional category and, on
 * the first automatic refresh, sent with the device coordinates. A refresh either goes straight to
 * a first-page request or first asks the location client for a new fix. Replies and errors arrive
 * as messages on mHandler, which hands the shared mLists to the adapter, moves the page counter
 * and stops the list's indicators. Category changes arrive through changeCategory, which updates
 * category_code and starts a manual refresh.
 */
package com.velriro.client.hlhc.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.activity.GPZDetailActivity;
import com.velriro.client.hlhc.adapter.GpzListViewAdapter;
import com.velriro.client.hlhc.base.BaseFragment;
import com.velriro.client.hlhc.bean.Classtype_;
import com.velriro.client.hlhc.bean.Commonbean;
import com.velriro.client.hlhc.constant.CoinAction;
import com.velriro.client.hlhc.interfaces.CategoryFragment_;
import com.velriro.client.hlhc.pop.Model_Class_COUPON;
import com.velriro.client.hlhc.utils.BaiduLocationHelp;
import com.velriro.client.hlhc.utils.StringUtils;
import com.velriro.client.hlhc.utils.ToasUtils;
import com.velriro.client.hlhc.widget.SingleLayoutListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * [附近店铺]
 */
public class Near_shop_Fragment extends BaseFragment implements SingleLayoutListView.OnRefreshListener, SingleLayoutListView.OnLoadMoreListener, CategoryFragment_ {
    /**
     * Minimum gap of 180000 ms between two location requests in onRefresh; refreshes inside the
     * gap skip locating and go straight to message 161.
     */
    public static final int INTERVAL = 3 * 60 * 1000;// 3分钟
    private GpzListViewAdapter mAdapter = null;
    private SingleLayoutListView mListView;
    private List<Commonbean> mLists;
    //记录请求定位的历史时间
    private long oldtime;
    private Classtype_ mClasstype_;
    private String category_code;
    /**
     * Set by the first ReFreshDate, so the automatic pull-to-refresh runs once per fragment
     * instance.
     */
    private boolean isFirst = false;
    /**
     * Guards the onRefresh shortcut that skips locating on the very first refresh when coordinates
     * are already known.
     */
    private boolean isFirstrefresh = false;
    private Commonbean itemDate;
    /**
     * Set when message 411 arrives; onDestroyView then broadcasts the focus action.
     */
    private boolean isFocus;
    /**
     * One-shot flag set by the first ReFreshDate and cleared by the next getListParams call, so
     * only that request carries longitude and latitude.
     */
    private boolean isDefaultOrder = false;

    public static Near_shop_Fragment newInstance() {
        Near_shop_Fragment mFragment = new Near_shop_Fragment();
        return mFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is kept across onCreateView calls, so inflation and setup run only once
        // and later calls reuse the same list and adapter.
        if (view == null) {
            view = inflater.inflate(R.layout.common_pull_listview, container, false);
            initTopBar();
            findBiyid();
            setListener();
            setData();
        }
        // 缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        return view;
    }

    @Override
    public void initTopBar() {
    }

    @Override
    public void findBiyid() {
        mLists = new ArrayList<Commonbean>();
        initListView();
    }

    private void initListView() {
        mListView = (SingleLayoutListView) view.findViewById(R.id.mListView);
        mAdapter = new GpzListViewAdapter(mContext, 101, app);
        mListView.setCanLoadMore(true);
        mListView.setCanRefresh(true);
        mListView.setAutoLoadMore(app.isLoadMore);
        mListView.setAdapter(mAdapter);
    }

    @Override
    public void setListener() {
        mListView.setOnRefreshListener(this);
        mListView.setOnLoadListener(this);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
                Intent mIntent = new Intent(mContext, GPZDetailActivity.class);
                mIntent.putExtra("type", 301);
                // The adapter item is read at pos - 1, so tapping list position 1 opens the
                // adapter's first bean.
                mIntent.putExtra("bean", (Commonbean) mAdapter.getItem(pos - 1));
                startActivity(mIntent);
            }
        });
    }

    @Override
    public void setData() {

    }

    @Override
    public void onLoadMore() {
        // Requests the page after PAGENO, but the counter only advances when message 202 arrives,
        // so a failed load asks for the same page next time.
        mAbsHttpHelp.requestGPZList(mHandler, mLists, getListParams(PAGENO + 1), Commonbean.class, 202);
    }

    private Handler mHandler = new Handler(new Handler.Callback() {

        public boolean handleMessage(Message msg) {
            String txt = null;
            int WhatMethod = msg.what;
            switch (WhatMethod) {
                case 161:
                    // First-page request, also posted by onRefresh when no new fix is needed; its
                    // reply arrives as 201.
                    mAbsHttpHelp.requestGPZList(mHandler, mLists, getListParams(0), Commonbean.class, 201);
                    break;
                case 201:
                    if (mAdapter != null) {
                        // First page: the adapter gets mLists with flag false, and paging restarts
                        // at 0.
                        mAdapter.addData(mLists, false);
                    }
                    PAGENO = 0;
                    break;
                case 202:
                    if (mAdapter != null) {
                        // Next page: mLists goes to the adapter with flag true and PAGENO
                        // advances, e.g. from 2 to 3 after a request for page 3.
                        mAdapter.addData(mLists, true);
                    }
                    PAGENO++;
                    break;
                case 410:
                    txt = "或已关注！";
                    break;
                case 411:
                    txt = "关注成功！";
                    isFocus = true;
                    // The coin and action-record requests run only when itemDate has been set.
                    if (itemDate != null) {
                        requestCoinAPI(null, CoinAction.ACION_SHOP_FOCUS, itemDate.getId());
                        requestSaveActionAPI(null, 34, itemDate.getShopName(), itemDate.getId());
                    }
                    break;
                case 13:
                    // arg1 carries the request code; an empty reply to a first-page request (201)
                    // empties the list, while an empty next page leaves it as is.
                    if (msg.arg1 == 201) {
                        mAdapter.clearData(true);
                    }
                    txt = "已经到底了！";
                    break;
                case 14:
                    txt = "解析数据异常！";
                    break;
                case 10:
                    txt = "可能网络有异常";
                    break;
                default:
                    break;
            }
            if (txt != null) {
                ToasUtils.Utils.showTxt(mContext, txt);
            }
            // 161 only starts a request, so the indicators keep spinning until its reply; every
            // other message ends both refresh and load-more.
            if (WhatMethod != 161) {
                if (mListView != null) {
                    mListView.onRefreshComplete();
                    mListView.onLoadMoreComplete();
                }
            }
            return false;
        }
    });

    @Override
    public void onRefresh() {
        // First refresh only: if either coordinate is non-zero the stored location is used without
        // locating; the flag is set even when both are zero, so the shortcut is never retried.
        if (!isFirstrefresh) {
            isFirstrefresh = true;
            if (app.latitude != 0 || app.lontitude != 0) {
                mHandler.sendEmptyMessage(161);
                return;
            }
        }

        //重新定位
        if (!app.mLocationClient.isStarted()) {
            // A stopped location client is initialised with this handler; a running one just gets
            // this handler registered on the app.
            BaiduLocationHelp.getInstance().initLocation(app, app.mLocationClient, mHandler);
        } else {
            app.mHandle = mHandler;
        }

        long currentTime = System.currentTimeMillis();
        // oldtime starts at 0, so the first check passes; a refresh 100000 ms after the last
        // request falls inside INTERVAL and reuses the old coordinates via 161.
        if ((currentTime - oldtime) > INTERVAL) {
            oldtime = currentTime;
            // 定位一次
            BaiduLocationHelp.getInstance().requestLoacation(app.mLocationClient, true);
        } else {
            mHandler.sendEmptyMessage(161);
        }
    }

    private List<NameValuePair> getListParams(int pagrNo) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // Page size is fixed at 10, e.g. pagrNo 2 gives pageNo=2 and pageSize=10.
        params.add(new BasicNameValuePair("pageNo", pagrNo + ""));
        params.add(new BasicNameValuePair("pageSize", 10 + ""));
        if (!TextUtils.isEmpty(category_code)) {
            params.add(new BasicNameValuePair("cateId", category_code));
        }
        if (isDefaultOrder) {
            // Clearing the flag here means coordinates go out with just one request and not with
            // later pages or refreshes.
            isDefaultOrder = false;
            params.add(new BasicNameValuePair("longitude", app.lontitude + ""));
            params.add(new BasicNameValuePair("latitude", app.latitude + ""));
        }
        return params;
    }

    @Override
    public void ReFreshDate() {
        super.ReFreshDate();
        // 首次显示时自动下拉刷新
        if (!isFirst) {
            isFirst = true;
            // isDefaultOrder is set before the delayed pull, so the next getListParams call adds
            // the coordinates.
            isDefaultOrder = true;
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mListView.pull2RefreshManually();
                }
            }, 100);

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (isFocus) {
            Intent mIntent = new Intent("com.velriro.lhxs.action.focus");
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(mIntent);
        }
    }

    @Override
    public void onDestroy() {
        // Clears the app-wide handler only while it still points at this fragment's handler,
        // leaving one registered by another screen in place.
        if (app.mHandle == mHandler)
            app.mHandle = null;
        super.onDestroy();
    }

    @Override
    public void changeCategory(int type, String title, int pos, Classtype_ classtype) {
        mClasstype_ = classtype;
        // A specific child category wins; child "全部" with a specific parent uses the parent code;
        // both "全部" clears the filter; empty child text leaves category_code unchanged.
        if (!StringUtils.mUtils.isEmptys(mClasstype_.getCategray_c_txt())) {
            if (mClasstype_.getCategray_c_txt().equals("全部")) {
                if (!StringUtils.mUtils.isEmptys(mClasstype_.getCategray_f_txt())) {
                    if (mClasstype_.getCategray_f_txt().equals("全部")) {
                        category_code = "";
                    } else {
                        category_code = mClasstype_.getCategrayCode_f() + "";
                    }
                }
            } else {
                category_code = mClasstype_.getCategrayCode_c() + "";
            }
        }

        // After 100 ms the list scrolls to the top and a manual refresh starts, so the new filter
        // applies from the first page.
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                mListView.setSelection(0);
                mListView.pull2RefreshManually();
            }
        }, 100);
    }

    @Override
    public Classtype_ getClassType() {
        // Whatever was stored, the returned Classtype_ always has TYPE_CATEGORY.
        if (mClasstype_ == null) {
            // The new instance is stored, so later calls return and update the same object.
            mClasstype_ = new Classtype_();
            mClasstype_.setType(Model_Class_COUPON.TYPE_CATEGORY);
        } else {
            mClasstype_.setType(Model_Class_COUPON.TYPE_CATEGORY);
        }
        return mClasstype_;
    }
}
