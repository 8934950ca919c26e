/*
 * Supplies BaseListFragment with the layout, adapter, request and row handling for a paged list of
 * ActivityBean records fetched through requesaWinningRecordList. The "type" argument decides both
 * the type field sent in the request and which detail screen a tapped row opens.
 */
package com.velriro.client.hlhc.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.activity.FragmentManagerActivity_txt;
import com.velriro.client.hlhc.adapter.LotteyListAdapter;
import com.velriro.client.hlhc.base.BaseListFragment;
import com.velriro.client.hlhc.bean.ActivityBean;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 中奖纪录
 */
public class Record_LotteryFragment extends BaseListFragment<ActivityBean> {

    /**
     * Set only in getAdapter; the click listener, addData and clearData all go through it, so each
     * of them needs getAdapter to have run first.
     */
    private LotteyListAdapter mAdapter;

    private int type;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no Bundle, type keeps its default of 0, while a Bundle without the key gives -1. So
        // a fragment created without arguments takes the type 0 paths.
        Bundle mBundle = getArguments();
        if (mBundle != null) {
            type = mBundle.getInt("type", -1);
        }
    }

    @Override
    public void findBiyid() {

    }

    @Override
    public void setListener() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {

                // The adapter index is one less than the clicked position, so a tap at position 3
                // reads adapter item 2.
                ActivityBean mBean = (ActivityBean) mAdapter.getItem(position - 1);

                // Type 0 and type 1 open different detail screens; any other value, such as -1,
                // leaves the tap without effect.
                if (type == 0) {

                    goActivityForBundleBean(FragmentManagerActivity_txt.class, FragmentManagerActivity_txt.TYPE_LOTTERY_GL_DETAIL, null, mBean);

                } else if (type == 1) {

                    goActivityForBundleBean(FragmentManagerActivity_txt.class, FragmentManagerActivity_txt.TYPE_LOTTERY_JF_DETAIL, null, mBean);

                }

            }
        });
    }

    @Override
    public void setData() {

    }

    @Override
    public View setContext(LayoutInflater inflater, ViewGroup mContainer) {

        return mInflater.inflate(R.layout.common_pull_listview, mContainer, false);
    }

    @Override
    public ListAdapter getAdapter(List<ActivityBean> mList) {

        // The list argument is not used; the adapter is built from mContext alone.
        mAdapter = new LotteyListAdapter(mContext);

        return mAdapter;
    }

    @Override
    public boolean isLoad() {

        return true;
    }

    @Override
    public void requestData(Handler mHandler, int Page, int state, List<ActivityBean> mList) {

        // The page and state come from the base class unchanged, with state passed as the
        // request's last argument.
        mAbsHttpHelp.requesaWinningRecordList(mHandler, mList, getListParams(Page),
                ActivityBean.class, state);

    }

    /**
     * Type 0 sends "type" as 1 and type 1 sends it as 2; any other value omits the field. The
     * winning level 3, page size 20 and order "0,0" are fixed for every request.
     */
    private List<NameValuePair> getListParams(int Page) {
        List<NameValuePair> params = new ArrayList<NameValuePair>(1);
        params.add(new BasicNameValuePair("memberId", app.info.getMember().getId() + ""));
        if (type == 0) {
            params.add(new BasicNameValuePair("type", "1"));
        } else if (type == 1) {
            params.add(new BasicNameValuePair("type", "2"));
        }

        params.add(new BasicNameValuePair("winingLevel", "3"));
        params.add(new BasicNameValuePair("pageNo", Integer.toString(Page)));
        params.add(new BasicNameValuePair("pageSize", "20"));
        params.add(new BasicNameValuePair("order", "0,0"));
        return params;
    }

    @Override
    public void addData(List<ActivityBean> mList, boolean state) {

        mAdapter.addData(mList, state);

    }

    @Override
    public void clearData(boolean state) {

        mAdapter.clearData(state);
    }

    @Override
    public View addHeadView() {

        return null;
    }
}
