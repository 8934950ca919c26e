package com.velriro.client.hlhc.fragment;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.base.BaseFragment2;
import com.velriro.client.hlhc.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * @ClassName:修改账号的密码
 */
public class ChangePasswordFragment extends BaseFragment2 {

	ViewSwitcher switcher;//视图管理
	private TextView commitText;
	private Button okButton;
	EditText newPwdEdit, reNewPwdEdit;

	Handler handler = new Handler(new ChangePasswordHandler(this));

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.changepassword, container, false);
	}

	@Override
	public void initViews() {

	}

	/**
	 * The views are looked up here rather than in initViews, which is empty. initListeners uses
	 * commitText and okButton, so it needs these lookups done first.
	 */
	@Override
	public void initData() {
		dialog = new LoadingDialog(context);
		switcher = (ViewSwitcher) rootView.findViewById(R.id.mViewSwitcher);
		commitText = (TextView) rootView.findViewById(R.id.tv_commit);
		newPwdEdit = (EditText) rootView.findViewById(R.id.edt_newPwd);
		reNewPwdEdit = (EditText) rootView.findViewById(R.id.edt_reNewPwd);
		
		okButton = (Button) rootView.findViewById(R.id.btn_ok);
	}

	@Override
	public void initListeners() {
		commitText.setOnClickListener(new PasswordSubmitListener(this));
		okButton.setOnClickListener(new ChangePasswordClickListener(this));
	}

	@Override
	public void initEvents() {

	}

	
	/**
	 * The new password is sent as memberInfo with type fixed at 5. Needs a logged-in member.
	 */
	private List<NameValuePair> buildPasswordParams(String newPassword) {
		List<NameValuePair> dataParams = new ArrayList<NameValuePair>();
			
	    dataParams.add(new BasicNameValuePair("memberId",
				appContext.userSession.getMember().getId()+""));
	    
	    dataParams.add(new BasicNameValuePair("type", "5"));
	    dataParams.add(new BasicNameValuePair("memberInfo",newPassword));
		return dataParams;
	}

}
