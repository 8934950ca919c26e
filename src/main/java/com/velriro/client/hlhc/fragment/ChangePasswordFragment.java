/*
 * Password-change screen. setContext inflates the layout, findBiyid creates the loading dialog and
 * looks up the switcher, the commit text, both password fields and the OK button, and setListener
 * gives the commit text and the OK button one listener each. buildPasswordParams builds the
 * request fields. The handler callback and both listeners receive this fragment, so they can reach
 * its fields and that method.
 */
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

	/**
	 * The handler's callback object gets this fragment during field initialisation, before any
	 * view has been inflated.
	 */
	Handler handler = new Handler(new ChangePasswordHandler(this));

	@Override
	public View setContext(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.changepassword, container, false);
	}

	@Override
	public void initTopBar() {

	}

	/**
	 * The views are looked up here rather than in initTopBar, which is empty. setListener uses
	 * commitText and okButton, so it needs these lookups done first.
	 */
	@Override
	public void findBiyid() {
		mDialog = new LoadingDialog(mContext);
		switcher = (ViewSwitcher) view.findViewById(R.id.mViewSwitcher);
		commitText = (TextView) view.findViewById(R.id.tv_commit);
		newPwdEdit = (EditText) view.findViewById(R.id.edt_newPwd);
		reNewPwdEdit = (EditText) view.findViewById(R.id.edt_reNewPwd);
		
		okButton = (Button) view.findViewById(R.id.btn_ok);
	}

	@Override
	public void setListener() {
		commitText.setOnClickListener(new PasswordSubmitListener(this));
		okButton.setOnClickListener(new ChangePasswordClickListener(this));
	}

	@Override
	public void setData() {

	}

	
	/**
	 * Package-private, so other classes in this package can call it. It returns three fields:
	 * memberId from the logged-in member's id, the fixed type "5", and the new password under
	 * memberInfo. It needs app.info to hold a member.
	 */
	List<NameValuePair> buildPasswordParams(String newPassword) {
		List<NameValuePair> dataParams = new ArrayList<NameValuePair>();
			
	    dataParams.add(new BasicNameValuePair("memberId",
				app.info.getMember().getId()+""));
	    
	    dataParams.add(new BasicNameValuePair("type", "5"));
	    dataParams.add(new BasicNameValuePair("memberInfo",newPassword));
		return dataParams;
	}

}
