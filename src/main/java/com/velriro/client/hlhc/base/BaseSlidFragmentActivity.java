/*
 * Base activity that registers itself with AppManager when created and releases itself from
 * AppManager when destroyed. It forwards pause and resume to Umeng analytics, and clears this
 * activity's Crouton messages on pause and on destroy.
 */
package com.velriro.client.hlhc.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

import com.velriro.client.hlhc.AppManager;
import com.velriro.client.hlhc.external.crouton.Crouton;
import com.umeng.analytics.MobclickAgent;

public class BaseSlidFragmentActivity extends ActionBarActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This registration is undone by the release call in onDestroy.
		AppManager.getInstance().addActivity(this);
		// 友盟统计相关设置
		MobclickAgent.openActivityDurationTrack(false);// 禁止默认的页面统计方式
	}

	@Override
	protected void onPause() {
		// Here the message bars are cleared before super.onPause, the reverse of the other bases.
		Crouton.clearCroutonsForActivity(this);
		super.onPause();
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
	 * Calls super.finish directly, so any finish override in a subclass is skipped.
	 */
	public void defaultFinish() {
		super.finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the messages again at teardown, not only on pause.
		Crouton.clearCroutonsForActivity(this);
		AppManager.getInstance().release((Context) this);
	}
}
