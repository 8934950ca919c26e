/*
 * Shows the hot-activity list by placing a TCEventFragment into the shared frame layout. The title
 * bar's back button closes the screen, and its search button opens SearchActivity.
 */
package com.velriro.client.hlhc.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.TextView;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.base.BaseFragmentActivity;
import com.velriro.client.hlhc.fragment.TCEventFragment;

public class RobActivity extends BaseFragmentActivity{

	@Override
	public void setContext() {
		setContentView(R.layout.commom_framelayout);
	}

	@Override
	public void initTopBar() {
		initActionBar(R.layout.common_title_two);
		
		TextView common_title = (TextView) findViewById(R.id.common_title);	
		ImageButton  mLeftIcon = (ImageButton) findViewById(R.id.common_left_one);
		ImageButton  mRightIcon = (ImageButton) findViewById(R.id.common_right_one);
		
		common_title.setText("热门活动");
		mLeftIcon.setImageResource(R.drawable.ic_back);
		mRightIcon.setImageResource(R.drawable.ic_search);
		mRightIcon.setVisibility(View.VISIBLE);
		mLeftIcon.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		mRightIcon.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent mIntent =new Intent(mContext, SearchActivity.class);
				// SearchActivity reads this type in findBiyid and passes it unchanged to its
				// result screen.
				mIntent.putExtra("type", 3);
				startActivity(mIntent);
			}
		});
	}

	@Override
	public void findBiyid() {
		ChangeFragment(TCEventFragment.newInstance(), null);
	}

	@Override
	public void setListener() {
		
	}

	@Override
	public void setData() {
		
	}
}
