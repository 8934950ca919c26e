/*
 * Shows five category entries whose titles join a fixed prefix to the current city name, and opens
 * XunWeiCategoryActivity for the entry tapped. The city comes from app.location in setData, or
 * from the result of SelectCityActivity, which the right title-bar button opens. Either path ends
 * in loadView, which recomputes cityId and rewrites the title and all ten item labels. The
 * TextViews bound in findBiyid and the tv_title set in initTopBar must exist before loadView runs.
 * The click listener reads city and cityId only at tap time.
 */
package com.velriro.client.hlhc.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.base.BaseFragmentActivity;
import com.velriro.client.hlhc.bean.IntentData;

/**
 * 抓住味蕾
 */
public class XunweiActivity extends BaseFragmentActivity {
	/**
	 * Default city name, kept unless a location or a selection supplies a non-empty one; loadView
	 * compares city against this same literal.
	 */
	private String city = "厦门市";
	/**
	 * Only 1001 and 1002 are ever assigned here; loadView recomputes it from city on every call,
	 * and it is copied into each IntentData sent on a tap.
	 */
	private int cityId = 1001;
	@Override
	public void setContext() {
		setContentView(R.layout.xunwei_main_layout);
	}
	/**
	 * Rebuilds the title-bar text and the five title/subtitle pairs from city; it runs after each
	 * change of city and dereferences every bound TextView.
	 */
	private void loadView(){
		// Any city other than the default literal gets 1002; for example, choosing another city
		// leaves all five subtitles null, because each subtitle is filled only when cityId is
		// 1001.
		if(!city.equals("厦门市")){
			//非厦门
			cityId=1002;
		} else {
			cityId=1001;
		}
		tv_title.setText( "寻味"+ city);
		String title1 = "吃在"+city;
		String titlesub1 = null;if(cityId  == 1001){
			titlesub1 = "寻找最纯正的闽南风味";
		}
		
		String title2 = "玩在"+city;
		String titlesub2 = null;
		if(cityId  == 1001){
			titlesub2 = "游遍厦门的大街和小巷";
		}
		String title3 = "住在"+city;
		String titlesub3 = null;
		if(cityId  == 1001){
			titlesub3 = "与这个小岛做个亲密接触";
		}
		String title4 = "购在"+city;
		String titlesub4 = null;
		if(cityId  == 1001){
			titlesub4 = "你不能错过特色购物体验";
		}
		
		String title5 = "民俗"+city;
		String titlesub5 = null;
		if(cityId  == 1001){
			titlesub5 = "体验厦门的风土人情";
		}
		
		// Titles always include city, while subtitles may be null, which setText shows as empty
		// text.
		xunwei_item1_title.setText(title1);
		xunwei_item2_title.setText(title2);
		xunwei_item3_title.setText(title3);
		xunwei_item4_title.setText(title4);
		xunwei_item5_title.setText(title5);
		
		xunwei_item1_subtitle.setText(titlesub1);
		xunwei_item2_subtitle.setText(titlesub2);
		xunwei_item3_subtitle.setText(titlesub3);
		xunwei_item4_subtitle.setText(titlesub4);
		xunwei_item5_subtitle.setText(titlesub5);
	}
	@Override
	public void initTopBar() {
		initActionBar(R.layout.common_title_two);
		ImageButton mLeftIcon = (ImageButton) findViewById(R.id.common_left_one);
		mLeftIcon.setImageResource(R.drawable.ic_back);
		ImageButton mRightIcon = (ImageButton) findViewById(R.id.common_right_one);
		mRightIcon.setImageResource(R.drawable.menu_city_change);
		tv_title = (TextView) findViewById(R.id.common_title);
		mLeftIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mRightIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				 // Request code 888 is matched in onActivityResult, which also requires result
				 // code 888.
				 goActivtiy(SelectCityActivity.class,888);
			}
		});
	}
	
	@Override
	public void findBiyid() {
		// All five item layouts share one listener, which tells them apart by view id.
		findViewById(R.id.xunwei_item1_layout).setOnClickListener(mClickListener);
		findViewById(R.id.xunwei_item2_layout).setOnClickListener(mClickListener);
		findViewById(R.id.xunwei_item3_layout).setOnClickListener(mClickListener);
		findViewById(R.id.xunwei_item4_layout).setOnClickListener(mClickListener);
		findViewById(R.id.xunwei_item5_layout).setOnClickListener(mClickListener);
		
		 xunwei_item1_title = (TextView)findViewById(R.id.xunwei_item1_title);
		 xunwei_item2_title=(TextView)findViewById(R.id.xunwei_item2_title);
		 xunwei_item3_title = (TextView)findViewById(R.id.xunwei_item3_title);
		 xunwei_item4_title=(TextView)findViewById(R.id.xunwei_item4_title);
		 xunwei_item5_title=(TextView)findViewById(R.id.xunwei_item5_title);
		 xunwei_item1_subtitle = (TextView)findViewById(R.id.xunwei_item1_subtitle);
		 xunwei_item2_subtitle=(TextView)findViewById(R.id.xunwei_item2_subtitle);
		 xunwei_item3_subtitle = (TextView)findViewById(R.id.xunwei_item3_subtitle);
		 xunwei_item4_subtitle=(TextView)findViewById(R.id.xunwei_item4_subtitle);
		 xunwei_item5_subtitle=(TextView)findViewById(R.id.xunwei_item5_subtitle);
		
	}
	@Override
	public void setListener() {
	}
	private TextView xunwei_item1_title;
	private TextView xunwei_item2_title;
	private TextView xunwei_item4_title;
	private TextView xunwei_item3_title;
	private TextView	xunwei_item5_title;
	
	private TextView xunwei_item1_subtitle ;
	private TextView xunwei_item2_subtitle;
	private TextView 	xunwei_item4_subtitle;
	private TextView 	xunwei_item3_subtitle;
	private TextView	xunwei_item5_subtitle;
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both codes must be 888; other results, and a missing or empty city extra, leave city and
		// the screen as they were.
		if(requestCode==888&&resultCode==888){
			String selected = data.getStringExtra("city");
			if(!TextUtils.isEmpty(selected)){
				city = selected;
				loadView();
			}
		}
		
	}
	
	
	@Override
	public void setData() {
		// With no known location, or one without a city name, city keeps its field default.
		if(app.location!=null&&!TextUtils.isEmpty(app.location.getCity())){
			city = app.location.getCity();
		}
		loadView();
	}
	
	private TextView 	tv_title;
	
	/**
	 * Codes passed as cityCode in IntentData; item2 uses the DEJUN value and item4 the PEIPEI
	 * value, so the codes do not follow item order.
	 */
	static final int XIAMEN_ITEM_COMMON = 1101;
	static final int XIAMEN_ITEM_PEIPEI = 1201;
	static final int XIAMEN_ITEM_DEJUN = 1301;
	static final int XIAMEN_ITEM_MEIJUN = 1401;
	static final int XIAMEN_ITEM_TEJUN = 1501;
	
	/**
	 * Overload of setData that packs the current cityId with the given code, title and tab labels
	 * into an IntentData; it is separate from the lifecycle setData() above.
	 */
	private IntentData setData(int code,String title ,String[] tabTitle ){
		IntentData mData = new IntentData();
		mData.setCity(cityId);
		mData.setCityCode(code);
		mData.setTitle(title);
		mData.setTabTitles(tabTitle);
		return mData;
	}
	
	View.OnClickListener mClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int id = v.getId();
			IntentData mData = null;
			// Each item layout registered in findBiyid has its own case; the title is rebuilt from
			// city at tap time, so it matches the label that loadView last showed.
			switch (id) {
			case R.id.xunwei_item1_layout:
				mData = setData(XIAMEN_ITEM_COMMON,"吃在"+city,new String[]{"必吃的小吃","推荐餐厅"});
				break;
			case R.id.xunwei_item2_layout:
				mData = setData(XIAMEN_ITEM_DEJUN,"玩在"+city,new String[]{"必玩的景点","还可以这样玩"});
				break;
			case R.id.xunwei_item3_layout:
				mData = setData(XIAMEN_ITEM_MEIJUN,"住在"+city,new String[]{"特色旅馆","宾馆酒店"});
				break;
			case R.id.xunwei_item4_layout:
				mData = setData(XIAMEN_ITEM_PEIPEI,"购在"+city,new String[]{"商圈","伴手礼"});
				break;
			case R.id.xunwei_item5_layout:
				mData = setData(XIAMEN_ITEM_TEJUN,"民俗"+city,new String[]{"民俗","技艺"});
				break;
			}
			Intent mIntent = new Intent(XunweiActivity.this, XunWeiCategoryActivity.class);
			mIntent.putExtra("data", mData);
			startActivity(mIntent);

		}
	}; 
}
