/*
 * Lets the user send feedback: the commit button checks that the content and contact fields are
 * filled, shows a loading dialog and sends both through requestFeedback with MyHandler. MyHandler
 * maps each reply code to a toast, clears both fields on success, and dismisses the dialog
 * whatever the code. onDestroyView disables the fields and hides the soft keyboard.
 */
package com.velriro.client.hlhc.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.base.BaseFragment;
import com.velriro.client.hlhc.utils.ToasUtils;
import com.velriro.client.hlhc.widget.SmallLoadingDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class FeedBackFragment extends BaseFragment {
	
	private EditText edt_content;
	private EditText edt_contact;
	private Button btn_commit;
	private MyHandler mHandler;

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (view == null) {
			view = inflater.inflate(R.layout.lay_person_feedback, null);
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
		// The dialog and handler are created here, before setListener, because the click handler
		// uses both.
		mDialog = new SmallLoadingDialog(mContext);
		edt_content=(EditText) view.findViewById(R.id.edt_content);
		edt_contact=(EditText) view.findViewById(R.id.edt_contact);
		btn_commit=(Button) view.findViewById(R.id.btn_commit);
		
		mHandler=new MyHandler(getActivity(), this);
	}

	@Override
	public void setListener() {
		btn_commit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String content=edt_content.getText().toString();
				String contact=edt_contact.getText().toString();
				
				// Content is checked before contact, so with both empty only the content prompt is
				// shown and nothing is sent.
				if (TextUtils.isEmpty(content)) {
					ToasUtils.Utils.showTxt(mContext, "请输入反馈内容！！");
				} else if (TextUtils.isEmpty(contact)) {
					ToasUtils.Utils.showTxt(mContext, "请输入联系方式！！");
				} else {
					mDialog.setTxtMsg("提交中......");
					mDialog.show();
					mAbsHttpHelp.requestFeedback(mHandler, getListParams(content, contact));
				}
			}
		});
	}
	
	private List<NameValuePair> getListParams(String content, String contact) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("contact", contact));
		params.add(new BasicNameValuePair("content", content));
		// clientType and questionType are sent as the same fixed values on every submission.
		params.add(new BasicNameValuePair("clientType", "3"));
		params.add(new BasicNameValuePair("questionType", "5"));
		return params;
	}
	
	@Override
	public void setData() {
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		//强制隐藏输入框
		edt_content.setEnabled(false);
		edt_content.setFocusable(false);
		edt_content.setFocusableInTouchMode(false);
		edt_contact.setEnabled(false);
		edt_contact.setFocusable(false);
		edt_contact.setFocusableInTouchMode(false);
		// Focus is switched off first so the fields cannot take it back; each field's window token
		// is then used to close the keyboard.
		InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(edt_content.getWindowToken(), 0);
		InputMethodManager immContact = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		immContact.hideSoftInputFromWindow(edt_contact.getWindowToken(), 0);
	}

	static class MyHandler extends Handler {
		WeakReference<FragmentActivity> mActivity;
		
		/**
		 * A strong reference to the fragment, used to clear its fields and dismiss its dialog.
		 */
		private FeedBackFragment mFragment;

		public MyHandler(FragmentActivity activity, FeedBackFragment mFragment) {
			mActivity = new WeakReference<FragmentActivity>(activity);
			this.mFragment = mFragment;
		}

		@Override
		public void handleMessage(Message msg) {
			String str=null;
			switch (msg.what) {
			case 12:
				str="操作失败，请重试！";
				break;
			case 10:
				str = "可能网络有异常";
				
				break;
			case 14:
				str = "解析数据异常！";
				
				break;
			case 9:
				str = "提交失败，请稍后重试！";
				break;
			// Code 8 is the success reply: both fields are emptied and a thank-you toast is shown.
			case 8:
				mFragment.edt_contact.setText("");
				mFragment.edt_content.setText("");
				str = "感谢您提的意见！";
				break;

			}
			// The dialog is dismissed for every message, including codes not listed above, which
			// show no toast.
			mFragment.dismissDialog();
			if (str != null) {
				ToasUtils.Utils.showTxt(mActivity.get(), str);
			}
		}
	};

}
