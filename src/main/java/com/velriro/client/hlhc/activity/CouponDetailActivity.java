/*
 * Shows one coupon fetched by ticket id and lets the user favourite it, share it, call or open its
 * shop, and obtain it for free, by invitation or by purchase. Network replies arrive on three
 * Handlers: mHandler takes detail, favourite and invite-order replies; membersHandler takes the
 * flash-sale buyer list; saleTimeHandler takes sale times that drive the TimerUtils countdown.
 * requestType records whether the last user action was a favourite (1) or an order (2), so reply
 * codes that depend on it only react to the matching action. mBean stays null until the detail
 * reply arrives, and every click handler checks it first.
 */
package com.velriro.client.hlhc.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velriro.client.hlhc.AppContext;
import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.base.AbsCommonAdapter;
import com.velriro.client.hlhc.base.BaseFragmentActivity;
import com.velriro.client.hlhc.bean.Commonbean;
import com.velriro.client.hlhc.bean.CouponBean;
import com.velriro.client.hlhc.bean.Member;
import com.velriro.client.hlhc.bean.OrderBean;
import com.velriro.client.hlhc.bean.TimerBean;
import com.velriro.client.hlhc.external.shareSDK.InfoItem;
import com.velriro.client.hlhc.external.shareSDK.PopWindowsShareHelp;
import com.velriro.client.hlhc.fragment.Home_Lingyuan_Fragment;
import com.velriro.client.hlhc.utils.AbsViewHolder;
import com.velriro.client.hlhc.utils.DisplayUtil;
import com.velriro.client.hlhc.utils.ImageHelp;
import com.velriro.client.hlhc.utils.LoginHelp;
import com.velriro.client.hlhc.utils.StringUtils;
import com.velriro.client.hlhc.utils.TimerUtils;
import com.velriro.client.hlhc.utils.ToasUtils;
import com.velriro.client.hlhc.utils.Tools;
import com.velriro.client.hlhc.widget.AbsGridView;
import com.velriro.client.hlhc.widget.SmallLoadingDialog;

import eu.inmite.android.lib.dialogs.ISimpleDialogListener;
import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 优惠券详情
 */
public class CouponDetailActivity extends BaseFragmentActivity implements ISimpleDialogListener {
    /**
     * Read from the "id" intent extra, defaulting to 0, and sent as ticketId in the detail
     * request.
     */
    private int id;
    /**
     * Read from the string extra named "int"; it is added as zeroBuyId only when it is not empty.
     */
    private String zeroId;//0元购ID
    private ImageView iv_pic;
    private TextView tv_state;
    private TextView tv_hour;
    private TextView tv_min;
    private TextView tv_sec;
    private TextView tv_oneHint;
    private TextView tv_title;

    private TextView tv_name;
    private TextView tv_date;
    private TextView tv_rule;
    private TextView tv_address;
    private TextView tv_range;
    private TextView tv_shopName;
    private ImageView iv_phone;
    private TextView btn_state;

    /**
     * Assigned only by detail reply code 11. Until then the favourite, share, phone, order and
     * shop handlers all do nothing.
     */
    private CouponBean mBean;
    private ViewStub vs_qianggou_timer;
    private ViewStub vs_qianggou_members;
    private TextView tv_members;
    private AbsGridView mAbsGridView;
    private List<Member> members;
    private AbsCommonAdapter<Member> mAdapter;
    /**
     * Set in findBiyid as screen width * 38 / 81 using integer division, e.g. 1080 * 38 / 81 = 506
     * pixels high.
     */
    private int pic_h;
    /**
     * Taken from arg2 of reply 417, reset to -1 by the dialog's positive button, and read by the
     * negative button to open the order.
     */
    private int orderId;
    /**
     * Only ever set to 1 before a favourite request or 2 before an invite order, so codes 411, 414
     * and 417 react only when the pending action matches.
     */
    private int requestType;
    /**
     * Starts as UNSTAR and is recomputed by setValueTimer from the server's open, close and
     * current times.
     */
    private Home_Lingyuan_Fragment.EventState eventSate = Home_Lingyuan_Fragment.EventState.UNSTAR;
    /**
     * Created in findBiyid, and its listener is attached in setListener, so findBiyid must run
     * before setListener or mTimers is still null there.
     */
    private TimerUtils mTimers;
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            String str = null;
            switch (msg.what) {
                case 10:
                    str = "可能网络异常，请重试！";
                    break;
                case 11:
                    // The reply object is stored in the field before it is rendered, so later
                    // clicks read the loaded coupon.
                    mBean = (CouponBean) msg.obj;
                    setViewValue(mBean);
                    break;
                case 12:
                    str = "操作异常，请重试！";
                    break;
                case 13:
                    str = "已经到底了！";
                    break;
                case 14:
                    str = "解析数据异常！";
                    break;
                case 201:
                    // mAdapter only exists once initMembers has run; before that, a 201 on this
                    // handler would find it null.
                    mAdapter.addData(members, false);
                    break;
                case 410:
                    str = "已收藏，请不要重复收藏！";
                    break;
                case 411:
                    if (requestType == 1) {
                        str = "收藏成功!";
                        // After a successful favourite, the coupon's subject and id are reported
                        // through requestSaveActionAPI with action code 11.
                        requestSaveActionAPI(null,11,mBean.getSubject(),mBean.getCouponid());
                    }
                    break;
                case 414:
                    if (requestType == 2) {
                        str = "已经获取过了！";
                    }
                    break;
                case 417:

                    if (requestType == 2){
                        // The reply's arg2 carries the id of the newly created order that the
                        // dialog offers to open.
                        orderId = msg.arg2;
                        SimpleDialogFragment.SimpleDialogBuilder builder = SimpleDialogFragment.createBuilder(mContext, getSupportFragmentManager());

                        // The positive button is labelled cancel and only clears orderId, while
                        // the negative button is labelled view and opens the order. Request code
                        // 101 ties both clicks back to this activity's listener methods.
                        builder.setTitle("优惠券获取成功")
                                .setMessage("您可以到个人中心，查看您的优惠券订单！")
                                .setPositiveButtonText("取消")
                                .setNegativeButtonText("去看看")
                                .setRequestCode(101);
                        builder.setTag("custom-tag");
                        builder.show();
                    }
                    break;
            }
            // Runs for every code, including unmatched ones, so any reply closes the loading
            // dialog. The toast shows only when a case set a message.
            dismissDialog();
            if (str != null) {
                ToasUtils.Utils.showTxt(mContext, str);
            }
            // Returning false lets the Handler go on to its own handleMessage after this callback.
            return false;
        }
    });

    private Handler membersHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            String str = null;
            switch (msg.what) {
                case 10:
                    str = "可能网络异常，请重试！";
                    break;
                case 12:
                    str = "操作异常，请重试！";
                    break;
                case 13:
                    // Code 13 means no buyers came back, so the count shows zero instead of a
                    // toast.
                    tv_members.setText(mResources.getString(R.string.txt_qianggou, "0"));
                    break;
                case 14:
                    str = "解析数据异常！";
                    break;
                case 201:
                    mAdapter.addData(members, false);

                    // The request has filled members by the time code 201 arrives; its size
                    // becomes the shown buyer count.
                    tv_members.setText(mResources.getString(R.string.txt_qianggou, members.size() + ""));
                    break;

            }
            dismissDialog();
            if (str != null) {
                ToasUtils.Utils.showTxt(mContext, str);
            }
            return false;
        }
    });

    /**
     * Unlike the other two handlers, this one never dismisses the loading dialog; it only restarts
     * the countdown or shows a toast.
     */
    private Handler saleTimeHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            String mStr = null;
            switch (msg.what) {
                case 10:
                    mStr = "网络异常";
                    break;
                case 11:
                    TimerBean mTimer = (TimerBean) msg.obj;
                    setValueTimer(mTimer);
                    break;
                case 12:
                    mStr = "暂无数据";
                    break;
            }

            if (mStr != null) {
                ToasUtils.Utils.showTxt(mContext, mStr);
            }
            return false;
        }
    });

    /**
     * Countdown length, in the same units as the server's times, handed to mTimers; it is 0 when
     * any server time is zero.
     */
    private long distanceTime = 0;// 倒计时时长

    @Override
    public void setContext() {
        setContentView(R.layout.lay_coupon_detail);
    }

    @Override
    public void initTopBar() {
        initActionBar(R.layout.common_title_three);
        ImageButton mLeftIcon = (ImageButton) findViewById(R.id.common_left_one);
        mLeftIcon.setImageResource(R.drawable.ic_back);
        ImageButton mRightIcon_one = (ImageButton) findViewById(R.id.common_right_one);
        ImageButton mRightIcon_two = (ImageButton) findViewById(R.id.common_right_two);
        // The second right icon is the favourite button and the first is share, as wired below.
        mRightIcon_two.setImageResource(R.drawable.ic_collect_white);

        tv_title = (TextView) findViewById(R.id.common_title);
        tv_title.setText("优惠劵详情");

        mLeftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The share helper comes from getInstant, and its item listener is set below so share data
        // is filled from mBean when a share target is picked.
        mShareHelp = PopWindowsShareHelp.getInstant();
        mRightIcon_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View mView = mContext.getWindow().getDecorView();
                mShareHelp.initPopWindows(mContext, mView);
            }
        });
        mRightIcon_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isLogin returning false stops the favourite here, so getCollectParams never runs
                // without a logged-in member.
                if (!LoginHelp.mHelp.isLogin(app, mContext)) {
                    return;
                }
                if (mBean != null) {
                    mDialog.setTxtMsg("提交中.....");
                    mDialog.show();
                    requestType = 1;
                    // The outcome comes back to mHandler: 410 means already favourited, and 411
                    // with requestType 1 means success.
                    mAbsHttpHelp.requestCollectCoupons(mHandler, getCollectParams(), 11);
                }
            }
        });

        mShareHelp.setmShareItemClickListener(new PopWindowsShareHelp.OnShareItemClickListener() {
            @Override
            public void OnShareInitData(Context mContext, InfoItem mInfoItem) {
                if (mBean != null) {
                    // Both the image URL and the share page URL are built from the coupon's
                    // picture or id plus its shop id.
                    String url = StringUtils.mUtils.getLXQ_SJURL(mBean.getPicture(), mBean.getShopid());
                    String source_url = StringUtils.mUtils.getHTTP_LXQ_Share_yhq(mBean.getCouponid(), mBean.getShopid());
                    int pic_w = DisplayUtil.dip2px(mContext, 108);
                    mInfoItem.setImg_width(pic_w);
                    // Keeps a 41:81 image ratio; for example, a width of 216 px gives 216 * 41 /
                    // 81 = 109 px high.
                    mInfoItem.setImg_height(pic_w * 41 / 81);
                    mInfoItem.setmBannerType(22);
                    mInfoItem.setmKeyID(mBean.getCouponid() + "");
                    mInfoItem.setmTitle(mBean.getSubject());
                    mInfoItem.setmContent(mResources.getString(R.string.txt_share_kk_z, "优惠券"));
                    mInfoItem.setmTime(StringUtils.mUtils.getData(new Date()));
                    mInfoItem.setmCommentCount(null);
                    mInfoItem.setmSourceFrom(mResources.getString(R.string.app_name));
                    mInfoItem.setmUserName(null);
                    mInfoItem.setmSourceUrl(source_url);
                    mInfoItem.setmHeadPath(source_url);
                    mInfoItem.setmImageURL_STRING(url);
                    mInfoItem.setmThumbnaiURL_STRING(url);
                    mInfoItem.setType(1);
                    // Called after the setters so the item's derived image and thumbnail URLs take
                    // the values just assigned.
                    mInfoItem.updateImageURL(mInfoItem.getmImageURL_STRING());
                    mInfoItem.updateThumbnaiURL(mInfoItem.getmThumbnaiURL_STRING());
                }
            }
        });
    }

    /**
     * Needs mBean and a logged-in member; the only caller checks both before calling.
     */
    private List<NameValuePair> getCollectParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>(2);
        params.add(new BasicNameValuePair("ticketId", mBean.getCouponid() + ""));
        params.add(new BasicNameValuePair("memberId", app.info.getMember().getId() + ""));
        return params;
    }

    @Override
    public void findBiyid() {
        mDialog = new SmallLoadingDialog(mContext);
        // The banner is sized before the image loads, so its height is fixed by the screen width
        // rather than by the downloaded picture.
        pic_h = AppContext.SCREEN_WIDTH * 38 / 81;
        id = getIntent().getIntExtra("id", 0);
        zeroId = getIntent().getStringExtra("int");

        iv_pic = (ImageView) findViewById(R.id.iv_pic);
        iv_pic.setLayoutParams(new LinearLayout.LayoutParams(AppContext.SCREEN_WIDTH, pic_h));

        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_date = (TextView) findViewById(R.id.tv_date);
        tv_rule = (TextView) findViewById(R.id.tv_rule);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_range = (TextView) findViewById(R.id.tv_range);
        tv_shopName = (TextView) findViewById(R.id.tv_shopName);
        iv_phone = (ImageView) findViewById(R.id.iv_phone);


        btn_state = (TextView) findViewById(R.id.btn_state);
        // Stays disabled until setViewValue or setValueTimer finds a coupon type or sale state
        // that allows action.
        btn_state.setEnabled(false);
        tv_state = (TextView) findViewById(R.id.tv_state);

        vs_qianggou_timer = (ViewStub) findViewById(R.id.qianggou_head);
        vs_qianggou_members = (ViewStub) findViewById(R.id.vs_members);

        //设置计时器
        mTimers = new TimerUtils();

    }

    @Override
    public void setListener() {

        mTimers.setClockListener(new TimerUtils.ClockListener() {
            @Override
            public void timeEnd() {
                // tv_oneHint, tv_hour, tv_min and tv_sec are only found in initQianggouTimer, so
                // these callbacks rely on that stub being inflated.
                tv_oneHint.setText("活动已结束");
                // When the countdown ends, the sale times are fetched again; reply 11 reaches
                // setValueTimer, which picks the next phase and restarts the timer.
                mAbsHttpHelp.requestIndexZeroBuyTime(saleTimeHandler, null, TimerBean.class, 11);
            }

            @Override
            public void timeDown(long... mlong) {
                // Elements 1 to 3 of the returned array fill hour, minute and second; element 0 is
                // not displayed here.
                String[] mLongStr = mTimers.getTimerText(mlong);
                tv_hour.setText(mLongStr[1]);

                tv_min.setText(mLongStr[2]);

                tv_sec.setText(mLongStr[3]);
            }

            @Override
            public void remainSetNumMinutes() {

            }
        });

        iv_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBean != null) {
                    String phone = mBean.getTelephone();
                    // Dialling is only attempted for a non-empty number; setViewValue also
                    // disables the icon when there is none.
                    if (!StringUtils.mUtils.isEmptys(phone)) {
                        startActivity(Tools.tools.makePhone(phone));
                    }
                }
            }
        });

        btn_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            	if (!LoginHelp.mHelp.isLogin(app, mContext)){
					return;
				}

                if (mBean != null) {
                    // Types 0 (free) and 2 (invite) both place an invite order through the server.
                    // Type 1 (paid) opens the order screen instead, and any other type does
                    // nothing.
                    switch (mBean.getGetType()) {
                        case 0:
                        case 2:
                            mDialog.setTxtMsg("提交订单......");
                            mDialog.show();
                            requestType = 2;

                            requestInviteOrder();

                            break;
                        case 1:
                            OrderBean mOrderBean = new OrderBean();
                            mOrderBean.setShopName(mBean.getShopname());
                            mOrderBean.setGoodName(mBean.getSubject());
                            // A direct purchase from this screen is always for a quantity of one,
                            // priced from the coupon.
                            mOrderBean.setNum("1");
                            mOrderBean.setGoodsId(mBean.getCouponid() + "");
                            mOrderBean.setGoodPrice(mBean.getPrice());
                            mOrderBean.setGetType(1);
                            mOrderBean.setShopId(mBean.getShopid() + "");

                            goActivityForBundleBean(FragmentManagerActivity_Btn.class, FragmentManagerActivity_Btn.TYPE_ORDER_COUPON, null, mOrderBean);
                            break;
                    }
                }
            }
        });

        findViewById(R.id.linlay_shopMsg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBean != null) {
                    Commonbean mCommonbean = new Commonbean();
                    mCommonbean.setId(mBean.getShopid());
                    mCommonbean.setShopName(mBean.getShopname());
                    Intent mIntent = new Intent(mContext, GPZDetailActivity.class);
                    // The shop screen receives type 301 plus a Commonbean holding only the shop id
                    // and name.
                    mIntent.putExtra("type", 301);
                    mIntent.putExtra("bean", mCommonbean);
                    startActivity(mIntent);
                }
            }
        });
    }

    /**
     * 邀请下单
     */
    private void requestInviteOrder() {
        // Sends the member id, the coupon id as targetId and type "1". Replies reach mHandler as
        // 414 (already obtained) or 417 (created) while requestType is 2.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("memberId", Integer.toString(app.info.getMember().getId())));
        params.add(new BasicNameValuePair("targetId", Integer.toString(mBean.getCouponid())));
        params.add(new BasicNameValuePair("type", "1"));
        mAbsHttpHelp.requestInviteOrder(mHandler, params, 0);
    }

    @Override
    public void setData() {
        // Showing the dialog and loading the coupon are deferred by 50 ms; reply code 11 then
        // reaches mHandler and setViewValue.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mDialog.show();
                mAbsHttpHelp.requestCouponDetail(mHandler, getDetailParams(), CouponBean.class, 11);
            }
        }, 50);
    }

    private List<NameValuePair> getDetailParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // id is 0 when the intent had no "id" extra, and it is still sent.
        params.add(new BasicNameValuePair("ticketId", id + ""));
        params.add(new BasicNameValuePair("clientType", "0"));
        if (!StringUtils.mUtils.isEmptys(zeroId)) {
            params.add(new BasicNameValuePair("zeroBuyId", zeroId));
        }
        return params;
    }

    /**
     * 设置视图值
     */
    public void setViewValue(CouponBean mBean) {
        // The parameter shadows the field; mHandler stores the same object in the field before
        // calling.
        if (mBean != null) {
            String name =  mBean.getSubject();
            if(!StringUtils.mUtils.isEmptys(name)){
                // The title and name are only replaced when the subject is not empty, and both use
                // the trimmed text.
                tv_title.setText(name.trim());
                tv_name.setText(name.trim());
            }
            ImageHelp.displayImage(StringUtils.mUtils.getLXQ_SJURL(mBean.getPicture(), mBean.getShopid()), iv_pic);
            String starDate = StringUtils.mUtils.getData(mBean.getStarttime());
            String endDate = StringUtils.mUtils.getData(mBean.getEndtime());

            // Start and end times are each formatted by getData, then joined through one string
            // resource.
            tv_date.setText(getString(R.string.txt_end_date2, starDate, endDate));

            tv_rule.setText(getString(R.string.txt_rule, mBean.getUseRule()));

            String address = mBean.getAddress();
            if (StringUtils.mUtils.isEmptys(address)) {
                address = "暂无地址";
            }
            tv_address.setText(getString(R.string.txt_address, address));
            String phone = mBean.getTelephone();
            if (StringUtils.mUtils.isEmptys(phone)) {
                // The phone icon is enabled or disabled here to match whether the coupon has a
                // number.
                iv_phone.setEnabled(false);
            } else {
                iv_phone.setEnabled(true);
            }

            // The distance from the shop's coordinates to the app's stored location is shown with
            // a "KM" suffix.
            String range = Tools.tools.getRange(mBean.getLatitude(), mBean.getLongitude(), app.latitude, app.lontitude);
            tv_range.setText(range + "KM");
            tv_shopName.setText(mBean.getShopname());

            // Obtain type drives both labels: 0 is free, 1 shows the price, 2 shows the number of
            // people to invite, and anything else disables the button.
            if (mBean.getGetType() == 0) {
                btn_state.setText("免费获取");
                tv_state.setText("免费");
                btn_state.setEnabled(true);
            } else if (mBean.getGetType() == 1) {
                btn_state.setText("立即获取");
                tv_state.setText(mResources.getString(R.string.txt_price2, mBean.getPrice()));
                btn_state.setEnabled(true);
            } else if (mBean.getGetType() == 2) {
                tv_state.setText(mResources.getString(R.string.txt_order_invite_number,mBean.getPeopleSum()));
                btn_state.setText("邀请获取");
                btn_state.setEnabled(true);
            } else {
                tv_state.setText("暂无信息");
                btn_state.setEnabled(false);
            }
            // Each time the detail is rendered, it is reported through requestSaveActionAPI with
            // action code 5.
            requestSaveActionAPI(null,5,mBean.getSubject(),mBean.getCouponid());
        }
    }

    /**
     * Inflates both flash-sale stubs. The timer stub must be inflated first, because the countdown
     * callbacks use views that only it creates.
     */
    private void showQianggouInfo(CouponBean mBean) {
        initQianggouTimer(mBean);
        initQianggouMembers(mBean);
    }

    private void initQianggouTimer(CouponBean mBean) {
        // A ViewStub can be inflated only once; a second call throws IllegalStateException because
        // the stub has already left its parent.
        vs_qianggou_timer.inflate();
        TextView tv_buyNum = (TextView) findViewById(R.id.tv_buyNum);
        TextView tv_remain = (TextView) findViewById(R.id.tv_remain);
        // Bought and remaining counts are shown with a unit suffix; getBuyNum is also parsed as an
        // int in setValueTimer.
        tv_buyNum.setText(new StringBuilder(String.valueOf(mBean.getBuyNum())).append("件").toString());
        tv_remain.setText(new StringBuilder(String.valueOf(mBean.getRemain())).append("件").toString());
        tv_hour = (TextView) findViewById(R.id.tv_hour);
        tv_min = (TextView) findViewById(R.id.tv_min);
        tv_sec = (TextView) findViewById(R.id.tv_sec);
        tv_oneHint = (TextView) findViewById(R.id.tv_oneHint);

        // The same sale-time request used when the countdown ends; its reply drives setValueTimer.
        mAbsHttpHelp.requestIndexZeroBuyTime(saleTimeHandler, null, TimerBean.class, 11);
    }

    /**
     * The adapter must exist before code 201 reaches membersHandler. The same members list is passed to
     * the request and later added to the adapter, so it must not be replaced in between.
     */
    private void initQianggouMembers(CouponBean mBean) {
        // The stub must be inflated before initMembers, because tv_members and the grid only exist
        // after inflation.
        vs_qianggou_members.inflate();

        initMembers();
        members = new ArrayList<Member>();
        mAbsHttpHelp.requesaZeroBuyOrderMembers(membersHandler, members, getListParams(), Member.class, 201);
    }

    private List<NameValuePair> getListParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>(1);
        params.add(new BasicNameValuePair("ticketId", mBean.getCouponid() + ""));
        return params;
    }

    private void initMembers() {
        tv_members = (TextView) findViewById(R.id.tv_members);
        mAbsGridView = (AbsGridView) findViewById(R.id.mAbsGridView);
        double with = DisplayUtil.dip2px(mContext, 45);
        double screen_with = AppContext.SCREEN_WIDTH;
        // Columns are the screen width divided by a 45dp cell plus 18 px, minus one. For example,
        // with 45dp = 90 px on a 1080 px screen: floor(1080 / 108) - 1 = 9.
        int num_with = (int) Math.floor(screen_with / (with + 3 * 6)) - 1;
        final LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams((int) with, (int) with);
        mAbsGridView.setNumColumns(num_with);
        mAdapter = new AbsCommonAdapter<Member>(mContext, R.layout.lay_photos_item, app) {
            @Override
            public void convert(AbsViewHolder helper, Member item, int pos) {
                // Every avatar cell reuses one square layout of the 45dp size computed above.
                ImageView iv_pic = (ImageView) helper.getView(R.id.iv_pic, mParams);
                Tools.tools.setHeadPic(item.getHeadPic(), iv_pic);
            }
        };
        mAbsGridView.setAdapter(mAdapter);
    }

    @Override
    public void onPositiveButtonClicked(int requestCode) {
        if (requestCode == 101) {
            printlnOut(new StringBuilder(String.valueOf(requestCode)).append("---").toString());
            // -1 marks that the user declined to view the new order.
            orderId = -1;
        }
    }

    @Override
    public void onNegativeButtonClicked(int requestCode) {
        if (requestCode == 101) {
            // This local OrderBean shadows the coupon field and carries only the order id from
            // reply 417.
            OrderBean mBean = new OrderBean();
            mBean.setOrderDetailId(String.valueOf(orderId));
            if (mBean != null) {
                goActivityForBundleBean(FragmentManagerActivity_txt.class, FragmentManagerActivity_txt.TYPE_ORDER_COUPON, null, mBean);
            }
        }
    }

    @Override
    public void onNeutralButtonClicked(int requestCode) {
    }

    private void setValueTimer(TimerBean mTimer) {
        // parseLong throws NumberFormatException if any of the three times is null or not numeric.
        long end = Long.parseLong(mTimer.getCloseTime());
        long star = Long.parseLong(mTimer.getOpenTime());
        long now = Long.parseLong(mTimer.getNowTime());
        // A zero time ends the sale: the hint is set, but neither the countdown nor the button is
        // changed.
        if (end == 0 || star == 0 || now == 0) {
            distanceTime = 0;
            tv_oneHint.setText("活动已结束");
            eventSate = Home_Lingyuan_Fragment.EventState.OVER;
        } else {
            // Open window is open time <= now < close time. For example, open 1000, close 5000,
            // now 2000 gives STARING with 3000 remaining.
            if (now >= star && now < end) {
                tv_oneHint.setText("距离结束");
                distanceTime = end - now;
                eventSate = Home_Lingyuan_Fragment.EventState.STARING;
            } else {
                tv_oneHint.setText("距离开始");
                // Any time outside the open window lands here; for example, with now 6000 after
                // close 5000 the value is 1000 - 6000 = -5000.
                distanceTime = star - now;
                eventSate = Home_Lingyuan_Fragment.EventState.UNSTAR;
            }

            // 计时器启动 处理
            mTimers.reSet();
            mTimers.onStar(distanceTime);
            // 处理文字
            if (eventSate == Home_Lingyuan_Fragment.EventState.UNSTAR) {
                btn_state.setText("即将开始");
                btn_state.setEnabled(true);
            } else if (eventSate == Home_Lingyuan_Fragment.EventState.STARING) {
                btn_state.setText("立即抢购");
                btn_state.setEnabled(true);
            } else if (eventSate == Home_Lingyuan_Fragment.EventState.OVER) {
                btn_state.setText("已结束");
                btn_state.setEnabled(false);
            }

            // Sold out is when the bought count equals the total, whatever the time phase.
            if (Integer.parseInt(mBean.getBuyNum()) == mBean.getAllNum()) {
                tv_state.setText("已抢光");
                btn_state.setEnabled(false);
            }

            if (end == 0 || star == 0 || now == 0) {
                tv_state.setText("活动已结束");
                btn_state.setEnabled(false);
            } else {
                // These checks override the text set above; for example, now 6000 after close 5000
                // shows ended and disables the button even though the phase was UNSTAR.
                if (now < star) {
                    tv_state.setText("活动未开始");
                    btn_state.setEnabled(false);
                } else if (now > end) {
                    tv_state.setText("活动已结束");
                    btn_state.setEnabled(false);
                }
            }

        }
    }
}
