/*
 * Shows the shops the user follows: one focus-list fragment, built with the argument 101, sits in
 * the frame container under a title bar whose back button closes the screen.
 */
package com.velriro.client.hlhc.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.base.BaseFragmentActivity;
import com.velriro.client.hlhc.fragment.MyFocusFragment;

/**
 * 我的关注-关注的店铺
 */
public class MyFocusFragmentActivity extends BaseFragmentActivity {
    @Override
    public void setContext() {
        setContentView(R.layout.commom_framelayout);
        // On re-creation the fragment manager restores the fragment itself, so it is added only on
        // a first launch. Adding it again would stack a second copy in the container.
        if (savedInstanceState == null) {
        	MyFocusFragment mFragment = MyFocusFragment.newInstance(101);
        	getSupportFragmentManager().beginTransaction().add(R.id.container, mFragment).commit();
        }
    }

    @Override
    public void initTopBar() {
		initActionBar(R.layout.common_title_one);
		ImageButton mLeftIcon = (ImageButton) findViewById(R.id.common_left_one);
		TextView tv_title = (TextView) findViewById(R.id.common_title);
		tv_title.setText("关注的店铺");
		mLeftIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
    }

    @Override
    public void findBiyid() {
    }

    @Override
    public void setListener() {

    }

    @Override
    public void setData() {

    }
}
