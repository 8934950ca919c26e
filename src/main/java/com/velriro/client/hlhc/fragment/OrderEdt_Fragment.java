/*
 * Shows an order form for one item passed in as an OrderBean and sends the order to the server.
 * The plus and minus buttons and typed text change the quantity. Every text change recomputes the
 * total from the unit price. Tapping the phone row opens another screen whose result can replace
 * the shown phone. On submit, requestInviteOrder sends the member id, item id, item kind and
 * quantity, and mHandler receives the reply. Codes 410/414 (failure) and 417 (success) go through
 * show(), which opens the next screen and finishes this one; 417 must store orderId first.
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
import com.velriro.client.hlhc.bean.BundleBean;
import com.velriro.client.hlhc.bean.OrderBean;
import com.velriro.client.hlhc.utils.StringUtils;
import com.velriro.client.hlhc.utils.ToasUtils;
import com.velriro.client.hlhc.widget.SmallLoadingDialog;

import eu.inmite.android.lib.dialogs.ISimpleDialogListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class OrderEdt_Fragment extends BaseFragment2 implements ISimpleDialogListener{
	private TextView tv_add,tv_redue,tv_title,tv_price,tv_allPrice,tv_phone;
	private EditText edt_num;
	private RelativeLayout relay_phone;
	private Button btn_commit;
	
	/**
	 * Last computed total. setData seeds it with the unit price, that is, quantity 1, and
	 * setAllPrice overwrites it on every text change.
	 */
	private double allPrice = 0;
	private OrderBean mOrderBean;
	/**
	 * type comes from the arguments and is forwarded to the failure screen. orderId is 0 until a
	 * 417 message supplies it in arg2.
	 */
	private int type,orderId;
	
	public OrderEdt_Fragment() {}
	/**
	 * mBean is optional; without it onCreate leaves mOrderBean null and setData fills nothing.
	 */
	public static OrderEdt_Fragment newInstance(int type,BaseBean mBean) {
		OrderEdt_Fragment f = new OrderEdt_Fragment();
		Bundle b = new Bundle();
		b.putInt("type",type);
		if(mBean != null){
			b.putSerializable("bean",mBean);
		}
		f.setArguments(b);
		return f;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if(bundle != null){
			type = getArguments().getInt("type");
			// The cast needs the stored bean to be an OrderBean; any other BaseBean subclass
			// throws ClassCastException here.
			mOrderBean = (OrderBean)getArguments().getSerializable("bean");
		}
	}
	

	@Override
	public void initTopBar() {}

	@Override
	public View setContext(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.order_edt, container, false);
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
		btn_commit.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				Editable str_num = edt_num.getText();
				// Rejects text that isEmptys treats as empty, and text that is all zeros after
				// trimming, such as "0" or " 000 ". matches() tests the whole string, so "05"
				// passes.
				if(StringUtils.mUtils.isEmptys(str_num.toString()) || str_num.toString().trim().matches("0+")){
					ToasUtils.Utils.showTxt(mContext, "请输入数量！");
					return;
				}else{
					// mHandler dismisses this dialog for every reply code, so it never stays open
					// after a reply.
					mDialog.setTxtMsg("添加订单中.....");
					mDialog.show();
					requestInviteOrder();
				}
			}
		});
		//增加数量
		tv_add.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				int num = 0;
				Editable str_num = edt_num.getText();
				// An empty field is first set to "1" so parseInt cannot fail; one tap on an empty
				// field therefore shows 2.
				if(TextUtils.isEmpty(str_num)){
					edt_num.setText("1");
				}
				num = Integer.parseInt(edt_num.getText().toString());
				num++;
				edt_num.setText(String.valueOf(num));
				// Undoes the disabling done by the minus button and by the text watcher when the
				// field is empty.
				tv_redue.setEnabled(true);
			}
		});
		//减少数量
		tv_redue.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				int num = 0;
				Editable str_num = edt_num.getText();
				// An empty field becomes "1" and minus is disabled; the decrement below then gives
				// 0, which is clamped back to 1.
				if(TextUtils.isEmpty(str_num)){
					edt_num.setText("1");
					tv_redue.setEnabled(false);
				}
				num = Integer.parseInt(edt_num.getText().toString());
				num--;
				// The quantity never goes below 1, e.g. "1" gives 0, which is reset to 1.
				if(num <= 0){
					num = 1;
				}
				// This setText fires afterTextChanged, so the total is refreshed without an
				// explicit call.
				edt_num.setText(String.valueOf(num));
			}
		});
		//监听Edittext 是否有数量输入
		edt_num.addTextChangedListener(new TextWatcher(){
			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) {}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {}
			@Override
			public void afterTextChanged(Editable s) {
				String num = s.toString();
				// An empty field is priced as quantity 1 without writing "1" into it, and minus is
				// disabled.
				if(TextUtils.isEmpty(num)){
					num = "1";
					if(num.equals("1")){
						tv_redue.setEnabled(false);
					}
				}
				// Runs for typed input and for setText from the plus and minus buttons. Total =
				// unit price × quantity through StringUtils.mul, e.g. "12.5" × "3" = 37.5.
				tv_allPrice.setText(setAllPrice(mOrderBean.getGoodPrice(),num));
			}
		});
		//跳转更换联系人页面
		relay_phone.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent mIntent = new Intent(mContext,PhoneEdtActivity.class);
				// Request code 888 is the one onActivityResult checks.
				startActivityForResult(mIntent, 888);
			}
		});
	}

	@Override
	public void setData() {
		if(mOrderBean != null){
			tv_title.setText(mOrderBean.getGoodName());
			// Throws NumberFormatException if the price string is not numeric.
			allPrice =  Double.parseDouble(mOrderBean.getGoodPrice());
			tv_price.setText(setPrice(allPrice));
			tv_allPrice.setText(setPrice(allPrice));
			
			// The phone is shown masked through phonetoHid, and only when it is not empty.
			String phone = app.info.getMember().getPhone();
			if(!StringUtils.mUtils.isEmptys(phone)){
				tv_phone.setText(StringUtils.mUtils.phonetoHid(phone));
			}
		}
	}
	
	private String setPrice(double price){
		// Double.toString formats the number, so 10 shows as "10.0" and 12.5 as "12.5" inside the
		// home_txt_yuan text.
		return mResources.getString(R.string.home_txt_yuan, Double.toString(price));
	}
	private String setAllPrice(String price,String num){
		allPrice = StringUtils.mUtils.mul(price, num);
		return setPrice(allPrice);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch(requestCode){
			case 888:
				// Only result code 202 updates the label. The new phone is for display only and is
				// not among the order parameters.
				if(resultCode == 202){
					String phone = data.getStringExtra("phone");
					if(!TextUtils.isEmpty(phone)){
						tv_phone.setText(StringUtils.mUtils.phonetoHid(phone));
					}
				}
				break;
		}
	}
	

	private void requestInviteOrder(){
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("memberId",Integer.toString(app.info.getMember().getId())));
		params.add(new BasicNameValuePair("targetId",mOrderBean.getGoodsId()));
		params.add(new BasicNameValuePair("type",String.valueOf(mOrderBean.getGetType())));//1为优惠券 2为商品
		// Sends the raw field text, which has already passed the non-empty, non-zero check in the
		// click handler.
		params.add(new BasicNameValuePair("num",edt_num.getText().toString()));
		requestType = 1;
		// The reply arrives on mHandler, with its what code chosen by the helper.
		mAbsHttpHelp.requestInviteOrder(mHandler, params, 0);
	}
	
	
	
	private int requestType = -1;
	private Handler mHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			String str_msg = null;
			// 14, 10 and 12 only show a toast. 410/414 open the failure screen, and 417 opens the
			// payment screen. Any other code only dismisses the dialog.
			switch (msg.what) {
			case 14:
				str_msg = "解析数据异常！";
				break;
			case 10:
				str_msg = "可能网络异常，请重试！";
				break;
			case 12:
				str_msg = "操作异常，请重试！";
				break;
			case 410:
			case 414:
				str_msg = "下订单失败！";
				show(Order_reult.TYPE_FAIL);
				break;
			case 417:
				// orderId must be set before show(Order_reult.TYPE_SUCCESS) runs, because show
				// copies it into the OrderBean for the next screen.
				orderId = msg.arg2;
				show(Order_reult.TYPE_SUCCESS);
				break;
			}
			dismissDialog();
			if (!(str_msg == null)) {
				ToasUtils.Utils.showTxt(mContext, str_msg);
			}
			// Returning false lets the Handler's own handleMessage run after this callback.
			return false;
		}
	});
	
	/**
	 * A result of Order_reult.TYPE_SUCCESS opens FragmentManagerActivity_Btn with TYPE_ORDER_PAY and a
	 * new OrderBean holding orderId. A result of Order_reult.TYPE_FAIL opens
	 * FragmentManagerActivity_txt with TYPE_ORDER_RESULT, the result and this screen's type. This
	 * fragment finishes in both cases.
	 */
	private void show(int reult_type){
		BundleBean mBean = setBundleBean();
		if(reult_type == Order_reult.TYPE_SUCCESS){
			mBean.setTitle("下订单成功");
			BundleBean mBundleBean = setBundleBean();
			OrderBean mOrderBean = new OrderBean();
			mOrderBean.setOrderDetailId(String.valueOf(orderId));
			mBundleBean.setType(FragmentManagerActivity_Btn.TYPE_ORDER_PAY);
			mBundleBean.setmBean(mOrderBean);
			goActivtiy(FragmentManagerActivity_Btn.class,mBundleBean);
		}else if(reult_type == Order_reult.TYPE_FAIL){
			mBean.setTitle("下订单失败");
			mBean.setType(FragmentManagerActivity_txt.TYPE_ORDER_RESULT);
			mBean.setReuslt_type(reult_type);
			mBean.setOther_type(type);
			OrderBean mOrderBean = new OrderBean();
			mOrderBean.setOrderDetailId(String.valueOf(orderId));
			mBean.setmBean(mOrderBean);
			if(mBean != null){
				goResultActivtiy(FragmentManagerActivity_txt.class, mBean);
			}
		}
		// Finishes even if reult_type matches neither constant, in which case nothing is opened.
		finish();
	}

	

	@Override
	public void onPositiveButtonClicked(int requestCode) {
		// Closes the screen for any request code.
		finish();
	}
	@Override
	public void onNegativeButtonClicked(int requestCode) {
		// Only request 101 is handled. Button-screen type constants are mapped to the matching
		// text-screen constants, and other values pass through unchanged. orderId is still 0
		// unless a 417 reply arrived.
		if(requestCode == 101){
			OrderBean mBean = new OrderBean();
			mBean.setOrderDetailId(String.valueOf(orderId));
			if(type == FragmentManagerActivity_Btn.TYPE_ORDER_COUPON){
				type = FragmentManagerActivity_txt.TYPE_ORDER_COUPON;
			}else if(type == FragmentManagerActivity_Btn.TYPE_ORDER_GOODS){
				type = FragmentManagerActivity_txt.TYPE_ORDER_GOODS;
			}else if(type == FragmentManagerActivity_Btn.TYPE_ORDER_TCEVENT){
				type = FragmentManagerActivity_txt.TYPE_ORDER_TCEVENT;
			}
			if(mBean != null){
				goActivityForBundleBean(FragmentManagerActivity_txt.class, type, null, mBean);
			}
			finish();
		}
	}
	@Override
	public void onNeutralButtonClicked(int requestCode) {}


}
