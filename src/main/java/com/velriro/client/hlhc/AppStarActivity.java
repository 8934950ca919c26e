/*
 * Launch screen that shows either a one-time guide or a splash fade, both ending in MainActivity.
 * onCreate compares the stored guide version with AppContext.Version. When the stored one is
 * older, the pages in ids show in a ViewPager and the new version is saved at once, so the guide
 * appears once per version bump even if the user leaves early. Otherwise a full-screen welcome
 * image fades in and redirectTo runs when the animation ends. On the guide, only the last page's
 * button moves on.
 */
package com.velriro.client.hlhc;

import android.content.Intent;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.velriro.client.hlhc.activity.MainActivity;
import com.velriro.client.hlhc.utils.DisplayUtil;
import com.velriro.client.hlhc.utils.ToasUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class AppStarActivity extends FragmentActivity {
	private ViewPager mPageView;
	/**
	 * Guide images in page order; the last one gets the start button.
	 */
	private int[] ids={R.drawable.welcome1,R.drawable.welcome2,R.drawable.welcome3};
	/**
	 * Overwritten with ids.length in initViewPager, so the page count follows ids.
	 */
	private int welcome_size=3;
	View view=null;
	private List<View> guides = new ArrayList<View>();
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Must come before setContentView, because window features cannot be requested once
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);   
		super.onCreate(savedInstanceState);
		int version=AppConfig.getInstance().getAppFirst(this);
		// Example: a stored 1 against Version 2 shows the guide and stores 2; the next launch
		// reads 2 and gets the splash.
		if(AppContext.Version>version){
			view = View.inflate(this, R.layout.activity_start, null);
			AppConfig.getInstance().setAppFirst(this, AppContext.Version);
			initViewPager();
		}else{
			ImageView ivView = new ImageView(this);
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
		    ivView.setLayoutParams(params);
			ivView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			ivView.setImageResource(R.drawable.welcome);
			view=ivView;
			alphaAnima();
		}
		setContentView(view);
		MobclickAgent.setDebugMode(false); 
	}
	/**
	 * Makes a bitmap background tile in both directions. mutate keeps the change off other
	 * drawables sharing the same bitmap state. Null or non-bitmap backgrounds are left alone.
	 */
	public static void fixBackgroundRepeat(View view) {

		Drawable bg = view.getBackground();
		if (bg != null) {
		if (bg instanceof BitmapDrawable){ 
		BitmapDrawable bmp = (BitmapDrawable) bg; 
		bmp.mutate(); // make sure that we aren't sharing state anymore 
		bmp.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT); 
		} 
		} 

		} 
	
	private void initViewPager() {
		welcome_size=ids.length;
		for (int i = 0; i < welcome_size; i++) {
			// Only the last page (index 2 with three images) is wrapped in a FrameLayout that
			// overlays the button.
			if(i==welcome_size-1){
				//FrameLayout 实现功能
				FrameLayout mLayout=new FrameLayout(this);
				android.view.ViewGroup.LayoutParams params1 = new android.view.ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				mLayout.setLayoutParams(params1);
				ImageView iv = getImageView(i);
				mLayout.addView(iv);
				TextView tv_star = new TextView(this);
				FrameLayout.LayoutParams params2=new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				tv_star.setLayoutParams(params2);
				tv_star.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
				tv_star.setTextColor(getResources().getColor(R.color.white));
				tv_star.setText("立即体验");
				int px_16 = DisplayUtil.dip2px(this, 16);
				DisplayUtil.dip2px(this, 8);
				tv_star.setPadding(px_16, px_16, px_16, px_16);
				// params2 was already set on the view, and the margin and gravity changed
				// afterwards still apply because the view holds the same object: bottom-centered,
				// 64 dp up, with 16 dp padding.
				params2.setMargins(0, 0, 0, DisplayUtil.dip2px(this, 64));
				tv_star.setBackgroundResource(R.drawable.btn_shap_transparent_oval_sel);
				params2.gravity=Gravity.CENTER_HORIZONTAL |  Gravity.BOTTOM;
				mLayout.addView(tv_star);
				guides.add(mLayout);
				tv_star.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						redirectTo();
					}
				});
			}else{
				ImageView iv = getImageView(i);
				guides.add(iv);
			}
		}
		// The pager lives in activity_start, so view must already be inflated; onCreate does that
		// before calling here.
		mPageView = (ViewPager) view.findViewById(R.id.pager);
		WecommPagerAdapter mAdapter = new WecommPagerAdapter(guides);
		mPageView.setAdapter(mAdapter);
	}
	
	private  ImageView getImageView(final int i) {
		ImageView iv = new ImageView(this);
		iv.setImageResource(ids[i]);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
	    iv.setLayoutParams(params);
	    // FIT_XY stretches each guide image to fill its page, unlike the CENTER_CROP splash.
	    iv.setScaleType(ImageView.ScaleType.FIT_XY);
		return iv;
	}
	
	
	/**
	 * 透明度渐变动画效果
	 */
	private void alphaAnima(){
		// Fades from 30% to full opacity over 2500 ms. The listener is set right after
		// startAnimation, before any frame is drawn, so onAnimationEnd still fires.
		AlphaAnimation aa = new AlphaAnimation(0.3F, 1.0F);
		aa.setDuration(2500);
		view.startAnimation(aa);
		aa.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			@Override
			public void onAnimationRepeat(Animation animation) {

			}
			@Override
			public void onAnimationEnd(Animation arg0) {
				redirectTo();
			}
		});
	}
	/**
	 * 跳转到主界面
	 */
	void redirectTo(){
		Intent intent;
       intent = new Intent(this,MainActivity.class);
       startActivity(intent);
       // finish removes this screen so that back from MainActivity does not return to it.
       finish();
	}
	
	private long exitTime;
	/**
	 * 再按一次时退出的事件处理
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean flag=false;
		if(event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN){   
			 // exitTime starts at 0, so the first press always shows the toast. A press at t
			 // followed by one at t+2000 exits, while one at t+3500 only shows the toast again.
			 if((System.currentTimeMillis() - exitTime) > 3000){   
				 ToasUtils.Utils.showToast("再按一次返回键退出程序", this);   
				 exitTime = System.currentTimeMillis();   
	        } else {   
	            System.exit(0);
	        }
			// Back key-down is consumed whether it showed the toast or exited.
			flag=true;
	    }else{
	    	// Every other key, and the back key's release, goes through normal dispatch.
	    	flag=super.dispatchKeyEvent(event);
	    }
		return flag; 
	}
}
