/*
 * Shows a shop's recommendations in four optional blocks: goods, coupons, same-city events and
 * game events, plus one count label for each. newInstance stores a type and a Commonbean in the
 * arguments, and onCreate reads them back. onCreateView builds the layout once. A later
 * ReFreshDate call sends a single shopId request, whose result comes back through mHandler as what
 * 11. setDate then inflates each ViewStub the first time it is needed, fills the grids or adds up
 * to two rows, rewrites the count labels and switches the empty view. Taps on labels, section
 * headers and "more" rows all open ShopFragmentActivity with a list type and the shop bean.
 */
package com.velriro.client.hlhc.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.activity.CouponDetailActivity;
import com.velriro.client.hlhc.activity.FragmentManagerActivity_Btn;
import com.velriro.client.hlhc.activity.FragmentManagerActivity_Btn_three;
import com.velriro.client.hlhc.activity.ProduceDetailActivity;
import com.velriro.client.hlhc.activity.ShopFragmentActivity;
import com.velriro.client.hlhc.adapter.RecomendedCouponsListAdapter;
import com.velriro.client.hlhc.adapter.RecomendedGoodsListAdapter;
import com.velriro.client.hlhc.base.BaseFragment;
import com.velriro.client.hlhc.bean.ActivityBean;
import com.velriro.client.hlhc.bean.BaseBean;
import com.velriro.client.hlhc.bean.BundleBean;
import com.velriro.client.hlhc.bean.Commonbean;
import com.velriro.client.hlhc.bean.CouponBean;
import com.velriro.client.hlhc.bean.Recommended;
import com.velriro.client.hlhc.utils.DisplayUtil;
import com.velriro.client.hlhc.utils.EmptyHelp;
import com.velriro.client.hlhc.utils.ImageHelp;
import com.velriro.client.hlhc.utils.StringUtils;
import com.velriro.client.hlhc.utils.ToasUtils;
import com.velriro.client.hlhc.utils.Tools;
import com.velriro.client.hlhc.widget.AbsGridView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 功能描述：商户详情 推荐（商品、优惠券、同城活动、游戏活动）
 */
public class Detail_model_recomended_Fragment extends BaseFragment {
    private static final String TYPE = "type";
    public static final int PAGESIZE = 10;
    /**
     * Page counter that this fragment never reads or advances; the recommendation request sends
     * only shopId.
     */
    public int PAGENO = 0;


    private TextView tv_ztEvent;//主题活动

    private TextView tv_tcEvent;//同城活动
    private TextView tv_coupon;//优惠券
    private TextView tv_goods;//商品
    private ViewStub vs_yxactivitys;//游戏活动

    private View v_YxActiviys;
    /**
     * Each is* flag records whether its ViewStub has already been inflated. ViewStub.inflate works
     * only once, because the stub removes itself from its parent, so a second call would throw;
     * later calls show the kept view instead.
     */
    private boolean isYxActivitys;


    private ViewStub vs_tcactivitys;//同城活动
    private View v_TcActiviys;
    private boolean isTcActivitys;

    private ViewStub vs_coupons;//优惠券
    private View v_Coupons;
    private boolean isCoupons;

    private ViewStub vs_goods;//商品
    private View v_goods;
    private boolean isGoods;

    /**
     * Set by the first ReFreshDate call so that later calls do not request again.
     */
    private boolean isFirst;

    private AbsGridView mGridView_yhq;//优惠券
    private AbsGridView mGridView_sp;//商品

    private RelativeLayout relay_yhqzq;
    private RelativeLayout relay_spzq;

    private int type;

    private EmptyHelp mEmptyHelp;

    private RecomendedCouponsListAdapter mAdapter_yhq;
    private RecomendedGoodsListAdapter mAdapter_sp;

    /**
     * Starts as the "bean" argument and is replaced by the bean given to ReFreshDate. Its id is
     * the shopId sent to the server, and it is also forwarded to the shop list pages.
     */
    private Commonbean mCommonbean = null;
    private Recommended mRecommended;

    private MyClickListener mClistener;


    private boolean isHide = false;//是否有推荐内容显示（有则隐藏空视图）
    /**
     * Receives the results of the request made in requestDate. Only what 11 carries data. Codes
     * 10, 12, 13 and 14 each map to a message that is shown in the empty view and as a toast. Any
     * other code is ignored. Returning false lets the Handler's own handleMessage run after this
     * callback.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            String info = null;
            switch (msg.what) {
                case 10://网络异常
                    info = "可能网络有异常";
                    break;
                case 11://推荐数据返回

                    mRecommended = (Recommended) msg.obj;
                    setDate(mRecommended);
                    break;
                case 12://数据异常
                    info = "可能数据有异常";
                    break;
                case 13://到底了
                    info = "已经到底了！";
                    break;
                case 14://解析异常
                    info = "解析数据异常！";
                    break;
            }
            if (info != null) {
                mEmptyHelp.showError(info);
                ToasUtils.Utils.showTxt(mContext, info);

            }
            return false;
        }
    });

    /**
     * mBean is stored only when it is non-null, so onCreate then reads a null Commonbean. The
     * value passed here must be a Commonbean, or the cast in onCreate fails.
     */
    public static Detail_model_recomended_Fragment newInstance(int type, BaseBean mBean) {
        Detail_model_recomended_Fragment mFragment = new Detail_model_recomended_Fragment();
        Bundle mBundle = new Bundle();
        if (mBean != null)
            mBundle.putSerializable("bean", mBean);
        mBundle.putInt(TYPE, type);
        mFragment.setArguments(mBundle);
        return mFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getArguments().getInt(TYPE);
        mCommonbean = (Commonbean) getArguments().getSerializable("bean");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across onCreateView calls so that setup runs only once. The
        // view is detached from any old parent before it is returned, because a View that still
        // has a parent cannot be added to a new container.
        if (view == null) {
            view = inflater.inflate(R.layout.gpz_detail_recommended, container, false);
            initTopBar();
            findBiyid();
            setListener();
            setData();
        }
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

        tv_ztEvent = (TextView) view.findViewById(R.id.tv_ztEvent);

        tv_tcEvent = (TextView) view.findViewById(R.id.tv_tcEvent);
        tv_coupon = (TextView) view.findViewById(R.id.tv_coupon);
        tv_goods = (TextView) view.findViewById(R.id.tv_goods);

        // Labels show a count of "0" until setDate replaces it with the counts from the server.
        tv_ztEvent.setText(mResources.getString(R.string.txt_gpz_yxhd, "0"));
        tv_goods.setText(mResources.getString(R.string.txt_gpz_goods, "0"));
        tv_tcEvent.setText(mResources.getString(R.string.txt_gpz_tchd, "0"));
        tv_coupon.setText(mResources.getString(R.string.txt_gpz_yhd, "0"));


        vs_yxactivitys = (ViewStub) view.findViewById(R.id.vs_yxactivitys);

        vs_tcactivitys = (ViewStub) view.findViewById(R.id.vs_tcactivitys);
        vs_coupons = (ViewStub) view.findViewById(R.id.vs_coupons);
        vs_goods = (ViewStub) view.findViewById(R.id.vs_goods);

        // The empty/error helper wraps linLay_parent. setDate and the handler's error branches
        // both report through it.
        mEmptyHelp = new EmptyHelp(view.findViewById(R.id.linLay_parent), mContext);
    }

    @Override
    public void setListener() {

        mClistener = new MyClickListener();

        // Only the four count labels are wired here. The coupon and goods header rows get the same
        // listener once their stubs are inflated.
        tv_ztEvent.setOnClickListener(mClistener);
        tv_tcEvent.setOnClickListener(mClistener);
        tv_coupon.setOnClickListener(mClistener);
        tv_goods.setOnClickListener(mClistener);


    }

    @Override
    public void setData() {

    }

    /**
     * 网络请求
     */

    private void requestDate() {
        // Needs mCommonbean to be set beforehand; ReFreshDate assigns it just before scheduling
        // this call. Passing 11 makes the response arrive in handleMessage case 11.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("shopId", mCommonbean.getId() + ""));
        mAbsHttpHelp.requestGPZDetailRecommended(mHandler, params, Recommended.class, 11);
    }

    /**
     * 外部调用刷新页面
     */
    @Override
    public void ReFreshDate(BaseBean mBean) {
        // Only the first call has any effect. The request is posted 100 ms later on mHandler, so
        // it runs on that handler's thread and not inside the caller's frame.
        if (!isFirst) {
            mCommonbean = (Commonbean) mBean;
            isFirst = true;
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    requestDate();
                }
            }, 100);
        }
    }

    /**
     * Each of the four blocks is built only when StringUtils.mUtils.isEmpty returns true for its
     * list. Any block that is built sets isHide, and isHide is never cleared. The count labels are
     * updated whenever mRecommended is non-null. If it is null, only isEmptyView runs, which shows
     * "商家暂无数据" unless an earlier call set isHide.
     */
    private void setDate(Recommended mRecommended) {
        if (mRecommended != null) {
            //商品
            if (StringUtils.mUtils.isEmpty(mRecommended.getGoodsList())) {
                isHide = true;
                initViewPlaygoods();
                // initViewPlaygoods must run first, because it creates mAdapter_sp; the same order
                // holds for the coupons adapter below.
                mAdapter_sp.addData(mRecommended.getGoodsList(), false);
            }
            //优惠券
            if (StringUtils.mUtils.isEmpty(mRecommended.getShopTicketList())) {
                isHide = true;
                initViewPlayCoupons();
                mAdapter_yhq.addData(mRecommended.getShopTicketList(), false);

            }
            //同城活动
            if (StringUtils.mUtils.isEmpty(mRecommended.getEventList())) {
                isHide = true;
                initTCActivitys(mRecommended.getEventList());
            }
            //游戏活动
            if (StringUtils.mUtils.isEmpty(mRecommended.getShopThematicList())) {
                isHide = true;
                initYxActivitys(mRecommended.getShopThematicList());
            }

            tv_ztEvent.setText(mResources.getString(R.string.txt_gpz_yxhd, mRecommended.getShopThematicCount()));
            tv_goods.setText(mResources.getString(R.string.txt_gpz_goods, mRecommended.getGoodsCount()));
            tv_tcEvent.setText(mResources.getString(R.string.txt_gpz_tchd, mRecommended.getEventCount()));
            tv_coupon.setText(mResources.getString(R.string.txt_gpz_yhd, mRecommended.getShopTicketCount()));
        }
        isEmptyView();
    }

    /**
     * 游戏的活动
     */
    private void initYxActivitys(List<ActivityBean> mLists) {
        if (!isYxActivitys) {
            isYxActivitys = true;
            v_YxActiviys = vs_yxactivitys.inflate();
        } else {
            v_YxActiviys.setVisibility(View.VISIBLE);
        }
        // The lookup starts from the fragment root, so it finds the container that came in with
        // the inflated stub. Rows are appended to that container and nothing is cleared first.
        LinearLayout linLay_yxhd = (LinearLayout) view.findViewById(R.id.linLay_yxhd);
        addYxhd(linLay_yxhd, mLists);
    }


    /**
     * 同城的活动
     */

    private void initTCActivitys(List<ActivityBean> mLists) {
        if (!isTcActivitys) {
            isTcActivitys = true;
            v_TcActiviys = vs_tcactivitys.inflate();
        } else {
            v_TcActiviys.setVisibility(View.VISIBLE);
        }
        LinearLayout linLay_tchd = (LinearLayout) view.findViewById(R.id.linLay_tchd);

        addTchd(linLay_tchd, mLists);
    }


    private void addTchd(ViewGroup parent, List<ActivityBean> mLists) {

        // Thumbnails are 66 dp square. One LayoutParams object is shared by every row's image.
        int pic_w = DisplayUtil.dip2px(mContext, 66);

        RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(pic_w, pic_w);
        // At most two rows are added. For example, 5 events give 2 rows plus a "more" row, 2
        // events give 2 rows plus "more", and 1 event gives a single row with no "more".
        int len = mLists.size();
        if (len > 2) {
            len = 2;
        }
        for (int i = 0; i < len; i++) {
            final ActivityBean mBean = mLists.get(i);

            View view_tchd = mInflater.inflate(R.layout.tcevent_list_item, null);

            ImageView iv_pic = (ImageView) view_tchd.findViewById(R.id.iv_pic);
            iv_pic.setLayoutParams(mParams);

            TextView tv_name = (TextView) view_tchd.findViewById(R.id.tv_name);

            TextView tv_shopName = (TextView) view_tchd.findViewById(R.id.tv_shopName);
            tv_shopName.setVisibility(View.GONE);
            TextView tv_joinNum = (TextView) view_tchd.findViewById(R.id.tv_joinNum);
            TextView tv_state = (TextView) view_tchd.findViewById(R.id.tv_state);
            TextView tv_browse = (TextView) view_tchd.findViewById(R.id.tv_browse);

            ImageHelp.Load(StringUtils.mUtils.getLXQ_YHJURL(mBean.getPoster(), mBean.getShopId()), iv_pic);

            tv_name.setText(mBean.getTitle());
            tv_joinNum.setText(mBean.getJoins() + "人");
            // getType 0 shows free, 1 shows the fee in yuan, and 2 shows the invite count from
            // getPeopleSum. Any other value leaves the layout's default text in place.
            if (mBean.getGetType() == 0) {
                tv_state.setText("免费");
            } else if (mBean.getGetType() == 2) {
                tv_state.setText(mResources.getString(R.string.txt_order_invite_number, mBean.getPeopleSum() + ""));
            } else if (mBean.getGetType() == 1) {
                tv_state.setText(mResources.getString(R.string.home_txt_yuan, mBean.getFee()));
            }
            tv_browse.setText(mResources.getString(R.string.txt_tcevent_browse, mBean.getHotValue()));

            view_tchd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A fresh BundleBean comes from the base class for each tap. It carries the
                    // tapped event, which the click handler captured as final.
                    BundleBean mBundleBean = setBundleBean();
                    mBundleBean.setmBean(mBean);
                    mBundleBean.setTitle(mBean.getTitle());
                    // TYPE_TCEVENT_DETAIL opens the same-city event detail. Game events use
                    // TYPE_YXEVENT_DETAIL with a different activity.
                    mBundleBean.setType(FragmentManagerActivity_Btn_three.TYPE_TCEVENT_DETAIL);
                    goActivtiy(FragmentManagerActivity_Btn_three.class, mBundleBean);

                }
            });

            parent.addView(view_tchd);
        }
        // Because len is capped at 2, this is true only when the list has at least two items.
        if (len >= 2) {
            View view_more = mInflater.inflate(R.layout.lay_gpz_bottom_more, null);
            TextView tv_title = (TextView) view_more.findViewById(R.id.tv_title);
            tv_title.setText("更多同城活动");
            view_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //同城活动
                    goShopFragment(ShopFragmentActivity.TYPE_XXHD);
                }
            });

            parent.addView(view_more);

        }
    }

    private void addYxhd(ViewGroup parent, List<ActivityBean> mLists) {
        int pic_w = DisplayUtil.dip2px(mContext, 66);

        RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(pic_w, pic_w);
        int len = mLists.size();
        if (len > 2) {
            len = 2;
        }
        for (int i = 0; i < len; i++) {
            final ActivityBean mBean = mLists.get(i);
            View view_yxhd = mInflater.inflate(R.layout.lay_list_ztactivity_item, null);
            ImageView iv_pic = (ImageView) view_yxhd.findViewById(R.id.iv_pic);
            iv_pic.setLayoutParams(mParams);
            TextView tv_title = (TextView) view_yxhd.findViewById(R.id.tv_title);
            TextView tv_desc = (TextView) view_yxhd.findViewById(R.id.tv_desc);
            TextView tv_shopName = (TextView) view_yxhd.findViewById(R.id.tv_shopName);
            tv_shopName.setVisibility(View.GONE);

            TextView tv_joinNum = (TextView) view_yxhd.findViewById(R.id.tv_joinNum);

            // Game events load getPic through getLXQ_SJURL with displayImage, while same-city rows
            // use getPoster, getLXQ_YHJURL and Load.
            String url = StringUtils.mUtils.getLXQ_SJURL(mBean.getPic(), mBean.getShopId());
            ImageHelp.displayImage(url, iv_pic);
            tv_title.setText(mBean.getTitle());
            String desc = mBean.getIntroduction();
            // A description that isEmptys treats as empty is replaced with a placeholder before it
            // is trimmed, so trim is never called on the original value in that case.
            if (StringUtils.mUtils.isEmptys(desc)) {
                desc = "暂无描述";
            }
            tv_desc.setText(desc.trim());
            // Game rows show getMembers as the participant count, while same-city rows use
            // getJoins.
            tv_joinNum.setText(mBean.getMembers() + "人");

            view_yxhd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BundleBean mBundleBean = setBundleBean();
                    // The detail title falls back to a fixed label when the event title is empty.
                    mBundleBean.setType(FragmentManagerActivity_Btn.TYPE_YXEVENT_DETAIL);
                    mBundleBean.setmBean(mBean);
                    String title = mBean.getTitle();
                    if (StringUtils.mUtils.isEmptys(title)) {
                        title = "活动详情";
                    }
                    mBundleBean.setTitle(title);

                    goActivtiy(FragmentManagerActivity_Btn.class, mBundleBean);
                }
            });

            parent.addView(view_yxhd);

        }
        if (len >= 2) {
            View view_more = mInflater.inflate(R.layout.lay_gpz_bottom_more, null);
            TextView tv_title = (TextView) view_more.findViewById(R.id.tv_title);
            tv_title.setText("更多游戏活动");
            view_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //游戏活动
                    goShopFragment(ShopFragmentActivity.TYPE_ZTHD);
                }
            });


            parent.addView(view_more);

        }
    }


    /**
     * Every call makes a new adapter and sets it on the grid, so the coupons block only ever shows
     * the list passed to addData afterwards.
     */
    private void initViewPlayCoupons() {

        if (!isCoupons) {
            isCoupons = true;
            v_Coupons = vs_coupons.inflate();
        } else {
            v_Coupons.setVisibility(View.VISIBLE);
        }

        mGridView_yhq = (AbsGridView) view.findViewById(R.id.gridv_yhq);
        relay_yhqzq = (RelativeLayout) view.findViewById(R.id.relay_yhqzq);

        mAdapter_yhq = new RecomendedCouponsListAdapter(mContext);

        // Mode 2 is passed to the coupon adapter here, and the goods adapter below gets mode 3.
        // What each mode changes is decided inside the adapters.
        mAdapter_yhq.setType(2);

        mGridView_yhq.setAdapter(mAdapter_yhq);

        relay_yhqzq.setOnClickListener(mClistener);
        mGridView_yhq.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent mIntent = new Intent(mContext, CouponDetailActivity.class);

                // Grid items are cast to CouponBean, and only the coupon id is passed to the
                // detail screen.
                mIntent.putExtra("id", ((CouponBean) mAdapter_yhq.getItem(position)).getCouponid());
                startActivity(mIntent);
            }
        });


    }

    private void initViewPlaygoods() {
        if (!isGoods) {
            isGoods = true;
            v_goods = vs_goods.inflate();
        } else {
            v_goods.setVisibility(View.VISIBLE);
        }

        mGridView_sp = (AbsGridView) view.findViewById(R.id.gridv_sp);
        relay_spzq = (RelativeLayout) view.findViewById(R.id.relay_spzq);

        mAdapter_sp = new RecomendedGoodsListAdapter(mContext);
        mAdapter_sp.setType(3);

        mGridView_sp.setAdapter(mAdapter_sp);

        relay_spzq.setOnClickListener(mClistener);

        mGridView_sp.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // An item is opened in ProduceDetailActivity when isEmptys returns true for its
                // outLinkerUrl. Otherwise that URL is opened in the browser. A null item does
                // nothing.
                Commonbean mBean = (Commonbean) mAdapter_sp.getItem(position);
                if (mBean != null && StringUtils.mUtils.isEmptys(mBean.getOutLinkerUrl())) {//是站内的
                    Intent mIntent = new Intent(mContext, ProduceDetailActivity.class);
                    mIntent.putExtra("bean", (Commonbean) mAdapter_sp.getItem(position));
                    startActivity(mIntent);
                } else if (mBean != null) {
                    Tools.tools.toBrowser(mContext, mBean.getOutLinkerUrl());

                }

            }
        });
    }

    /**
     * isHide reflects every block built so far. Once any block has content, the empty view stays
     * hidden.
     */
    private synchronized void isEmptyView() {
        if (isHide) {
            mEmptyHelp.emptyViewHide();
        } else {
            mEmptyHelp.showError("商家暂无数据");
        }
    }


    /**
     * 跳转到商户对应类型的列表页
     */

    private void goShopFragment(int type) {
        // The list page receives the requested type under "type" and the shop bean under "bean".
        // The bean is left out when mCommonbean is null.
        Bundle mBundle = getBundle();
        mBundle.putInt("type", type);

        if (mCommonbean != null) {
            mBundle.putSerializable("bean", mCommonbean);
        }
        goActivtiy(ShopFragmentActivity.class, mBundle);

    }

    private class MyClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // An id that matches no case leaves type at -1, and goShopFragment is still called
            // with that value.
            int type = -1;

            switch (v.getId()) {
                case R.id.tv_ztEvent://主题活动
                    type = ShopFragmentActivity.TYPE_ZTHD;
                    break;

                case R.id.tv_tcEvent://同城活动
                    type = ShopFragmentActivity.TYPE_XXHD;

                    break;
                // The coupon label and the coupon header row lead to the same list, and likewise
                // the goods label and the goods header row.
                case R.id.tv_coupon:
                case R.id.relay_yhqzq://优惠券
                    type = ShopFragmentActivity.TYPE_COUPON;

                    break;
                case R.id.tv_goods:
                case R.id.relay_spzq://商品
                    type = ShopFragmentActivity.TYPE_PRODUCE;


                    break;

            }
            goShopFragment(type);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page tracking uses the same page name in onPause and onResume, so each start is matched
        // by an end with the same key.
        MobclickAgent.onPageEnd("GPZActivity");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("GPZActivity");
    }


}
