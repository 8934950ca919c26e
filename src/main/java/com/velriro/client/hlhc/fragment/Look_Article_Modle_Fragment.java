/*
 * Shows one category's articles as a paged list and opens the tapped article in
 * ArticleWebActivity. The first request after creation loads the list stored under this category's
 * type key when one exists, instead of calling the network. Later requests always go to the
 * network. addData writes each list to that cache when isRefresh is false, so the next time the
 * fragment is created it shows the last list it received.
 */
package com.velriro.client.hlhc.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import com.velriro.client.hlhc.utils.AbsViewHolder;
import com.velriro.client.hlhc.utils.DisplayUtil;
import com.velriro.client.hlhc.utils.ImageHelp;
import com.velriro.client.hlhc.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Look_Article_Modle_Fragment extends BaseListFragment<ArticleBean> {
	private AbsCommonAdapter<ArticleBean> mAdapter;
	/**
	 * Cache key from the "type" argument (the parent's hash of the category name); it stays -1
	 * when there are no arguments.
	 */
	private int type=-1;
	/**
	 * False until the first requestData call, which is the only call that may read from the cache.
	 */
	private boolean isFirst=false;
	/**
	 * Category id, sent as cateId on every list request.
	 */
	private int mId;
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle mBundle = getArguments();
		if (mBundle != null) {
			this.type = mBundle.getInt("type");
			mId = mBundle.getInt("id");
		}
	}

	@Override
	public void findBiyid() {
		
	}

	@Override
	public void setListener() {
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos,long id) {
				Intent mIntent=new  Intent(mContext,ArticleWebActivity.class);
				BundleBean mBean=setBundleBean();
				// The list position is shifted down by one to get the adapter index, so position 1
				// is article 0.
				ArticleBean mArticleBean=mAdapter.getItem(pos-1);
				mBean.setTitle(mArticleBean.getTitle());
				mBean.setmBean(mArticleBean);
				// The web URL is built from the article id, and the whole article bean also
				// travels in the bundle.
				mBean.setUrl(StringUtils.mUtils.getLHZS_WebURL(mArticleBean.getArticleId()+""));
				mIntent.putExtra("bean", mBean);
				startActivity(mIntent);
			}
		});
	}

	@Override
	public void setData() {

	}

	
	 /**
	  * Paging query for page index with 20 items per page, this fragment's category id and a fixed
	  * order value.
	  */
	 private  List<NameValuePair> getListParams(int index) {
		 List<NameValuePair> params=new  ArrayList<NameValuePair>();
		 params.add(new  BasicNameValuePair("pageNo", index+""));
		 params.add(new  BasicNameValuePair("pageSize", 20+""));
		 params.add(new  BasicNameValuePair("cateId", mId+""));
		 params.add(new  BasicNameValuePair("order", "0,0"));
		return params;
	}
	@Override
	public View setContext(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.common_pull_listview, container, false);
	}

	@Override
	public ListAdapter getAdapter(List<ArticleBean> mLists) {
		int pic_w=DisplayUtil.dip2px(mContext, 120);
		// The height is 0.67 of the width. For example, a width of 240 px gives (int) 160.8 = 160
		// px.
		int pic_h=(int) (pic_w*(0.67));
		final RelativeLayout.LayoutParams  mParams=new RelativeLayout.LayoutParams(pic_w, pic_h);
		mAdapter = new AbsCommonAdapter<ArticleBean>(mContext, R.layout.article_list_item,app) {

			@Override
			public void convert(AbsViewHolder helper, ArticleBean item, int pos) {
				TextView tv_title=helper.getView(R.id.tv_title);
				TextView tv_desc=helper.getView(R.id.tv_desc);
				ImageView iv_pic=helper.getView(R.id.iv_pic,mParams);
				tv_title.setText(item.getTitle());
				String desc=item.getContent();
				// An empty description shows a placeholder, and a longer one is cut to its first
				// 100 characters.
				if(StringUtils.mUtils.isEmptys(desc)){
					desc="暂无描述";
				}
				if(desc.length()>100){
					desc=desc.substring(0, 100);
				}
				tv_desc.setText(desc);
				String url=item.getIsfrontcover();
				// A cover is loaded only when the article names one; otherwise a default drawable
				// is set, which also replaces any image left over from a recycled row.
				if(!StringUtils.mUtils.isEmptys(url)){
					ImageHelp.Load(StringUtils.mUtils.getLHXS_WZ_PIC(item.getArticleId(), item.getIsfrontcover()), iv_pic);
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
	public void requestData(Handler mHandler, int Page, int state,
			List<ArticleBean> mLists) {
		if(isFirst){
			mAbsHttpHelp.requesaJDArticleList(mHandler, mLists, getListParams(Page),
					ArticleBean.class, state);
		}else{
			isFirst=true;
			String json=AppConfig.getInstance().getArticleCache(mContext, type+"");
			// With no cached list for this type, even the first request goes to the network.
			if(StringUtils.mUtils.isEmptys(json)){
				mAbsHttpHelp.requesaJDArticleList(mHandler, mLists, getListParams(Page),
						ArticleBean.class, state);
			}else{
				mAbsHttpHelp.getLocalList(mHandler, mLists, ArticleBean.class, json, state);
			}
		}
	}

	@Override
	public void addData(List<ArticleBean> mLists, boolean isRefresh) {
		// Only when isRefresh is false is the received list serialised as JSON and stored under
		// this type, replacing the earlier cache.
		if(!isRefresh){
			AppConfig.getInstance().setArticleCache(mContext,JSONArray.toJSONString(mLists),type+"");
		}
		mAdapter.addData(mLists, isRefresh);
	}

	@Override
	public void clearData(boolean isRefresh) {
		mAdapter.clearData(isRefresh);
	}

	@Override
	public View addHeadView() {
		return null;
	}

	@Override
	protected View addFootView() {
		return null;
	}
	
}
