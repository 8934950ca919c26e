/*
 * Shows the settings screen, where the user toggles push and image-free browsing, clears caches,
 * opens the about and feedback pages and checks for updates. setData measures the image disk cache
 * on a background task, and the result reaches the label through mHandler as message 1. The
 * fileSize field decides whether a click on the cache row clears anything. Clearing runs on a
 * worker thread, and message 0 then resets the label, shows a toast and closes the shared loading
 * dialog. The same mDialog is reused for the update check, and the update callback dismisses it.
 */
package com.velriro.client.hlhc.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.baidu.autoupdatesdk.BDAutoUpdateSDK;
import com.baidu.autoupdatesdk.UICheckUpdateCallback;
import com.velriro.client.hlhc.AppConfig;
import com.velriro.client.hlhc.AppContext;
import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.base.BaseFragmentActivity;
import com.velriro.client.hlhc.utils.FileUtil;
import com.velriro.client.hlhc.utils.ImageHelp;
import com.velriro.client.hlhc.utils.ToasUtils;
import com.velriro.client.hlhc.utils.Tools;
import com.velriro.client.hlhc.widget.AbSlidingButton;
import com.velriro.client.hlhc.widget.SmallLoadingDialog;
import com.umeng.update.UmengUpdateAgent;

import java.io.File;

public class SettingActivity extends BaseFragmentActivity {

	private ImageButton mLeftIcon;
	private AbSlidingButton mXxtsBtn, mNoPicBtn;
	private TextView tv_filesize, tv_title,tv_version;
	private RelativeLayout relay_cache, relay_about, relay_feedback,
			relay_version_update;
	/**
	 * Last measured size in bytes of the image disk cache. It stays 0 until setData reports a
	 * positive size, and message 0 resets it to 0, so a second clear is refused with a toast.
	 */
	private long fileSize = 0;

	/**
	 * Created while the activity is constructed, so it runs on the main thread, which lets the
	 * worker thread and the AsyncTask hand off label updates. Returning false lets Handler's own
	 * handleMessage run afterwards.
	 */
	private Handler mHandler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				tv_filesize.setText("0K");
				fileSize = 0;
				ToasUtils.Utils.showTxt(mContext, "清理缓存成功！");
				dismissDialog();
				break;
			case 1:
				tv_filesize.setText(msg.obj + "");
				break;
			}
			return false;
		}
	});

	@Override
	public void setContext() {
		setContentView(R.layout.activity_setting);
	}

	@Override
	public void initTopBar() {
		initActionBar(R.layout.common_title_one);
		mLeftIcon = (ImageButton) findViewById(R.id.common_left_one);
		mLeftIcon.setImageResource(R.drawable.ic_back);
		tv_title = (TextView) findViewById(R.id.common_title);

		tv_title.setText("设置");
		mLeftIcon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void findBiyid() {
		// One dialog serves both cache clearing and the update check. Each caller resets its text
		// before showing it.
		mDialog = new SmallLoadingDialog(mContext);
		mDialog.setTxtMsg("检查更新......");
		mXxtsBtn = (AbSlidingButton) findViewById(R.id.sliBtn_xxts);
		mNoPicBtn = (AbSlidingButton) findViewById(R.id.sliBtn_noPic);
		mXxtsBtn.setImageResource(R.drawable.btn_bottom, R.drawable.btn_frame,
				R.drawable.btn_mask, R.drawable.btn_unpressed,
				R.drawable.btn_pressed);
		mNoPicBtn.setImageResource(R.drawable.btn_bottom, R.drawable.btn_frame,
				R.drawable.btn_mask, R.drawable.btn_unpressed,
				R.drawable.btn_unpressed);
		relay_cache = (RelativeLayout) findViewById(R.id.relay_cache);
		relay_about = (RelativeLayout) findViewById(R.id.relay_about);
		relay_feedback = (RelativeLayout) findViewById(R.id.relay_feedback);
		relay_version_update = (RelativeLayout) findViewById(R.id.relay_version_update);
		tv_filesize = (TextView) findViewById(R.id.tv_filesize);
		tv_version=(TextView) findViewById(R.id.tv_version);
		tv_version.setText(getString(R.string.version_name,Tools.tools.getVersionName(mContext)));
		// Both toggles start from the stored preferences, so the screen reflects earlier choices.
		boolean isRunning = AppConfig.getInstance().getPushIsRunning(mContext);
		boolean isPic = AppConfig.getInstance().getNetWorkState(mContext);
		mXxtsBtn.setChecked(isRunning);
		mNoPicBtn.setChecked(isPic);

	}

	@Override
	public void setListener() {
		mXxtsBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				log.i("mXxtsBtn---" + isChecked);
				// Saves the choice, then tells local receivers of the push action, with the new
				// state in the "push" extra.
				AppConfig.getInstance().setPushRunning(mContext, isChecked);

				Intent mIntent = new Intent(
						"com.velriro.lhxs.action.push.running");
				mIntent.putExtra("push", isChecked);
				LocalBroadcastManager.getInstance(mContext).sendBroadcast(
						mIntent);
			}
		});

		mNoPicBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				log.i("mNoPicBtn---" + isChecked);
				// Besides persisting the choice, sets the static AppContext.notPic flag so other
				// code can read it without a preference lookup.
				AppConfig.getInstance().setNetworkState(mContext, isChecked);
				AppContext.notPic = isChecked;
			}
		});
		MyOnClickListener myOnClickListener = new MyOnClickListener();
		relay_cache.setOnClickListener(myOnClickListener);
		relay_about.setOnClickListener(myOnClickListener);
		relay_feedback.setOnClickListener(myOnClickListener);
		relay_version_update.setOnClickListener(myOnClickListener);
	}

	@Override
	public void setData() {
		new AsyncTask<Void, Integer, Long>() {

			@Override
			protected Long doInBackground(Void... params) {
				// This local variable shadows the field, so the field is written only in
				// onPostExecute on the main thread.
				long fileSize = 0;
				fileSize = FileUtil.mUtils.getDirSize(ImageHelp.getImageLoager()
						.getDiskCache().getDirectory());
				return fileSize;
			}

			@Override
			protected void onPostExecute(Long result) {
				super.onPostExecute(result);

				// A zero size leaves fileSize as it was. Any result is still formatted and posted,
				// so the label always shows the formatted size.
				if (result > 0) {
					fileSize = result;
				}
				String size = FileUtil.mUtils.getFileSize(fileSize);
				Message msg = mHandler.obtainMessage();
				msg.obj = size;
				msg.what = 1;
				mHandler.sendMessage(msg);
			}

		}.execute();

	}

	class MyOnClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			Intent mIntent = null;
			switch (v.getId()) {
			case R.id.relay_cache:
				// Clears only after setData has found a non-empty cache.
				if (fileSize > 0) {
					clearAppCache();
				} else {
					ToasUtils.Utils.showTxt(mContext, "暂无缓存！");
				}
				break;
			case R.id.relay_about:
				mIntent = new Intent(mContext, Person_AboutOrFeedBackActivity.class);
				mIntent.putExtra("title", "关于我们");
				mIntent.putExtra("type", Person_AboutOrFeedBackActivity.TYPE_ABOUT);
				break;
			case R.id.relay_feedback:
				mIntent = new Intent(mContext,
						Person_AboutOrFeedBackActivity.class);
				mIntent.putExtra("title", "意见反馈");
				mIntent.putExtra("type", Person_AboutOrFeedBackActivity.TYPE_FEEDBACK);
				break;
			case R.id.relay_version_update:
				// The text is reset because cache clearing may have left "清理中..." on the shared
				// dialog.
				mDialog.setTxtMsg("检查更新......");
				mDialog.show();
				updateBaidu();
				break;

			}
			if (mIntent != null) {
				startActivity(mIntent);
			}
		}
	}

	private void clearAppCache() {
		if (null != mDialog) {
			mDialog.setTxtMsg("清理中...");
			mDialog.show();
		}
		// File deletion runs off the main thread. UI work waits for the empty message 0 that ends
		// this runnable.
		new Thread(new Runnable() {

			@Override
			public void run() {
				deleteDatabase("webview.db");
				deleteDatabase("webview.db-shm");
				deleteDatabase("webview.db-wal");
				deleteDatabase("webviewCache.db");
				deleteDatabase("webviewCache.db-shm");
				deleteDatabase("webviewCache.db-wal");
				/* 清除数据缓存 */
				clearCacheFolder(getFilesDir(), System.currentTimeMillis());
				clearCacheFolder(getCacheDir(), System.currentTimeMillis());
				ImageHelp.getImageLoager().clearDiskCache();
				ShareSDK.deleteCache();
				// Sent after every step above, so the toast and label reset come only once all
				// deletions have returned.
				mHandler.sendEmptyMessage(0);
			}
		}).start();
	}

	/**
	 * * 清除缓存目录 * @param dir 目录 * @param curTime 当前系统时间 * @return 删除的文件数
	 */
	private int clearCacheFolder(File dir, long curTime) {
		int deletedFiles = 0;
		if (dir != null && dir.isDirectory()) {
			try {
				// Subdirectories are emptied first so that their own delete can succeed. Any
				// exception, including a null listing, ends the walk and returns the count so far.
				for (File child : dir.listFiles()) {
					if (child.isDirectory()) {
						deletedFiles += clearCacheFolder(child, curTime);
					}
					// Example: a file last modified at 1000 with curTime 2000 is deleted and
					// counted, while a failed delete adds nothing.
					if (child.lastModified() < curTime) {
						if (child.delete()) {
							deletedFiles++;
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return deletedFiles;
	}
	
	private void updateBaidu() {
		// The Baidu SDK runs the update UI itself. Its completion callback is the only place that
		// closes the "检查更新" dialog opened by the click handler.
		BDAutoUpdateSDK.uiUpdateAction(this, new MyUICheckUpdateCallback());
	
	}
	
	private class MyUICheckUpdateCallback implements UICheckUpdateCallback {

		@Override
		public void onCheckComplete() {
			dismissDialog();
		}

	};
	
	public void update(){
		// Registers a listener that dismisses the dialog when the Umeng update flow reports
		// success, then starts a forced update check.
		Tools.tools.umengUpdateForceListenerConfig(mContext,new Tools.UpdateSuccessListener(){

			@Override
			public void updateSuccessListener() {
				dismissDialog();
				
			}});
		UmengUpdateAgent.forceUpdate(mContext); 
	}

}
