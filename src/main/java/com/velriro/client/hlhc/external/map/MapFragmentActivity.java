/*
 * Shows a Baidu map that marks a shop taken from the launching Intent, follows the device
 * location, and in terminal mode draws loaded terminal points. findBiyid builds the MapView in
 * code, marks the shop and starts a location request. Location fixes and terminal results come
 * back as messages on mHandler, which redraw markers or move the camera. Each marker carries a
 * MarkerInfo under the Bundle key "info", and the marker click listener reads it to build a text
 * bubble. The title and button views are added 50 ms after setup, so code that touches mViewMode
 * or mViewUIBtn must allow them to be null.
 */
package com.velriro.client.hlhc.external.map;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.base.BaseFragmentActivity;
import com.velriro.client.hlhc.bean.Commonbean;
import com.velriro.client.hlhc.bean.MarkerInfo;
import com.velriro.client.hlhc.bean.Terminal;
import com.velriro.client.hlhc.utils.BaiduLocationHelp;
import com.velriro.client.hlhc.utils.StringUtils;
import com.velriro.client.hlhc.utils.ToasUtils;
import com.velriro.client.hlhc.widget.SmallLoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class MapFragmentActivity extends BaseFragmentActivity{
	private MapView mMapView;
	/**
	 * Set in mapConfig and set to null in onDestroy.
	 */
	BaiduMap mBaiduMap;
	BitmapDescriptor mCurrentMarker = null;
	RelativeLayout widget_title,widget_ui_btn;
	ViewMode mViewMode;
	ViewUIBtn mViewUIBtn;
	private MyLocationConfiguration.LocationMode mCurrentMode;
	private BaiduLocationHelp mLocationHelp;
	/**
	 * Point the first location fix centers on: the Intent's shop position, the first overlay
	 * point, or the most recently clicked marker.
	 */
	LatLng shop_LatLng;
	/**
	 * Zero means no shop; mapConfig adds the shop marker only when both values are strictly
	 * positive.
	 */
	private double shopLat=0,shopLon=0;
	private Marker mMarker;
	/**
	 * Stays false until the first successful fix has been handled.
	 */
	private boolean isFirst=false;
	private Commonbean mCommonbean;
	private BitmapDescriptor bd,bd_op;
	/**
	 * -1 when the Intent has no "type" extra; only TYPE_TEMINAL triggers a terminal load and the
	 * terminal-style bubble text.
	 */
	int type =-1;
	public final static int TYPE_TEMINAL=1;
	/**
	 * Filled through requestTerminal in setData and drawn when message 11 arrives.
	 */
	List<Terminal> mList=new ArrayList<Terminal>();
	@Override
	public void setContext() {
		setContentView(R.layout.activity_map_main);
	}
	@Override
	public void initTopBar() {
		initActionBar(R.layout.common_title_one);
		ImageButton mLeftIcon = (ImageButton)findViewById(R.id.common_left_one);
		mLeftIcon.setImageResource(R.drawable.ic_back);
		TextView mTitle=(TextView)findViewById(R.id.common_title);
		mTitle.setText("地图路线");
		mLeftIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	@Override
	public void findBiyid() {
		Intent mIntent=getIntent();
		mCommonbean=(Commonbean)mIntent.getSerializableExtra("bean");
		if(mCommonbean!=null){
			shopLat=mCommonbean.getLatitude();
			shopLon=mCommonbean.getLongitude();
		}
		type=mIntent.getIntExtra("type",-1);
		// Must be found before getMapView, which inserts the MapView into this layout.
		widget_ui_btn=(RelativeLayout)findViewById(R.id.baidu_map_widget_nav_btn);
		getMapView();
		mapConfig();
		mDialog=new SmallLoadingDialog(mContext);
		mDialog.setTxtMsg("定位中......");
		// The handler dismisses this dialog on the next message it processes, whatever its code.
		mDialog.show();
		// mViewUIBtn is added to the same container after the MapView, so it is drawn on top of
		// the map.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				widget_title=(RelativeLayout)findViewById(R.id.baidu_map_widget_title);
				mViewMode=new ViewMode(MapFragmentActivity.this,mContext,app);
				widget_title.addView(mViewMode);
				mViewUIBtn=new ViewUIBtn(MapFragmentActivity.this,mContext,app,mBaiduMap);
				widget_ui_btn.addView(mViewUIBtn);
			}
		},50);
	}
	/**
	 * Clears every overlay, including the shop marker, then adds one marker for each terminal
	 * whose mappoint is not empty.
	 */
	public void addInfosOverlay( List<Terminal> mList) {
		if(mBaiduMap!=null){
			mBaiduMap.clear();
		}
		LatLng latLng=null;
		Marker marker = null;
		for (int i = 0, len = mList.size(); i < len; i++) {
			Terminal mTerminal = mList.get(i);
			String mStr=mTerminal.getMappoint();
			if(StringUtils.mUtils.isEmptys(mStr)){
				continue;
			}
			// mappoint is "longitude,latitude": "116.40,39.90" becomes LatLng(39.90, 116.40)
			// before conversion to Baidu coordinates.
			String[] lats = mTerminal.getMappoint().split(",");
			double longitude = Double.parseDouble(lats[0]);
			double latitude = Double.parseDouble(lats[1]);
			latLng = new LatLng(latitude, longitude);
			// 将常用坐标转换成百度坐标
			CoordinateConverter converter = new CoordinateConverter();
			converter.from(CoordinateConverter.CoordType.COMMON);
			converter.coord(latLng);
			latLng = converter.convert();
			mTerminal.setmLatLng(latLng);
			MarkerInfo markerInfo = new MarkerInfo();
			markerInfo.setmTerminal(mTerminal);
			// Only the entry at list index 0 sets shop_LatLng, so if that entry is skipped for an
			// empty mappoint, shop_LatLng keeps its earlier value.
			if (i == 0) {
				shop_LatLng = latLng;
			}
			bd_op = BitmapDescriptorFactory.fromResource(R.drawable.merchant_correct_location);
			OverlayOptions overlayOptions = new MarkerOptions().position(latLng).icon(bd_op).zIndex(5);
			if(mBaiduMap!=null){
				marker =(Marker) mBaiduMap.addOverlay(overlayOptions);
			}
			Bundle bundle = new Bundle();
			bundle.putSerializable("info", markerInfo);
			if(marker!=null){
				marker.setExtraInfo(bundle);
			}
		}
		// latLng still holds the last converted point, so the camera centers on the last terminal
		// drawn.
		MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(latLng);
		if(mBaiduMap!=null){
			mBaiduMap.setMapStatus(u); 
		}
	}
	/**
	 * Each entry is "longitude:latitude", used without coordinate conversion; the markers are
	 * named "浏览景点1", "浏览景点2" and so on by 1-based index.
	 */
	public void addInfosOverlay(String[] location) {
		if(mBaiduMap!=null){
			mBaiduMap.clear();
		}
		LatLng latLng=null;
		for (int i = 0, len = location.length; i < len; i++) {
			String[] lats = location[i].split(":");
			double longitude = Double.parseDouble(lats[0]);
			double latitude = Double.parseDouble(lats[1]);
			latLng = new LatLng(latitude, longitude);
			MarkerInfo markerInfo = new MarkerInfo();
			markerInfo.setLatitude(Double.parseDouble(lats[1]));
			markerInfo.setLongitude(Double.parseDouble(lats[0]));
			markerInfo.setName("浏览景点"+(i+1));
			if (i == 0) {
				shop_LatLng = latLng;
			}
			bd_op = BitmapDescriptorFactory.fromResource(R.drawable.merchant_correct_location);
			OverlayOptions overlayOptions = new MarkerOptions().position(latLng).icon(bd_op).zIndex(5);
			Marker marker =(Marker) mBaiduMap.addOverlay(overlayOptions);
			Bundle bundle = new Bundle();
			bundle.putSerializable("info", markerInfo);
			marker.setExtraInfo(bundle);
		}
		MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(latLng);
		if(mBaiduMap!=null){
			mBaiduMap.setMapStatus(u); 
		}
	}
	
	@Override
	public void setListener() {
		// Tapping empty map closes any open bubble; returning false from the POI callback leaves
		// POI taps to the map.
		mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
			/**
			 * 地图单击事件回调函数
			 * 
			 * @param point
			 *            点击的地理坐标
			 */
			public void onMapClick(LatLng point) {
				mBaiduMap.hideInfoWindow();
			}

			/**
			 * 地图内 Poi 单击事件回调函数
			 * 
			 * @param poi
			 *            点击的 poi 信息
			 */
			public boolean onMapPoiClick(MapPoi poi) {
				return false;
			}
		});
		mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
			public boolean onMarkerClick(Marker marker) {
				 Bundle mBundle=marker.getExtraInfo();
				 if(mBundle!=null){
					 MarkerInfo info=(MarkerInfo)mBundle.get("info");
					 TextView location = new TextView(getApplicationContext());
					 location.setBackgroundResource(R.drawable.location_tips);
					 // In terminal mode the bubble shows the terminal name and address; otherwise
					 // it shows MarkerInfo's name.
					 if(type==TYPE_TEMINAL){
						 Terminal mTerminal=info.getmTerminal();
						 location.setText(mTerminal.getDianweiname()+"\n地址："+mTerminal.getAddress());
					 }else{
						 location.setText(info.getName());
					 }
					 LatLng ll = marker.getPosition();
					 log.i("ll---onclick--"+ll.toString());
					 // The clicked marker becomes shop_LatLng, but setLocation reads shop_LatLng
					 // only on the first fix.
					 shop_LatLng=ll;
					 // -47 is the vertical pixel offset passed to InfoWindow, which positions the
					 // bubble relative to the marker point; tapping the bubble closes it.
					 InfoWindow mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(location), ll, -47, new InfoWindow.OnInfoWindowClickListener() {
						@Override
						public void onInfoWindowClick() {
							mBaiduMap.hideInfoWindow();
						}
					  });
					 mBaiduMap.showInfoWindow(mInfoWindow);
				 }
				// Returning true consumes the marker click.
				return true;
			}
		});
	}
	@Override
	public void setData() {
		// Only terminal mode loads data; the result arrives on mHandler as message 11, or as 10 or
		// 13 with error text.
		if(TYPE_TEMINAL==type){
			mDialog.setTxtMsg("加载数据中......");
			mDialog.show();
			mAbsHttpHelp.requestTerminal(mHandler,mList, Terminal.class);
		}
	}
	@Override
	protected void onPause() {
		// MapView must receive the activity's pause and resume calls to manage its rendering.
		mMapView.onPause();
		super.onPause();
	}
	@Override
	protected void onResume() {
		mMapView.onResume();
		super.onResume();
	}
	/**
	 * 设置定位
	 */
	void setLocation() {
		// Only GPS and network fix types are used; any other type shows a toast with the location
		// code.
		if (app.location.getLocType() == BDLocation.TypeGpsLocation
				|| app.location.getLocType() == BDLocation.TypeNetWorkLocation) {
			// 构造定位数据
			MyLocationData locData = new MyLocationData.Builder()
					.accuracy(app.location.getRadius())
					// 方向信息，顺时针0-360
					.direction(100).latitude(app.location.getLatitude())
					.longitude(app.location.getLongitude()).build();
			// 设置定位数据
			if (mBaiduMap != null) {
				mBaiduMap.setMyLocationData(locData);
			}
			// The first successful fix centers on shop_LatLng when it is set. Other fixes follow
			// app.latitude and app.lontitude.
			LatLng lat = null;
			if (!isFirst) {
				isFirst = true;
				if (shop_LatLng != null) {
					lat = shop_LatLng;
				} else {
					lat = new LatLng(app.latitude, app.lontitude);
				}
			} else {
				lat = new LatLng(app.latitude, app.lontitude);
			}
			MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(lat);
			// 这里可以设置地图缩放级别
			MapStatusUpdateFactory
					.zoomTo(mBaiduMap != null ? mBaiduMap
							.getMaxZoomLevel() : 15);
			if (mBaiduMap != null) {
				mBaiduMap.animateMapStatus(u);
			}
		} else {
			ToasUtils.Utils.showToast("定位失败，code=" + app.location.getLocType(),mContext);
		}
		if (mViewUIBtn != null) // a fix can come before the buttons are added (50 ms after start)
			mViewUIBtn.getLocate_button().setEnabled(true);
	}

	/**
	 * 请求定位
	 */
	public void requestLocation() {
		// mHandler is handed to the helper; fixes are handled in setLocation when message 161
		// arrives.
		mLocationHelp = BaiduLocationHelp.getInstance();
		mLocationHelp.initLocation(app, app.mLocationClient, mHandler);
		mLocationHelp.requestLoacation(app.mLocationClient, true);
	}

	@Override
	protected void onDestroy() {
		// Bitmap descriptors are recycled only when the map was created, and both map references
		// are then cleared.
		if (mMapView != null) {
			mBaiduMap.setMyLocationEnabled(false);
			if(mViewMode.getmSearch()!=null){
				mViewMode.getmSearch().destroy();
			}
			if(mCurrentMarker!=null){
				mCurrentMarker.recycle();
			}
			if(bd!=null){
				bd.recycle();
			}
			if(bd_op!=null){
				bd_op.recycle();
			}
			 mMapView.onDestroy();
			mMapView = null;
			mBaiduMap = null;
		}
		// app.mHandle is cleared only while it still points to this activity's handler, so a
		// handler set by another screen is kept.
		if (app.mHandle == mHandler)
			app.mHandle = null;
		super.onDestroy();
	}

	/**
	 * Starts at zoom 18 with a -20 overlook and no zoom buttons, filling widget_ui_btn.
	 */
	private void getMapView() {
		// 定制地图视图参数
		MapStatus mapStatus = new MapStatus.Builder().overlook(-20).zoom(18) // 比例尺
				.build();
		BaiduMapOptions options = new BaiduMapOptions().mapStatus(mapStatus) // 设置地图状态
				.zoomControlsEnabled(false); // 关闭缩放控件
		mMapView = new MapView(this, options);
		widget_ui_btn.addView(mMapView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
	}

	/**
	 * Needs mMapView, so it must run after getMapView; it ends by starting the location request.
	 */
	private void mapConfig() {
		mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
		mBaiduMap = mMapView.getMap();
		mCurrentMarker = BitmapDescriptorFactory
				.fromResource(R.drawable.navi_map_gps_locked);
		mBaiduMap
				.setMyLocationConfigeration(new MyLocationConfiguration(
						mCurrentMode, true, mCurrentMarker));
		mBaiduMap.setMyLocationEnabled(true);
		bd = BitmapDescriptorFactory.fromResource(R.drawable.ic_pin_merchant);
		if (shopLat>0&&shopLon>0) {
			shop_LatLng = new LatLng(shopLat, shopLon);
			log.i("shop_LatLng--star-"+shop_LatLng.toString());
			// 构建MarkerOption，用于在地图上添加Marker
			OverlayOptions ooC = new MarkerOptions().position(shop_LatLng)
					.icon(bd).perspective(false).anchor(0.5f, 0.5f).rotate(0f)
					.zIndex(7);
			mMarker = (Marker) (mBaiduMap.addOverlay(ooC));
			MarkerInfo markerInfo = new MarkerInfo();
			markerInfo.setLatitude(shopLat);
			markerInfo.setLongitude(shopLon);
			markerInfo.setName(mCommonbean.getShopName());
			Bundle bundle = new Bundle();
			bundle.putSerializable("info", markerInfo);
			mMarker.setExtraInfo(bundle);
		}
		requestLocation();
	}

	/**
	 * Code 11 draws mList, 161 applies a location fix, and 10 and 13 pick a toast text. Every
	 * message, including unknown codes, dismisses the loading dialog, and the callback returns
	 * false.
	 */
	private Handler mHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			String str = null;
			switch (msg.what) {
			case 11:
				addInfosOverlay(mList);
				break;
			case 161:
				setLocation();
				break;
			case 10:
				str = "可能网络有异常！";
				break;
			case 13:
				str = "暂无数据！";
				break;
			default:
				break;
			}
			dismissDialog();
			if (str != null) {
				ToasUtils.Utils.showTxt(mContext, str);
			}
			return false;
		}

	});
	/**
	 * Returns the current center target, which overlay loads and marker clicks change.
	 */
	public LatLng getShop_LatLng() {
		return shop_LatLng;
	}
	public BaiduMap getmBaiduMap() {
		return mBaiduMap;
	}

}
