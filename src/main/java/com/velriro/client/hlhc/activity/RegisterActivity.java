/*
 * Hosts one of three account fragments, chosen by the Intent's "type" extra, above a three-step
 * progress indicator. initTopBar picks and commits the fragment and sets the title. findBiyid then
 * registers the fragment's SMS event handler if it implements EventHandlerProvider, and onDestroy
 * unregisters SMS handlers. The fragment reports progress by calling completeState.
 */
package com.velriro.client.hlhc.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.base.BaseFragmentActivity;
import com.velriro.client.hlhc.fragment.ForgetPasswordFragment;
import com.velriro.client.hlhc.fragment.RegisterFragment;
import com.velriro.client.hlhc.fragment.ResetPasswordFragment;
import com.velriro.client.hlhc.listener.CompleteStateListener;

public class RegisterActivity extends BaseFragmentActivity implements 
CompleteStateListener{
	 public static final int  TYPE_REGISTER=1;
	 public static final int  TYPE_RESETPASSWORD=2;
	/** 忘记密码 */
	 public static final int  TYPE_FORGETPASSWORD=3;
	 /**
	  * -1 when the extra is missing; an unmatched type adds no fragment, so the empty transaction
	  * is still committed and the title keeps its layout text.
	  */
	 private int type=-1;
	private FragmentTransaction mTransaction;
	private Fragment mFragment;
	@Override
	public void setContext() {
	   setContentView(R.layout.register);
	}

	@Override
	public void initTopBar() {
	  initActionBar(R.layout.common_title_one);
	  TextView tv_title=(TextView)findViewById(R.id.common_title);
	  type=getIntent().getIntExtra("type", -1);
	  mTransaction = getSupportFragmentManager().beginTransaction();
	  if(type==TYPE_REGISTER){
		 mFragment=new RegisterFragment();
		 mTransaction.add(R.id.container, mFragment);
		 tv_title.setText("注册");
	  }else if(type==TYPE_RESETPASSWORD){
		 mFragment=new ResetPasswordFragment();
		 mTransaction.add(R.id.container, mFragment);
		 tv_title.setText("找回密码");
	  }else if(type==TYPE_FORGETPASSWORD){
		 mFragment=new ForgetPasswordFragment();
		 mTransaction.add(R.id.container, mFragment);
		 tv_title.setText("修改密码");
	  }
	  // Committing with state loss allowed avoids an exception if the activity state has already
	  // been saved.
	  mTransaction.commitAllowingStateLoss();
	  ImageButton common_left_one=(ImageButton) findViewById(R.id.common_left_one);
	  common_left_one.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
       finish();
		}
	});
	}

	@Override
	public void findBiyid() {
		// Reads the fragment chosen in initTopBar, so it needs initTopBar to have run first.
		if(mFragment!=null){
			if(mFragment instanceof  EventHandlerProvider){
				EventHandlerProvider mEventHandler=(EventHandlerProvider) mFragment;
				EventHandler eventHandler = mEventHandler.getEventHandler();
				initSMSSDK(eventHandler);
			}
		}
		tv_phone=(TextView) findViewById(R.id.tv_phone);
		tv_phone.setSelected(true);
		tv_code=(TextView) findViewById(R.id.tv_code);
		tv_pwd=(TextView) findViewById(R.id.tv_pwd);
		
	}

	@Override
	public void setListener() {
		
	}
	private TextView tv_phone;
	private TextView tv_code;
	private TextView tv_pwd;
	@Override
	public void setData() {
		completeState(1);
	}
	@Override
	public void completeState(int id) {
	     switch (id) {
		case 1:
			tv_phone.setSelected(true);
			break;
		case 2:
			tv_code.setSelected(true);
			break;
		case 3:
			tv_pwd.setSelected(true);
			break;
		case 4:
			LinearLayout linLay_register_state=(LinearLayout) findViewById(R.id.linLay_register_state);
			linLay_register_state.setVisibility(View.GONE);//隐藏步骤
			break;
			
		default:
			break;
		}
	}
	 
	  /**
	   * Fragments implement this to supply the SMS callback that the activity registers for them.
	   */
	  public static interface EventHandlerProvider {
		  public EventHandler getEventHandler();
	  }
	    @Override
	    protected void onDestroy() {
		  super.onDestroy();
		  // Removes every handler registered with SMSSDK, not only the one this activity added.
		  SMSSDK.unregisterAllEventHandler();//注销短信回调
	    }
}
