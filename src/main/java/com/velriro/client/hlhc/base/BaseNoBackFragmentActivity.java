/*
 * Base activity whose onCreate runs init in a fixed order. setContext runs first, then the
 * activity registers with AppManager, the shared fields are set, and MobclickAgent activity
 * duration tracking is turned off. After that come initTopBar, findBiyid, setListener and setData.
 * onPause and onResume report to MobclickAgent. onPause and onDestroy clear this activity's
 * croutons, and onDestroy also dismisses the dialog and calls appManager.finishActivity().
 */
package com.velriro.client.hlhc.base;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velriro.client.hlhc.AppContext;
import com.velriro.client.hlhc.AppManager;
import com.velriro.client.hlhc.external.crouton.Crouton;
import com.velriro.client.hlhc.utils.CommonLog;
import com.velriro.client.hlhc.utils.LogFactory;
import com.velriro.client.hlhc.widget.SmallLoadingDialog;
import com.umeng.analytics.MobclickAgent;

/**
 * 完成信息的初始化
 */
public abstract class BaseNoBackFragmentActivity extends ActionBarActivity {

	//抽象方法
	public abstract void findBiyid();
	
	public abstract void setListener();
	
	public abstract void setContext();

	public abstract void initTopBar();
	
	public abstract void setData();
	
	
	protected BaseNoBackFragmentActivity mContext;
	protected AppContext app;
	protected AppManager appManager;
	protected SmallLoadingDialog mDialog;
	protected CommonLog log;
	protected LayoutInflater mInflater;
	
	/**模板方法*/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}
	public void init() {
		// setContext runs before mContext, app and mInflater are assigned, so it cannot use them;
		// initTopBar and the later steps can.
		setContext();
		appManager = AppManager.getAppManager();
		appManager.addActivity(this);
		app = (AppContext) getApplicationContext();
		mContext = this;
		mInflater = LayoutInflater.from(this);
		log = LogFactory.createLog();
		MobclickAgent.openActivityDurationTrack(false);
		initTopBar();
		findBiyid();
		setListener();
		setData();
	}


	@Override
	protected void onPause() {
		super.onPause();
		// Croutons queued for this activity are cleared so they don't stay shown after it leaves
		// the foreground.
		Crouton.clearCroutonsForActivity(mContext);
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	@Override
	public void finish() {
		super.finish();
	}
	/**
	 * Calls the framework finish directly, so it skips any subclass override of finish.
	 */
	public void defaultFinish() {
		super.finish();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(mDialog != null && mDialog.isShowing()){
			mDialog.dismiss();
			}
		Crouton.clearCroutonsForActivity(mContext);
		appManager.finishActivity();
	}
	public SmallLoadingDialog getmDialog() {
		return mDialog;
	}
	public void setmDialog(SmallLoadingDialog mDialog) {
		this.mDialog = mDialog;
		if(this.mDialog != null){
			this.mDialog.getMyDialog().setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					// Cancelling the dialog closes this activity through finish, including any
					// override of it.
					finish();
				}
			});
		}
	}
	
	/**加载自定义的ActionBar*/
	protected View initActionBar(int resid) {
		ActionBar actionBar = getSupportActionBar();
		ActionBar.LayoutParams params = new ActionBar.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
				Gravity.CENTER_VERTICAL);
		View mView = mInflater.inflate(resid, null);
		actionBar.setCustomView(mView, params);
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setDisplayShowHomeEnabled(false);
		return mView;
	}
}
