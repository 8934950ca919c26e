/*
 * Shows the shop's description, phone and address from the Commonbean argument, with placeholder
 * text where a field is empty. The user can dial the phone or open a map screen for the address.
 * All text is set once in findBiyid when the view is first built. The message handler only turns
 * three codes into toasts and dismisses the loading dialog created in findBiyid.
 */
package com.velriro.client.hlhc.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.base.BaseFragment;
import com.velriro.client.hlhc.bean.BaseBean;
import com.velriro.client.hlhc.bean.Commonbean;
import com.velriro.client.hlhc.external.map.MapFragmentActivity;
import com.velriro.client.hlhc.utils.StringUtils;
import com.velriro.client.hlhc.utils.ToasUtils;
import com.velriro.client.hlhc.utils.Tools;
import com.velriro.client.hlhc.widget.SmallLoadingDialog;

@SuppressLint("ValidFragment")
public class Detail_model_desc_Fragment extends BaseFragment {

	private static final String TYPE = "type";
	private static final String TYPE_BEAN = "bean";
	private int type = -1;
	private Commonbean mCommonbean;
	private RelativeLayout relay_address, relay_phone;
	private TextView tv_phone, tv_address, tv_ms;

	private boolean isFirst = false;

	/**
	 * The bean is optional here, but findBiyid reads it without a null check, so the fragment
	 * needs a Commonbean before its view is built.
	 */
	public static Detail_model_desc_Fragment newInstance(int type, BaseBean mBean) {
		Detail_model_desc_Fragment f = new Detail_model_desc_Fragment();
		Bundle b = new Bundle();
		b.putInt(TYPE, type);
		if (mBean != null) {
			b.putSerializable(TYPE_BEAN, mBean);
		}
		f.setArguments(b);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		type = getArguments().getInt(TYPE);
		mCommonbean = (Commonbean) getArguments().getSerializable(TYPE_BEAN);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view is inflated and filled only on the first call. Later calls reuse it after
		// detaching it from any previous parent, since a view can have only one parent.
		if (view == null) {
			view = inflater.inflate(R.layout.gpz_detail_detail, container, false);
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
		mDialog = new SmallLoadingDialog(mContext);
		tv_phone = (TextView) view.findViewById(R.id.tv_phone);
		tv_address = (TextView) view.findViewById(R.id.tv_address);
		tv_ms = (TextView) view.findViewById(R.id.tv_ms);
		String desc = mCommonbean.getContent();
		// An empty description falls back to a fixed label, so the text view is not left blank.
		if (StringUtils.mUtils.isEmptys(desc)) {
			desc = "描述";
		}
		tv_ms.setText(desc);
		relay_address = (RelativeLayout) view.findViewById(R.id.relay_address);
		relay_phone = (RelativeLayout) view.findViewById(R.id.relay_phone);
		// Each contact row is disabled when its field is empty, and placeholder text is shown in
		// place of the value.
		if (StringUtils.mUtils.isEmptys(mCommonbean.getMobile())) {
			tv_phone.setText("暂无联系电话");
			relay_phone.setEnabled(false);
		} else {
			relay_phone.setEnabled(true);
			tv_phone.setText(mCommonbean.getMobile());
		}
		if (StringUtils.mUtils.isEmptys(mCommonbean.getAddress())) {
			tv_address.setText("暂无联系地址");
			relay_address.setEnabled(false);
		} else {
			relay_address.setEnabled(true);
			tv_address.setText(mCommonbean.getAddress());
		}
	}

	@Override
	public void setListener() {
		relay_phone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The number is checked again on click, so an empty number shows a toast instead
				// of building a dial intent from Tools.
				if (StringUtils.mUtils.isEmptys(mCommonbean.getMobile())) {
					ToasUtils.Utils.showTxt(mContext, "暂无联系电话");
				} else {
					Intent mIntent = Tools.tools.makePhone(mCommonbean.getMobile());
					startActivity(mIntent);
				}
			}
		});
		relay_address.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent mIntent = new Intent(mContext, MapFragmentActivity.class);
				// The map screen receives the whole bean under "bean", which is added only when
				// non-null.
				if (mCommonbean != null) {
					mIntent.putExtra("bean", mCommonbean);
				}
				startActivity(mIntent);
			}
		});
	}

	@Override
	public void setData() {
	}

	@Override
	public void ReFreshDate() {
		// Only sets the first-call flag; this fragment loads nothing on refresh.
		if (!isFirst) {
			isFirst = true;
		}
	}

	private Handler mHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			String txt = null;
			switch (msg.what) {
			case 10:
				txt = "可能网络有异常";
				break;
			case 14:
				txt = "解析数据异常！";
				break;
			case 13:
				txt = "已经到底了！";
				break;
			default:
				break;
			}
			// The dialog is dismissed whatever the code, before any toast is shown.
			dismissDialog();
			if (txt != null) {
				ToasUtils.Utils.showTxt(mContext, txt);
			}
			return false;
		}
	});
}
