/*
 * Shows one order's detail: picture, order number, date, phone, quantity, price or invite
 * progress, an action button and, where it applies, a redemption code. newInstance stores the
 * order kind and an OrderBean as arguments, onCreate reads them back, and findBiyid sizes the
 * picture by that kind. setData asks mAbsHttpHelp for the full order by orderDetailId. The reply
 * reaches mHandler as message 201, which replaces mBean and calls initValue to fill the views and
 * bind the action button through setState. The button then shows a QR popup, opens the event,
 * product or coupon screen, or starts inviting or paying.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.activity.CouponDetailActivity;
import com.velriro.client.hlhc.activity.FragmentManagerActivity_Btn;
import com.velriro.client.hlhc.activity.FragmentManagerActivity_Btn_three;
import com.velriro.client.hlhc.activity.FragmentManagerActivity_txt;
import com.velriro.client.hlhc.activity.ProduceDetailActivity;
import com.velriro.client.hlhc.base.BaseFragment2;
import com.velriro.client.hlhc.bean.ActivityBean;
import com.velriro.client.hlhc.bean.BaseBean;
import com.velriro.client.hlhc.bean.BundleBean;
import com.velriro.client.hlhc.bean.OrderBean;
import com.velriro.client.hlhc.utils.BottomView;
import com.velriro.client.hlhc.utils.DisplayUtil;
import com.velriro.client.hlhc.utils.EncodingHandler;
import com.velriro.client.hlhc.utils.ImageHelp;
import com.velriro.client.hlhc.utils.StringUtils;
import com.velriro.client.hlhc.utils.ToasUtils;
import com.velriro.client.hlhc.widget.SmallLoadingDialog;
import com.google.zxing.WriterException;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 *
 * <p>
 * Description:订单详情
 * </p>
 */
public class Order_detail extends BaseFragment2 {

    /**
     * Order kind, compared against the FragmentManagerActivity_txt order constants. It picks the
     * picture size, the image URL helper and the screen that goOtherView and the invite action
     * open.
     */
    private int type;
    private TextView tv_name, tv_state, tv_number, btn_state, btn_cancel_state,
            tv_oredrNum, tv_oredr_date, tv_oredr_phone, tv_oredr_shuliang, tv_oredr_state;
    private ImageView iv_pic;
    private RelativeLayout.LayoutParams mParams;
    private int pic_w;
    /**
     * Starts as the bean from the arguments and is replaced by the fetched detail when message 201
     * arrives, so taps after loading use the fetched data.
     */
    private OrderBean mBean;
    private ViewStub vs_code;
    /**
     * True once vs_code has been inflated. A ViewStub can be inflated only once, so later calls
     * just make the inflated view visible.
     */
    private boolean isCode = false;
    /**
     * Action kinds bound to btn_state by setState. TYPE_CODE shows the QR popup, TYPE_GO opens the
     * item screen, TYPE_INVITE opens invitation and TYPE_PAY opens payment.
     */
    private static final int TYPE_CODE = 1, TYPE_GO = 2, TYPE_INVITE = 3,
            TYPE_PAY = 4;

    /**
     * The bean is stored under "bean" only when it is non-null. onCreate casts it to OrderBean, so
     * callers must pass an OrderBean.
     */
    public static Order_detail newInstance(int type, BaseBean mBean) {
        Order_detail f = new Order_detail();
        Bundle b = new Bundle();
        b.putInt("type", type);
        if (mBean != null) {
            b.putSerializable("bean", mBean);
        }
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle mBundle = getArguments();
        if (mBundle != null) {
            // getInt without a default yields 0 when the key is absent.
            type = mBundle.getInt("type");
            mBean = (OrderBean) mBundle.getSerializable("bean");
        }
    }

    @Override
    public View setContext(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.order_detail, container, false);
    }

    @Override
    public void initTopBar() {
    }

    @Override
    public void findBiyid() {
        mDialog = new SmallLoadingDialog(mContext);
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        tv_state = (TextView) view.findViewById(R.id.tv_state);
        tv_number = (TextView) view.findViewById(R.id.tv_number);
        iv_pic = (ImageView) view.findViewById(R.id.iv_pic);
        // Relies on type having been read in onCreate, because getPicParams picks the size from
        // it.
        iv_pic.setLayoutParams(getPicParams());
        vs_code = (ViewStub) view.findViewById(R.id.vs_code);

        btn_state = (TextView) view.findViewById(R.id.btn_state);
        btn_cancel_state = (TextView) view.findViewById(R.id.btn_cancel_state);

        tv_oredrNum = (TextView) view.findViewById(R.id.tv_oredrNum);
        tv_oredr_date = (TextView) view.findViewById(R.id.tv_oredr_date);
        tv_oredr_phone = (TextView) view.findViewById(R.id.tv_oredr_phone);
        tv_oredr_shuliang = (TextView) view
                .findViewById(R.id.tv_oredr_shuliang);
        tv_oredr_state = (TextView) view.findViewById(R.id.tv_oredr_state);

    }

    /**
     * TYPE_ORDER_TCEVENT and TYPE_ORDER_GOODS get a 79 dp square. TYPE_ORDER_COUPON gets a 110 dp
     * wide box in the ratio 81:41; for example, 330 px wide gives 330*41/81 = 167 px high after
     * integer division. Any other type assigns nothing and returns mParams as it stands, which is
     * null until set.
     */
    private RelativeLayout.LayoutParams getPicParams() {
        if (type == FragmentManagerActivity_txt.TYPE_ORDER_TCEVENT || type == FragmentManagerActivity_txt.TYPE_ORDER_GOODS) {
            pic_w = DisplayUtil.dip2px(mContext, 79);
            mParams = new RelativeLayout.LayoutParams(pic_w, pic_w);
        } else if (type == FragmentManagerActivity_txt.TYPE_ORDER_COUPON) {
            pic_w = DisplayUtil.dip2px(mContext, 110);
            mParams = new RelativeLayout.LayoutParams(pic_w, pic_w * 41 / 81);
        }
        return mParams;
    }

    @Override
    public void setListener() {
        RelativeLayout mRelativeLayout = (RelativeLayout) view
                .findViewById(R.id.incld_order);
        mRelativeLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mBean != null) {
                    goOtherView();
                }
            }
        });
    }

    @Override
    public void setData() {
        if (mBean != null) {
            // The request runs on mHandler 100 ms later, and the loading dialog appears only when
            // it runs.
            mHandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    mDialog.show();
                    List<NameValuePair> params = new ArrayList<NameValuePair>();
                    params.add(new BasicNameValuePair("orderDetailId", mBean
                            .getOrderDetailId()));
                    // 201 is the message code the reply comes back under; mHandler matches it to
                    // fill the views.
                    mAbsHttpHelp.requestOrderDetail(mHandler, params,
                            OrderBean.class, 201);
                }
            }, 100);

        } else {
            // Without a bean there is no orderDetailId to request, so only an error toast shows
            // and the views stay empty.
            ToasUtils.Utils.showTxt(mContext, "数据异常");
        }
    }

    private void initValue(OrderBean mBean) {
        tv_name.setText(mBean.getGoodName());
        tv_state.setText(mBean.getShopName());
        // Resource 0 removes any background, so tv_state shows the shop name as plain text.
        tv_state.setBackgroundResource(0);
        String url = mBean.getPic();
        // TYPE_ORDER_TCEVENT and TYPE_ORDER_GOODS build the image URL the same way and
        // TYPE_ORDER_COUPON uses the other helper. Any other type loads getPic unchanged.
        if (type == FragmentManagerActivity_txt.TYPE_ORDER_TCEVENT) {
            url = StringUtils.mUtils.getLXQ_YHJURL(url, mBean.getShopId());
        } else if (type == FragmentManagerActivity_txt.TYPE_ORDER_COUPON) {
            url = StringUtils.mUtils.getLXQ_SJURL(url, mBean.getShopId());
        }else if(type==FragmentManagerActivity_txt.TYPE_ORDER_GOODS){
            url = StringUtils.mUtils.getLXQ_YHJURL(url, mBean.getShopId());
        }

        ImageHelp.Load(url, iv_pic);
        tv_oredrNum.setText(mResources.getString(R.string.txt_order_number,
                mBean.getOrderNumber()));

        // The apply time is formatted as year-month-day hour:minute:second using the device
        // locale.
        tv_oredr_date.setText(mResources.getString(R.string.txt_order_date,
                StringUtils.mUtils.getData(new SimpleDateFormat(
                        "yyyy-MM-dd HH:mm:ss", Locale.getDefault()), mBean
                        .getApplyTime())));

        tv_oredr_phone.setText(mResources.getString(R.string.txt_order_phone,
                mBean.getMemberPhone()));
        tv_oredr_shuliang.setText(mResources.getString(
                R.string.txt_order_number_hint, mBean.getNum()));
        // mBuilder collects the summary line for tv_number: a price or invite count, two spaces,
        // then the quantity.
        StringBuilder mBuilder = new StringBuilder();
        // -1 means no action. If no case below sets a kind, setState binds a listener that does
        // nothing on tap.
        int state = -1;
        // getGetType picks the branch: 0 shows a price of 0, 1 is a purchase and 2 is an
        // invitation. Any other value leaves the summary empty and state at -1.
        if (mBean.getGetType() == 0) {
            mBuilder.append(
                    mResources.getString(R.string.txt_order_allPrice_hint, "0"))
                    .append("  ").append(
                    mResources.getString(R.string.txt_order_number_hint,
                            mBean.getNum()));
            tv_oredr_state.setText(mResources.getString(
                    R.string.txt_order_allPrice_hint, "0"));
            // This branch uses states -1, 0 and 1, while the purchase and invite branches use -1
            // to 3. For example, state 0 here gives the QR button with the unused label, but state
            // 0 in the purchase branch falls to default.
            switch (mBean.getState()) {
                case -1:
                    btn_state.setText("已过期");
                    btn_state.setEnabled(false);
                    break;
                case 0:
                    btn_state.setText("二维码验证");
                    state = TYPE_CODE;
                    initCode(mBean, "未使用");
                    break;
                case 1:
                    btn_state.setText("进店看看");
                    state = TYPE_GO;
                    initCode(mBean, "已使用");
                    break;

                default:
                    break;
            }

        } else if (mBean.getGetType() == 1) {// 说明是购买

            mBuilder.append(
                    mResources.getString(R.string.txt_order_allPrice_hint,
                            mBean.getGoodPrice())).append("  ").append(
                    mResources.getString(R.string.txt_order_number_hint,
                            mBean.getNum()));
            // tv_oredr_state shows getOrderTotal, while the summary line above uses getGoodPrice.
            tv_oredr_state.setText(mResources.getString(R.string.txt_order_allPrice_hint, mBean.getOrderTotal()));
            switch (mBean.getState()) {

                case -1:
                    btn_state.setText("已过期");
                    btn_state.setEnabled(false);
                    break;


                case 1:// 等待付款
                    btn_state.setText("去付款");
                    state = TYPE_PAY;
                    break;

                case 2:// 已付款
                    btn_state.setText("二维码验证");
                    state = TYPE_CODE;
                    initCode(mBean, "未使用");
                    break;

                case 3:// 已使用
                    btn_state.setText("进店看看");
                    state = TYPE_GO;
                    initCode(mBean, "已使用");
                    break;

                default:
                    break;
            }
        } else if (mBean.getGetType() == 2) {// 如果是邀请
            mBuilder.append(
                    mResources.getString(R.string.txt_order_people_number,
                            mBean.getInviteNum())).append("  ").append(
                    mResources.getString(R.string.txt_order_number_hint,
                            mBean.getNum()));
            // Here tv_oredr_state shows how many people have already been invited instead of a
            // price.
            tv_oredr_state.setText(mResources.getString(R.string.txt_order_invite, mBean.getHadInvitedNum()));
            switch (mBean.getState()) {

                case -1:
                    btn_state.setText("已过期");
                    btn_state.setEnabled(false);
                    break;


                case 1:// 等待邀请
                    btn_state.setText("去邀请");
                    state = TYPE_INVITE;
                    break;

                case 2:// 邀请成功,生成二维码
                    btn_state.setText("二维码验证");
                    state = TYPE_CODE;
                    initCode(mBean, "未使用");
                    break;

                case 3:// 已使用
                    btn_state.setText("进店看看");
                    state = TYPE_GO;
                    initCode(mBean, "已使用");
                    break;

                default:
                    break;
            }
        }
        // Binds the action chosen above. An expired order keeps state -1, and its button is also
        // disabled.
        setState(state, mBean);
        tv_number.setText(mBuilder.toString());
    }

    /**
     * Shows the code block under the order. initValue calls it for the code and used states and
     * passes the label text as state.
     */
    private void initCode(OrderBean mBean, String state) {
        if (!isCode) {
            isCode = true;
            v_code = vs_code.inflate();
        } else {
            v_code.setVisibility(View.VISIBLE);
        }
        // Looked up from the whole fragment view, which finds the code views only after the stub
        // has been inflated above.
        TextView tv_codeNum = (TextView) view.findViewById(R.id.tv_codeNum);
        TextView tv_code_state = (TextView) view
                .findViewById(R.id.tv_code_state);
        // "01" and the identify code are the two format arguments of txt_order_code; showCode
        // builds the same text.
        tv_codeNum
                .setText(mResources.getString(R.string.txt_order_code, "01",
                        mBean.getIdentifyCode()));
        tv_code_state.setText(state);
    }

    /**
     * Field initializers run when the fragment object is constructed, so qrSize and qrParams are
     * computed then. showCode applies qrParams to the QR image.
     */
    View v_code = null;
    int qrSize = DisplayUtil.dip2px(mContext, 200);
    LinearLayout.LayoutParams qrParams = new LinearLayout.LayoutParams(qrSize,
            qrSize);

    private void setState(final int state, final OrderBean mBean) {
        // setOnClickListener replaces any earlier listener, so each initValue call leaves only the
        // latest binding. The listener captures state and mBean as passed in.
        btn_state.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (state == TYPE_CODE) {
                    showCode(mBean);
                } else if (state == TYPE_GO) {
                    goOtherView();
                } else if (state == TYPE_INVITE) {
                    // Only TYPE_ORDER_TCEVENT and TYPE_ORDER_COUPON have an invite screen; for
                    // other types the tap does nothing.
                    if (type == FragmentManagerActivity_txt.TYPE_ORDER_TCEVENT) {
                        goActivityForBundleBean(FragmentManagerActivity_txt.class,
                                FragmentManagerActivity_txt.TYPE_INVITE_PEOPLE_TCEVENT, null, mBean);
                    } else if (type == FragmentManagerActivity_txt.TYPE_ORDER_COUPON) {
                        goActivityForBundleBean(FragmentManagerActivity_txt.class,
                                FragmentManagerActivity_txt.TYPE_INVITE_PEOPLE_COUPON, null, mBean);
                    }

                } else if (state == TYPE_PAY) {
                    // Payment reuses the order bean and opens the button screen with
                    // TYPE_ORDER_PAY.
                    BundleBean mBundleBean = setBundleBean();
                    mBundleBean.setType(FragmentManagerActivity_Btn.TYPE_ORDER_PAY);
                    mBundleBean.setmBean(mBean);
                    goActivtiy(FragmentManagerActivity_Btn.class, mBundleBean);
                }

            }
        });

    }

    /**
     * The ids are read with Integer.parseInt, so a null or non-numeric id throws
     * NumberFormatException. Types other than TYPE_ORDER_COUPON, TYPE_ORDER_TCEVENT and
     * TYPE_ORDER_GOODS do nothing.
     */
    private void goOtherView() {
        if (type == FragmentManagerActivity_txt.TYPE_ORDER_TCEVENT) {// 如果是活动
            // The event screen gets an ActivityBean that holds only the event id, plus the order's
            // good name as the title.
            BundleBean mBundleBean = setBundleBean();
            ActivityBean mActivityBean = new ActivityBean();
            mActivityBean.setId(Integer.parseInt(mBean.getEventId()));
            mBundleBean.setmBean(mActivityBean);
            mBundleBean.setTitle(mBean.getGoodName());
            mBundleBean.setType(FragmentManagerActivity_Btn_three.TYPE_TCEVENT_DETAIL);
            goActivtiy(FragmentManagerActivity_Btn_three.class, mBundleBean);
        } else if(type==FragmentManagerActivity_txt.TYPE_ORDER_GOODS){ //优惠券产品
            // The product and coupon screens both take the numeric id as the "id" extra.
            Intent mIntent=new Intent(mContext, ProduceDetailActivity.class);
            mIntent.putExtra("id",Integer.parseInt(mBean.getGoodsId()));
            startActivity(mIntent);
        }else if (type == FragmentManagerActivity_txt.TYPE_ORDER_COUPON) {
            Intent mIntent=new Intent(mContext,CouponDetailActivity.class);
            mIntent.putExtra("id",Integer.parseInt(mBean.getTicketId()));
            startActivity(mIntent);
        }
    }

    private void showCode(OrderBean mBean) {

        // A bottom popup built from order_scan_dialog holds the QR image, the code text and a
        // cancel button.
        final BottomView mBottomView = initPopBottomView(mContext,
                R.layout.order_scan_dialog);
        View mView = mBottomView.getView();
        final ImageView iv_scan = (ImageView) mView.findViewById(R.id.iv_scan);
        TextView tv_code = (TextView) mView.findViewById(R.id.tv_code);
        TextView tv_cancel = (TextView) mView.findViewById(R.id.tv_cancel);

        // The QR bitmap is generated at 400 x 400 px and shown in the 200 dp square of qrParams.
        iv_scan.setLayoutParams(qrParams);
        try {

            iv_scan.setImageBitmap(EncodingHandler.Create2DCode(
                    mBean.getIdentifyCode(), 400, 400));
        } catch (WriterException e) {
            e.printStackTrace();
        }
        tv_code.setText(mResources.getString(R.string.txt_order_code, "01",
                mBean.getIdentifyCode()));
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBottomView != null) {
                    mBottomView.dismissBottomView();
                }
            }
        });
        mBottomView.showBottomView();
    }

    /**
     * Receives replies from mAbsHttpHelp. Codes 10, 12, 13 and 14 map to failure toasts, and 201
     * carries the fetched OrderBean in msg.obj.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            String toastText = null;
            switch (msg.what) {
                case 10:
                    toastText = mResources.getString(R.string.request_net_fail);
                    break;
                case 12:
                    toastText = mResources.getString(R.string.request_fail);
                    break;
                case 13:
                    toastText = mResources.getString(R.string.request_null);
                    break;
                case 14:
                    toastText = mResources.getString(R.string.request_json_fail);
                    break;
                case 201:
                    mBean = (OrderBean) msg.obj;
                    initValue(mBean);
                    break;
            }
            // The dialog is dismissed for every message, including unlisted codes, so a failed
            // request does not leave it showing.
            dismissDialog();
            if (toastText != null) {
                ToasUtils.Utils.showTxt(mContext, toastText);
            }
            // Returning false lets the Handler's own handleMessage run as well, under the Android
            // Handler.Callback contract.
            return false;
        }
    });
}
