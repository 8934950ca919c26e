/*
 * Wraps a Baidu LocationClient. initLocation stores the caller's Handler on AppContext, applies
 * one fixed option set and starts the client. requestLoacation then asks for a fix, but only from
 * a started client. stop unregisters the SDK receiver and stops the client. The receiver,
 * registered by Listener, shows a toast for the two SDK error actions.
 */
package com.velriro.client.hlhc.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.velriro.client.hlhc.AppContext;

public class BaiduLocationHelp {
	private String coordType = "bd09ll";// 默认bd09ll
	private SDKReceiver receiver;
	private static BaiduLocationHelp instance;
	/**
	 * Lazily creates the one shared helper on the first call, checking for null a second time
	 * inside the class lock.
	 */
	public static BaiduLocationHelp getInstance() {
		if (instance == null)
			synchronized (BaiduLocationHelp.class) {
				if (instance == null)
					instance = new BaiduLocationHelp();
			}
		return instance;
	}
	/**
	 * 注册sdk广播接收器
	 */
	public void Listener(Context context) {
		IntentFilter iFilter = new IntentFilter();
		iFilter.addAction("permission check error");
		iFilter.addAction("network error");
		receiver = new SDKReceiver();
		// The receiver is kept in a field so that stop can unregister it later.
		context.registerReceiver(receiver, iFilter);
	}

	/**
	 * 开始定位，并把接收定位结果的Handler设到AppContext
	 */
	public void initLocation(AppContext context, LocationClient locationClient, Handler h){
        context.mHandle = h;
		// A null or already-started client is left alone, but the Handler is stored on AppContext
		// in every case; the client starts only when the options were applied without an
		// exception.
		if(locationClient!=null && !locationClient.isStarted()){
			boolean isSuccess = applyLocationOption(locationClient);
			if(isSuccess)
				locationClient.start();
		}
	}
	/**
	 * 开始请求一次定位
	 */
	public void requestLoacation(LocationClient locationClient, boolean isStartLocation){
		if(locationClient==null){
			return;
		}else if(locationClient!=null && !locationClient.isStarted()){
			return;
		}else if(isStartLocation){
			locationClient.requestLocation();
		}else {
			boolean isSuccess = applyLocationOption(locationClient);
			if (isSuccess)
				locationClient.requestLocation();
		}
	}
	
	private boolean applyLocationOption(LocationClient locationClient){
		boolean isSuccess = true;
		try {
			LocationClientOption option = new LocationClientOption();
			option.setLocationMode(
					LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式
			option.setOpenGps(true);
			option.setCoorType(coordType);//返回的定位结果是百度经纬度，默认值gcj02
			option.setScanSpan(0);//设置发起定位请求的间隔时间
			option.setNeedDeviceDirect(true);//返回的定位结果包含手机机头的方向
			option.setIsNeedAddress(true);//返回的定位结果包含地址信息
			locationClient.setLocOption(option);
		} catch (Exception e) {
			isSuccess = false;
			e.printStackTrace();
		}
		return isSuccess;
	}
	
	public void stop(Context context, LocationClient locationClient){
		if (receiver != null) {
			context.unregisterReceiver(receiver);
		}
		if(locationClient!=null){
			locationClient.stop();
		}
	}

	/**
	 * 构造广播监听类，监听 SDK key 验证以及网络异常广播
	 */
	public class SDKReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals("permission check error")) {
				ToasUtils.Utils.showTxt(context,
						"key 验证出错! 请在 AndroidManifest.xml 文件中检查 key 设置");
			} else if (action
					.equals("network error")) {
				ToasUtils.Utils.showTxt(context,"网络出错");
			}
		}
	}
}
