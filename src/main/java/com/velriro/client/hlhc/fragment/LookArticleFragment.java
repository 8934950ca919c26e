/*
 * Builds the article screen as a tab pager with one tab per article category, each tab being a
 * Look_Article_Modle_Fragment. Categories are read synchronously from the cache in AppConfig, or
 * from the bundled articlecategory.json asset when the cache is empty. At the same time a network
 * request fills mArticleBeans, and reply 201 writes that list to the cache, so fresh categories
 * take effect only the next time the tabs are built.
 */
package com.velriro.client.hlhc.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONArray;
import com.velriro.client.hlhc.AppConfig;
import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.adapter.ViewPageFragmentAdapter;
import com.velriro.client.hlhc.base.BaseViewpagerFragment;
import com.velriro.client.hlhc.bean.Commonbean;
import com.velriro.client.hlhc.bean.TabFragment;
import com.velriro.client.hlhc.utils.FileUtil;
import com.velriro.client.hlhc.utils.StringUtils;
import com.velriro.client.hlhc.utils.ToasUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class LookArticleFragment extends BaseViewpagerFragment {
	private List<Commonbean> mArticleBeans;
	/**
	 * Categories used to build the tabs; if loading fails it stays null and no tabs are added.
	 */
	List<Commonbean> mCategorys=null;
	
	public static LookArticleFragment  newInstance() {
		LookArticleFragment  mFragment=new  LookArticleFragment();
		return mFragment;
	}

	@Override
	public View setContext(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.look_article, container, false);
	}

	@Override
	public void initTopBar() {
		getCategoryCache();
	}

	@Override
	public void findBiyid() {
		if (tabs != null)
			tabs.setUnderlineColorResource(R.color.transparent);//去除指示器
	}

	 /**
	  * Turns error codes into toasts and handles 201, the category fetch. The dialog is dismissed
	  * for every message.
	  */
	 protected  Handler mHandler=new Handler(new Handler.Callback() {
		 private String str ;
		
		@Override
		public boolean handleMessage(Message msg) {
			str=null;
			switch(msg.what){
			case 12:
				str="可能数据有异常";
				break;
			case 13:
				str="已经到底了！";
				break;
			case 14:
				str="解析数据异常！";
				break;
			case 10:
				str="可能网络有异常";
				break;
				//缓存文章分类
			case 201:
				// An empty or failed fetch leaves the existing cache untouched.
				if(mArticleBeans!=null&&mArticleBeans.size()>0){
					AppConfig.getInstance().setArticleCategory(mContext, JSONArray.toJSONString(mArticleBeans));
					
				}
				break;
				
			}
			if(str!=null){
				ToasUtils.Utils.showTxt(mContext, str);
			}
			dismissDialog();
			return false;
		}
	});
	@Override
	public void setListener() {
		// A fresh list is created for each fetch and filled by the request, then read by the
		// handler on code 201.
		mArticleBeans=new ArrayList<Commonbean>();
			mAbsHttpHelp.requesaJDArticleCateList(mHandler, mArticleBeans, null,
					Commonbean.class,201);
	}

	@Override
	public void setData() {
		// Fires selection of tab 0 after a 100 ms delay rather than right away, so it runs on a
		// later pass of the main loop.
		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				mTabsAdapter.onPageSelected(0);
			}
		}, 100);
	}
	@Override
	public boolean isExpand() {
		
		return false;
	}

	@Override
	protected void onSetupTabAdapter(ViewPageFragmentAdapter adapter) {
		if(mCategorys!=null){
			int len=mCategorys.size();
			for(int i=0;i<len;i++){
				Bundle mBundle = new Bundle();
				Commonbean  mBean=mCategorys.get(i);
				// The hash of the category name becomes the child's "type", which the child uses
				// as its article cache key, so two categories with the same name share one cache
				// entry.
				mBundle.putInt("type", mBean.getName().hashCode());
				mBundle.putInt("id", mBean.getId());
				adapter.addTab(mBean.getName(), mBean.getName(), Look_Article_Modle_Fragment.class, mBundle);
			}
			
		}
	}

	public TabFragment getTabFragment(Fragment mFragment_) {
		TabFragment mFragment=new TabFragment();
		mFragment.setMenuState(3);
		mFragment.setmFragment(mFragment_);
		mFragment.setType(Fragment_main_bottom_tab.TYPE_FOUND);
		mFragment.setTitle("动态");
		return mFragment;
	}


	private void getCategoryCache(){
		// The cached value is the bare JSON array written by the handler on 201, while the asset
		// wraps the array under "list"; this is why the two branches parse differently.
		String json = AppConfig.getInstance().getArticleCagory(mContext);
		if (StringUtils.mUtils.isEmptys(json)) {
			try {
				InputStream input = mContext.getResources().getAssets().open("articlecategory.json");
				json = FileUtil.mUtils.InputStreamToString(input);
				mCategorys = mAbsHttpHelp.getJSONArray(json, Commonbean.class,"list");
			} catch (IOException e) {
				// An unreadable asset is only logged, which leaves mCategorys null.
				e.printStackTrace();
			}
			
		} else {
			mCategorys = mAbsHttpHelp.getJSONArray(json, Commonbean.class);
		}
	}
}
