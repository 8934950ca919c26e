/*
 * Sets up process-wide services when the app process starts and then serves as a shared holder
 * reachable through the static app field. onCreate installs StrictMode. It then builds the HTTP
 * client and database, registers a connectivity receiver, configures the image loader and prepares
 * Baidu location, in that order. app is assigned before these steps because the image loader setup
 * reads it. Activities use the public fields directly: the location listener overwrites latitude,
 * lontitude, address and location and notifies mHandle. getMember restores the logged-in user into
 * info from the cached login JSON when info is empty.
 */
package com.velriro.client.hlhc;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.StrictMode;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.SDKInitializer;
import com.velriro.client.hlhc.activity.LoginActivity;
import com.velriro.client.hlhc.bean.Member;
import com.velriro.client.hlhc.bean.UserInfo;
import com.velriro.client.hlhc.constant.Constants;
import com.velriro.client.hlhc.utils.FileUtil;
import com.velriro.client.hlhc.utils.LogFactory;
import com.velriro.client.hlhc.utils.LoginHelp;
import com.velriro.client.hlhc.utils.StringUtils;
import com.velriro.client.hlhc.utils.Tools;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.DbException;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.util.Locale;

/**
 * 全局应用程序类：用于保存和调用全局应用配置及访问网络数据
 * 
 * 
 */
@SuppressLint("NewApi")
@TargetApi(9) 
public class AppContext extends Application {

	public static int SCREEN_HEIGHT;
	public static int SCREEN_WIDTH;
	public static AppContext app = null;
	public static int precision =2;//小数点精度
	public static boolean Debug=false;
	public static boolean notPic=false;//无图模式
	/**
	 * Codes returned by getNetworkType; 0 there means no usable network, so none of these
	 * constants is 0.
	 */
	public static final int NETTYPE_WIFI = 0x01,NETTYPE_CMWAP = 0x02,NETTYPE_CMNET = 0x03;
	public static int networkType=NETTYPE_WIFI;
	/**
	 * Divisor applied to the per-app memory class to size the image memory cache in
	 * initImageLoaderConfig.
	 */
	private static final int CACHE_RATE = 8;
	/**
	 * Compared by AppStarActivity with the stored value to decide whether the guide pages show
	 * again.
	 */
	public static final int Version=2;
	public static final int versionCode=16;
	public boolean isLogin=false;
	public UserInfo info;
	public boolean isNetworkConnected=false;
	public boolean isWifi;
	public BroadcastReceiver mNetReceiver;
	public boolean isLoadMore=false;//用作刷新
	public double RATE;//人民币与欧元汇率
	public double RATE_H;//人民币与港元汇率
	public static String cityCode="361000";//厦门的CODE
	public HttpUtils httpUtils;
	public DbUtils dbUtils;
	public String  address;
	public Handler mHandle;  //全局获取地址更新界面
	/**
	 * Default coordinates used until the location listener delivers its first fix, which
	 * overwrites both.
	 */
	public double latitude=24.472139;//默认纬度
	public double lontitude=118.111288;//默认经度
	public LocationClient mLocationClient = null;
	public MyLocationListenner myListener = null;
	/**
	 * Most recent fix from MyLocationListenner; null until one arrives.
	 */
	public BDLocation location=null;
	@Override
	public void onCreate() {
		// Disk and network use on the main thread is only logged, but a leaked SQLite object kills
		// the process because of penaltyDeath.
		if (Build.VERSION.SDK_INT >= 9){
		    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
		    .detectDiskReads()
		    .detectDiskWrites()
		    .detectNetwork()
		    .penaltyLog().build());
		    StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
		   .detectLeakedSqlLiteObjects()
		    .penaltyLog()
		    .penaltyDeath().build());
	    }
	        super.onCreate();
		//设置上下文
		app = this;
		// Order matters: app was assigned just above because initImageLoaderConfig passes the
		// static app to Tools.tools.getPackageName.
		initXutils();
		getNetStatus();
		initImageLoaderConfig();
		initBaiduLocation();
	}
	private void initXutils(){
		// 实例化HttpUtils对象
		  httpUtils = new HttpUtils();
		  // HTTP timeout of 15000 ms. Cached responses default to a 5000 ms expiry, but the
		  // current expiry is lowered to 100 ms, and the cache size is set to 50*1024 = 51200.
		  httpUtils.configTimeout(15000);
		 
		// 缓存的有效时间,单位:毫秒
		httpUtils.configDefaultHttpCacheExpiry(5000);
		httpUtils.configCurrentHttpCacheExpiry(100L);
		httpUtils.configHttpCacheSize(50*1024);
		// Opens data.db without a version or upgrade listener; creatDb replaces this handle with a
		// version-2 one that has a listener.
		dbUtils=DbUtils.create(this,"data.db");
	}
	
	/**
	 * 网络连接状态监听服务
	 * 
	 */
	 private void getNetStatus() {
			  IntentFilter intentFilter = new IntentFilter();
			  intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
			  // 注册网络状态广播监听器
			  mNetReceiver = Tools.tools.registerNetBroadcast(getApplicationContext(),this);
			  // The receiver is built by Tools with this Application passed in, and it is
			  // registered only for CONNECTIVITY_ACTION broadcasts.
			  registerReceiver(mNetReceiver, intentFilter);	
	 }
		
	  //ImageLoader初始化
	 private void initImageLoaderConfig(){  
         ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);  
         int memClass = activityManager.getMemoryClass();  
         // Integer math: a memory class of 64 gives 64/8 = 8, so 8*1024*1024 = 8388608 bytes; a
         // class of 20 truncates to 2, giving 2 MB.
         int maxSize = memClass / CACHE_RATE * 1024 * 1024;  
         //私有目录下名字
         String packNameString = Tools.tools.getPackageName(app);
         //SD下名字
         String cacheDIR  =packNameString + "/" + "cache";
         // The same relative path is created under Constants.SD_PATH; StorageUtils below takes it
         // only when external storage is writable, else the app's cache folder.
         FileUtil.mUtils.CreatFile(Constants.SD_PATH+"/"+cacheDIR); 
            
         File cacheDir = StorageUtils.getOwnCacheDirectory(getApplicationContext(),cacheDIR); 
         // The memory cache is frequency-limited to maxSize and keeps one size per image. Disk
         // cache files are named by the hash code of the image URI. Three low-priority threads do
         // the loading, and the newest request is served first (LIFO).
         ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())  
             .denyCacheImageMultipleSizesInMemory()  
             .memoryCache(new UsingFreqLimitedMemoryCache(maxSize)) // You can pass your own memory cache   
             .memoryCacheSize(maxSize)       
             .diskCacheSize(50 * 1024 * 1024)   //50 Mb sd卡缓存
             .diskCache(new UnlimitedDiscCache(cacheDir)) 
             .threadPoolSize(3) //线程池内加载的数量  
             .threadPriority(Thread.NORM_PRIORITY-2) // 加载线程的优先级（1- 10）  
             .diskCacheFileNameGenerator(new HashCodeFileNameGenerator())       
             .tasksProcessingOrder(QueueProcessingType.LIFO)    
             .build();  
         // Must run before any display call on ImageLoader.getInstance(), which requires an
         // initialized loader.
         ImageLoader.getInstance().init(config);  
     }
	
	/**
	 * Android calls onTerminate only in emulated process environments, so this hook may never run
	 * on a device.
	 */
	@Override
	public void onTerminate() {
		// 程序终止的时候执行
		 AppConfig.getInstance().setTerminate(this,-1);
		 super.onTerminate();
	}
	
	
	/**
	 * True when the running API level is at least paramInt; for example, 9 on an API 19 device
	 * gives true.
	 */
	public static boolean isMethodsCompat(int paramInt) {
		return Build.VERSION.SDK_INT >= paramInt;
	}
	
	// 初始化数据库
	public void creatDb(){
		// Reopens data.db at schema version 2. On any upgrade the History table is dropped, and a
		// failure there is printed and ignored.
		dbUtils=DbUtils.create(this,"data.db",2,new DbUtils.DbUpgradeListener() {
			
			@Override
			public void onUpgrade(DbUtils db, int oldVersion, int newVersion) {
				if(oldVersion<newVersion){
					try {
							db.execNonQuery("drop table History");
					} catch (DbException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}
	
	 /**
	  * 获取当前网络类型
	  * 
	  * @return 0：没有网络   1：WIFI网络   2：WAP网络    3：NET网络，其他网络返回其原始类型
	  */
	 @SuppressLint("DefaultLocale")
	public int getNetworkType() {
		 // Starts at 0 (no network); a mobile connection whose extra info is empty also returns 0.
		 int netType = 0;
		 ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		 NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		if (networkInfo == null) {
			return netType;
		}
		int nType = networkInfo.getType();
		if (nType == ConnectivityManager.TYPE_MOBILE) {
			String extraInfo = networkInfo.getExtraInfo();
			if (!TextUtils.isEmpty(extraInfo)) {
				// Mobile networks are split by APN name: exactly cmnet in any letter case gives
				// NETTYPE_CMNET, and any other non-empty name gives NETTYPE_CMWAP.
				if (extraInfo.toLowerCase(Locale.US).equals("cmnet")) {
					netType = NETTYPE_CMNET;
				} else {
					netType = NETTYPE_CMWAP;
				}
			}
		} else if (nType == ConnectivityManager.TYPE_WIFI) {
			netType = NETTYPE_WIFI;
		} else {
			// Any other type is returned as its raw ConnectivityManager value; for example,
			// TYPE_ETHERNET comes back unchanged.
			netType = nType;
		}
		return netType;
	}

	 /**
	 * 判断当前网络是否可用
	 * 
	 * @return
	 */
	 public boolean isNetworkConnected() {
		 ConnectivityManager cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
		 NetworkInfo ni = cm.getActiveNetworkInfo();
		 // A connection that is still being set up also counts as available.
		 return ni != null && ni.isConnectedOrConnecting();
	 }

	 /**
	  * 百度定位
	  * 初始化百度地图SDK并注册位置监听
	  * 
	  */
		private void initBaiduLocation() {
			SDKInitializer.initialize(getApplicationContext());
			mLocationClient = new LocationClient(getApplicationContext());
			myListener = new MyLocationListenner();
			mLocationClient.registerLocationListener(myListener);
		}
		
		/**
		 * BDLocationListener
		 * 
		 *
		 */
		public class MyLocationListenner implements BDLocationListener {
			@Override
			public void onReceiveLocation(BDLocation location) {
				// Null fixes are ignored, so the previous values stay in place.
				if (location != null) {
					StringBuffer sb = new StringBuffer(256);
					// The address text depends on the fix type: GPS gives speed and satellite
					// count, network fixes give the street address, and any other type leaves
					// address empty.
					if (location.getLocType() == BDLocation.TypeGpsLocation) {// GPS
						sb.append("\nspeed : ");
						sb.append(location.getSpeed());
						sb.append("\nsatellite : ");
						sb.append(location.getSatelliteNumber());// 获取卫星数目
					} else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {// 网络定位信息
						sb.append(location.getAddrStr());
					}
					AppContext.this.location=location;
					AppContext.this.address = sb.toString();
					// Replaces the default coordinates with those of the fix.
					AppContext.this.latitude=location.getLatitude();
					AppContext.this.lontitude=location.getLongitude();
					// Message 161 is sent only when a screen has set mHandle; otherwise the update
					// is just stored.
					if(AppContext.this.mHandle!=null){
						// 通知界面位置已更新
						AppContext.this.mHandle.sendEmptyMessage(161);
					}
					LogFactory.createLog().i("----维度:--"+AppContext.this.latitude+"----经度:--"+AppContext.this.lontitude);
				}
			}
		}
		
		/**
		 * Uses the static app rather than this instance; both refer to the same Application once
		 * onCreate has run.
		 */
		private void ToastMessage(final String msg) {
			Tools.tools.showToast(app.getApplicationContext(),msg);
		}

		 /**
		  * 获取手机相关信息
		  * 
		  * @param context
		  * @return
		  */
		 public static String getDeviceInfo(Context context) {
			 try {
				 // Builds JSON with mac and device_id. The id falls back to the MAC and then to
				 // ANDROID_ID when empty. Any exception, such as a missing service or permission,
				 // makes the method return null.
				 org.json.JSONObject json = new org.json.JSONObject();
				 TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
				 String device_id = tm.getDeviceId();
				 WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
				 String mac = wifi.getConnectionInfo().getMacAddress();
				 json.put("mac", mac);
				 if (TextUtils.isEmpty(device_id)) {
					 device_id = mac;
				 }
				 if (TextUtils.isEmpty(device_id)) {
					 device_id = android.provider.Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
				 }
				 json.put("device_id", device_id);
				 return json.toString();
			 } catch (Exception e) {
				 e.printStackTrace();
			 }
			 return null;
		 }
		
		public Member getMember(){
			// A member already in memory wins; otherwise the saved login type decides whether the
			// cached login may be restored.
			if(info!=null&&info.getMember()!=null){
				return info.getMember();
			}else{
				// Login type 0 means logged out, and TYPE_APP is a plain account login. Other types
				// count as logged in only when their platform holds a non-empty user name.
				int type = AppConfig.getInstance().getLoginType(this);
				if(type==0){// 未登录
					return null;
				}else if(type==LoginActivity.TYPE_APP){// 普通账号登录
					// Reloads info from the cached JSON. An empty cache cancels the login instead
					// and info can stay null, hence the null check.
					getLoginCache();
					return info != null ? info.getMember() : null;
				}else{
					Platform plat = LoginHelp.mHelp.getPLPlatform(this, type);
					// Third-party logins need a stored user name on their platform; an empty one
					// returns null without reading the cache.
					if (plat != null && !StringUtils.mUtils.isEmptys(plat.getDb().getUserName())) {
						getLoginCache();
						return info != null ? info.getMember() : null;
					}else{
						return null;
					}
				}
			}
		}
		
		/**
		 * 读取缓存的登录信息,没有就注销登录
		 * 
		 */
		private void getLoginCache(){
			String strLogin = AppConfig.getInstance().getLoginJson(this);
			// An empty cache signs the user out. Otherwise the JSON is parsed into UserInfo and
			// handed to LoginHelp, and getMember then reads whatever that leaves in info.
			if (StringUtils.mUtils.isEmptys(strLogin)) {
				LoginHelp.mHelp.cancelLogin(app);
			} else {
				UserInfo mInfo = com.alibaba.fastjson.JSONObject.parseObject(strLogin,UserInfo.class);
				LoginHelp.mHelp.setUserInfo(mInfo,app);
			}
		}
		
}
