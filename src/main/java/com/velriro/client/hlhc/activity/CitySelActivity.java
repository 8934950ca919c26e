/*
 * Lets the user choose a city from a pinyin-sorted, letter-indexed list, or take the city shown at
 * the top. Both choices go through resultBack, which stores the code in the static
 * AppContext.cityCode, returns the name under result code 888 and finishes. The list is fetched
 * once, while the views are found, and is taken from requestCity's return value.
 */
package com.velriro.client.hlhc.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.velriro.client.hlhc.AppContext;
import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.adapter.MyLetterAdapter;
import com.velriro.client.hlhc.base.BaseFragmentActivity;
import com.velriro.client.hlhc.bean.CityBean;
import com.velriro.client.hlhc.external.letterview.LetterListView;
import com.velriro.client.hlhc.external.letterview.PinyinComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 城市选择
 * 
 */
public class CitySelActivity extends BaseFragmentActivity {
	private MyLetterAdapter adapter;
	private TextView tv_location;
	
	@Override
	public void setContext() {
		setContentView(R.layout.city_sel);
	}

	@Override
	public void initTopBar() {
		ininActionBar_one("城市选择");
	}

	private List<CityBean> mLists=null;
	@Override
	public void findBiyid() {
		tv_location=(TextView)findViewById(R.id.tv_location);
		// Falls back to "厦门市" when there is no located city.
		if(app.location!=null&&app.location.getCity()!=null){
			tv_location.setText(app.location.getCity());
		}else{
			tv_location.setText("厦门市");
		}
		LetterListView letterListView = (LetterListView) findViewById(R.id.letterListView);

		ArrayList<String> sortKeys = new ArrayList<String>();
		// If the call returns null, nothing is sorted and no sort keys are collected.
		mLists=mAbsHttpHelp.requestCity(mContext, mHandler,201);
		if(mLists!=null){
			// Sorted before collecting keys, so sortKeys follows the same order as the list given
			// to the adapter.
			Collections.sort(mLists,new PinyinComparator());
			for (CityBean item : mLists) {
				sortKeys.add(item.getSortKey());
			}
		}
      
		letterListView.setLetter(R.id.alpha, R.id.alpha,sortKeys);

		adapter = new MyLetterAdapter(this, mLists);
		letterListView.setAdapter(adapter);
		letterListView
				.setOnItemClickListener(new LetterListView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						CityBean mBean=(CityBean) adapter.getItem(position);
						if(mBean!=null){
							resultBack(mBean.getCityname(), mBean.getCitycode());
						}
					}
				});
	}

	@Override
	public void setListener() {
		tv_location.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The shown city's code comes from the city list; 361000 is 厦门市's.
				String city = tv_location.getText().toString();
				String cityCode = "361000";
				// The loop does not stop at a match, so the last row with that name wins; with no
				// match the default code stays.
				for (int i = 0; i < adapter.getCount(); i++) {
					CityBean item = (CityBean) adapter.getItem(i);
					if (item.getCityname().equals(city)) {
						cityCode = item.getCitycode();
					}
				}
				resultBack(city, cityCode);
				
			}
		});
	}
	private void resultBack(String str,String cityCode){
		// Static, so the chosen code remains readable elsewhere after this screen finishes.
		AppContext.cityCode=cityCode;
		Intent mIntent=new Intent();
		mIntent.putExtra("city", str);
		setResult(888, mIntent);
		finish();
	}

	@Override
	public void setData() {

	}
	
    private Handler mHandler=new Handler(new Handler.Callback() {
		
		@Override
		public boolean handleMessage(Message msg) {
			return false;
		}
	});
}
