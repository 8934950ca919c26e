/*
 * Shows the result of submitting an order: a failure or success message with one button.
 * newInstance stores a type and a BundleBean as arguments, onCreate reads them back, and findBiyid
 * chooses the icon, text and button action from the bean's result type. On success, the button
 * maps the bean's order kind to the matching FragmentManagerActivity_txt constant and opens that
 * activity with the nested bean. It then closes this screen.
 */
package com.velriro.client.hlhc.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.activity.FragmentManagerActivity_Btn;
import com.velriro.client.hlhc.activity.FragmentManagerActivity_txt;
import com.velriro.client.hlhc.base.BaseFragment2;
import com.velriro.client.hlhc.bean.BaseBean;
import com.velriro.client.hlhc.bean.BundleBean;

/**
 * 
 * <p>
 * Description:提交订单后返回的结果
 * </p>
 * 
 */
public class Order_reult extends BaseFragment2 {
	private BundleBean mBean;
	private Button btn_ok;
	private int type;
	/**
	 * Values of the bean's result type, not of the type argument.
	 */
	public static final int TYPE_FAIL = 1, TYPE_SUCCESS = 2;
	public TextView tv_reset_success;

	public static Order_reult newInstance(int type, BaseBean mBean) {
		Order_reult f = new Order_reult();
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
			type = getArguments().getInt("type");
			mBean = (BundleBean) getArguments().getSerializable("bean");
		}
	}

	@Override
	public View setContext(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.order_commit_result, container, false);
	}

	@Override
	public void initTopBar() {
	}

	@Override
	public void findBiyid() {
		tv_reset_success = (TextView) view.findViewById(R.id.tv_reset_success);
		btn_ok = (Button) view.findViewById(R.id.btn_ok);
		// findBiyid dereferences mBean, so the "bean" argument must be present. A result type
		// other than TYPE_FAIL or TYPE_SUCCESS leaves the button without a listener.
		if (mBean.getReuslt_type() == TYPE_FAIL) {
			tv_reset_success.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.ic_order_fail, 0, 0, 0);
			tv_reset_success.setText(mBean.getTitle() + "！下次再接再厉");
			btn_ok.setText("关闭");
			btn_ok.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					finish();
				}
			});
		} else if (mBean.getReuslt_type() == TYPE_SUCCESS) {
			tv_reset_success.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.ic_reset_success, 0, 0, 0);
			tv_reset_success.setText("恭喜您!" + mBean.getTitle());
			btn_ok.setText("查看订单详情");
			btn_ok.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// This local variable shadows the type field, so the screen kind comes from
					// the bean's other_type and not from the arguments.
					int type = mBean.getOther_type();

					// Example: TYPE_ORDER_COUPON_ZERO and TYPE_ORDER_COUPON both become
					// FragmentManagerActivity_txt.TYPE_ORDER_COUPON. A value that matches none of
					// these passes through unchanged.
					if(type==FragmentManagerActivity_Btn.TYPE_ORDER_COUPON||type==FragmentManagerActivity_Btn.TYPE_ORDER_COUPON_ZERO){
						type=FragmentManagerActivity_txt.TYPE_ORDER_COUPON;
					}else if(type==FragmentManagerActivity_Btn.TYPE_ORDER_GOODS){//优惠券产品
						type=FragmentManagerActivity_txt.TYPE_ORDER_GOODS;
					}else if(type==FragmentManagerActivity_Btn.TYPE_ORDER_TCEVENT){
						type=FragmentManagerActivity_txt.TYPE_ORDER_TCEVENT;
					}


					if (mBean != null) {
						goActivityForBundleBean(
								FragmentManagerActivity_txt.class, type, null,
								mBean.getmBean());
					}
					// finish runs whether or not the detail screen was opened.
					finish();
				}
			});

		}

	}

	@Override
	public void setListener() {

	}

	@Override
	public void setData() {

	}

}
