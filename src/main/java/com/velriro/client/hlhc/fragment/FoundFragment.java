/*
 * Shows the discover tab, a fixed menu of entries that each open a screen or show a notice.
 * onCreateView inflates the layout once, wires views and listeners, and on later calls returns the
 * same view after detaching it from any old parent. Page starts and ends are reported to Umeng
 * analytics from onResume and onPause.
 */
package com.velriro.client.hlhc.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dtr.zxing.activity.CaptureActivity;
import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.activity.FragmentManagerActivity_txt;
import com.velriro.client.hlhc.activity.ShakeActiviy;
import com.velriro.client.hlhc.base.MenuBaseFragment;
import com.velriro.client.hlhc.bean.TabFragment;
import com.velriro.client.hlhc.external.map.MapFragmentActivity;
import com.velriro.client.hlhc.utils.ToasUtils;
import com.umeng.analytics.MobclickAgent;

public class FoundFragment extends MenuBaseFragment {

	private TextView tvNear, tvShake, tvSafety, tvTravel, tvZdj;
	private RelativeLayout relayToApp;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is built only once and kept across calls, so findBiyid, setListener and setData
		// run just the first time.
		if (view == null) {
			view = inflater.inflate(R.layout.fragment_found, container,
					false);
			findBiyid();
			setListener();
			setData();
		}
		// A cached view may still belong to the previous container, and Android throws if a view
		// with a parent is added to another.
		ViewGroup parent = (ViewGroup) view.getParent();
		if (parent != null) {
			parent.removeView(view);
		}
		return view;
	}

	public void findBiyid() {
		tvNear = (TextView) view.findViewById(R.id.tv_near);
		tvShake = (TextView) view.findViewById(R.id.tv_shake);
		tvSafety = (TextView) view.findViewById(R.id.tv_safety);
		tvTravel = (TextView) view.findViewById(R.id.tv_travel);
		tvZdj = (TextView) view.findViewById(R.id.tv_zdj);
		relayToApp = (RelativeLayout) view.findViewById(R.id.relay_toAPP);
	}

	public void setListener() {
		FoundClickListener listener = new FoundClickListener();
		tvNear.setOnClickListener(listener);
		tvShake.setOnClickListener(listener);
		tvSafety.setOnClickListener(listener);
		tvTravel.setOnClickListener(listener);
		tvZdj.setOnClickListener(listener);
		relayToApp.setOnClickListener(listener);
	}

	public void setData() {

	}

	@Override
	public void initTopBar() {
	}

	@Override
	public void VisibleHint(boolean isVisibleToUser) {
	}

	@Override
	public TabFragment getTabFragment(Fragment oldFragment) {
		// Returns null; this fragment supplies no tab fragment.
		return null;
	}

	class FoundClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Stays null for entries that do not open an activity directly, so the final check
			// skips startActivity.
			Intent intent = null;
			switch (v.getId()) {
			case R.id.tv_near:
				// Opens the text fragment host with the near-people type through the base-class
				// helper instead of an intent.
				goActivityForBundleBean(FragmentManagerActivity_txt.class, FragmentManagerActivity_txt.TYPE_NEAR_PEOPLE);
				break;
			case R.id.tv_shake:
				intent = new Intent(mContext, ShakeActiviy.class);
				break;
			case R.id.tv_safety:
				intent = new Intent(mContext, CaptureActivity.class);
				// The scan screen is given type 2 here; the map screen below gets type 1.
				intent.putExtra("type", 2);
				break;
			case R.id.tv_zdj:
				intent = new Intent(mContext, MapFragmentActivity.class);
				intent.putExtra("type", 1);
				break;
			case R.id.relay_toAPP:
				ToasUtils.Utils.showToast("应用即将上线，敬请期待！", mContext);
				break;
			}
			if (intent != null) {
				startActivity(intent);
			}
		}

	}

	@Override
	public void onPause() {
		super.onPause();
		// Reports the page under the name MainActivity, paired with onPageStart in onResume.
		MobclickAgent.onPageEnd("MainActivity");
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("MainActivity");
	}

}
