/*
 * Shows a pull-to-refresh, load-more list of shops, filtered by the category, area and sort order
 * the user picks from a shared popup menu. Each request goes through mAbsHttpHelp and reports back
 * to mHandler with a message code: 201 replaces the rows with page 0 and caches them as JSON, 202
 * appends the next page, and 161 starts a fresh page-0 request. The first pull shows the cached
 * list. It then requests at once if a position is already known, and otherwise starts or reuses
 * the location client with mHandler. Picking a menu entry calls changeCategory, which rewrites the
 * filter codes and pulls to refresh again.
 */
package com.velriro.client.hlhc.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.velriro.client.hlhc.AppConfig;
import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.activity.GPZDetailActivity;
import com.velriro.client.hlhc.adapter.GpzListViewAdapter;
import com.velriro.client.hlhc.base.MenuBaseFragment;
import com.velriro.client.hlhc.bean.Classtype_;
import com.velriro.client.hlhc.bean.Commonbean;
import com.velriro.client.hlhc.bean.TabFragment;
import com.velriro.client.hlhc.constant.CoinAction;
import com.velriro.client.hlhc.interfaces.CategoryFragment_;
import com.velriro.client.hlhc.pop.Model_Class_COUPON;
import com.velriro.client.hlhc.pop.PopWindowsCategoryHelp;
import com.velriro.client.hlhc.utils.BaiduLocationHelp;
import com.velriro.client.hlhc.utils.RequestCategoryHelp;
import com.velriro.client.hlhc.utils.StringUtils;
import com.velriro.client.hlhc.utils.ToasUtils;
import com.velriro.client.hlhc.widget.SingleLayoutListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class GPZFragment extends MenuBaseFragment implements SingleLayoutListView.OnRefreshListener,SingleLayoutListView.OnLoadMoreListener,CategoryFragment_,PopupWindow.OnDismissListener {
	private SingleLayoutListView mListView;
	private LinearLayout linLay_group;
	private TextView tv_categry,tv_location,tv_order;
	private GpzListViewAdapter mAdapter=null;
	/**
	 * Rows asked for per page, sent as pageSize.
	 */
	private static final int PAGESIZE=10;
	private Classtype_ mClasstype_;
	/**
	 * isFirst stays false until the first onRefresh, so the cache and known-position shortcut run
	 * only once. isFocus is set by a successful follow and read in onDestroyView.
	 */
	private boolean isFirst=false,isFocus;
	/**
	 * Filter values sent to the server; getListParams leaves out any that are null or empty. The
	 * order starts as "7,0" before the user picks one.
	 */
	private String category_code,area_code,order_code="7,0";
	/**
	 * Time in ms of the last location request. It starts at 0, so the first refresh that reaches
	 * the location path always asks for a new fix.
	 */
	private long oldtime;
	/**
	 * Number of the last page loaded: reset to 0 by 201 and raised by one by 202, so load-more
	 * asks for PAGENO+1.
	 */
	private int PAGENO=0;
	/**
	 * List the http helper fills; the same list is handed to the adapter and written to the cache.
	 */
	private List<Commonbean> mLists;
	private Commonbean itemDate;
	/**
	 * One-shot flag: getListParams adds longitude and latitude only while it is set, then clears
	 * it, so just the first request after the first refresh carries the position.
	 */
	private boolean isDefaultOrder=false;
	public static GPZFragment newInstance() {
		GPZFragment mFragment=new GPZFragment();
		return mFragment;
	}
	
	/**
	 * Every code except 161 ends the list's refresh and load-more indicators. Returning false lets
	 * Handler.handleMessage run as well, and for a plain Handler that does nothing.
	 */
	private Handler mHandler=new Handler(new Handler.Callback() {
		
		@Override
		public boolean handleMessage(Message msg) {
			String tststr=null;
			int what=msg.what;
			switch (what) {
			case 161:
				// 161 only starts a page-0 request with the current filters; its result comes back
				// as 201.
				mAbsHttpHelp.requestGPZList(mHandler, mLists, getListParams(0),Commonbean.class,201);
				break;
				
			case 10:
				tststr="可能网络有异常";
				break;
				
			case 14:
				tststr="解析数据异常！";
				break;
				
			case 13:
				tststr="已经到底了！";
				// When arg1 is 201, the refresh code, the shown rows are cleared; after a
				// load-more only the toast appears.
				if(msg.arg1==201){
					mAdapter.clearData(true);
				}
				break;
				
			case 201:
				if(mAdapter!=null){
					mAdapter.addData(mLists, false);
					// The refreshed list is saved as JSON so the next first refresh can show it
					// before the network answers.
					AppConfig.getInstance().setGPZCache(mContext,JSONArray.toJSONString(mLists));
				}
				PAGENO=0;
				break;
				
			case 202:
				if(mAdapter!=null){
					mAdapter.addData(mLists, true);
				}
				// After a refresh PAGENO is 0, load-more asks for page 1, and a successful 202
				// sets PAGENO to 1.
				PAGENO+=1;
				break;
				
			case 410:
				tststr="已关注过！";
				break;
				
			case 411:
				tststr="关注成功！";
				// Marks that a broadcast is due when the view is destroyed, then reports the
				// follow for the selected shop.
				isFocus=true;
				if(itemDate!=null){
					requestCoinAPI(null, CoinAction.ACION_SHOP_FOCUS, itemDate.getId());
					requestSaveActionAPI(null, 34, itemDate.getShopName(), itemDate.getId());
				}
				break;
			
			default:
				break;
			}
			if(tststr!=null){
				ToasUtils.Utils.showTxt(mContext, tststr);
			}
			// 161 is skipped because it only starts another request; the indicators stay until
			// that request's own result arrives.
			if(what!=161&&mListView!=null){
				mListView.onRefreshComplete();
				mListView.onLoadMoreComplete();
			}
			return false;
		}
	});
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		// The view is inflated and set up only once and then reused. On later calls it is first
		// detached from its old parent, since a View can have only one parent.
		if(view==null){
			view = inflater.inflate(R.layout.category_pull_listview, container, false);
			
			initTopBar();
			
			findBiyid();
			
			setListener();
			
			setData();
		}
		ViewGroup vg = (ViewGroup) view.getParent();
		if (vg != null) {
			vg.removeView(view);
		}
		return view;
	}
	 
	@Override
	public void initTopBar() {
		
	}

	@Override
	public void findBiyid() {
		mLists=new ArrayList<Commonbean>();
		tv_categry=(TextView) view.findViewById(R.id.tv_category);
		tv_location=(TextView) view.findViewById(R.id.tv_location);
		tv_order=(TextView) view.findViewById(R.id.tv_order);
		linLay_group=(LinearLayout)view.findViewById(R.id.linLay_group);
		
		initListView();
	}

	private void initListView() {
		mListView=(SingleLayoutListView)view.findViewById(R.id.mListView);
		mAdapter=new GpzListViewAdapter(mContext, 101, app);
		mListView.setCanLoadMore(true);
		mListView.setCanRefresh(true);
		mListView.setAutoLoadMore(app.isLoadMore);
		mListView.setAdapter(mAdapter);
		mListView.setOnRefreshListener(this);
		mListView.setOnLoadListener(this);
	}

	@Override
	public void setListener() {
		MyMenuClickListener menuClickListener=new MyMenuClickListener();
		((LinearLayout)view.findViewById(R.id.linLay_category)).setOnClickListener(menuClickListener);
		((LinearLayout)view.findViewById(R.id.linLay_location)).setOnClickListener(menuClickListener);
		((LinearLayout)view.findViewById(R.id.linLay_order)).setOnClickListener(menuClickListener);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int pos,long arg3) {
				Intent mIntent=new Intent(mContext, GPZDetailActivity.class);
				mIntent.putExtra("type", 301);
				// List positions run one ahead of adapter positions, so pos-1 picks the adapter
				// item.
				mIntent.putExtra("bean", (Commonbean)mAdapter.getItem(pos-1));
				startActivity(mIntent);
			}
		});
	}

	@Override
	public void setData() {
		if(mClasstype_==null){
			mClasstype_=new Classtype_();
		}
		// Fixed starting location filter; area_code takes the child code, giving areaId 100216.
		mClasstype_.setLocation_f_txt("海沧区");
		mClasstype_.setLocationCode_f(350200);
		mClasstype_.setLocationPos_f(7);
		mClasstype_.setLocationCode_c(100216);
		mClasstype_.setLocation_c_txt("海富路");
		if(mClasstype_!=null){
			tv_location.setText(mClasstype_.getLocation_c_txt());
			area_code=""+mClasstype_.getLocationCode_c();
		}
		// Posted through the handler, so the manual pull runs 100 ms later on the main thread,
		// after onCreateView has returned the view.
		mHandler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				mListView.pull2RefreshManually();
			}
		}, 100);
	}

	@Override
	public void onLoadMore() {
		// Next page after the last one loaded; the result arrives as 202 and appends rows.
		mAbsHttpHelp.requestGPZList(mHandler, mLists, getListParams(PAGENO+1),Commonbean.class,202);
	}
	
	@Override
	public void onRefresh() {
		if(!isFirst){
			isDefaultOrder=true;
			isFirst=true;
			String json= AppConfig.getInstance().getGPZCache(mContext);
			if(!StringUtils.mUtils.isEmptys(json)){
				// The cached list is delivered as 201, so it fills the adapter just as a network
				// refresh would.
				mAbsHttpHelp.getLocalList(mHandler, mLists, Commonbean.class, json, 201);
			}
			// A known position, meaning either coordinate is nonzero, skips the location step and
			// requests page 0 right away.
			if(app.latitude!=0||app.lontitude!=0){
				mHandler.sendEmptyMessage(161);
				return;
			}
		}
		// Starts the location client with this handler, or if it is already running just points
		// app.mHandle at this handler.
		if(!app.mLocationClient.isStarted()){
			BaiduLocationHelp.getInstance().initLocation(app, app.mLocationClient, mHandler);
		}else{
			app.mHandle=mHandler;
		}
		
		// request a new location at most every 30 minutes
		long currentTime=System.currentTimeMillis();
		// 30*60*1000 is 1,800,000 ms. Inside that window no new fix is requested and page 0 is
		// requested at once via 161.
		if(currentTime-oldtime>30*60*1000){
			oldtime=currentTime;
			BaiduLocationHelp.getInstance().requestLoacation(app.mLocationClient, true);
		}else{
			mHandler.sendEmptyMessage(161);
		}
		
	}
	
	/**
	 * Builds the list query. With the defaults from setData it holds pageNo=0, pageSize=10,
	 * customstring, areaId=100216 and order=7,0, plus the coordinates on the first request.
	 */
	private List<NameValuePair> getListParams(int index) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("pageNo", index+""));
		params.add(new BasicNameValuePair("pageSize", PAGESIZE+""));
		params.add(new BasicNameValuePair("customstring", "customstring"));
		if(!TextUtils.isEmpty(category_code)){
			params.add(new BasicNameValuePair("cateId", category_code));
		}
		if(!TextUtils.isEmpty(area_code)){
			params.add(new BasicNameValuePair("areaId", area_code));
		}
		if(!TextUtils.isEmpty(order_code)){
			params.add(new BasicNameValuePair("order", order_code));
			// The flag is only checked and cleared when an order code is present.
			if(isDefaultOrder){
				isDefaultOrder=false;
				params.add(new BasicNameValuePair("longitude", app.lontitude+""));
				params.add(new BasicNameValuePair("latitude", app.latitude+""));
			}
		}
		return params;
	}

	/**
	 * Highlights the tapped header tab, records its type in mClasstype_ and opens the shared popup
	 * under linLay_group, with this fragment as the callback target.
	 */
	class MyMenuClickListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			// Any other id leaves -1.
			int type=-1;
			switch (v.getId()) {
			case R.id.linLay_category:
				tv_categry.setSelected(true);
				type=Model_Class_COUPON.TYPE_CATEGORY;
				break;
				
			case R.id.linLay_location:
				tv_location.setSelected(true);
				type=Model_Class_COUPON.TYPE_LOCATION;
				break;
				
				
			case R.id.linLay_order:
				tv_order.setSelected(true);
				type=Model_Class_COUPON.TYPE_ORDER;
				break;

			default:
				break;
			}
			if(mClasstype_==null){
				mClasstype_=new Classtype_();
				mClasstype_.setType(type);
			}else{
				mClasstype_.setType(type);
			}
			PopWindowsCategoryHelp popCategoryHelp=PopWindowsCategoryHelp.getInstant(app);
			popCategoryHelp.setmCategoryFragment_(GPZFragment.this);
			popCategoryHelp.initPopWindows(mContext, linLay_group, 2);
			// Category and area lists get their cache checked before use; the order menu needs no
			// such check.
			if(type==Model_Class_COUPON.TYPE_CATEGORY){
				RequestCategoryHelp.mUtils.CheckCategoryCacheTime(mAbsHttpHelp,mContext);
			}else if(type==Model_Class_COUPON.TYPE_LOCATION){
				RequestCategoryHelp.mUtils.CheckAreaCacheTime(mAbsHttpHelp,mContext);
			}
		}
	}
	
	@Override
	public TabFragment getTabFragment(Fragment fragment) {
		TabFragment mFragment=new TabFragment();
		mFragment.setMenuState(2);
		mFragment.setmFragment(fragment);
		mFragment.setRight_menuIConId(R.drawable.ic_search);
		mFragment.setType(Fragment_main_bottom_tab.TYPE_GPZ);
		mFragment.setTitle("逛铺子");;
		return mFragment;
	}
	
	@Override
	public void changeCategory(int type,String title,int pos,Classtype_ classtype_) {
		// Takes over the popup's Classtype_ and updates one tab's text and filter code. It then
		// clears the highlights, scrolls to the top and pulls to refresh, which now goes through
		// the location path.
		mClasstype_=classtype_;
		setTabText(type);
		initMenuState();
		mHandler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				mListView.setSelection(0);
				mListView.pull2RefreshManually();
			}
		}, 100);
		
	}
	
	@Override
	public void VisibleHint(boolean visibleHint) {
		
	}
	
	@Override
	public Classtype_ getClassType() {
		return mClasstype_;
	}
	
	private void initMenuState(){
		tv_categry.setSelected(false);
		tv_location.setSelected(false);
		tv_order.setSelected(false);
	}

	/**
	 * A child choice of "全部" falls back to the parent choice. If the parent is also "全部", the tab
	 * shows its generic label and the filter code is emptied, so the request drops that filter.
	 * For example, a location child of 全部 under 海沧区 shows 海沧区 and sends areaId 350200.
	 */
	private void setTabText(int type) {
		if(mClasstype_!=null){
			switch (type) {
			case Model_Class_COUPON.TYPE_CATEGORY:
				if(!StringUtils.mUtils.isEmptys(mClasstype_.getCategray_c_txt())){
					if(mClasstype_.getCategray_c_txt().equals("全部")){
						if(!StringUtils.mUtils.isEmptys(mClasstype_.getCategray_f_txt())){
							if(mClasstype_.getCategray_f_txt().equals("全部")){
								tv_categry.setText("类别");
								category_code="";
							}else{
								tv_categry.setText(mClasstype_.getCategray_f_txt());
								category_code=""+mClasstype_.getCategrayCode_f();
							}
						}
					}else{
						tv_categry.setText(mClasstype_.getCategray_c_txt());
						category_code=""+mClasstype_.getCategrayCode_c();
					}
				}
				break;
				
			case Model_Class_COUPON.TYPE_LOCATION:
				if(!StringUtils.mUtils.isEmptys(mClasstype_.getLocation_c_txt())){
					if(mClasstype_.getLocation_c_txt().equals("全部")){
						if(mClasstype_.getLocation_f_txt().equals("全部")){
							tv_location.setText("全城");
							area_code="";
						}else{
							tv_location.setText(mClasstype_.getLocation_f_txt());
							area_code=""+mClasstype_.getLocationCode_f();
						}
					}else{
						tv_location.setText(mClasstype_.getLocation_c_txt());
						area_code=""+mClasstype_.getLocationCode_c();
					}
				}
				break;
				
			case Model_Class_COUPON.TYPE_ORDER:
				if(!StringUtils.mUtils.isEmptys(mClasstype_.getOrder_f_txt())){
					// Both branches take the same order code; only the label differs, so "默认"
					// shows the generic "排序".
					if(mClasstype_.getOrder_f_txt().equals("默认")){
						tv_order.setText("排序");
						order_code=mClasstype_.getOrderCode_f();
					}else{
						tv_order.setText(mClasstype_.getOrder_f_txt());
						order_code=mClasstype_.getOrderCode_f();
					}
				}
				break;

			default:
				break;
			}
		}
		
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Broadcasts only if a follow succeeded during this view's lifetime.
		if(isFocus){
			Intent mIntent=new Intent("com.velriro.lhxs.action.focus");
			LocalBroadcastManager.getInstance(mContext).sendBroadcast(mIntent);
		}
	}

	@Override
	public void onDestroy() {
		// Clears the shared handler only while it still points here, so another screen's handler
		// is left in place.
		if (app.mHandle == mHandler)
			app.mHandle = null;
		super.onDestroy();
	}

	@Override
	public void onDismiss() {
		initMenuState();
	}
}
