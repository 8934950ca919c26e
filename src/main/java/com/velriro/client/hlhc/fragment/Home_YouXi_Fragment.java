/*
 * Shows a paged list of activity items and opens a detail screen when one is tapped. requestData,
 * addData and clearData override BaseListFragment hooks. Each page is fetched through mAbsHttpHelp
 * with the paging parameters built here, and results are pushed into or cleared from mAdapter.
 * getAdapter must run before addData, clearData or any item tap, because mAdapter is only created
 * there and all three use it.
 */
package com.velriro.client.hlhc.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.activity.FragmentManagerActivity_Btn;
import com.velriro.client.hlhc.base.AbsCommonAdapter;
import com.velriro.client.hlhc.base.BaseListFragment;
import com.velriro.client.hlhc.bean.ActivityBean;
import com.velriro.client.hlhc.bean.BaseBean;
import com.velriro.client.hlhc.bean.BundleBean;
import com.velriro.client.hlhc.utils.AbsViewHolder;
import com.velriro.client.hlhc.utils.DisplayUtil;
import com.velriro.client.hlhc.utils.ImageHelp;
import com.velriro.client.hlhc.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Home_YouXi_Fragment extends BaseListFragment<ActivityBean> {


    private AbsCommonAdapter<ActivityBean> mAdapter;
    /**
     * Read back from the arguments in onCreate. newInstance accepts any BaseBean, but onCreate
     * casts it to ActivityBean, so callers must pass an ActivityBean or null.
     */
    private ActivityBean mBean;

    /**
     * Always sets an arguments Bundle, so getArguments() in onCreate is non-null. A null bean just
     * leaves out the "bean" key, and mBean then stays null.
     */
    public static Home_YouXi_Fragment newInstance(BaseBean mBean) {
        Home_YouXi_Fragment f = new Home_YouXi_Fragment();
        Bundle b = new Bundle();
        if (mBean != null) {
            b.putSerializable("bean", mBean);
        }
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBean = (ActivityBean) getArguments().getSerializable("bean");
    }

    @Override
    public void findBiyid() {


    }

    @Override
    public boolean isLoad() {
        return true;
    }

    @Override
    public void setListener() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int pos,
                                    long arg3) {
                // This local mBean hides the field of the same name. The tapped item and its title
                // travel to FragmentManagerActivity_Btn with TYPE_YXEVENT_DETAIL.
                BundleBean mBean = setBundleBean();
                mBean.setType(FragmentManagerActivity_Btn.TYPE_YXEVENT_DETAIL);
                // the list has a pull header, so positions are shifted by one
                ActivityBean mActivityBean = mAdapter.getItem(pos - 1);
                mBean.setmBean(mActivityBean);
                String title = mActivityBean.getTitle();
                // A missing or empty title falls back to a fixed detail-screen title, so the
                // target screen is never given an empty one.
                if (StringUtils.mUtils.isEmptys(title)) {
                    title = "活动详情";
                }
                mBean.setTitle(title);
                Home_YouXi_Fragment.this.goActivtiy(
                        FragmentManagerActivity_Btn.class, mBean);
            }
        });
    }

    @Override
    public void setData() {

    }

    @Override
    public View setContext(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.common_pull_listview, container, false);
    }

    /**
     * Builds the row adapter on each call and keeps it in mAdapter. The thumbnail is a square of
     * 79 dp converted to pixels for the current screen density.
     */
    @Override
    public ListAdapter getAdapter(List<ActivityBean> mLists) {
        int pic_w = DisplayUtil.dip2px(mContext, 79);
        // One LayoutParams object is captured by the row binder and handed to every row's image
        // view, so all thumbnails share the same size.
        final RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(pic_w, pic_w);
        mAdapter = new AbsCommonAdapter<ActivityBean>(mContext,
                R.layout.lay_list_ztactivity_item, app) {

            @Override
            public void convert(AbsViewHolder helper, ActivityBean item, int pos) {
                ImageView iv_pic = (ImageView) helper.getView(R.id.iv_pic,
                        mParams);
                TextView tv_title = (TextView) helper.getView(R.id.tv_title);
                TextView tv_desc = (TextView) helper.getView(R.id.tv_desc);
                TextView tv_shopName = (TextView) helper
                        .getView(R.id.tv_shopName);
                TextView tv_joinNum = (TextView) helper
                        .getView(R.id.tv_joinNum);
                // When there is a picture name, the URL is built from it together with the item's
                // shop id. Without one, any pending load on this view is cancelled first, so a
                // reused row cannot later receive an earlier item's image over the placeholder.
                if (!StringUtils.mUtils.isEmptys(item.getPic())) {
                    String url = StringUtils.mUtils.getLXQ_SJURL(item.getPic(),
                            item.getShopId());
                    ImageHelp.displayImage(url, iv_pic);
                } else {
                    ImageHelp.getImageLoager().cancelDisplayTask(iv_pic);
                    iv_pic.setImageResource(R.drawable.default_big);
                }
                tv_title.setText(item.getTitle());
                String desc = item.getIntroduction();
                // An empty description is replaced by a fixed placeholder. The text is trimmed so
                // that surrounding whitespace does not show.
                if (StringUtils.mUtils.isEmptys(desc)) {
                    desc = "暂无描述";
                }
                tv_desc.setText(desc.trim());
                tv_shopName.setText(item.getShopName());
                tv_joinNum.setText(item.getMembers() + "人");
            }
        };
        return mAdapter;
    }

    @Override
    public void requestData(Handler mHandler, int Page, int state,
                            List<ActivityBean> mLists) {
        // state, mHandler and mLists are passed through unchanged to the HTTP helper, together
        // with the parameters for this page.
        mAbsHttpHelp.requesaHome_youxiList(mHandler, mLists,
                getListParams(Page), ActivityBean.class, state);
    }

    /**
     * Only pageNo varies between calls; status, page size 20 and sort order stay fixed. For
     * example, page 3 yields pageNo=3 and pageSize=20.
     */
    private List<NameValuePair> getListParams(int page) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("status", "1"));
        params.add(new BasicNameValuePair("pageNo", page + ""));
        params.add(new BasicNameValuePair("pageSize", "20"));
        params.add(new BasicNameValuePair("order", "0,0"));
        return params;
    }

    @Override
    public void addData(List<ActivityBean> mLists, boolean isRefresh) {
        mAdapter.addData(mLists, isRefresh);
    }

    @Override
    public void clearData(boolean isRefresh) {
        mAdapter.clearData(isRefresh);
    }

    /**
     * No extra header view is added above the list.
     */
    @Override
    public View addHeadView() {
        return null;
    }

}
