/*
 * Lets the member pick a province and then a city from the local "city.db" database, and, when
 * logged in, submits the pair as member info of type 1. setData fills the province list and shows
 * the first province's cities. A province click highlights that row, remembers its name and
 * reloads the city list by the province id. A city click sends "province city" through
 * mAbsHttpHelp, and mHandler then either shows an error toast or returns the same text to the
 * caller under result code 203 and finishes.
 */
package com.velriro.client.hlhc.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.adapter.CityListViewAdapter;
import com.velriro.client.hlhc.adapter.CityProvinceListViewAdapter;
import com.velriro.client.hlhc.base.BaseFragmentActivity;
import com.velriro.client.hlhc.bean.City;
import com.velriro.client.hlhc.bean.Province;
import com.velriro.client.hlhc.utils.ToasUtils;
import com.velriro.client.hlhc.widget.SmallLoadingDialog;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 城市选择
 *
 */
public class CitiyActivity extends BaseFragmentActivity{
	private ListView mLv_province,mLv_city;
	private CityProvinceListViewAdapter mProvinceAdapter;
	private CityListViewAdapter mCityAdpter;
	private DbUtils dbUtils;
	/**
	 * Joined with one space, both in the submitted memberInfo and in the returned "location"
	 * extra.
	 */
	private String location_province,location_city;
	@Override
	public void setContext() {
		setContentView(R.layout.activity_city);
	}

	@Override
	public void initTopBar() {
		ActionBar mActionBar=getSupportActionBar();
		ActionBar.LayoutParams params=new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER_VERTICAL);
		View view=LayoutInflater.from(this).inflate(R.layout.common_title_two, null);
		mActionBar.setCustomView(view, params);
		mActionBar.setDisplayShowCustomEnabled(true);
		// Passing only DISPLAY_SHOW_CUSTOM clears the other display flags, so the inflated title
		// layout replaces the default title.
		mActionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		mActionBar.setDisplayShowHomeEnabled(false);
		
		ImageButton mLeftIcon=(ImageButton)findViewById(R.id.common_left_one);
		mLeftIcon.setImageResource(R.drawable.ic_back);
		ImageButton mRightIcon=(ImageButton)findViewById(R.id.common_right_one);
		// INVISIBLE rather than GONE, so the button keeps its space in the title layout.
		mRightIcon.setVisibility(View.INVISIBLE);
		TextView tv_title=(TextView)findViewById(R.id.common_title);
		tv_title.setText("现居住地选择");
		mLeftIcon.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void findBiyid() {
		mDialog=new SmallLoadingDialog(mContext);
		// Province and City rows are only read from this database here; nothing in this screen
		// writes to it.
		dbUtils=DbUtils.create(this,"city.db");
		mLv_province=(ListView)findViewById(R.id.mLv_province);
		mLv_city=(ListView)findViewById(R.id.mLv_city);
		mProvinceAdapter=new CityProvinceListViewAdapter(mContext,app);
		mCityAdpter=new CityListViewAdapter(mContext,app);
		mLv_province.setAdapter(mProvinceAdapter);
		mLv_city.setAdapter(mCityAdpter);
	}

	@Override
	public void setListener() {
		mLv_province.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos,long id) {
				// setIndex followed by notifyDataSetChanged redraws the list so the adapter can
				// mark the chosen row.
				mProvinceAdapter.setIndex(pos);
				mProvinceAdapter.notifyDataSetChanged();
				Province mProvince=(Province) mProvinceAdapter.getItem(pos);
		        location_province=mProvince.getProvince();
				selectorCity(mProvince.getId());
			}
		});
		mLv_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos,long id) {
				City mCity=(City) mCityAdpter.getItem(pos);
				location_city=mCity.getCityName();
				//提交现位置信息
				if(app.isLogin){
					mDialog.setTxtMsg("提交中.....");
					mDialog.show();
					List<NameValuePair> params=setParams(1, location_province+" "+location_city);
					mAbsHttpHelp.requestUpdateInfo(mHandler, params, 11);
				}
			}
		});
	}
	private List<NameValuePair> setParams(int type,String info){
		List<NameValuePair> params=new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("memberId",app.info.getMember().getId()+""));
		params.add(new BasicNameValuePair("type", type+""));
		params.add(new BasicNameValuePair("memberInfo", info));
		return params;
	}
 	private Handler mHandler=new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message message) {
			String msg=null;
			switch (message.what) {
			case 10:
				msg="可能网络有异常！";
				break;
			case 12:
				msg="操作失败，请重试！";
				break;
			case 14:
				msg="解析数据异常！";
				break;
			case 13:
				msg="尚无数据！";
				break;
			// Each of these five codes ends the screen with result code 203 and the location
			// extra; the other handled codes only show a toast.
			case 410:
			case 411:
			case 412:
			case 413:
			case 417:
				Intent mIntent=new Intent();
				mIntent.putExtra("location", location_province+" "+location_city);
				setResult(203, mIntent);
				finish();
				break;
			}
			// The dialog is dismissed for every reply before the toast is shown.
			dismissDialog();
			if(msg!=null){
				ToasUtils.Utils.showTxt(mContext, msg);
			}
			return false;
		}
	});
	private List<City> selectorCity(int fatherid){
		List<City> mCities=null;
		try {
			Selector mSelector=Selector.from(City.class);
			// Cities are matched by their father column against the clicked province's id.
			mSelector.where("father", "=", fatherid);
			mCities=dbUtils.findAll(mSelector);
			// An empty or null result leaves the previous province's cities in the adapter. A
			// DbException prints its trace and likewise leaves the list unchanged.
			if(mCities!=null&&mCities.size()>0){
				mCityAdpter.addData(mCities, false);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return mCities;
	}
	@Override
	public void setData() {
		try {
			List<Province> mProvinces=dbUtils.findAll(Province.class);
			if(mProvinces!=null&&mProvinces.size()>0){
				mProvinceAdapter.addData(mProvinces, false);
				// The first province's cities are shown, but no province row is clicked, so
				// location_province is not set here.
				selectorCity(mProvinces.get(0).getId());   //默认显示第一个省份的城市
			}
		} catch (DbException e) {
			e.printStackTrace();
		}	
	}

}
