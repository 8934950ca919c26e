/*
 * Shows an order's details for payment. setData asks the server for the order by the orderDetailId
 * of the bean passed in the arguments, tagged with code 201. mHandler replaces mOrderBean with the
 * parsed reply and fills the labels through initValue. The other codes show an error toast. The
 * payment radio buttons are bound, but the commit button only shows a toast and starts no payment.
 */
package com.velriro.client.hlhc.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.base.BaseFragment2;
import com.velriro.client.hlhc.bean.BaseBean;
import com.velriro.client.hlhc.bean.OrderBean;
import com.velriro.client.hlhc.utils.ToasUtils;
import com.velriro.client.hlhc.widget.SmallLoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class OrderPay_Fragment extends BaseFragment2 {

	private Button btn_commit;
	private TextView tv_title,tv_price,tv_num,tv_allPrice,tv_needPay_Price;
	private RadioButton rdo_alipay,rdo_wechat;
	/**
	 * Only the orderDetailId of the argument bean is read; the bean is then replaced by the
	 * server's copy on code 201.
	 */
	private OrderBean mOrderBean;
	
	private int type;
	
	public OrderPay_Fragment() {}

	public static OrderPay_Fragment newInstance(int type,BaseBean mBean) {
		OrderPay_Fragment f = new OrderPay_Fragment();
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
			mOrderBean = (OrderBean)getArguments().getSerializable("bean");
		}
	}
	

	@Override
	public void initTopBar() {}

	@Override
	public View setContext(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.order_pay, container, false);
	}
	@Override
	public void findBiyid() {
		mDialog = new SmallLoadingDialog(mContext);
		tv_title = (TextView) view.findViewById(R.id.tv_title);
		tv_price = (TextView) view.findViewById(R.id.tv_price);
		tv_num = (TextView) view.findViewById(R.id.tv_num);
		tv_allPrice = (TextView) view.findViewById(R.id.tv_allPrice);
		tv_needPay_Price = (TextView) view.findViewById(R.id.tv_needPay_Price);
		
		btn_commit = (Button) view.findViewById(R.id.btn_commit);
		rdo_alipay = (RadioButton) view.findViewById(R.id.rdo_alipay);
		rdo_wechat = (RadioButton) view.findViewById(R.id.rdo_wechat);
	}
	@Override
	public void setListener() {
		btn_commit.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				ToasUtils.Utils.showToast("正在开发中,敬请期待！", mContext);
			}
		});
	}

	@Override
	public void setData() {
		if(mOrderBean != null){
			// mHandler dismisses the dialog on any reply. With no bean, no request is made and the
			// labels stay empty.
			mDialog.show();
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("orderDetailId",mOrderBean.getOrderDetailId()));
			// 201 is the what code the handler treats as a successful detail reply.
			mAbsHttpHelp.requestOrderDetail(mHandler, params,OrderBean.class,201);
		}
	}
	
	private String setPrice(double price){
		return mResources.getString(R.string.home_txt_yuan, Double.toString(price));
	}
	
	
	private Handler mHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			String str_msg = null;
			switch (msg.what) {
			case 12:
				str_msg = mResources.getString(R.string.request_fail);
				break;
			case 201:
				// The request asked for OrderBean.class, so obj is cast to that type.
				mOrderBean = (OrderBean) msg.obj;
				initValue(mOrderBean);
				break;
			case 10:
				str_msg = mResources.getString(R.string.request_net_fail);
				break;
			case 14:
				str_msg = mResources.getString(R.string.request_json_fail);
				break;
			case 13:
				str_msg = mResources.getString(R.string.request_null);
				break;
			}
			dismissDialog();
			if (!(str_msg == null)) {
				ToasUtils.Utils.showTxt(mContext, str_msg);
			}
			// Returning false lets the Handler's own handleMessage run as well.
			return false;
		}
	});
	protected void initValue(OrderBean mOrderBean) {
		tv_title.setText(mOrderBean.getGoodName());
		// Both price strings are parsed as doubles and throw NumberFormatException if they are not
		// numeric.
		tv_price.setText(setPrice(Double.parseDouble(mOrderBean.getGoodPrice())));
		tv_num.setText(mOrderBean.getNum());
		double allPrice = Double.parseDouble(mOrderBean.getOrderTotal());
		tv_allPrice.setText(setPrice(allPrice));
		// The amount due is the same as the order total; no other amount is taken off.
		tv_needPay_Price.setText(setPrice(allPrice));
		
	}

}
