/*
 * Shows a pull-to-refresh list of articles, 12 per page, under a header that holds a slideshow
 * fragment, and opens a tapped article in ArticleWebActivity. The first requestData call uses the
 * JSON cached in AppConfig when there is any; otherwise, and on every later call, the list comes
 * from the network through requestListData. A later call with state 201 also asks the slideshow to
 * reload. Lists passed to addData with isRefresh false are written to that cache as JSON, and the
 * next first load reads them from there.
 */
package com.velriro.client.hlhc.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.velriro.client.hlhc.AppConfig;
import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.activity.ArticleWebActivity;
import com.velriro.client.hlhc.base.AbsCommonAdapter;
import com.velriro.client.hlhc.base.BaseListFragment;
import com.velriro.client.hlhc.bean.ArticleBean;
import com.velriro.client.hlhc.bean.BundleBean;
import com.velriro.client.hlhc.bean.TabFragment;
import com.velriro.client.hlhc.utils.AbsViewHolder;
import com.velriro.client.hlhc.utils.DisplayUtil;
import com.velriro.client.hlhc.utils.ImageHelp;
import com.velriro.client.hlhc.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Home_Home_Fragment extends BaseListFragment<ArticleBean> {
	private AbsCommonAdapter<ArticleBean> mAdapter;
	private Home_head_slidingplay mSlidingplay;
	/**
	 * Read from the arguments in onCreate. Create the fragment through newInstance, which fills
	 * them; otherwise getArguments() returns null and onCreate throws.
	 */
	private int type = -1;
	/**
	 * False until the first requestData call, which is the only call that may read the cache. That
	 * call sets it to true, and nothing here sets it back.
	 */
	private boolean isFirst = false;
@Override
public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	type =getArguments().getInt("type");
}
public static Home_Home_Fragment newInstance(int type) {
	Home_Home_Fragment fragment = new Home_Home_Fragment();
	Bundle bundle = new Bundle();
	bundle.putInt("type", type);
	fragment.setArguments(bundle);
	return fragment;
}
	

	@Override
	public void setListener() {
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int pos, long id) {
				Intent mIntent=new Intent(mContext, ArticleWebActivity.class);
				BundleBean mBean=setBundleBean();
				// The adapter index is the list position minus 2, so the first data row is at list
				// position 2.
				ArticleBean mArticleBean=mAdapter.getItem(pos-2);
				mBean.setTitle(mArticleBean.getTitle());
				mBean.setmBean(mArticleBean);
				mBean.setUrl(StringUtils.mUtils.getLHZS_WebURL(mArticleBean.getArticleId()+""));
				mIntent.putExtra("bean", mBean);
				startActivity(mIntent);
			}
		});
	}

	@Override
	public void setData() {
		// Runs ReFreshDate on mHandler 100 ms later instead of calling it inside setData.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				ReFreshDate();
			}
		}, 100);
	}
	private List<NameValuePair> getListParams(int index){
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// The page number comes from the caller. Page size 12 and the status, isIndex and cateId
		// values are the same on every request.
		params.add(new BasicNameValuePair("pageNo",index+""));
		params.add(new BasicNameValuePair("pageSize","12"));
		params.add(new BasicNameValuePair("status","1"));
		params.add(new BasicNameValuePair("isIndex","1"));
		params.add(new BasicNameValuePair("cateId","2"));
		return params;
	}
	@Override
	public View setContext(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.common_pull_listview,
				container, false);
	}
	

	@Override
	public void findBiyid() {
		
	}

	
	@Override
	public ListAdapter getAdapter(List<ArticleBean> mLists) {
		// Thumbnails are 120 dp wide and 0.67 times as tall, cut down to an int. If dip2px gives
		// 240 px, the height is (int) 160.8 = 160 px. One LayoutParams object is shared by every
		// row.
		int pic_w=DisplayUtil.dip2px(mContext, 120);
		int pic_h=(int) (pic_w*0.67);
		final RelativeLayout.LayoutParams mParams=new RelativeLayout.LayoutParams(pic_w, pic_h);
		mAdapter=new AbsCommonAdapter<ArticleBean>(mContext, R.layout.article_list_item,app) {
			@Override
			public void convert(AbsViewHolder helper, ArticleBean item, int pos) {
				TextView tv_title=(TextView) helper.getView(R.id.tv_title);
				TextView tv_desc=(TextView) helper.getView(R.id.tv_desc);
				ImageView iv_pic=(ImageView) helper.getView(R.id.iv_pic,mParams);
				tv_title.setText(item.getTitle());
				tv_desc.setText(item.getContent());
				String url=item.getIsfrontcover();
				// A row with an empty cover value shows the default_big drawable. Otherwise the
				// picture URL is built from the article id and that cover value.
				if(!StringUtils.mUtils.isEmptys(url)){
					String murl=StringUtils.mUtils.getLHXS_WZ_PIC(item.getArticleId(), item.getIsfrontcover());
					ImageHelp.Load(murl, iv_pic);
				}else{
					iv_pic.setImageResource(R.drawable.default_big);
				}
			}
		};
		return mAdapter;
	}

	@Override
	public boolean isLoad() {
		return true;
	}

	@Override
	public void requestData(Handler mHandler, int page, int state,
			List<ArticleBean> mLists) {
		// Only calls after the first reach this branch, and they always go to the network. State
		// 201 also reloads the slideshow, so addHeadView must have found it before such a call.
		if(isFirst){
			requestListData(mHandler,page,state,mLists);
			if(state==201){
				mSlidingplay.setData();		
			}
		}else{
			isFirst=true;
			String json=AppConfig.getInstance().getTJWZCache(mContext);
			// An empty cache falls back to the network. Otherwise the cached JSON goes to
			// getLocalList with the same handler, list and state.
			if(StringUtils.mUtils.isEmptys(json)){
				requestListData(mHandler,page,state,mLists);
			}else{
				mAbsHttpHelp.getLocalList(mHandler, mLists, ArticleBean.class,json,state);
			}
		}
	}
	private void requestListData(Handler mHandler, int page, int state,List<ArticleBean> mLists){
		mAbsHttpHelp.requestArticleInIndex(mHandler, mLists , getListParams(page), ArticleBean.class, state);
	}
	@Override
	public void addData(List<ArticleBean> mLists, boolean isRefresh) {
		// Only lists added with isRefresh false are stored, as one JSON array.
		if(!isRefresh)
			AppConfig.getInstance().setTJWZCache(mContext, JSONArray.toJSONString(mLists));
		mAdapter.addData(mLists, isRefresh);
		
	}

	@Override
	public void clearData(boolean isRefresh) {
		mAdapter.clearData(isRefresh);
	}
	@Override
	public View addHeadView() {
		
		// The header is inflated without a parent. The slideshow is looked up by id in the
		// activity's fragment manager, so mSlidingplay is null if the activity holds no fragment
		// with that id.
		View view_head=mInflater.inflate(R.layout.home_list_head, null);
		mSlidingplay=(Home_head_slidingplay) getActivity()
				.getSupportFragmentManager().findFragmentById(
						R.id.fragment_slidingplay);
		return view_head;
	}
	/**不需要脚部*/
	@Override
	protected View addFootView() {
		return null;
	}
	
	/**
	 * Describes this screen's tab: menu state 2, a search icon on the right, and type TYPE_HOME.
	 */
	public TabFragment getTabFragment(Fragment mFragment_) {
		// Wraps the passed fragment rather than this one, and always uses the same fixed title.
		TabFragment mFragment=new TabFragment();
		mFragment.setMenuState(2);
		mFragment.setmFragment(mFragment_);
		mFragment.setRight_menuIConId(R.drawable.ic_search);
		mFragment.setType(Fragment_main_bottom_tab.TYPE_HOME);
		mFragment.setTitle("活力海沧");
		return mFragment;
	}
}
