/*
 * Hosts the user's activity list in one frame container. findBiyid builds two instances of the
 * same list fragment, one for each type constant, and shows the first through ChangeFragment.
 * ChangeFragment hides the old fragment, adds the new one only if it is not attached yet, and
 * shows it in a single transaction. About 100 ms later it asks the shown fragment to reload its
 * data.
 */
package com.velriro.client.hlhc.activity;

import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.base.BaseFragment;
import com.velriro.client.hlhc.base.BaseFragmentActivity;
import com.velriro.client.hlhc.fragment.My_Activity_Offline;

/**
 * 我的活动
 */
public class MyActivitys extends BaseFragmentActivity{
	
	/**
	 * Filled in findBiyid: index 0 is built with TYPE_OFFLINE and index 1 with TYPE_PROJECT.
	 */
	private BaseFragment mFragments[];
	/**
	 * Type codes passed to the list fragment's factory to pick which kind of entries it lists.
	 */
	public static final int TYPE_OFFLINE		= 1;
	public static final int TYPE_PROJECT		= 2;
	
	@Override
	public void setContext() {
		setContentView(R.layout.commom_framelayout);
	}
	
	@Override
	public void initTopBar() {
		initActionBar(R.layout.common_title_one);
		TextView mTitle = (TextView) findViewById(R.id.common_title);
		mTitle.setText("我的活动");
		ImageButton mLeftIcon = (ImageButton) findViewById(R.id.common_left_one);
		mLeftIcon.setImageResource(R.drawable.ic_back);
		mLeftIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	@Override
	public void findBiyid() {
		mFragments = new BaseFragment[2];
		mFragments[0]	= My_Activity_Offline.newInstance(TYPE_OFFLINE);
		mFragments[1]	= My_Activity_Offline.newInstance(TYPE_PROJECT);
		ChangeFragment(mFragments[0],null);
	}
	
	/**
	 * Either argument may be null. A null oldFragment skips the hide step, and a null
	 * mCurrentFragment skips the add, show and refresh.
	 */
	private void ChangeFragment(final BaseFragment mCurrentFragment,BaseFragment oldFragment){
		FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
		if(oldFragment != null){
			trx.hide(oldFragment);
		}
		if(mCurrentFragment != null){
			// Adding a fragment that is already attached would fail, so an attached one is only
			// shown again.
			if(!mCurrentFragment.isAdded()){
				trx.add(R.id.container,mCurrentFragment);
			}
			try {
				// commitAllowingStateLoss still lets the switch go through after the activity
				// state is saved, where a plain commit would throw. The change may then be lost on
				// restore.
				trx.show(mCurrentFragment).commitAllowingStateLoss();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The commit is carried out later, not on this call, so ReFreshDate waits 100 ms to
			// give the fragment time to attach.
			new Handler().postDelayed(new Runnable() {
	    		public void run() {
	    			((BaseFragment)mCurrentFragment).ReFreshDate();
	    		}
	    	}, 100);
		}
	}
	
	
	@Override
	public void setListener() {
		
	}
	
	@Override
	public void setData() {
		
	}

}
