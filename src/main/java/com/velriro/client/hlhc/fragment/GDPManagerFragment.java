/*
 * Holds two child pages, GPZFragment and MyFocusFragment, and shows one at a time inside a frame
 * layout. setData shows the first, ReFreshDate switches between them by radio button id, and
 * getTabFragment describes this screen for the bottom tab bar under TYPE_GPZ.
 */
package com.velriro.client.hlhc.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.base.BaseFragment;
import com.velriro.client.hlhc.bean.TabFragment;

public class GDPManagerFragment extends BaseFragment {
	private Fragment[] mFragments;

	private Fragment mCurrentFragment;

	public static GDPManagerFragment newInstance() {
		GDPManagerFragment mFragment = new GDPManagerFragment();
		return mFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (view == null) {
			view = inflater.inflate(R.layout.commom_framelayout, container, false);
			initTopBar();
			findBiyid();
			setListener();
			setData();
		}
		ViewGroup parent = (ViewGroup) view.getParent();
		if (parent != null) {
			parent.removeView(view);
		}
		return view;
	}

	@Override
	public void initTopBar() {

	}

	@Override
	public void findBiyid() {
		// Index 0 is the default page and goes with radioBtn_1; index 1 goes with radioBtn_2.
		mFragments = new Fragment[] { GPZFragment.newInstance(), MyFocusFragment.newInstance(101) };
	}

	@Override
	public void setListener() {

	}

	@Override
	public void setData() {
		mCurrentFragment = mFragments[0];
		// Nothing is shown yet, so the second argument is null.
		ChangeFragment(mCurrentFragment, null);
	}

	@Override
	public void ReFreshDate(int type) {
		if (type == R.id.radioBtn_1) {
			// ChangeFragment gets the page to show and the one shown now, and its return value
			// becomes the current page; any other id leaves the page as it is.
			mCurrentFragment = ChangeFragment(mFragments[0], mCurrentFragment);
		} else if (type == R.id.radioBtn_2) {
			mCurrentFragment = ChangeFragment(mFragments[1], mCurrentFragment);
		}
	}

	public TabFragment getTabFragment(Fragment fragment) {
		TabFragment tabFragment = new TabFragment();
		tabFragment.setMenuState(4);
		tabFragment.setmFragment(fragment);
		tabFragment.setRight_menuIConId(R.drawable.ic_search);
		tabFragment.setType(Fragment_main_bottom_tab.TYPE_GPZ);
		tabFragment.setTitle("逛街");
		return tabFragment;
	}

}
