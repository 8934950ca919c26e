/*
 * Order form for one item passed in as an OrderBean: it shows the name, unit price and masked
 * phone, lets the user step a quantity that recomputes the total, and sends a zero-price purchase
 * request on submit. The outcome arrives as a message on mHandler, which closes the loading
 * dialog, shows a toast and may disable submit; a 417 reply stores the order id and opens a
 * success dialog. That dialog's buttons return through the ISimpleDialogListener callbacks with
 * request code 101, either closing the screen or opening the order detail. Phone changes come back
 * from PhoneEdtActivity through onActivityResult.
 */
package com.velriro.client.hlhc.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.activity.FragmentManagerActivity_Btn;
import com.velriro.client.hlhc.activity.FragmentManagerActivity_txt;
import com.velriro.client.hlhc.activity.PhoneEdtActivity;
import com.velriro.client.hlhc.base.BaseFragment2;
import com.velriro.client.hlhc.bean.BaseBean;
import com.velriro.client.hlhc.bean.OrderBean;
import com.velriro.client.hlhc.utils.StringUtils;
import com.velriro.client.hlhc.utils.ToasUtils;
import com.velriro.client.hlhc.widget.SmallLoadingDialog;

import eu.inmite.android.lib.dialogs.ISimpleDialogListener;
import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class OrderEdt_ByZero_Fragment extends BaseFragment2 implements ISimpleDialogListener {
    private OrderBean mOrderBean;
    private TextView tv_add, tv_redue, tv_title, tv_price, tv_allPrice, tv_phone;
    private EditText edt_num;
    private RelativeLayout relay_phone;
    private Button btn_commit;
    /**
     * Last computed total: set from the unit price in setData and replaced each time the quantity
     * text changes.
     */
    private double allPrice = 0;
    /**
     * type picks the dialog text and the detail screen; orderId is filled from a 417 reply and
     * used when opening the order detail.
     */
    private int type, orderId;

    public static OrderEdt_ByZero_Fragment newInstance(int type, BaseBean mBean) {
        OrderEdt_ByZero_Fragment f = new OrderEdt_ByZero_Fragment();
        Bundle b = new Bundle();
        b.putInt("type", type);
        // A null bean leaves "bean" out of the arguments, so mOrderBean stays null and setData
        // fills nothing.
        if (mBean != null) {
            b.putSerializable("bean", mBean);
        }
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = getArguments().getInt("type");
            // The stored bean is cast to OrderBean, so callers must pass an OrderBean even though
            // newInstance accepts any BaseBean.
            mOrderBean = (OrderBean) getArguments().getSerializable("bean");
        }
    }

    @Override
    public View setContext(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.order_edt, container, false);
    }

    @Override
    public void initTopBar() {
    }

    @Override
    public void findBiyid() {
        mDialog = new SmallLoadingDialog(mContext);
        tv_add = (TextView) view.findViewById(R.id.tv_add);
        tv_redue = (TextView) view.findViewById(R.id.tv_redue);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_price = (TextView) view.findViewById(R.id.tv_price);
        tv_allPrice = (TextView) view.findViewById(R.id.tv_allPrice);
        tv_phone = (TextView) view.findViewById(R.id.tv_phone);
        edt_num = (EditText) view.findViewById(R.id.edt_num);
        relay_phone = (RelativeLayout) view.findViewById(R.id.relay_phone);
        btn_commit = (Button) view.findViewById(R.id.btn_commit);
    }

    @Override
    public void setListener() {
        // 点击提交
        btn_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Editable str_num = edt_num.getText();
                // Only emptiness is checked here; in the zero-price case the request sends num 1
                // whatever the field holds.
                if (StringUtils.mUtils.isEmptys(str_num.toString())) {
                    ToasUtils.Utils.showTxt(mContext, "请输入数量！");
                    return;
                }

                // The loading dialog stays up until mHandler receives a reply, which dismisses it.
                mDialog.setTxtMsg("添加订单中.....");
                mDialog.show();
                requestInviteOrder();
            }
        });
        // 点击加数量
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Editable str_num = edt_num.getText();
                // An empty field counts as 1 before the increment, so tapping plus on it gives 2;
                // reduce is re-enabled because the count is now above 1.
                if (TextUtils.isEmpty(str_num)) {
                    edt_num.setText("1");
                }
                int num = Integer.parseInt(edt_num.getText().toString());
                num += 1;
                edt_num.setText(num + "");
                tv_redue.setEnabled(true);
            }
        });
        // 点击减数量
        tv_redue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Editable str_num = edt_num.getText();
                // Empty counts as 1 and disables reduce; the subtraction then gives 0, which is
                // clamped to 1, so 3 becomes 2 and 1 stays 1.
                if (TextUtils.isEmpty(str_num)) {
                    edt_num.setText("1");
                    tv_redue.setEnabled(false);
                }
                int num = Integer.parseInt(edt_num.getText().toString());
                num -= 1;
                if (num <= 0) {
                    num = 1;
                }
                edt_num.setText(num + "");
            }
        });
        // 监听数字的变化
        edt_num.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
                String num = s.toString();
                // An empty field is priced as quantity 1 and disables reduce, while the field
                // itself stays empty.
                if (TextUtils.isEmpty(num)) {
                    num = "1";
                    if (num.equals("1")) {
                        tv_redue.setEnabled(false);
                    }
                }
                // The total comes from StringUtils.mUtils.mul on the unit price and count strings,
                // is stored in allPrice, and is shown formatted.
                tv_allPrice.setText(setAllPrice(mOrderBean.getGoodPrice(), num));
            }
        });

        // 跳到设置手机号页面
        relay_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(mContext, PhoneEdtActivity.class);
                startActivityForResult(mIntent, 888);
            }
        });
    }

    @Override
    public void setData() {
        if (mOrderBean != null) {
            // Zero-price item (zeroType 1 with a zeroId): the quantity is fixed at 1 and the field
            // and both steppers are disabled, matching the num 1 sent by requestInviteOrder.
            if (mOrderBean.getZeroType() == 1 && !StringUtils.mUtils.isEmptys(mOrderBean.getZeroId())) {//抢购价
                edt_num.setText("1");
                edt_num.setEnabled(false);
                tv_add.setEnabled(false);
                tv_redue.setEnabled(false);
            }

            tv_title.setText(mOrderBean.getGoodName());
            // Before any quantity change the total equals the unit price, so both labels show the
            // same text.
            allPrice = Double.parseDouble(mOrderBean.getGoodPrice());
            tv_price.setText(setPrice(allPrice));
            tv_allPrice.setText(setPrice(allPrice));
            // The member's phone is shown through phonetoHid; an empty phone leaves the label as
            // laid out.
            String phone = app.info.getMember().getPhone();
            if (!StringUtils.mUtils.isEmptys(phone)) {
                tv_phone.setText(StringUtils.mUtils.phonetoHid(phone));
            }
        }
    }

    private String setPrice(double price) {
        // Formats through the home_txt_yuan string resource; Double.toString turns a price of 5
        // into "5.0" and 9.9 into "9.9".
        return mResources.getString(R.string.home_txt_yuan, Double.toString(price));
    }

    private String setAllPrice(String price, String num) {
        allPrice = StringUtils.mUtils.mul(price, num);
        return setPrice(allPrice);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 888:
                // Only result code 202 from the phone screen updates the label, and an empty phone
                // extra is ignored.
                if (resultCode == 202) {
                    String phone = data.getStringExtra("phone");
                    if (!TextUtils.isEmpty(phone)) {
                        tv_phone.setText(StringUtils.mUtils.phonetoHid(phone));
                    }
                }
                break;
        }
    }

    /**
     * Every reply closes the loading dialog; 417 and codes without a case show no toast, and
     * returning false lets the Handler's own handleMessage run too.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        public boolean handleMessage(Message msg) {
            String text = null;
            int WhatMethod = msg.what;
            switch (WhatMethod) {
                case 417:
                    // arg2 carries the new order's id, later put into the OrderBean opened from
                    // the success dialog.
                    orderId = msg.arg2;
                    show(Order_reult.TYPE_SUCCESS);
                    break;
                case 411:
                    text = "抢购成功！";
                    break;
                case 410:
                    text = "抢购失败！";
                    // Replies 410, 415 and 414 disable submit so the request can't be sent again
                    // from this screen; the other replies leave it enabled.
                    btn_commit.setEnabled(false);
                    break;
                case 416:
                    text = "活动已结束！";
                    break;
                case 415:
                    text = "抢购已售光";
                    btn_commit.setEnabled(false);
                    break;
                case 414:
                    text = "你已抢购该券";
                    btn_commit.setEnabled(false);
                    break;
                case 418:
                    text = "活动未开始！";
                    break;
                case 12:
                    text = "操作异常，请重试！";
                    break;
                case 10:
                    text = "可能网络异常，请重试！";
                    break;
                case 14:
                    text = "解析数据异常！";
                    break;
            }
            dismissDialog();
            if (text != null) {
                ToasUtils.Utils.showTxt(mContext, text);
            }
            return false;
        }
    });

    private void requestInviteOrder() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // Parameters are filled only for a zero-price item; for any other item the request goes
        // out with an empty list.
        if (mOrderBean.getZeroType() == 1 && !StringUtils.mUtils.isEmptys(mOrderBean.getZeroId())) {
            params.add(new BasicNameValuePair("memberId", Integer.toString(app.info.getMember().getId())));
            params.add(new BasicNameValuePair("zeroBuyId", mOrderBean.getZeroId()));
            params.add(new BasicNameValuePair("num", "1"));//现在默认是1张
        }

        mAbsHttpHelp.requestInviteZeroBuyOrder(mHandler, params, 0);
    }

    private void show(int reult_type) {
        String content = null;
        // Types other than TYPE_ORDER_COUPON, TYPE_ORDER_GOODS, TYPE_ORDER_TCEVENT and
        // TYPE_ORDER_COUPON_ZERO leave content null, so the dialog has no message.
        if (type == FragmentManagerActivity_Btn.TYPE_ORDER_COUPON || type == FragmentManagerActivity_Btn.TYPE_ORDER_COUPON_ZERO) {
            content = "您可以到个人中心，查看您的优惠券订单\n消费前，请和商家联系确认";
        } else if (type == FragmentManagerActivity_Btn.TYPE_ORDER_GOODS) {
            content = "您可以到个人中心，查看您的商品订单\n消费前，请和商家联系确认";
        } else if (type == FragmentManagerActivity_Btn.TYPE_ORDER_TCEVENT) {
            content = "您可以到个人中心，查看您的同城活动订单\n消费前，请和商家联系确认";
        }
        // Only TYPE_SUCCESS is passed in this file; both dialogs target this fragment with request
        // code 101, which routes their clicks to the listener methods below.
        if (reult_type == Order_reult.TYPE_SUCCESS) {
            String title = "恭喜您抢到了\n躲在一边偷笑三声：嘿嘿嘿！";
            // In the success dialog the positive button closes the screen and the negative button
            // opens the order detail.
            SimpleDialogFragment.createBuilder(mContext, getChildFragmentManager())
                    .setTitle(title).setMessage(content)
                    .setPositiveButtonText("取消")
                    .setNegativeButtonText("去看看")
                    .setTargetFragment(this, 101).setTag("order-tag").show();
        } else if (reult_type == Order_reult.TYPE_FAIL) {
            String title = "苍天啊！居然没抢到\n一定是我的手势不对,再接再厉！";
            SimpleDialogFragment.createBuilder(mContext, getChildFragmentManager())
                    .setTitle(title).setMessage(content)
                    .setPositiveButtonText("关闭")
                    .setTargetFragment(this, 101).setTag("order-tag").show();
        }
    }

    @Override
    public void onPositiveButtonClicked(int requestCode) {
        if (requestCode == 101) {
            finish();
        }
    }

    @Override
    public void onNegativeButtonClicked(int requestCode) {
        if (requestCode == 101) {
            // The detail screen gets a bean holding only the order id, e.g. orderId 57 becomes
            // "57".
            OrderBean mBean = new OrderBean();
            mBean.setOrderDetailId(orderId + "");
            // Maps the FragmentManagerActivity_Btn type to the matching
            // FragmentManagerActivity_txt type, with both coupon types going to the coupon one; an
            // unmatched type is passed on unchanged.
            if (type == FragmentManagerActivity_Btn.TYPE_ORDER_COUPON || type == FragmentManagerActivity_Btn.TYPE_ORDER_COUPON_ZERO) {
                type = FragmentManagerActivity_txt.TYPE_ORDER_COUPON;
            } else if (type == FragmentManagerActivity_Btn.TYPE_ORDER_GOODS) {
                type = FragmentManagerActivity_txt.TYPE_ORDER_GOODS;
            } else if (type == FragmentManagerActivity_Btn.TYPE_ORDER_TCEVENT) {
                type = FragmentManagerActivity_txt.TYPE_ORDER_TCEVENT;
            }

            if (mBean != null) {
                goActivityForBundleBean(FragmentManagerActivity_txt.class, type, null, mBean);
            }
            // This screen finishes once the detail screen has been started.
            finish();
        }
    }

    @Override
    public void onNeutralButtonClicked(int requestCode) {

    }
}
