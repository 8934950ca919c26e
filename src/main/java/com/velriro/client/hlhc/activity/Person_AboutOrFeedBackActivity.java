/*
 * Hosts either the about or the feedback fragment in one container, chosen by the "type" int
 * extra. The title comes from the "title" string extra, and the back icon finishes the screen. The
 * fragment is added only when savedInstanceState is null, so a recreated screen keeps its restored
 * fragment instead of stacking a second one.
 */
package com.velriro.client.hlhc.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.base.BaseFragment;
import com.velriro.client.hlhc.base.BaseFragmentActivity;
import com.velriro.client.hlhc.fragment.AboutFragment;
import com.velriro.client.hlhc.fragment.FeedBackFragment;

public class Person_AboutOrFeedBackActivity extends BaseFragmentActivity {
	public static final int TYPE_ABOUT = 1, TYPE_FEEDBACK = 2;

	@Override
	public void setContext() {
		setContentView(R.layout.commom_framelayout);
		if (savedInstanceState == null) {
			// A missing extra means TYPE_ABOUT, and any value other than TYPE_ABOUT opens feedback.
			int type = this.getIntent().getIntExtra("type", TYPE_ABOUT);// 默认为关于我们
			BaseFragment pFragment;

			if (type == TYPE_ABOUT) {
				pFragment = new AboutFragment();
			} else {
				pFragment = new FeedBackFragment();
			}
			getSupportFragmentManager().beginTransaction().add(R.id.container, pFragment).commit();
		}
	}

	@Override
	public void initTopBar() {
		initActionBar(R.layout.common_title_one);
		ImageButton mLeftIcon = (ImageButton) findViewById(R.id.common_left_one);
		mLeftIcon.setImageResource(R.drawable.ic_back);

		TextView tv_title = (TextView) findViewById(R.id.common_title);
		String titleStr = this.getIntent().getStringExtra("title");
		tv_title.setText(titleStr);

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
