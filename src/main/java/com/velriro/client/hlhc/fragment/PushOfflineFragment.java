/*
 * Shows a pull-to-refresh list of activities and opens ActionBarTwo_FragmentActivity in its
 * activity-detail mode for a tapped row. Pulling down or reaching the end calls onRefresh or
 * onLoadMore, which pass mHandler, the shared mList and a request code (201 or 202) to
 * mAbsHttpHelp.requestActivity. MyHandler then switches on msg.what: it hands mList to the
 * adapter, tracks the page number, shows a toast for codes 10, 13 and 14, and ends the list's
 * refresh and load-more states. The view is inflated once and reused, and the first ReFreshDate
 * call starts a refresh automatically.
 */
package com.velriro.client.hlhc.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.activity.ActionBarTwo_FragmentActivity;
import com.velriro.client.hlhc.adapter.MyActivityListAdapter;
import com.velriro.client.hlhc.base.BaseFragment;
import com.velriro.client.hlhc.bean.ActivityBean;
import com.velriro.client.hlhc.bean.BundleBean;
import com.velriro.client.hlhc.utils.ToasUtils;
import com.velriro.client.hlhc.widget.SingleLayoutListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 线下活动
 */

public class PushOfflineFragment extends BaseFragment implements SingleLayoutListView.OnRefreshListener,
        SingleLayoutListView.OnLoadMoreListener {

    private SingleLayoutListView mListView;
    private MyActivityListAdapter mAdapter;
    /**
     * The same list object goes to every requestActivity call and to MyHandler, which passes its
     * contents to the adapter when a 201 or 202 reply arrives.
     */
    private List<ActivityBean> mList;
    /**
     * Stays false until the first ReFreshDate call, so the automatic refresh fires only once per
     * fragment instance.
     */
    private boolean isFirst;
    private MyHandler mHandler = null;
    private static final String TYPE = "type";
    private int type = -1;

    /**
     * The type is kept in the arguments Bundle, so onCreate can read it back even when Android
     * re-creates the fragment from its saved arguments.
     */
    public static PushOfflineFragment newInstance(int type) {
        PushOfflineFragment f = new PushOfflineFragment();
        Bundle b = new Bundle();
        b.putInt(TYPE, type);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getArguments().getInt(TYPE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built only on the first call; later calls reuse it with its rows, listeners
        // and handler intact.
        if (view == null) {
            view = inflater.inflate(R.layout.common_pull_listview, null);
            initTopBar();
            findBiyid();
            setListener();
            setData();
        }
        // A reused view can still be attached to the container from the earlier pass, and Android
        // refuses to add a view that already has a parent, so it is detached first.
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
        mList = new ArrayList<ActivityBean>();
        initListView();
        // Must come after initListView, because the handler keeps the adapter and list view
        // references it receives; created earlier, it would hold nulls.
        mHandler = new MyHandler(getActivity(), mAdapter, mListView, mList);
    }

    private void initListView() {
        mListView = (SingleLayoutListView) view.findViewById(R.id.mListView);
        // The adapter is built with a mode value of 1 alongside the context.
        mAdapter = new MyActivityListAdapter(mContext, 1);
        mListView.setAdapter(mAdapter);
        mListView.setCanLoadMore(true);
        mListView.setCanRefresh(true);
        mListView.setAutoLoadMore(app.isLoadMore);
        mListView.setOnRefreshListener(this);
        mListView.setOnLoadListener(this);

    }

    @Override
    public void setListener() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The detail screen receives a BundleBean under the key "bean" that carries the
                // detail type and the tapped ActivityBean.
                Intent mIntent = new Intent(mContext, ActionBarTwo_FragmentActivity.class);
                BundleBean mBundle = new BundleBean();
                mBundle.setType(ActionBarTwo_FragmentActivity.TYPE_ACTIVITY_DETAIL);
                // The adapter index is one less than the clicked position, so a tap at position 3
                // reads adapter item 2.
                mBundle.setmBean((ActivityBean) mAdapter.getItem(position - 1));
                mIntent.putExtra("bean", mBundle);
                startActivity(mIntent);
            }
        });
    }

    @Override
    public void setData() {
    }

    @Override
    public void onLoadMore() {
        // Code 202 routes the reply to MyHandler's load-more branch, which passes true to the
        // adapter and raises PAGENO.
        mAbsHttpHelp.requestActivity(mHandler, mList, 202, null);

    }

    @Override
    public void onRefresh() {
        // Code 201 routes the reply to the refresh branch, which passes false to the adapter and
        // resets PAGENO to 0.
        mAbsHttpHelp.requestActivity(mHandler, mList, 201, null);

    }

    private List<NameValuePair> getListParams(int pageNo) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("memberId", app.info.getMember().getId() + ""));
        params.add(new BasicNameValuePair("pageNo", pageNo + ""));
        params.add(new BasicNameValuePair("pageSize", "10"));
        return params;
    }

    /**
     * Static, so it holds no reference to the fragment. The activity is held weakly and used only
     * for toasts, while the adapter, list view and list are held directly.
     */
    static class MyHandler extends Handler {
        public static final int PAGESIZE = 10;
        WeakReference<FragmentActivity> mActivity;
        private MyActivityListAdapter mAdapter = null;
        private List<ActivityBean> mLists;
        private SingleLayoutListView mListView;
        /**
         * Count of load-more replies since the last refresh reply: set to 0 by a 201 and raised by
         * one for each 202.
         */
        public int PAGENO = 0;

        public MyHandler(FragmentActivity activity, MyActivityListAdapter adapter,
                         SingleLayoutListView listView, List<ActivityBean> list) {
            mActivity = new WeakReference<FragmentActivity>(activity);
            mAdapter = adapter;
            mListView = listView;
            mLists = list;
        }

        @Override
        public void handleMessage(Message msg) {
            String txt = null;
            switch (msg.what) {
                case 10:
                    txt = "可能网络有异常";
                    break;
                case 14:
                    txt = "解析数据异常！";
                    break;

                case 13:
                    // When a refresh (arg1 201) finds no more data, the adapter is cleared so no
                    // old rows remain. At the end of a load-more, the rows already shown are kept.
                    if (msg.arg1 == 201) {
                        mAdapter.clearData(true);
                    }
                    txt = "已经到底了！";
                    break;

                case 201:
                    // 刷新
                    if (mAdapter != null) {
                        // The flag is false for a refresh; the load-more branch passes true with
                        // the same shared list.
                        mAdapter.addData(mLists, false);
                    }
                    PAGENO = 0;
                    break;

                case 202:
                    // 加载更多
                    if (mAdapter != null) {
                        mAdapter.addData(mLists, true);
                    }
                    PAGENO++;
                    break;
            }

            // Runs for every message, errors included, so the list leaves both its refreshing and
            // loading-more states whatever code arrives.
            if (mListView != null) {
                // 刷新完成，或加载更多完成
                mListView.onRefreshComplete();
                mListView.onLoadMoreComplete();
            }

            if (txt != null) {
                // If the activity has been collected, get() returns null, and that null is passed
                // to showTxt.
                ToasUtils.Utils.showTxt(mActivity.get(), txt);
            }
        }

    }

    @Override
    public void ReFreshDate() {
        super.ReFreshDate();
        // Needs mHandler, so it relies on onCreateView having already run findBiyid.
        if (!isFirst) {
            isFirst = true;
            // The manual pull is posted on the handler to run 50 ms later instead of being run
            // right away.
            mHandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    mListView.pull2RefreshManually();
                }
            }, 50);

        }
    }
}
