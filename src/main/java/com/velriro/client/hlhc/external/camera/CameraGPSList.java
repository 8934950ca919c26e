/*
 * Lets the user pick a place near the current location by running a Baidu POI nearby search with a
 * keyword and listing the names found. setData posts a RefreshTask that starts the list's refresh.
 * onRefresh then either sends GpsHandler message 161 at once, when the app already has
 * coordinates, or sets up or reuses the location client with that handler and requests a location.
 * Message 161 calls setSearchNearbyData, whose results PoiSearchListener writes into mList before
 * notifying mAdapter. The keyword, list and views are package-visible because listener classes of
 * this package read and change them.
 */
package com.velriro.client.hlhc.external.camera;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.ActionBar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.base.BaseFragmentActivity;
import com.velriro.client.hlhc.utils.BaiduLocationHelp;
import com.velriro.client.hlhc.widget.LoadingDialog;
import com.velriro.client.hlhc.widget.SingleLayoutListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CameraGPSList extends BaseFragmentActivity implements SingleLayoutListView.OnRefreshListener
{

    SingleLayoutListView mListView;

    EditText edt_input;

    ImageView iv_empty;

    ArrayAdapter<String> mAdapter;

    /**
     * Default keyword until SearchClickListener replaces it with the trimmed search text; every
     * later search uses the current value.
     */
    String input = "餐饮";

    /**
     * Backs mAdapter directly, so PoiSearchListener's clear-and-refill shows up once the adapter
     * is notified.
     */
    List<String> mList = new ArrayList<String>();

    private GpsHandler myHandler;

    private PoiSearch mPoiSearch;

    private ImageView iv_search;

    @Override
    public void setContext()
    {
        setContentView(R.layout.common_pull_listview);
    }

    @Override
    public void initTopBar()
    {
        ActionBar bar = getSupportActionBar();

        ActionBar.LayoutParams params = new ActionBar.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER_VERTICAL);
        View layout = LayoutInflater.from(this).inflate(
                R.layout.common_title_two,
                null);
        bar.setCustomView(layout, params);
        bar.setDisplayShowCustomEnabled(true);
        bar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

        bar.setDisplayShowHomeEnabled(false);

        ImageButton left = ((ImageButton) findViewById(R.id.common_left_one));
        left.setImageResource(R.drawable.ic_back);

        ((ImageButton) findViewById(R.id.common_right_one))
                .setVisibility(View.GONE);
        ((TextView) findViewById(R.id.common_title)).setText("位置");

        left.setOnClickListener(new GpsBackClickListener(this));
    }

    @Override
    public void findBiyid()
    {
        mDialog = new LoadingDialog(mContext);

        // Order matters: mPoiSearch must exist before any refresh, and GpsHandler is built last
        // because it captures mAdapter and mListView, which initListView creates.
        initSearchPoi();
        initListView();
        myHandler = new GpsHandler(mContext, mAdapter, mListView, mList);

    }


    private void initSearchPoi()
    {


        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(new PoiSearchListener(this));

    }

    private void initListView()
    {
        mListView = (SingleLayoutListView) findViewById(R.id.mListView);

        mAdapter = new ArrayAdapter<>(mContext,
                android.R.layout.simple_list_item_1, mList);

        // The search bar goes in as a non-selectable header; loading more is off and
        // pull-to-refresh is on.
        mListView.addHeaderView(initListViewHead(), null, false);
        mListView.setCanLoadMore(false);
        mListView.setCanRefresh(true);
        mListView.setAutoLoadMore(false);

        mListView.setAdapter(mAdapter);
        mListView.setOnRefreshListener(this);
    }

    private View initListViewHead()
    {

        View head = mInflater.inflate(R.layout.lay_serach_bar, null);

        edt_input = (EditText) head.findViewById(R.id.edt_input);
        iv_empty = (ImageView) head.findViewById(R.id.iv_empty);

        iv_search = (ImageView) head.findViewById(R.id.iv_search);

        return head;
    }

    @Override
    public void setListener()
    {


        // Uses the header views found in findBiyid, so it must run after that method.
        mListView.setOnItemClickListener(new ItemClickListener(this));

        iv_empty.setOnClickListener(new ClearInputClickListener(this));
        iv_search.setOnClickListener(new SearchClickListener(this));

        edt_input.addTextChangedListener(new SearchTextWatcher(this));
    }



    @Override
    public void setData()
    {

        // RefreshTask runs after 100 ms on the thread that created myHandler.
        myHandler.postDelayed(new RefreshTask(this), 100L);

    }

    @Override
    public void onRefresh()
    {

        // Zero for both coordinates means no fix yet; a single non-zero value, as in (0, 113.2),
        // already counts as a known location and searches at once.
        if (app.latitude != 0 || app.lontitude != 0)
        {
            // 已有位置,直接搜索附近
            myHandler.sendEmptyMessage(161);
        }
        else
        {

            // An idle client is set up with myHandler, while a running one only has app.mHandle
            // pointed at myHandler; either way a new location is then requested.
            if (!app.mLocationClient.isStarted())
            {
                BaiduLocationHelp.getInstance().initLocation(app, app.mLocationClient, myHandler);
            }
            else
            {
                app.mHandle = myHandler;
            }

            BaiduLocationHelp.getInstance().requestLoacation(app.mLocationClient, true);
        }

    }

    static class GpsHandler extends Handler
    {

        /**
         * Held weakly so queued messages do not keep the activity reachable after it is gone.
         */
        WeakReference<FragmentActivity> mActivityRef;

        private ArrayAdapter<String> mAdapter = null;

        private SingleLayoutListView mListView;

        public int mRetryCount = 0;

        private List<String> mList;

        public GpsHandler(FragmentActivity activity,
                          ArrayAdapter<String> adapter, SingleLayoutListView listView,
                          List<String> list)
        {

            mActivityRef = new WeakReference<FragmentActivity>(activity);
            mAdapter = adapter;
            mListView = listView;
            mList = list;
        }

        @Override
        public void handleMessage(Message msg)
        {
            // Only message 161 is acted on; it runs the nearby search on the activity held by the
            // weak reference.
            switch (msg.what)
            {
                // 搜索附近
                case 161:
                    ((CameraGPSList) mActivityRef.get()).setSearchNearbyData();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onDestroy()
    {

        mPoiSearch.destroy();
        // Unhooks this screen's handler if it still receives location results.
        if (app.mHandle == myHandler)
        {
            app.mHandle = null;
        }
        super.onDestroy();
    }


    /**
     * Searches for the keyword within 2000 meters of the app coordinates, asking for the first page
     * with up to 20 results. Results go to PoiSearchListener.
     */
    public void setSearchNearbyData()
    {

        PoiNearbySearchOption option = new PoiNearbySearchOption();
        // Coordinates are read when the search runs, so a location that arrived after onRefresh is
        // used by this search.
        option.keyword(input).location(new LatLng(app.latitude, app.lontitude)).pageCapacity(20).pageNum(0).radius(2000);

        mPoiSearch.searchNearby(option);
    }

}
