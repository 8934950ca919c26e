/*
 * Hosts one of four fragments, chosen by the type in the intent's "bean" extra, under a two-button
 * title bar. setContext reads that type, picks a title and builds the fragment. initTopBar then
 * reads the same type and title fields, so setContext must run first. A tap on the share button
 * reaches the fragment only if it implements ShowShare. MobclickAgent automatic activity timing is
 * switched off, and onResume and onPause report the page instead.
 */
package com.velriro.client.hlhc.activity;

import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.base.BaseFragment;
import com.velriro.client.hlhc.base.BaseFragmentActivity;
import com.velriro.client.hlhc.bean.BundleBean;
import com.velriro.client.hlhc.fragment.Activity_Apply_Fragment;
import com.velriro.client.hlhc.fragment.Activity_Detail_Fragment;
import com.velriro.client.hlhc.fragment.Detail_model_code_Fragment;
import com.velriro.client.hlhc.fragment.ProjectActivitysDetailListFragment;
import com.umeng.analytics.MobclickAgent;

public class ActionBarTwo_FragmentActivity extends BaseFragmentActivity {
	
	/**
	 * These values are matched against BundleBean.getType(). Any other value leaves mFragment
	 * null, so no fragment is added and the title stays null.
	 */
	public static final int TYPE_ACTIVITY_DETAIL = 1;//活动详情

	public static final int TYPE_ACTIVITY_APPLY = 2;//活动报名
	
	public static final int TYPE_ACTIVITY_ZT_LIST = 3;//活動展厅列表
	
	public static final int TYPE_SHOPS_CODE = 4;//店铺二维码
	
	private int type = -1;
	
	private BaseFragment mFragment = null;
	
	private String title;

	/**
	 * A hosted fragment implements this to open its own share UI. The right title button calls
	 * show() on it.
	 */
	public interface ShowShare{
		public void show();
	}
	@Override
	public void setContext() {
		setContentView(R.layout.commom_framelayout);
		
		BundleBean mBean = (BundleBean) getIntent().getSerializableExtra("bean");
		type = mBean.getType();
		
		// The fragment is added only when the container holds none; one the fragment manager
		// restored is kept.
			switch (type) {
			case TYPE_ACTIVITY_DETAIL:
				title = "活动详情";
				mFragment = Activity_Detail_Fragment.newInstance(type,mBean.getmBean());
				break;
				
			case TYPE_ACTIVITY_APPLY:
				title = "活动报名";
				mFragment = Activity_Apply_Fragment.newInstance(type,mBean.getmBean());
				break;
			
			case TYPE_ACTIVITY_ZT_LIST:
				// Only the showroom list takes its heading from the bean rather than a fixed
				// string.
				title = mBean.getTitle();
				mFragment = ProjectActivitysDetailListFragment.newInstance(mBean.getmBean());
				break;
				
			case TYPE_SHOPS_CODE:
				title = "店铺二维码";
				mFragment = Detail_model_code_Fragment.newInstance(type,mBean.getmBean());
				break;
			default:
				break;
			}
			if(getSupportFragmentManager().findFragmentById(R.id.container) != null){
				// Rebinding to the restored fragment keeps the share button pointed at the
				// instance on screen; the newly built one is dropped unused.
				mFragment = (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.container);
			}else if(mFragment != null){
				getSupportFragmentManager().beginTransaction().add(R.id.container, mFragment).commit();
				//延时100毫秒加载数据
				new Handler().postDelayed(new Runnable() {
					
					@Override
					public void run() {
						//进来先加载数据并展示
						mFragment.ReFreshDate();
					}
				}, 100);
			}
		MobclickAgent.openActivityDurationTrack(false);
	}

	@Override
	public void findBiyid() {}
	
	@Override
	public void initTopBar() {
		initActionBar(R.layout.common_title_two);
		ImageButton mLeftIcon = (ImageButton) findViewById(R.id.common_left_one);
		
		ImageButton mRightIcon = (ImageButton) findViewById(R.id.common_right_one);
		
		// The apply and showroom-list screens hide the share button. INVISIBLE keeps its layout
		// space.
		if(type == TYPE_ACTIVITY_APPLY||type==TYPE_ACTIVITY_ZT_LIST){
			mRightIcon.setVisibility(View.INVISIBLE);
		}else{
			mRightIcon.setImageResource(R.drawable.ic_share);
			mRightIcon.setVisibility(View.VISIBLE);
			mRightIcon.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// If the fragment does not implement ShowShare, the tap does nothing.
					if(mFragment != null&&mFragment instanceof ShowShare){
						((ShowShare)mFragment).show();
					}
				}
			});
		}
		
		TextView tv_title = (TextView) findViewById(R.id.common_title);
		tv_title.setText(title);
		mLeftIcon.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
	}

	@Override
	public void setListener() {}

	@Override
	public void setData() {}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
