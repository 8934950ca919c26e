/*
 * A relative-layout control panel laid over a Baidu map, with zoom-in, zoom-out, locate and
 * previous/next buttons. The constructor inflates the layout, looks up the buttons and wires them
 * in initViewUIBtn. The zoom buttons share one listener that animates the map by one level, and
 * locate shows the activity's dialog and asks the activity for a new location. Previous and next
 * start hidden with an empty handler. A map status listener enables or disables the zoom buttons
 * each time a camera move finishes.
 */
package com.velriro.client.hlhc.external.map;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.velriro.client.hlhc.AppContext;
import com.velriro.client.hlhc.R;

public class ViewUIBtn extends RelativeLayout
{
	public int end;
	public int start;
	Context mContext;

	public Button btn_zoomin;
	public Button btn_zoomout;
	public ImageView locate_button;
	public Button btn_pre;
	public Button btn_next;
	
	MapFragmentActivity mAct;
	AppContext app;
	String nodeText;
	
	BaiduMap map ;


	public ViewUIBtn(MapFragmentActivity mAct ,Context context ,AppContext app ,BaiduMap map)
	{
		super(context);
		this.mAct = mAct;
		this.map = map;
		// map and mAct are assigned before this check, but in the layout editor the buttons are
		// never looked up and stay null.
		if (isInEditMode())
		{
			return;
		}
		setWillNotDraw(false);
		this.mContext = context;
		this.app = app;

		LayoutInflater.from(context).inflate(R.layout.baidu_map_widget_nav_btn, this, true);

		btn_zoomin  = (Button) findViewById(R.id.zoominBtn);
		btn_zoomout = (Button) findViewById(R.id.zoomoutBtn);
		locate_button = (ImageView) findViewById(R.id.locate_button);

		btn_pre    = (Button) findViewById(R.id.pre);
		btn_next   = (Button) findViewById(R.id.next);
		
		initViewUIBtn();
	}

	public void initViewUIBtn()
	{
		// One instance serves both zoom buttons and tells them apart by view id.
		OnClickListener listener = new MyOnClickListener();

		OnClickListener locateListener = new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The dialog is shown here, and closing it is left to the activity's location
				// handling.
				mAct.getmDialog().show();
				mAct.requestLocation();

			}
		};
		// 初始化放大缩小监听事件
		btn_zoomin.setOnClickListener(listener);
		btn_zoomout.setOnClickListener(listener);
		locate_button.setOnClickListener(locateListener);

		// 初始化导航上一个，下一个的监听事件
		btn_pre.setVisibility(View.GONE);
		btn_next.setVisibility(View.GONE);

		// Previous and next are wired to this empty handler, so tapping them has no effect even
		// when they are shown.
		OnClickListener routeStepListener = new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
			}
		};

		btn_pre.setOnClickListener(routeStepListener);
		btn_next.setOnClickListener(routeStepListener);

		// 检测地图事件
		map.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener()
		{
			@Override
			public void onMapStatusChangeStart(MapStatus mapStatus)
			{
			}

			@Override
			public void onMapStatusChangeFinish(MapStatus mapStatus)
			{
				// The float compare is exact, so a button is disabled only when the zoom equals
				// the limit exactly; with a maximum of 19, zoom 19 disables zoom-in but 18.5
				// leaves it on.
				float zoom = mapStatus.zoom;
				btn_zoomin.setEnabled(zoom != map.getMaxZoomLevel());
				btn_zoomout.setEnabled(zoom != map.getMinZoomLevel());

			}

			@Override
			public void onMapStatusChange(MapStatus mapStatus)
			{
			}
		});

	}

	public void nodeClick(View v)
	{
	}
	


/**
 * A non-static inner class, so it reaches the outer map field directly.
 */
class MyOnClickListener implements OnClickListener
{
	@Override
	public void onClick(View v)
	{
		// Any view id other than the two zoom buttons falls through and does nothing.
		switch (v.getId())
		{
			case R.id.zoominBtn:
			{
				map.animateMapStatus(MapStatusUpdateFactory.zoomIn());
				break;
			}
			case R.id.zoomoutBtn:
			{
				map.animateMapStatus(MapStatusUpdateFactory.zoomOut());
				break;
			}
		}
	}
}


	public ImageView getLocate_button() {
		return locate_button;
	}

	public void setLocate_button(ImageView locate_button) {
		this.locate_button = locate_button;
	}


}
