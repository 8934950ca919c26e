/*
 * Hosts the TCEvent_Detail fragment for TYPE_TCEVENT_DETAIL in R.id.container, under a title bar
 * with a marquee title and two right-hand buttons. setContext builds and adds the fragment only
 * when the container is empty, then requests a refresh 100 ms later. When a fragment is already
 * present, setContext keeps it and re-reads the title. initTopBar forwards share and collect
 * clicks to the fragment as OnClick with MENU_TYPE_ONE or MENU_TYPE_TWO.
 */
package com.velriro.client.hlhc.activity;

import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageButton;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.base.BaseFragmentActivity;
import com.velriro.client.hlhc.bean.BundleBean;
import com.velriro.client.hlhc.fragment.TCEvent_Detail;
import com.velriro.client.hlhc.interfaces.FirstRefreshDate;
import com.velriro.client.hlhc.interfaces.MenuRightBtnOnClick;
import com.velriro.client.hlhc.widget.MarqueTextView;

public class FragmentManagerActivity_Btn_three extends BaseFragmentActivity {
	public static final int TYPE_TCEVENT_DETAIL = 1;
	private Fragment mFragment = null;
	private int type = -1;
	private MarqueTextView tv_title;
	private String title;
	/**
	 * Passed to the fragment so it can tell a click on common_right_one from one on
	 * common_right_two.
	 */
	public static final int MENU_TYPE_ONE = 10;
	public static final int MENU_TYPE_TWO = 11;

	@Override
	public void setContext() {
		setContentView(R.layout.commom_framelayout);
		BundleBean mBean = getBundleBean(getIntent());
		type = mBean.getType();
		// Only when the container holds no fragment; otherwise the one the fragment manager
		// restored is kept.
		if (getSupportFragmentManager().findFragmentById(R.id.container) == null) {
			switch (type) {
			case TYPE_TCEVENT_DETAIL:
				title = mBean.getTitle();
				mFragment = TCEvent_Detail.newInstance(type, mBean.getmBean());
				break;
			}
			// Only TYPE_TCEVENT_DETAIL builds a fragment; for any other type nothing is added and
			// the container stays empty.
			if (mFragment != null) {
				getSupportFragmentManager().beginTransaction()
						.add(R.id.container, mFragment).commit();
				// The transaction from commit() runs later, so ReFreshDate is posted with a 100 ms
				// delay rather than called at once.
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						if (mFragment instanceof FirstRefreshDate) {
							((FirstRefreshDate) mFragment).ReFreshDate();
						}
					}
				}, 100);
			}
		} else {
			mFragment = getSupportFragmentManager().findFragmentById(R.id.container);
			// A recreated activity starts with a null title field, so the title is read again from
			// the bundle even though the fragment is reused.
			if (type == TYPE_TCEVENT_DETAIL) {
				title = mBean.getTitle();
			}
		}
	}

	@Override
	public void initTopBar() {
		initActionBar(R.layout.common_title_three);
		tv_title = (MarqueTextView) findViewById(R.id.common_title);
		tv_title.setText(title);
		ImageButton common_right_one = (ImageButton) findViewById(R.id.common_right_one);
		ImageButton common_right_two = (ImageButton) findViewById(R.id.common_right_two);
		// The icons are set for every type, but only TYPE_TCEVENT_DETAIL makes the buttons
		// visible; other types keep the layout's visibility.
		common_right_one.setImageResource(R.drawable.ic_share);
		common_right_two.setImageResource(R.drawable.ic_collect_white);

		switch (type) {
		case TYPE_TCEVENT_DETAIL: {
			common_right_one.setVisibility(View.VISIBLE);
			common_right_two.setVisibility(View.VISIBLE);
			break;
		}
		}

		ImageButton common_left_one = (ImageButton) findViewById(R.id.common_left_one);
		common_left_one.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		// Listeners are attached whether or not the buttons are visible; a click does nothing
		// unless the fragment implements MenuRightBtnOnClick.
		common_right_one.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (mFragment instanceof MenuRightBtnOnClick) {
					((MenuRightBtnOnClick) mFragment).OnClick(MENU_TYPE_ONE);
				}
			}
		});
		common_right_two.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (mFragment instanceof MenuRightBtnOnClick) {
					((MenuRightBtnOnClick) mFragment).OnClick(MENU_TYPE_TWO);
				}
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
