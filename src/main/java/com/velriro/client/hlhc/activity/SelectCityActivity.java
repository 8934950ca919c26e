/*
 * Android screen for picking a city, backed by a local SQLite file "city.db" read through xUtils
 * DbUtils, with the current position shown from the Baidu location client held on app. searchCity
 * builds a LIKE query, and setAdapter wraps the rows in a CityAdapter. That adapter's constructor
 * refills the activity-level alphaIndexer and sections, which LetterListener reads to jump the
 * list and flash the overlay; OverlayHideTask hides the overlay again through handler.
 * starLocation points the shared app.mHandle at mHandler, throttled by oldtime and INTERVAL, and
 * onDestroy releases it.
 */
package com.velriro.client.hlhc.activity;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.base.BaseFragmentActivity;
import com.velriro.client.hlhc.bean.CityModel;
import com.velriro.client.hlhc.utils.BaiduLocationHelp;
import com.velriro.client.hlhc.utils.ToasUtils;
import com.velriro.client.hlhc.widget.ClearEditText;
import com.velriro.client.hlhc.widget.LoadingDialog;
import com.velriro.client.hlhc.external.letterview.MyLetterListView;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 选城市
 */

public class SelectCityActivity extends BaseFragmentActivity {

	CityAdapter adapter;
	TextView tv_city;
	ClearEditText edt_input;
	DbUtils dbUtils;
	private TextView overlay;
	private MyLetterListView letterListView;
	private Handler handler;
	private OverlayHideTask overlayThread;
	/**
	 * Same length as the current city list; only the first index of each run of equal CityName
	 * values is filled, the rest stay null.
	 */
	private String[] sections;
	/**
	 * Maps a CityName value to the first list position of its run; replaced on every new
	 * CityAdapter.
	 */
	private HashMap<String, Integer> alphaIndexer;
	private ListView mCityLit;
	private RelativeLayout relay_location;
	TextView btn_gps;
	private TextView btn_search;
	/**
	 * Starts at 0, so the first starLocation call always passes the interval check.
	 */
	private long oldtime;
	/**
	 * 180000 ms, the minimum gap between two location requests in starLocation.
	 */
	public static final int INTERVAL = 3 * 60 * 1000;

	/*
	 * @see com.velriro.client.hlhc.base.BaseFragmentActivity#setContext()
	 */
	@Override
	public void setContext() {
		setContentView(R.layout.activity_select_city_list);
	}

	/*
	 * @see com.velriro.client.hlhc.base.BaseFragmentActivity#initTopBar()
	 */
	@Override
	public void initTopBar() {
		initActionBar(R.layout.common_title_one);
		ImageButton mLeftIcon = (ImageButton) findViewById(R.id.common_left_one);
		mLeftIcon.setImageResource(R.drawable.ic_back);
		TextView tv_title = (TextView) findViewById(R.id.common_title);
		tv_title.setText("切换城市");
		mLeftIcon.setOnClickListener(new SelectCityFinishClickListener(this));
	}

	/*
	 * @see com.velriro.client.hlhc.base.BaseFragmentActivity#findBiyid()
	 */
	@Override
	public void findBiyid() {
		mDialog = new LoadingDialog(mContext);
		// Opens or creates the city.db database that searchCity queries.
		dbUtils = DbUtils.create(this, "city.db");
		mCityLit = (ListView) findViewById(R.id.city_list);

		overlay = (TextView) findViewById(R.id.overlay);
		letterListView = (MyLetterListView) findViewById(R.id.cityLetterListView);
		letterListView.setOnTouchingLetterChangedListener(new LetterListener());
		handler = new Handler();
		overlayThread = new OverlayHideTask();
		edt_input = (ClearEditText) findViewById(R.id.edt_input);
		relay_location = (RelativeLayout) findViewById(R.id.relay_location);
		btn_gps = (TextView) findViewById(R.id.btn_gps);
		btn_search = (TextView) findViewById(R.id.btn_search);
		tv_city = (TextView) findViewById(R.id.tv_city);

		// A location the app already holds is shown directly; otherwise a fresh location request
		// is started.
		if (app.location != null) {
			tv_city.setText(app.location.getCity());
		} else
			starLocation();

	}

	/*
	 * @see com.velriro.client.hlhc.base.BaseFragmentActivity#setListener()
	 */
	@Override
	public void setListener() {
		relay_location
				.setOnClickListener(new SelectCityLocationClickListener(this));

		btn_gps.setOnClickListener(new SelectCityConfirmClickListener(this));

		btn_search
				.setOnClickListener(new SelectCitySearchClickListener(this));

		mCityLit.setOnItemClickListener(new SelectCityItemClickListener(this));
	}

	/**
	 * Initialized with the instance, so it exists before findBiyid can call starLocation and hand
	 * it to the location helper.
	 */
	private Handler mHandler = new Handler(new SelectCityHandlerCallback(this));

	@Override
	protected void onDestroy() {
		// Clears the shared app handler only if it still points at this screen's handler, leaving
		// another screen's registration intact.
		if (app.mHandle == mHandler)
			app.mHandle = null;
		super.onDestroy();
	}

	final void starLocation() {
		// A stopped client is initialized with mHandler; a running one only gets its result
		// handler redirected to this screen.
		if (!app.mLocationClient.isStarted()) {
			BaiduLocationHelp.getInstance().initLocation(app, app.mLocationClient, mHandler);
		} else {
			app.mHandle = mHandler;
		}

		long curTime = System.currentTimeMillis();
		// With oldtime 0 the request goes out and the GPS button is disabled; a second call 60000
		// ms later gives 60000 > 180000 false and only shows the toast.
		if (curTime - oldtime > INTERVAL) {
			BaiduLocationHelp.getInstance().requestLoacation(app.mLocationClient, true);
			oldtime = curTime;
			tv_city.setText("正在定位中......");
			btn_gps.setEnabled(false);

		} else
			ToasUtils.Utils.showTxt(mContext, "定位太频繁，请稍等一会儿！");
	}

	final void searchCity(String city) {

		Selector mSelector = null;
		// Matches runs of characters in the CJK range U+4E00 to U+9FA5.
		Pattern ps = Pattern.compile("[\\u4e00-\\u9fa5]+");
		Matcher mcity = ps.matcher(city);
		// The whole input must be Chinese: "北京" searches AllNameSort, while "bj" or "北j" (find
		// matches only "北", which differs from the input) searches NameSort.
		if (mcity.find() && mcity.group(0).equals(city)) {
			// 输入的是汉字
			mSelector = Selector.from(CityModel.class)
					.where("AllNameSort", "LIKE", "%" + city + "%")
					.orderBy("CityName");
		} else {
			// 代表输入的是拼音
			mSelector = Selector.from(CityModel.class)
					.where("NameSort", "LIKE", "%" + city + "%")
					.orderBy("CityName");
		}

		try {
			// On DbException the stack trace is printed and the list keeps its previous adapter.
			List<CityModel> cityList = dbUtils.findAll(mSelector);
			setAdapter(cityList);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/*
	 * @see com.velriro.client.hlhc.base.BaseFragmentActivity#setData()
	 */
	@Override
	public void setData() {
		// Loading is deferred 100 ms on handler through SelectCityLoadRunnable.
		handler.postDelayed(new SelectCityLoadRunnable(this), 100);
	}

	final void setAdapter(List<CityModel> list) {
		// A null result leaves the current adapter and index untouched.
		if (list != null) {
			adapter = new CityAdapter(this, list);
			mCityLit.setAdapter(adapter);
		}
	}

	class CityAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private List<CityModel> cityList;

		public CityAdapter(Context context, List<CityModel> list) {
			this.inflater = LayoutInflater.from(context);
			this.cityList = list;

			alphaIndexer = new HashMap<String, Integer>();
			sections = new String[list.size()];

			// For names [A, A, B] this yields alphaIndexer {A:0, B:2} and sections [A, null, B];
			// the first item compares against " ", so it always starts a run unless its name is "
			// ".
			for (int i = 0; i < list.size(); i++) {
				String currentStr = list.get(i).getCityName();
				// 上一项的分组名，不存在时为" "
				String previewStr = (i - 1) >= 0 ? list.get(i - 1)
						.getCityName() : " ";
				if (!previewStr.equals(currentStr)) {
					String name = list.get(i).getCityName();
					alphaIndexer.put(name, i);
					sections[i] = name;
				}
			}

		}

		@Override
		public int getCount() {
			return this.cityList.size();
		}

		@Override
		public Object getItem(int position) {
			return this.cityList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			if (convertView == null) {
				convertView = this.inflater.inflate(
						R.layout.lay_select_citiylist_item, parent, false);
				viewHolder = new ViewHolder();
				viewHolder.alphaView = (TextView) convertView
						.findViewById(R.id.alpha);
				viewHolder.nameView = (TextView) convertView
						.findViewById(R.id.name);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			CityModel city = this.cityList.get(position);
			// The row text is AllNameSort, while the header text is CityName.
			viewHolder.nameView.setText(city.getAllNameSort());
			// 上一项的分组名，不存在时为" "
			String currentStr = city.getCityName();
			String previewStr = (position - 1) >= 0 ? cityList
					.get(position - 1).getCityName() : " ";
			// Same first-of-run test as the constructor, so headers appear exactly at the
			// positions stored in alphaIndexer.
			if (!previewStr.equals(currentStr)) {
				viewHolder.alphaView.setVisibility(View.VISIBLE);
				viewHolder.alphaView.setText(currentStr);
			} else {
				viewHolder.alphaView.setVisibility(View.GONE);
			}
			return convertView;
		}

		private class ViewHolder {
			TextView alphaView;

			TextView nameView;
		}
	}

	private class LetterListener implements
			MyLetterListView.OnTouchingLetterChangedListener {

		@Override
		public void onTouchingLetterChanged(String s) {
			// Touched strings with no entry in alphaIndexer are ignored.
			if (alphaIndexer.get(s) != null) {
				int position = alphaIndexer.get(s);
				mCityLit.setSelection(position);
				overlay.setText(sections[position]);
				overlay.setVisibility(View.VISIBLE);
				// Dropping the pending hide before reposting restarts the one-second timer, so the
				// overlay stays visible while the finger keeps moving.
				handler.removeCallbacks(overlayThread);
				// 延迟一秒后执行，让overlay为不可见
				handler.postDelayed(overlayThread, 1000);
			}
		}
	}

	private class OverlayHideTask implements Runnable {

		@Override
		public void run() {
			// Runs on handler one second after the last letter touch that found a match.
			overlay.setVisibility(View.GONE);
		}
	}

}
