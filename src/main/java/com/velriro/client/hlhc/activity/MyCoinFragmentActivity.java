/*
 * Shows one record list, either P-coin records or sign-in records, chosen by the integer "type"
 * extra of the launching intent. setContext reads the extra, picks the title and the fragment, and
 * attaches the fragment to the container. initTopBar then shows the title chosen in setContext, so
 * setContext must run first. A type that matches neither constant leaves the title null and
 * attaches no fragment.
 */
package com.velriro.client.hlhc.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.base.BaseFragment;
import com.velriro.client.hlhc.base.BaseFragmentActivity;
import com.velriro.client.hlhc.bean.Commonbean;
import com.velriro.client.hlhc.fragment.MyCoinRecord;
import com.velriro.client.hlhc.fragment.MySignRecord;

/**
 * P币&签到记录处理
 */
public class MyCoinFragmentActivity extends BaseFragmentActivity {
	/**
	 * Values accepted in the "type" extra. Any other value, including the default -1, falls to the
	 * empty default case.
	 */
	public static final int TYPE_COIN		= 1;
	public static final int TYPE_SIGN		= 2;
	/**
	 * Stays -1 until setContext reads the extra, and stays -1 if the extra is absent.
	 */
	private int type = -1;
	/**
	 * Written in setContext and read by initTopBar.
	 */
	private String title;
	private BaseFragment mFragment = null;
	
    @Override
    public void setContext() {
        setContentView(R.layout.commom_framelayout);
        Bundle mIntent = getIntent().getExtras();
        type = mIntent.getInt("type", -1);
        Commonbean bean = (Commonbean) mIntent.getSerializable("bean");
        // A fragment the fragment manager restored stays; adding another would stack a second
        // copy in the container, so it is added only when the container holds none.
        	switch (type) {
			case TYPE_COIN:
				title = "我的P币";
				mFragment = MyCoinRecord.newInstance(null);
				break;
			case TYPE_SIGN:
				title = "我的签到";
				mFragment = MySignRecord.newInstance(null);
				break;
			default:
				break;
			}
            if(getSupportFragmentManager().findFragmentById(R.id.container) == null && mFragment != null){
            	getSupportFragmentManager().beginTransaction().add(R.id.container, mFragment).commit();
            	// The add is committed later, not on this call, so ReFreshDate is delayed 100 ms
            	// to let the fragment attach first. The refresh is scheduled only when this call
            	// added a new fragment.
            	new Handler().postDelayed(new Runnable() {
            		public void run() {
            			mFragment.ReFreshDate();
            		}
            	}, 100);
            }
    }

    @Override
    public void initTopBar() {
		initActionBar(R.layout.common_title_one);
		ImageButton mLeftIcon = (ImageButton) findViewById(R.id.common_left_one);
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
    public void findBiyid() {
    }

    @Override
    public void setListener() {

    }

    @Override
    public void setData() {

    }
}
