/*
 * Shows one shop's contact details, comment and branch counts, a strip of photo thumbnails and a
 * list of friend links. The Commonbean comes from the arguments set by newInstance, and can be
 * replaced by the first ReFreshDate call or by a local broadcast; each replacement runs setValue
 * to refill the text views. ReFreshDate also starts two requests through mAbsHttpHelp whose
 * replies reach mHandler as what 1001 (photos written into sList) and 201 (links written into
 * mLinks). The inflated view is cached, so setup runs once per instance, and the receiver
 * registered in setData is unregistered in onDestroy.
 */
package com.velriro.client.hlhc.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velriro.client.hlhc.AppContext;
import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.activity.ShopFragmentActivity;
import com.velriro.client.hlhc.base.AbsCommonAdapter;
import com.velriro.client.hlhc.base.BaseFragment;
import com.velriro.client.hlhc.bean.BaseBean;
import com.velriro.client.hlhc.bean.Commonbean;
import com.velriro.client.hlhc.bean.FriendLink;
import com.velriro.client.hlhc.bean.ShopPhotos;
import com.velriro.client.hlhc.constant.FriendLinkIco;
import com.velriro.client.hlhc.external.map.MapFragmentActivity;
import com.velriro.client.hlhc.utils.AbsViewHolder;
import com.velriro.client.hlhc.utils.DisplayUtil;
import com.velriro.client.hlhc.utils.ImageHelp;
import com.velriro.client.hlhc.utils.StringUtils;
import com.velriro.client.hlhc.utils.ToasUtils;
import com.velriro.client.hlhc.utils.Tools;
import com.velriro.client.hlhc.widget.AbsListView;
import com.velriro.client.hlhc.widget.SmallLoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

@SuppressLint("ValidFragment")
public class Detail_model_home_Fragment extends BaseFragment {
	/**
	 * Both keys are reused as the extra names sent to MapFragmentActivity and
	 * ShopFragmentActivity.
	 */
	private static final String TYPE_BEAN = "bean";
	private static final String TYPE = "type";
	private TextView tv_address, tv_phone, tv_commentNum, tv_picNum,
			tv_shopNum, tv_desc;
	private AbsListView mListView;

	private RelativeLayout relay_pic, relay_allShop, relay_comment,
			relay_address;
	/**
	 * Sent as "size" in the photo request; addPiC may show fewer thumbnails than this, since it
	 * caps the count at what fits across the screen.
	 */
	private static final int PHOTO_SIZE = 20;
	private LinearLayout linLay_pic;

	private Commonbean mCommonbean;
    private List<FriendLink> mLinks;
    private AbsCommonAdapter<FriendLink> mAdapter;

	private int type = -1;

	/**
	 * Stores the bean only when non-null; onCreate casts it back to Commonbean, so any other
	 * BaseBean subtype would fail there with ClassCastException.
	 */
	public static Detail_model_home_Fragment newInstance(int type,
			BaseBean mBean) {
		Detail_model_home_Fragment f = new Detail_model_home_Fragment();
		Bundle b = new Bundle();
		b.putInt(TYPE, type);
		if (mBean != null)
			b.putSerializable(TYPE_BEAN, mBean);
		f.setArguments(b);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		type = getArguments().getInt(TYPE);
		mCommonbean = (Commonbean) getArguments().getSerializable(
				TYPE_BEAN);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is built once and reused when the fragment is shown again; detaching it from
		// its old parent below is needed because a View with a parent cannot be added to another
		// container.
		if (view == null) {

			view = inflater.inflate(R.layout.gpz_detail_home, container, false);
			initTopBar();
			findBiyid();
			setListener();
			setData();
		}
		ViewGroup parent = (ViewGroup) view.getParent();
		if (parent != null) {
			parent.removeView(view);
		}

		return view;
	}

	@Override
	public void initTopBar() {

	}

	@Override
	public void findBiyid() {
		// Shown by onRefresh and closed by the handler's dismissDialog call on every reply.
		mDialog = new SmallLoadingDialog(mContext);
		tv_phone = (TextView) view.findViewById(R.id.tv_phone);
		tv_address = (TextView) view.findViewById(R.id.tv_address);
		tv_commentNum = (TextView) view.findViewById(R.id.tv_commentNum);
		tv_picNum = (TextView) view.findViewById(R.id.tv_picNum);
		tv_shopNum = (TextView) view.findViewById(R.id.tv_shopNum);
		tv_desc = (TextView) view.findViewById(R.id.tv_desc);

		relay_pic = (RelativeLayout) view.findViewById(R.id.relay_pic);
		relay_allShop = (RelativeLayout) view.findViewById(R.id.relay_allShop);
		relay_comment = (RelativeLayout) view.findViewById(R.id.relay_comment);
		relay_address = (RelativeLayout) view.findViewById(R.id.relay_address);

		linLay_pic = (LinearLayout) view.findViewById(R.id.linLay_pic);
		
		// initListView must run before onRefresh, since it creates the mLinks list that
		// loadFriendLinks fills; setValue needs the text views found above.
		initListView();
		setValue();
	}
	private void initListView(){
		/**
		 * 初始化友情链接列表
		 */
	    mLinks = new ArrayList<FriendLink>();
		int pic_w = DisplayUtil.dip2px(mContext, 20);
		RelativeLayout.LayoutParams r_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, pic_w);
		
		mListView = (AbsListView) view.findViewById(R.id.mListView);
		mAdapter = new AbsCommonAdapter<FriendLink>(mContext,R.layout.friendlink_item,app){
			@Override
			public void convert(AbsViewHolder helper, FriendLink item, int pos) {
				TextView tv_title = helper.getView(R.id.tv_title);
				ImageView ic_pic = helper.getView(R.id.iv_pic);
				// The icon file name is derived from the link's site, not from the link itself; the
				// host is the system property hlhc.server when set.
				ImageHelp.Load(System.getProperty("hlhc.server", "http://shop.example")+"/images/shop/seo/"+FriendLinkIco.getName(item.getSite()),ic_pic);
				tv_title.setText(item.getLinkName());
			}
		};
		mListView.setAdapter(mAdapter);
		// Tapping a row opens that link's URL through Tools.tools.toBrowser.
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				FriendLink mBean = mAdapter.getItem(position);
				Tools.tools.toBrowser(mContext, mBean.getLinkUrl());
			}
		});
	}
	/**
	 * An empty mobile disables tv_phone so its click listener cannot fire, and an empty address
	 * disables the address row so the map is not opened; both are re-enabled when a later bean has
	 * a value.
	 */
	private synchronized void setValue() {
		if (StringUtils.mUtils.isEmptys(mCommonbean.getMobile())) {
			tv_phone.setText("暂无联系电话");
			tv_phone.setEnabled(false);
		} else {
			tv_phone.setEnabled(true);
			tv_phone.setText(mCommonbean.getMobile());
		}
		if (StringUtils.mUtils.isEmptys(mCommonbean.getAddress())) {
			tv_address.setText("暂无联系地址");
			relay_address.setEnabled(false);
		} else {
			relay_address.setEnabled(true);
			tv_address.setText(mCommonbean.getAddress());
		}
		// Counts are shown as the raw strings from the bean, with an empty value shown as "0".
		String commentNum = mCommonbean.getCommentCounts();
		if (StringUtils.mUtils.isEmptys(commentNum)) {
			commentNum = "0";
		}
		tv_commentNum.setText(commentNum);

		String shopNum = mCommonbean.getShopBranchCounts();
		if (StringUtils.mUtils.isEmptys(shopNum)) {
			shopNum = "0";
		}
		tv_shopNum.setText(shopNum);
	}

	@Override
	public void setListener() {
		tv_phone.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Second guard in case the view stays enabled while the bean's mobile is empty.
				if (StringUtils.mUtils.isEmptys(mCommonbean.getMobile())) {
					ToasUtils.Utils.showTxt(mContext, "暂无联系电话");
				} else {
					Intent mIntent = Tools.tools.makePhone(mCommonbean
							.getMobile());
					startActivity(mIntent);
				}
			}
		});
		// 地图
		relay_address.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent mIntent = new Intent(mContext, MapFragmentActivity.class);
				if (mCommonbean != null) {
					mIntent.putExtra(TYPE_BEAN, mCommonbean);
				}
				startActivity(mIntent);
			}
		});
		tv_desc.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mCommonbean != null) {
					Bundle mBundle = new Bundle();
					mBundle.putInt(TYPE, ShopFragmentActivity.TYPE_DESC);
					mBundle.putSerializable(TYPE_BEAN, mCommonbean);
					goActivtiy(ShopFragmentActivity.class, mBundle);
				}
			}
		});
		// One listener serves the three rows and picks the ShopFragmentActivity page from the
		// clicked view's id.
		MyClickLIstener myClickLIstener = new MyClickLIstener();
		relay_pic.setOnClickListener(myClickLIstener);
		relay_allShop.setOnClickListener(myClickLIstener);
		relay_comment.setOnClickListener(myClickLIstener);
	}

	@Override
	public void setData() {
		// Only registers the update receiver; no data is fetched until ReFreshDate runs.
		regiterBoradcastReceiver();
	}

	/**
	 * 注册广播
	 */
	private void regiterBoradcastReceiver() {

		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction("com.velriro.lhxs.action.update.shopmsg");
		LocalBroadcastManager.getInstance(mContext).registerReceiver(
				mBroadcastReceiver, myIntentFilter);
	}

	/**
	 * Replaces the bean with the one in the "bean" extra and refills only the text views; photos
	 * and links are not fetched again. setValue reads the bean without a null check, so the
	 * broadcast must carry a Commonbean.
	 */
	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if ("com.velriro.lhxs.action.update.shopmsg".equals(intent.getAction())) {
				mCommonbean = (Commonbean) intent
						.getSerializableExtra(TYPE_BEAN);
				setValue();
			}
		}
	};
	/**
	 * Set by the first ReFreshDate call; later calls are ignored, so the bean from that path and
	 * the network loads are applied once per instance.
	 */
	private boolean isFirst;

	@Override
	public void ReFreshDate(BaseBean mBean) {
		if (!isFirst) {
			mCommonbean = (Commonbean) mBean;
			isFirst = true;
			onRefresh();
			setValue();
		}
	}

	/**
	 * Filled by requestGPZPhotoList and read by the handler on what 1001; cleared first so a new
	 * request does not add to old photos.
	 */
	private List<ShopPhotos> sList = new ArrayList<ShopPhotos>();

	/**
	 * Both requests report to the same handler, and the loading dialog is dismissed by whichever
	 * reply arrives first.
	 */
	private void onRefresh() {
		if (mCommonbean != null) {
			mDialog.show();
			sList.clear();
			mAbsHttpHelp.requestGPZPhotoList(mHandler, sList,
					getShopPhotosParams(), ShopPhotos.class,
					1001);
			List<NameValuePair> linkParams = new ArrayList<NameValuePair>();
			linkParams.add(new BasicNameValuePair("shopId", mCommonbean.getId() + ""));
			mAbsHttpHelp.loadFriendLinks(mHandler, mLinks, linkParams, FriendLink.class, 201);
		}
	}

	private List<NameValuePair> getShopPhotosParams() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("shopId", mCommonbean.getId() + ""));
		params.add(new BasicNameValuePair("size", PHOTO_SIZE + ""));
		return params;
	}

	/**
	 * 1001 shows or hides the photo row by sList size; 13 hides it only when arg1 is the photo
	 * request; 10 and 14 set a toast; 201 pushes mLinks into the adapter. Returning false lets
	 * Handler's own handleMessage run as well.
	 */
	private Handler mHandler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message message) {
			String msg = null;
			switch (message.what) {
			case 1001:
				int len = sList.size();
				if (len > 0) {
					addPiC(sList, len);
					relay_pic.setVisibility(View.VISIBLE);
				} else {
					relay_pic.setVisibility(View.GONE);
				}
				break;
			case 13: {
				if (message.arg1 == 1001) {
					relay_pic.setVisibility(View.GONE);
				}
			}
				break;
			case 10:
				msg = "可能网络有异常";
				break;
			case 14:
				msg = "解析数据异常！";
				break;
		    case 201:
			    mAdapter.addData(mLinks,false);
			    break;
			}

			dismissDialog();

			if (msg != null)
				ToasUtils.Utils.showTxt(mContext, msg);
			return false;
		}
	});

	/**
	 * The thumbnail count is the number of 60dp squares plus 18px that fit in the screen width,
	 * minus one, capped at size. For example, at 120px per thumbnail on a 1080px screen,
	 * floor(1080/138) = 7, minus 1 gives 6; with 4 photos only 4 are shown. If none fit, the count
	 * is zero or negative and the loop adds nothing.
	 */
	private void addPiC(List<ShopPhotos> mList, int size) {
		
		// Shows the total photo count, not the number of thumbnails drawn.
		tv_picNum.setText(size+"");
		
		double with = DisplayUtil.dip2px(mContext, 60);
		
		double screen_with = AppContext.SCREEN_WIDTH;
		
		int num_with = (int) Math.floor(screen_with/(with+18) )-1;
		
		log.i("num--"+num_with);
		
		if (num_with>size) {
			num_with = size;
		}
		
		// Clears earlier thumbnails so a repeated call does not append a second set.
		linLay_pic.removeAllViews();
		for (int i = 0; i < num_with; i++) {
			ImageView mView = new ImageView(mContext);
			LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
					(int) with, (int) with);
			
			// Every thumbnail but the last gets a 6dp right margin.
			if (i<num_with-1) {
				mParams.setMargins(0, 0, DisplayUtil.dip2px(mContext, 6), 0);
			}
			
			mView.setLayoutParams(mParams);
			mView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// The image URL is built from the photo's file value and the shop id.
			String url = StringUtils.mUtils.getLXQ_SJURL(mList.get(i).getFoto(),mCommonbean.getId());
			ImageHelp.Load(url, mView);
			linLay_pic.addView(mView);
		}
	}

	/**
	 * Maps the pictures, branches and comments rows to ShopFragmentActivity.TYPE_PIC,
	 * TYPE_SHOPS and TYPE_COMMENT; any other id sends -1.
	 */
	class MyClickLIstener implements View.OnClickListener {

		@Override
		public void onClick(View v) {

			int type = -1;
			switch (v.getId()) {
			case R.id.relay_pic:
				type = ShopFragmentActivity.TYPE_PIC;
				break;
			case R.id.relay_allShop:
				type = ShopFragmentActivity.TYPE_SHOPS;
				break;
			case R.id.relay_comment:
				type = ShopFragmentActivity.TYPE_COMMENT;
				break;

			default:
				break;
			}
			// The page type is always sent, as -1 for an unknown id; the bean is attached only
			// when non-null.
			Intent mIntent = new Intent(mContext, ShopFragmentActivity.class);
			mIntent.putExtra(TYPE, type);
			if (mCommonbean != null) {
				mIntent.putExtra(TYPE_BEAN, mCommonbean);
			}
			startActivity(mIntent);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Closes the analytics page opened in onResume, so the two calls stay paired.
		MobclickAgent.onPageEnd("GPZActivity");
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("GPZActivity");
	}

	@Override
	public void onDestroy() {
		// Nulling the receiver after unregistering keeps this block from running twice.
		if (mBroadcastReceiver != null) {
			LocalBroadcastManager.getInstance(mContext)
					.unregisterReceiver(mBroadcastReceiver);
			mBroadcastReceiver = null;
		}
		super.onDestroy();
	}

}
