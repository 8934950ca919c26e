/*
 * Builds a bottom tab bar of four buttons and keeps two SparseArrays keyed by button id, one for
 * the Button and one for the TabFragment shown for it. findBiyid fills the button map, marks home
 * selected and then creates the four tab fragments, so setListener must run after it. A tap on a
 * different button hands the old and new TabFragment to the host activity through
 * TabFragmentChange, swaps the selected state and records the new id in currentTabId.
 * fragmentOnClick lets other code pick a tab by index through the same click path.
 */
package com.velriro.client.hlhc.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.activity.MainActivity;
import com.velriro.client.hlhc.base.BaseFragment;
import com.velriro.client.hlhc.bean.TabFragment;
import com.velriro.client.hlhc.interfaces.FragmentOnClick;
import com.velriro.client.hlhc.interfaces.TabFragmentChange;

public class Fragment_main_bottom_tab extends BaseFragment implements FragmentOnClick {
	public static final int TYPE_HOME = 101;
	public static final int TYPE_GPZ = 102;
	public static final int TYPE_FOUND = 103;
	public static final int TYPE_MY = 104;
	private Button btn_home;
	private Button btn_gpz;
	private Button btn_found;
	private Button btn_my;
	private BaseFragment[] fragments;
	private Home_Home_Fragment mHomeFragment;
	private GDPManagerFragment mGpzFragment;
	private LookArticleFragment mLookFragment;
	private MyFragment mMyFragment;
	private SparseArray<TabFragment> mTabFragments = null;
	private SparseArray<Button> mTabBtns = null;
	private int currentTabId = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inflated view is kept across calls, so setup runs only once; detaching it from its
		// previous parent lets the same view be returned again.
		if (view == null) {
			view = inflater.inflate(R.layout.fragment_main_bottom_tab, container, false);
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
		btn_home = (Button) view.findViewById(R.id.btn_home);
		btn_gpz = (Button) view.findViewById(R.id.btn_gpz);
		btn_found = (Button) view.findViewById(R.id.btn_found);
		btn_my = (Button) view.findViewById(R.id.btn_my);
		mTabBtns = new SparseArray<Button>(4);
		mTabBtns.clear();
		mTabBtns.put(R.id.btn_home, btn_home);
		mTabBtns.put(R.id.btn_found, btn_found);
		mTabBtns.put(R.id.btn_gpz, btn_gpz);
		mTabBtns.put(R.id.btn_my, btn_my);
		// Home is the starting tab, matching the fragment that initTabFragment shows first.
		currentTabId = R.id.btn_home;
		mTabBtns.get(R.id.btn_home).setSelected(true);
		initTabFragment();
	}

	/**
	 * 加载所有4个界面切换的fragment
	 */
	private void initTabFragment() {
		// Home_Home_Fragment gets -1; each fragment then builds its own TabFragment descriptor
		// through getTabFragment.
		mHomeFragment = Home_Home_Fragment.newInstance(-1);
		mGpzFragment = GDPManagerFragment.newInstance();
		mLookFragment = LookArticleFragment.newInstance();
		mMyFragment = MyFragment.newInstance();

		mTabFragments = new SparseArray<TabFragment>(4);
		mTabFragments.clear();

		mTabFragments.put(R.id.btn_home, mHomeFragment.getTabFragment(mHomeFragment));
		// The found button shows LookArticleFragment.
		mTabFragments.put(R.id.btn_found, mLookFragment.getTabFragment(mLookFragment));
		mTabFragments.put(R.id.btn_gpz, mGpzFragment.getTabFragment(mGpzFragment));
		mTabFragments.put(R.id.btn_my, mMyFragment.getTabFragment(mMyFragment));

		// 设置默认fragment
		setTabFragment(null, mTabFragments.get(R.id.btn_home));
	}

	@Override
	public void setListener() {
		MyCliclkListener mCliclkListener = new MyCliclkListener();
		int len = mTabBtns.size();
		for (int i = 0; i < len; i++) {
			mTabBtns.valueAt(i).setOnClickListener(mCliclkListener);
		}
	}

	class MyCliclkListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			int mId = v.getId();
			// Tapping the already selected tab does nothing, so the activity is never asked to
			// swap a fragment with itself.
			if (currentTabId != mId) {
				TabFragment mTabFragment = mTabFragments.get(mId);
				// The outgoing tab is read before currentTabId changes below; updating the id
				// first would pass the new tab as both old and new.
				TabFragment mCurTabFragment = mTabFragments.get(currentTabId);
				setTabFragment(mCurTabFragment, mTabFragment);

				((Button) mTabBtns.get(currentTabId)).setSelected(false);
				((Button) mTabBtns.get(mId)).setSelected(true);
				currentTabId = mId;
			}

		}
	}

	@Override
	public void setData() {

	}

	/**
	 * 
	 * 添加，或者切换某个fragment
	 * 
	 * @param oldFragment
	 * @param mCurrentFragment
	 */
	private void setTabFragment(TabFragment oldFragment, TabFragment mCurrentFragment) {
		if ((MainActivity) getActivity() instanceof TabFragmentChange) {
			((TabFragmentChange) getActivity()).ChangeFragment(oldFragment, mCurrentFragment);
		}
	}

	public void removeAllFragment(FragmentTransaction trx) {
		int len = mTabFragments.size();
		// With no tab fragments it returns without committing; otherwise every tab fragment is
		// removed in the caller's transaction and the transaction is committed here, so the caller
		// must not commit it again.
		if (mTabFragments == null || len <= 0) {
			return;
		}
		for (int i = 0; i < len; i++) {
			trx.remove(mTabFragments.valueAt(i).getmFragment());
		}
		trx.commit();
	}

	public Button getBtn_home() {
		return btn_home;
	}

	public void setBtn_home(Button btn_home) {
		this.btn_home = btn_home;
	}

	/**
	 * performClick runs MyCliclkListener, so choosing by index also updates button states and
	 * currentTabId, and does nothing for the current tab.
	 */
	@Override
	public void fragmentOnClick(int position) {
		// SparseArray orders valueAt by ascending key. So position counts in R.id order, not the
		// order the buttons were put in.
		mTabBtns.valueAt(position).performClick();
	}

}
