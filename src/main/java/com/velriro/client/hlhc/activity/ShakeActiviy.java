/*
 * Runs a shake-to-discover screen: a shake vibrates the phone, shows a progress bar and requests
 * up to SHAKE_SIZE items into mList. MyHandler receives the result codes. On success it plays a
 * beep scaled to the system volume, hands the list to the adapter and animates the result panel
 * in. The animation's end, or any failure code, calls resultState to stop vibrating and re-arm the
 * shake listener. isShake, isStop and currentime together keep shakes from overlapping, from
 * firing while paused and from coming closer than three seconds apart. Tapping a result opens a
 * detail screen chosen by its numeric type.
 */
package com.velriro.client.hlhc.activity;

import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.adapter.ShakeListViewAdapter;
import com.velriro.client.hlhc.base.BaseFragmentActivity;
import com.velriro.client.hlhc.bean.ActivityBean;
import com.velriro.client.hlhc.bean.BundleBean;
import com.velriro.client.hlhc.bean.Commonbean;
import com.velriro.client.hlhc.bean.ShakeBean;
import com.velriro.client.hlhc.utils.ShakeListener;
import com.velriro.client.hlhc.utils.ToasUtils;
import com.velriro.client.hlhc.widget.SmallLoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ShakeActiviy extends BaseFragmentActivity {
	/**
	 * Minimum gap in milliseconds between accepted shakes.
	 */
	private static final int INTERVAL_TIME = 3000;
	private static final int SHAKE_SIZE = 5;
	private ShakeListener mShakeListener;
	/**
	 * True while a shake request is in flight, which blocks new shakes until MyHandler or
	 * resultState clears it.
	 */
	private boolean isShake = false;
	private Vibrator mVibrator;
	private MyHandler mHandler = null;
	/**
	 * Set to 1 when a shake list is requested. MyHandler also tests for 2 to choose
	 * favourite-related messages.
	 */
	private int requestType = -1;
	private ListView mListView;
	private List<ShakeBean> mList = new ArrayList<ShakeBean>();
	private ShakeListViewAdapter mAdapter;
	private AudioManager audioManager;
	private int currentVol;
	private SoundPool pool;
	private int soundID;
	/**
	 * Time of the last accepted shake. Starting at 0 means the first shake always passes the
	 * interval check.
	 */
	private long currentime = 0;
	/**
	 * Set in onPause and cleared in onResume, so shakes are ignored while the screen is not in the
	 * foreground.
	 */
	private boolean isStop = false;
	private ProgressBar mProgressBar;
	private ImageView iv_shake;
	private LinearLayout linLay_default, linLay_result;

	@Override
	public void setContext() {
		setContentView(R.layout.activity_shake);
		// Turns off automatic activity timing, since onResume and onPause report this screen as a
		// page by name instead.
		MobclickAgent.openActivityDurationTrack(false);
	}

	@Override
	public void initTopBar() {
		initActionBar(R.layout.common_title_one);
		ImageButton mLeftIcon = (ImageButton) findViewById(R.id.common_left_one);
		mLeftIcon.setImageResource(R.drawable.ic_back);
		TextView tv_title = (TextView) findViewById(R.id.common_title);
		tv_title.setText("摇一摇");
		mLeftIcon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void findBiyid() {
		mDialog = new SmallLoadingDialog(mContext);
		mHandler = new MyHandler(mContext);
		linLay_default = (LinearLayout) findViewById(R.id.linLay_default);
		linLay_result = (LinearLayout) findViewById(R.id.linLay_result);
		mProgressBar = (ProgressBar) findViewById(R.id.bar);
		mProgressBar.setVisibility(View.GONE);
		iv_shake = (ImageView) findViewById(R.id.iv_shake);
		iv_shake.startAnimation(AnimationUtils.loadAnimation(mContext,
				R.anim.shake_animation));
		iniShakeListener();
		mVibrator = (Vibrator) getApplication().getSystemService(
				VIBRATOR_SERVICE);
		audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
		// Allows two simultaneous streams on the music stream. load returns the id later passed to
		// play.
		pool = new SoundPool(2, AudioManager.STREAM_MUSIC, 100);
		soundID = pool.load(this, R.raw.beep, 100);
		// Makes the hardware volume keys adjust the music stream while this screen is shown.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		initListView();

	}

	private void initListView() {
		mListView = (ListView) findViewById(R.id.mListView);
		mAdapter = new ShakeListViewAdapter(mContext, app);
		mListView.setAdapter(mAdapter);

	}

	@Override
	public void setListener() {
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos,
					long id) {
				Intent mIntent = null;
				ShakeBean bean = (ShakeBean) mAdapter.getItem(pos);
				// Several server type codes share one destination. Example: types 2 and 21 both
				// open ProduceDetailActivity with the object id, and unknown types open nothing.
				switch ((int) bean.getType()) {
				case 1:
				case 23:
				case 28:
				case 33:
				case 34: {
					mIntent = new Intent(mContext, GPZDetailActivity.class);
					Commonbean mBean = new Commonbean();
					mBean.setId(bean.getObjId());
					mBean.setShopName(bean.getObjName());
					mIntent.putExtra("bean", mBean);
				}
					break;

				case 2:
				case 21:
				{
					mIntent = new Intent(mContext, ProduceDetailActivity.class);
					mIntent.putExtra("id", bean.getObjId());
				}
					break;
				
				case 3:
				case 24:
				case 38:
				{
					mIntent = new Intent(mContext,
							ActionBarTwo_FragmentActivity.class);
					BundleBean mBean = new BundleBean();
					ActivityBean mActivityBean = new ActivityBean();
					mActivityBean.setId(bean.getObjId());
					mBean.setType(ActionBarTwo_FragmentActivity.TYPE_ACTIVITY_DETAIL);
					mBean.setmBean(mActivityBean);
					mIntent.putExtra("bean", mBean);
				}
					break;
					
				case 5:
				case 11:
				case 22:
				{
					mIntent = new Intent(mContext, CouponDetailActivity.class);
					mIntent.putExtra("id", bean.getObjId());
				}
					break;
				default:
					break;
				}
				if (mIntent != null)
					startActivity(mIntent);
			}
		});
	}

	private void iniShakeListener() {
		mShakeListener = new ShakeListener(mContext);
		mShakeListener.setOnShakeListener(new ShakeListener.OnShakeListener() {

			@Override
			public void onShake() {
				// The checks run in order: paused, request in flight, then time since the last
				// accepted shake.
				if (isStop)
					return;

				if (!isShake) {
					long time = System.currentTimeMillis();
					// Example: a shake accepted at 10000 ms blocks one at 12000 ms (gap 2000) but
					// allows one at 13001 ms (gap 3001).
					if (time - currentime > INTERVAL_TIME) {
						currentime = time;
						startVibrato();
						mProgressBar.setVisibility(View.VISIBLE);
						requestType = 1;
						isShake = true;
						List<NameValuePair> params = new ArrayList<NameValuePair>();
						params.add(new BasicNameValuePair("size", SHAKE_SIZE + ""));
						// Results come back to mHandler, with 11 given as the success code the
						// handler looks for.
						mAbsHttpHelp.requestShakeList(mHandler, mList, params,
								ShakeBean.class, 11);
						// Also logs a base action for logged-in users on each accepted shake.
						requestBaseAction();
					}

				}
			}
		});

	}

	public void startVibrato() {
		// Android reads the pattern as off/on pairs: wait 500 ms, vibrate 200 ms, pause 500 ms,
		// vibrate 200 ms. Index -1 means no repeat.
		mVibrator.vibrate(new long[] { 500, 200, 500, 200 }, -1);
	}

	/**
	 * Static so it holds no implicit outer reference. It keeps the activity as a weak reference
	 * and also as a cast field, mAct, which is used to read and update the activity's fields.
	 */
	static class MyHandler extends Handler {
		WeakReference<FragmentActivity> mActivity;
		private ShakeActiviy mAct;
		private Commonbean mBean;

		public MyHandler(FragmentActivity activity) {
			mActivity = new WeakReference<FragmentActivity>(activity);
			mAct = (ShakeActiviy) mActivity.get();
		}

		@Override
		public void handleMessage(Message msg) {
			String typeS = null;
			// This local copy is never set true, so every message leaves the activity's isShake
			// false.
			boolean isShake = false;
			switch (msg.what) {
			case 10:
				typeS = "可能网络有异常";
				((ShakeActiviy) mActivity.get()).resultState();
				isShake = false;
				break;
			case 11:
				if (mAct.requestType == 1) {
					mAct.currentVol = mAct.audioManager
							.getStreamVolume(AudioManager.STREAM_SYSTEM);
					// Beep loudness is the system stream's share of its maximum. Example: level 3
					// of 7 gives about 0.43 for both channels, with priority 1, no loop and normal
					// rate.
					float vol = (float) mAct.currentVol / mAct.audioManager
							.getStreamMaxVolume(AudioManager.STREAM_SYSTEM);
					mAct.pool.play(mAct.soundID, vol, vol, 1, 0, 1f);
					mAct.mAdapter.addData(mAct.mList, false);
					// The list is not re-armed here. resultState runs when this animation ends.
					mAct.showDownAnimation();

				} else if (mAct.requestType == 2) {
					typeS = "收藏成功！";
				}
				break;
			case 12:
				// Codes 10, 12, 13 and 14 re-arm shaking at once through resultState, since no
				// animation follows.
				if (mAct.requestType == 1) {
					typeS = "操作失败，请重试";
				} else if (mAct.requestType == 2) {
					typeS = "已经收藏了，切勿重复收藏！";
				}
				((ShakeActiviy) mActivity.get()).resultState();
				isShake = false;
				break;
			case 13:
				typeS = "尚无数据！";
				((ShakeActiviy) mActivity.get()).resultState();
				break;
			case 14:
				typeS = "解析数据异常！";
				((ShakeActiviy) mActivity.get()).resultState();
				isShake = false;
				break;
			default:
				isShake = false;
				break;
			}
			((ShakeActiviy) mActivity.get()).isShake = isShake;
			// A toast is shown only for codes that set a message text.
			if (null != typeS)
				ToasUtils.Utils.showTxt(mActivity.get(), typeS);
		}

		public Commonbean getmBean() {
			return mBean;
		}
	}

	@Override
	public void setData() {

	}

	

	public void HideUpAninatiom() {

		Animation anim = AnimationUtils.loadAnimation(mContext,
				R.anim.push_up_out_short);
		linLay_result.startAnimation(anim);
		linLay_result.setVisibility(View.GONE);
		linLay_default.setVisibility(View.VISIBLE);
		anim.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation arg0) {
			}

			@Override
			public void onAnimationRepeat(Animation arg0) {
			}

			@Override
			public void onAnimationEnd(Animation arg0) {
				Intent mIntent = new Intent(mContext, GPZDetailActivity.class);
				mIntent.putExtra("type", 301);
				// Passes the bean held by the handler, along with type 301, to the detail screen.
				mIntent.putExtra("bean", (Commonbean) mHandler.getmBean());
				startActivity(mIntent);

			}
		});

	}

	private void showDownAnimation() {

		Animation anim = AnimationUtils.loadAnimation(mContext,
				R.anim.push_top_out_long);
		mListView.startAnimation(anim);
		linLay_default.setVisibility(View.GONE);
		linLay_result.setVisibility(View.VISIBLE);
		anim.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation arg0) {

			}

			@Override
			public void onAnimationRepeat(Animation arg0) {

			}

			@Override
			public void onAnimationEnd(Animation arg0) {
				resultState();

			}
		});

	}

	/**
	 * Returns the screen to the ready state: vibration stops, the shake listener restarts, the
	 * in-flight flag clears and the progress bar hides.
	 */
	public void resultState() {
		mVibrator.cancel();
		mShakeListener.start();
		isShake = false;
		mProgressBar.setVisibility(View.GONE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		isStop = false;
		log.i("-onResume-isStop" + isStop);
		MobclickAgent.onPageStart("ShakeActiviy");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		isStop = true;
		log.i("-onPause-isStop" + isStop);
		MobclickAgent.onPageEnd("ShakeActiviy");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (null != mShakeListener)
			mShakeListener.stop();
		// Releases the sound pool's native resources once the screen is destroyed.
		if (null != pool)
			pool.release();
	}
	
	public void requestBaseAction(){
		// Runs only for a logged-in user, reporting action code 8 with the member's id and a null
		// handler.
		if(app.isLogin)
		requestBaseAction(null,app.info.getMember().getId(),8);
	}
	
	/**
	 * The handler parameter shadows the field. Callers choose where responses go, and 11 is passed
	 * as the success code.
	 */
	public void requestBaseAction(Handler mHandler,int memberId,int code){
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("memberId", memberId + ""));
		params.add(new BasicNameValuePair("code", code + ""));
		mAbsHttpHelp.requestBaseAction(mHandler,params,11);
	}

}
