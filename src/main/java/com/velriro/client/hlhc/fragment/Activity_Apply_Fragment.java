/*
 * Sign-up form for one activity. The activity bean comes from the fragment arguments. When a
 * logged-in user presses commit, the entered name and phone are checked and then sent as a sign-up
 * request. The HTTP helper replies through mHandler with a message code. The handler closes the
 * loading dialog and shows a toast, and clears the fields for any code that ends the attempt; a
 * success also records a user action for the activity.
 */
package com.velriro.client.hlhc.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.base.BaseFragment;
import com.velriro.client.hlhc.bean.ActivityBean;
import com.velriro.client.hlhc.bean.BaseBean;
import com.velriro.client.hlhc.utils.LoginHelp;
import com.velriro.client.hlhc.utils.StringUtils;
import com.velriro.client.hlhc.utils.ToasUtils;
import com.velriro.client.hlhc.widget.ClearEditText;
import com.velriro.client.hlhc.widget.SmallLoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

@SuppressLint("ValidFragment")
public class Activity_Apply_Fragment extends BaseFragment {

	/**
	 * Argument keys; newInstance writes them and onCreate reads them back.
	 */
	private static final String TYPE = "type";
	private static final String TYPE_BEAN = "bean";
	private Button btn_commit;
	private ClearEditText edt_name, edt_phone;
	/**
	 * Stays -1 until onCreate copies the value from the arguments.
	 */
	private int type = -1;
	private ActivityBean mbean;

	/**
	 * The bean is stored only when non-null. onCreate casts it to ActivityBean, so callers must
	 * pass an ActivityBean or null.
	 */
	public static Activity_Apply_Fragment newInstance(int type, BaseBean mBean) {
		Activity_Apply_Fragment f = new Activity_Apply_Fragment();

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
		// getArguments() is non-null only when the fragment was built through newInstance. When no
		// bean was stored, mbean is null.
		type = getArguments().getInt(TYPE);
		mbean = (ActivityBean) getArguments().getSerializable(TYPE_BEAN);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The inflated view is kept in a field and reused when the view is created again, so it is
		// set up only once.
		if (view == null) {

			view = inflater
					.inflate(R.layout.lay_activity_apply, container, false);
			initTopBar();
			findBiyid();
			setListener();
			setData();

		}

		// A view can have only one parent, so the cached view is detached from its old container
		// before it is returned.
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

		edt_name = (ClearEditText) view.findViewById(R.id.edt_name);
		edt_phone = (ClearEditText) view.findViewById(R.id.edt_phone);
		btn_commit = (Button) view.findViewById(R.id.btn_commit);

	}

	@Override
	public void setListener() {
		btn_commit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// When the user is not logged in, nothing is validated or sent.
				if (LoginHelp.mHelp.isLogin(app, mContext)) {
					String name = edt_name.getText().toString().trim();
					if (TextUtils.isEmpty(name)) {
						ToasUtils.Utils.showTxt(mContext, "请输入联系姓名！");
					} else {
						// strip any whitespace inside the number
						String phone = edt_phone.getText().toString().trim()
								.replaceAll("\\s*", "");
						if (TextUtils.isEmpty(phone)) {
							ToasUtils.Utils.showTxt(mContext, "请输入联系电话！");
						} else if (!StringUtils.mUtils.isPhone(phone)) {
							ToasUtils.Utils.showTxt(mContext, "联系电话格式不正确！");
						} else {
							// The what argument 11 is passed to the helper together with the
							// parameters. The reply codes below (410–416) are the ones this
							// handler acts on.
							mAbsHttpHelp.requestActivityEvent(mHandler,
									getParams(phone, name),
									11);
						}

					}

				}
			}
		});

	}

	/**
	 * Needs a logged-in member and a non-null mbean; otherwise getId() throws. status and type are
	 * always sent as "1".
	 */
	private List<NameValuePair> getParams(String phone, String name) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("memberId", app.info.getMember()
				.getId() + ""));
		params.add(new BasicNameValuePair("status", "1"));
		params.add(new BasicNameValuePair("eventId", mbean.getId() + ""));
		params.add(new BasicNameValuePair("phone", phone));
		params.add(new BasicNameValuePair("name", name));
		params.add(new BasicNameValuePair("type", "1"));

		return params;
	}

	@Override
	public void setData() {

	}

	private Handler mHandler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			String msgstr = null;
			switch (msg.what) {

			// Codes 10, 14 and 13 only pick a toast text; arg1 on code 13 is read but not used.
			case 10:
				msgstr = "可能网络有异常";
				break;
			case 14:
				msgstr = "解析数据异常！";
				break;
			case 13:
				msgstr = "已经到底了！";
				int lenfht = msg.arg1;
				break;
			case 410:
				msgstr = "报名失败，请稍后重试！";
				break;
			// After a successful sign-up, action code 38 is recorded with the activity title and
			// id.
			case 411:
				msgstr = "报名成功";
				clearEdt();
				requestSaveActionAPI(null, 38,
						mbean.getTitle(), mbean.getId());
				break;
			case 414:
				msgstr = "已经报名过了！";
				clearEdt();
				break;
			case 415:
				msgstr = "活动还没开始！";
				clearEdt();
				break;
			case 416:

				msgstr = "活动已结束！";
				clearEdt();
				break;

			default:

				break;
			}
			// Runs for every message, so the dialog closes whatever the result.
			dismissDialog();
			if (null != msgstr) {
				ToasUtils.Utils.showTxt(mContext, msgstr);
			}

			return false;
		}
	});

	/**
	 * Clears both fields so the same entry is not sent again after the attempt ends.
	 */
	private void clearEdt() {
		edt_phone.setText("");
		edt_name.setText("");

	}

}
