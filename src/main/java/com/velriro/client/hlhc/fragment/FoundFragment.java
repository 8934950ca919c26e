package com.velriro.client.hlhc.fragment;

import android.content.Intent;
import android.os.Bundle;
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
import com.velriro.client.hlhc.external.map.MapFragmentActivity;
import com.velriro.client.hlhc.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

public class FoundFragment extends MenuBaseFragment {

	private TextView tvNear, tvShake, tvSafety, tvTravel, tvZdj;
	private RelativeLayout relayToApp;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_found, container,
					false);
			initViews();
			bindListeners();
			initData();
		}
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}

	public void initViews() {
		tvNear = (TextView) rootView.findViewById(R.id.tv_near);
		tvShake = (TextView) rootView.findViewById(R.id.tv_shake);
		tvSafety = (TextView) rootView.findViewById(R.id.tv_safety);
		tvTravel = (TextView) rootView.findViewById(R.id.tv_travel);
		tvZdj = (TextView) rootView.findViewById(R.id.tv_zdj);
		relayToApp = (RelativeLayout) rootView.findViewById(R.id.relay_toAPP);
	}

	public void bindListeners() {
		FoundClickListener listener = new FoundClickListener();
		tvNear.setOnClickListener(listener);
		tvShake.setOnClickListener(listener);
		tvSafety.setOnClickListener(listener);
		tvTravel.setOnClickListener(listener);
		tvZdj.setOnClickListener(listener);
		relayToApp.setOnClickListener(listener);
	}

	public void initData() {

	}

	class FoundClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			Intent intent = null;
			switch (v.getId()) {
			case R.id.tv_near:
				goActivityWithType(FragmentManagerActivity_txt.class, 2);
				break;
			case R.id.tv_shake:
				intent = new Intent(context, ShakeActiviy.class);
				break;
			case R.id.tv_safety:
				intent = new Intent(context, CaptureActivity.class);
				intent.putExtra("type", 2);
				break;
			case R.id.tv_zdj:
				intent = new Intent(context, MapFragmentActivity.class);
				intent.putExtra("type", 1);
				break;
			case R.id.relay_toAPP:
				ToastUtils.Utils.showToastText("应用即将上线，敬请期待！", context);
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
		MobclickAgent.onPageEnd("MainActivity");
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("MainActivity");
	}

}
