/*
 * A horizontal strip of transit, driving and walking buttons that plans a route from the app's
 * stored position to the activity's shop coordinate and draws it on the activity's map. Tapping
 * transit or driving fills a shared three-slot list with policy labels and shows it; picking a row
 * stores the matching policy and calls routeSearch, while tapping walk searches at once.
 * routeSearch clears the map, shows the activity's dialog and starts an asynchronous search. The
 * search listener routes every result into setSearchResult, which closes the dialog, reports
 * errors by toast, and on success draws the first route line. The field searchType is the shared
 * state that links the buttons, the list and result handling.
 */
package com.velriro.client.hlhc.external.map;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.baidu.mapapi.overlayutil.TransitRouteOverlay;
import com.baidu.mapapi.overlayutil.WalkingRouteOverlay;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.velriro.client.hlhc.AppContext;
import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.utils.ToasUtils;

/**
 * 路线规划  公交，开车，步行时的view控件
 *
 */
public class ViewMode extends LinearLayout {
	
	/**
	 * One search object is created in the constructor, and its listener is registered once in
	 * listener(), so transit, driving and walking results all arrive through setSearchResult.
	 */
	private RoutePlanSearch mSearch;
	RelativeLayout btn_transit;//公交
	RelativeLayout btn_drive;//驾车
	RelativeLayout btn_walk;//步行
	TextView transit;
	TextView drive;
	TextView walk;
	/**
	 * Built once from the app's latitude and lontitude at construction, so every later search
	 * starts from the position held when this view was created.
	 */
	private PlanNode stNode;
	private PlanNode enNode;
	private ListView mListView;
	
	/**
	 * Stays false, so the start and terminal marker getters of the three overlay subclasses return
	 * null.
	 */
	private boolean useDefaultIcon = false;
	Context mContext;
	private ArrayAdapter<String> mAdapter = null;
	/**
	 * The adapter is built on this same array, so labels are changed by copying into it in place
	 * and then calling notifyDataSetChanged; assigning a new array here would not reach the list.
	 */
	String[] mArray = null;
	String[] t_mArray = null;
	String[] d_mArray = null;

	/**
	 * 驾车策略
	 */
	DrivingRoutePlanOption.DrivingPolicy[] d_policy = {
			DrivingRoutePlanOption.DrivingPolicy.ECAR_AVOID_JAM,
			DrivingRoutePlanOption.DrivingPolicy.ECAR_DIS_FIRST,
			DrivingRoutePlanOption.DrivingPolicy.ECAR_TIME_FIRST };
	/**
	 * Chosen by list row position, so the order of d_policy must match the order of the driving
	 * labels resource; it stays null until a row is picked.
	 */
	DrivingRoutePlanOption.DrivingPolicy mDrivingPolicy;
	/**
	 * 公交策略
	 */
	TransitRoutePlanOption.TransitPolicy[] t_policy = {
			TransitRoutePlanOption.TransitPolicy.EBUS_TIME_FIRST,
			TransitRoutePlanOption.TransitPolicy.EBUS_TRANSFER_FIRST,
			TransitRoutePlanOption.TransitPolicy.EBUS_WALK_FIRST };
	/**
	 * Chosen by list row position in the same way, so the order of t_policy must match the transit
	 * labels resource; it stays null until a row is picked.
	 */
	TransitRoutePlanOption.TransitPolicy mTransitPolicy;
	AppContext mAppContext;
	private MapFragmentActivity mAct;
	private RouteLine route;
	/**
	 * 0 means no mode is selected (the default), 1 means transit, 2 means driving and 3 means
	 * walking, as used by setSearchType, routeSearch and setSearchResult.
	 */
	int searchType;

	public ViewMode(MapFragmentActivity mAct,Context context,AppContext app) {
		super(context);
		this.mAct = mAct;
		// In the layout editor this returns before inflating, so the views and the search object
		// stay null there.
		if (isInEditMode())
			return;
		setWillNotDraw(false);
		this.mContext = context;
		this.mAppContext = app;
		// With attachToRoot true, inflate returns this ViewMode itself, so the cast succeeds and
		// the layout params apply to this view.
		LinearLayout layout = (LinearLayout) LayoutInflater.from(context)
				.inflate(R.layout.baidu_map_widget_mode, this, true);
		layout.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		btn_transit = (RelativeLayout) findViewById(R.id.btn_transit);
		btn_drive = (RelativeLayout) findViewById(R.id.btn_drive);
		btn_walk = (RelativeLayout) findViewById(R.id.btn_walk);
		transit = (TextView) findViewById(R.id.mode_transit);
		drive = (TextView) findViewById(R.id.mode_drive);
		walk = (TextView) findViewById(R.id.mode_walk);
		
		LatLng myLatlng = new LatLng(app.latitude, app.lontitude);
		
		stNode = PlanNode.withLocation(myLatlng);
		enNode = PlanNode.withLocation(mAct.getShop_LatLng());
		System.out.println("122--ViewMode-enNode-"+enNode.toString());
		
		mSearch = RoutePlanSearch.newInstance();
		initListView();
		listener();

	}

	private void initListView() {
		mListView = (ListView) findViewById(R.id.mListView);
		// Three slots match the three entries in each policy array; a copied label resource must
		// not hold more than three entries, or arraycopy will throw.
		mArray = new String[3];

		mAdapter = new ArrayAdapter<String>(mContext,
				android.R.layout.simple_list_item_1, mArray);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int pos,
					long count) {

				// pos indexes straight into the policy array, so row 1 with searchType 2 selects
				// ECAR_DIS_FIRST; under any other searchType no policy changes, but a search still
				// runs.
				if (searchType == 1) { // 公交
					mTransitPolicy = t_policy[pos];
				} else if (searchType == 2) { // 开车
					mDrivingPolicy = d_policy[pos];
				}
				// The list is hidden before the search so it does not cover the map while the
				// dialog and the route appear.
				hideLsitView();
				routeSearch();

			}
		});

	}

	private void listener() {
		mSearch.setOnGetRoutePlanResultListener(new OnGetRoutePlanResultListener() {

			@Override
			public void onGetWalkingRouteResult(WalkingRouteResult result) {
				setSearchResult(result);
			}

			@Override
			public void onGetTransitRouteResult(TransitRouteResult result) {
				setSearchResult(result);
			}

			@Override
			public void onGetDrivingRouteResult(DrivingRouteResult result) {
				setSearchResult(result);
			}
		});

		btn_transit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				setSearchType(1);
				// Transit labels are read from resources only on the first tap and kept
				// afterwards, while driving labels are read again on every tap.
				if (t_mArray == null) {
					t_mArray = mContext.getResources().getStringArray(
							R.array.list_TransitPolicy);
				}
				System.arraycopy(t_mArray, 0, mArray, 0, t_mArray.length);
				showListView();
			}
		});

		btn_drive.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				setSearchType(2);
				d_mArray = mContext.getResources().getStringArray(
						R.array.list_DrivingPolicy);
				System.arraycopy(d_mArray, 0, mArray, 0, d_mArray.length);
				showListView();
			}
		});

		btn_walk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A second tap while walking is already selected does nothing; from any other
				// state it hides the list, highlights walk and searches at once.
				if (searchType == 3) {

				} else {
					hideLsitView();
					setSearchType(3);
					routeSearch();
				}
			}
		});

	}

	/**
	 * notifyDataSetChanged runs every time, so switching between transit and driving relabels an
	 * open list; the slide animation runs only when the list was GONE.
	 */
	void showListView() {
		Animation anim = AnimationUtils.loadAnimation(mContext,
				R.anim.push_top_out);

		mAdapter.notifyDataSetChanged();
		if (mListView.getVisibility() == View.GONE) {
			mListView.setAnimation(anim);
			mListView.setVisibility(View.VISIBLE);
		}

	}

	void hideLsitView() {
		if (mListView.getVisibility() == View.VISIBLE) {
			Animation anim = AnimationUtils.loadAnimation(mContext,
					R.anim.push_top_in);
			mListView.setAnimation(anim);
			mListView.setVisibility(View.GONE);
		}

	}

	/**
	 * Highlights only the chosen mode's icon, and 0 resets all three; any value above 3 is stored
	 * but leaves the backgrounds unchanged.
	 */
	public void setSearchType(int searchType) {
		this.searchType = searchType;
		switch (searchType) {
		case 0:
			transit.setBackgroundResource(R.drawable.baidu_map_mode_transit);
			drive.setBackgroundResource(R.drawable.baidu_map_mode_driving);
			walk.setBackgroundResource(R.drawable.baidu_map_mode_walk);

			break;
		case 1:

			transit.setBackgroundResource(R.drawable.baidu_map_mode_transit_on);
			drive.setBackgroundResource(R.drawable.baidu_map_mode_driving);
			walk.setBackgroundResource(R.drawable.baidu_map_mode_walk);

			break;
		case 2:

			transit.setBackgroundResource(R.drawable.baidu_map_mode_transit);
			drive.setBackgroundResource(R.drawable.baidu_map_mode_driving_on);
			walk.setBackgroundResource(R.drawable.baidu_map_mode_walk);
			break;
		case 3:

			transit.setBackgroundResource(R.drawable.baidu_map_mode_transit);
			drive.setBackgroundResource(R.drawable.baidu_map_mode_driving);
			walk.setBackgroundResource(R.drawable.baidu_map_mode_walk_on);
			break;
		}

	}

	/**
	 * 在地图上找路线,请调用此接口
	 */
	public void routeSearch() {
		route = null;//清空路线
		// Every overlay is removed before each search, so only the newest route is ever drawn on
		// the map.
		mAct.getmBaiduMap().clear();//清空地图所有覆盖物
		mAct.getmDialog().setTxtMsg("路线搜索.....");
		mAct.getmDialog().show();
		switch (searchType) {

		case 1: // 公交
			// A transit search also needs a city, so a fixed city name is passed. The destination
			// is rebuilt from the activity's current shop coordinate rather than taken from
			// enNode.
			mSearch.transitSearch(new TransitRoutePlanOption().from(stNode)
					.policy(mTransitPolicy).city("厦门")
					.to(PlanNode.withLocation(mAct.getShop_LatLng())));

			break;
		case 2: // 开车
			mSearch.drivingSearch(new DrivingRoutePlanOption()
					.from(stNode).policy(mDrivingPolicy)
					.to(PlanNode.withLocation(mAct.getShop_LatLng())));

			break;
		case 3:// 步行
			mSearch.walkingSearch((new WalkingRoutePlanOption()).from(stNode)
					.to(PlanNode.withLocation(mAct.getShop_LatLng())));
			break;


		}

	}

	/**
	 * The dialog is dismissed first, so every outcome closes it, including null results and
	 * errors.
	 */
	void setSearchResult(SearchResult result) {
		mAct.dismissDialog();
		
		if (result == null
				|| result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
			ToasUtils.Utils.showTxt(mContext, "没有找到检索结果");
			return;
		}

		// These three codes are grouped so that the bus and distance cases each get their own
		// toast and return without drawing anything. Only NO_ERROR goes on to draw a route.
		if (result.error == SearchResult.ERRORNO.NO_ERROR
				|| result.error == SearchResult.ERRORNO.NOT_SUPPORT_BUS
				|| result.error == SearchResult.ERRORNO.NOT_SUPPORT_BUS_2CITY
				|| result.error == SearchResult.ERRORNO.ST_EN_TOO_NEAR) {
			
			if (result.error == SearchResult.ERRORNO.NOT_SUPPORT_BUS) {
				ToasUtils.Utils.showTxt(mContext,"该城市不支持公交搜索");
			} else if (result.error == SearchResult.ERRORNO.NOT_SUPPORT_BUS_2CITY) {
				ToasUtils.Utils.showTxt(mContext,"不支持跨城市公交");
			} else if (result.error == SearchResult.ERRORNO.ST_EN_TOO_NEAR) {
				ToasUtils.Utils.showTxt(mContext,"起终点太近,请步行前往");
			} else if (result.error == SearchResult.ERRORNO.NO_ERROR) {
				
				nodeIndex = -1;
				
				// This dispatches on the current searchType, not on the result's class, so the
				// casts in the set methods rely on searchType staying the same between the request
				// and its callback.
				switch (searchType) {
				case 1:// 公交
					setTransitResult(result);
					break;
				case 2:// 开车
					setDrivingResult(result);
					break;
				case 3:// 步行
					setWalkResult(result);
					break;

				}
			}
			return;
		}
		ToasUtils.Utils.showTxt(mContext, "没有找到检索结果");
	}
	
	private void setWalkResult(SearchResult result) {

		WalkingRouteResult w_Result = (WalkingRouteResult) result;

		// Only the first of the returned route lines is kept and drawn.
		route = w_Result.getRouteLines().get(0);

		WalkingRouteLine mLine = w_Result.getRouteLines().get(0);
		setWalk(mLine);
	}
	
	private void setWalk(WalkingRouteLine walk_route) {
		WalkingRouteOverlay walkingOverlay = new MyWalkingRouteOverlay(mAct.getmBaiduMap());
		// The new overlay becomes the map's marker-click listener, replacing the one from the
		// previous route.
		mAct.getmBaiduMap().setOnMarkerClickListener(walkingOverlay);
		walkingOverlay.setData(walk_route);
		walkingOverlay.addToMap();
		// The camera is fitted to the route after it is drawn, so the whole line is visible.
		walkingOverlay.zoomToSpan();

	}
	
	private void setDrivingResult(SearchResult result) {
		DrivingRouteResult d_Result = (DrivingRouteResult) result;
		DrivingRouteLine mLine = (DrivingRouteLine) d_Result.getRouteLines()
				.get(0);
		route = mLine;

		DrivingRouteOverlay drivingOverlay = new MyDrivingRouteOverlay(mAct.getmBaiduMap());
		mAct.getmBaiduMap().setOnMarkerClickListener(drivingOverlay);
		drivingOverlay.setData(mLine);
		drivingOverlay.addToMap();
		drivingOverlay.zoomToSpan();
	}
	private void setTransitResult(SearchResult result) {
		TransitRouteResult t_Result = (TransitRouteResult) result;
		TransitRouteLine mLine = (TransitRouteLine) t_Result.getRouteLines()
				.get(0);
		route = mLine;

		TransitRouteOverlay transitOverlay = new MyTransitRouteOverlay(mAct.getmBaiduMap());
		mAct.getmBaiduMap().setOnMarkerClickListener(transitOverlay);
		transitOverlay.setData(mLine);
		transitOverlay.addToMap();
		transitOverlay.zoomToSpan();
	}

	// 定制RouteOverly
	private class MyDrivingRouteOverlay extends DrivingRouteOverlay {

		public MyDrivingRouteOverlay(BaiduMap baiduMap) {
			super(baiduMap);
		}

		@Override
		public BitmapDescriptor getStartMarker() {
			if (useDefaultIcon) {
				return BitmapDescriptorFactory
						.fromResource(R.drawable.ic_map_star);
			}
			return null;
		}

		@Override
		public BitmapDescriptor getTerminalMarker() {
			if (useDefaultIcon) {
				return BitmapDescriptorFactory
						.fromResource(R.drawable.ic_map_end);
			}
			return null;
		}
	}

	/**
	 * Like the driving subclass above, this and the walking subclass change only the endpoint
	 * icons, returning resource icons when useDefaultIcon is set and null otherwise.
	 */
	private class MyTransitRouteOverlay extends TransitRouteOverlay {

		public MyTransitRouteOverlay(BaiduMap baiduMap) {
			super(baiduMap);
		}

		@Override
		public BitmapDescriptor getStartMarker() {
			if (useDefaultIcon) {
				return BitmapDescriptorFactory
						.fromResource(R.drawable.ic_map_star);
			}
			return null;
		}

		@Override
		public BitmapDescriptor getTerminalMarker() {
			if (useDefaultIcon) {
				return BitmapDescriptorFactory
						.fromResource(R.drawable.ic_map_end);
			}
			return null;
		}
	}

	private class MyWalkingRouteOverlay extends WalkingRouteOverlay {

		public MyWalkingRouteOverlay(BaiduMap baiduMap) {
			super(baiduMap);
		}

		@Override
		public BitmapDescriptor getStartMarker() {
			if (useDefaultIcon) {
				return BitmapDescriptorFactory
						.fromResource(R.drawable.ic_map_star);
			}
			return null;
		}

		@Override
		public BitmapDescriptor getTerminalMarker() {
			if (useDefaultIcon) {
				return BitmapDescriptorFactory
						.fromResource(R.drawable.ic_map_end);
			}
			return null;
		}
	}

	private int nodeIndex ;

	public RoutePlanSearch getmSearch() {
		return mSearch;
	}
	public RelativeLayout getBtn_walk() {
		return btn_walk;
	}

}
