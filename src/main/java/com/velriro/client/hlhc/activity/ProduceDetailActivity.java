/*
 * Shows one product (name, price, shop, description, address, distance and a photo carousel) and
 * lets the user call the shop, buy, favourite, share it or open the shop page. The product either
 * comes in the Intent as "bean" or is looked up by id. setData then requests the full detail and
 * the carousel photos, and both replies arrive on mHandler keyed by message code. Code 11 replaces
 * mCommonbean and refills the views, and 201 refreshes the carousel from mLists. setData shows
 * mDialog, so findBiyid must already have created it.
 */
package com.velriro.client.hlhc.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.velriro.client.hlhc.AppContext;
import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.base.BaseFragmentActivity;
import com.velriro.client.hlhc.bean.Commonbean;
import com.velriro.client.hlhc.bean.OrderBean;
import com.velriro.client.hlhc.bean.ShopPhotos;
import com.velriro.client.hlhc.external.shareSDK.InfoItem;
import com.velriro.client.hlhc.external.shareSDK.PopWindowsShareHelp;
import com.velriro.client.hlhc.external.slidingplayview.MySlidingPlayView;
import com.velriro.client.hlhc.utils.DisplayUtil;
import com.velriro.client.hlhc.utils.LoginHelp;
import com.velriro.client.hlhc.utils.StringUtils;
import com.velriro.client.hlhc.utils.ToasUtils;
import com.velriro.client.hlhc.utils.Tools;
import com.velriro.client.hlhc.widget.MarqueTextView;
import com.velriro.client.hlhc.widget.SmallLoadingDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ProduceDetailActivity extends BaseFragmentActivity  {
	private MySlidingPlayView mPlayView;
	private MarqueTextView tv_title;
	private MarqueTextView tv_name;
	private TextView tv_price;
	private TextView tv_ms;
	private TextView tv_shopName;

	private TextView tv_buy;
	private TextView tv_address;
	private TextView tv_range;
	private ImageView iv_phone;
	private Commonbean mCommonbean;
	
	/**
	 * Handed to the photo request as its result list and later passed to the carousel, so it is
	 * read only after a reply arrives.
	 */
	private List<ShopPhotos> mLists=new ArrayList<ShopPhotos>();
	
	/**
	 * Stays -1 until setData picks the product id to request.
	 */
	private int id=-1;
	@Override
	public void setContext() {
		setContentView(R.layout.lay_produce_detail);
		
	}
	
	@Override
	public void initTopBar() {
		initActionBar(R.layout.common_title_three);
		ImageButton mLeftIcon=(ImageButton) findViewById(R.id.common_left_one);
		mLeftIcon.setImageResource(R.drawable.ic_back);
		ImageButton mRightIcon_one=(ImageButton) findViewById(R.id.common_right_one);
		ImageButton common_right_two=(ImageButton) findViewById(R.id.common_right_two);
		
		mRightIcon_one.setImageResource(R.drawable.ic_share);
		common_right_two.setImageResource(R.drawable.ic_collect_white);
		
		tv_title=( MarqueTextView)findViewById(R.id.common_title);
		tv_title.setText("商品详情");
		mLeftIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				  ProduceDetailActivity.this.finish();
			}
		});
		
		common_right_two.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Favouriting needs a loaded product and a logged-in user; if isLogin returns
				// false the tap ends there. The request reports back through mHandler, passing 11
				// as its code.
				if(mCommonbean!=null && LoginHelp.mHelp.isLogin(app, mContext)){
					List<NameValuePair> params = new ArrayList<NameValuePair>();
					params.add(new BasicNameValuePair("memberId",Integer.toString(app.info.getMember().getId())));
					params.add(new BasicNameValuePair("goodsId",Integer.toString(mCommonbean.getId())));
					mAbsHttpHelp.requestAddCollectGoods(mHandler, params, 11);
				}
			}
		});
		
		
		
		
		// The share popup is anchored to the window's decor view, so it sits above the whole
		// screen.
		mShareHelp = PopWindowsShareHelp.getInstant();
		mRightIcon_one.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				View mBasicView = mContext.getWindow().getDecorView();// 需要放置的界面（View）
				mShareHelp.initPopWindows(mContext, mBasicView);
			}
		});
	
		// Fills the share item from the current product; if no product has loaded yet, the item is
		// left as it was. The image is a square 120dp wide, converted to pixels for this screen.
		mShareHelp.setmShareItemClickListener(new PopWindowsShareHelp.OnShareItemClickListener() {
			@Override
			public void OnShareInitData(Context context, InfoItem mInfoItem) {
				if (mCommonbean != null) {
					String url = StringUtils.mUtils.getLXQ_YHJURL(  mCommonbean.getPic(), mCommonbean.getShopId());
					String source_url=StringUtils.mUtils.getHTTP_LXQ_Share_sp(mCommonbean.getId()+"",  mCommonbean.getShopId());
					int pic_w=DisplayUtil.dip2px(mContext, 120);
					mInfoItem.setImg_width(pic_w);
					mInfoItem.setImg_height(pic_w);
					mInfoItem.setmBannerType(21);
					mInfoItem.setmKeyID( mCommonbean.getId()+"");
					mInfoItem.setmTitle(mCommonbean.getName());
					mInfoItem.setmContent(mResources.getString(R.string.txt_share_kk, "商品"));
					mInfoItem.setmTime(StringUtils.mUtils.getData(new Date()));
					mInfoItem.setmCommentCount(null);
					mInfoItem.setmSourceFrom(mResources.getString(R.string.app_name));
					mInfoItem.setmUserName(null);
					mInfoItem.setmSourceUrl(source_url);
					mInfoItem.setmHeadPath(source_url);
					mInfoItem.setType(1);
					mInfoItem.setmImageURL_STRING(url);
					mInfoItem.setmThumbnaiURL_STRING(url);
					mInfoItem.updateImageURL(mInfoItem.getmImageURL_STRING());
					mInfoItem.updateThumbnaiURL(mInfoItem.getmThumbnaiURL_STRING());
				}
			}
		});
		
	}

	@Override
	public void findBiyid() {
		mDialog=new SmallLoadingDialog(mContext);

		// May be null when the caller passes only an "id" extra; setData then falls back to that
		// id.
		mCommonbean = (Commonbean) getIntent().getSerializableExtra("bean");
		
		iv_phone = (ImageView) findViewById(R.id.iv_phone);
		// Calling and buying stay disabled until initDataValue runs with product data.
		iv_phone.setEnabled(false);
		tv_price = (TextView) findViewById(R.id.tv_price);
		tv_ms =(TextView) findViewById(R.id.tv_ms);
		tv_shopName =(TextView) findViewById(R.id.tv_shopName);
		tv_name=( MarqueTextView)findViewById(R.id.tv_name);//标题
		tv_buy = (TextView) findViewById(R.id.tv_buy);
		tv_buy.setEnabled(false);
		tv_address = (TextView) findViewById(R.id.tv_address);//商家地址
		tv_range = (TextView) findViewById(R.id.tv_range);
		mPlayView=new MySlidingPlayView(findViewById(R.id.slview_pic),app,mContext);
		// Setting the photo height to the screen width makes each carousel slide square.
		mPlayView.setPhoto_height(AppContext.SCREEN_WIDTH);

		if(mCommonbean!=null){
			initDataValue(mCommonbean);
		}
	}

	@Override
	public void setListener() {
		iv_phone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Shows a toast instead of dialling when the product has no phone number.
				if(StringUtils.mUtils.isEmptys(mCommonbean.getPhone())){
					ToasUtils.Utils.showTxt(mContext, "暂无联系电话");
				}else{
					Intent mIntent = Tools.tools.makePhone(mCommonbean.getPhone());
					startActivity(mIntent);
				}
			}
		});
		
		tv_buy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A user who is not logged in gets nothing from this tap.
				if(!LoginHelp.mHelp.isLogin(app, mContext)){
					return;
				}
				
				// A product with an external link opens in the browser. Otherwise an order for one
				// unit at the purchase price, with get type 2, is handed to the order screen.
				if(!StringUtils.mUtils.isEmptys(mCommonbean.getOutLinkerUrl())){
					Tools.tools.toBrowser(mContext, mCommonbean.getOutLinkerUrl());
				}else{
					OrderBean mOrderBean=new OrderBean();
					mOrderBean.setShopName(mCommonbean.getShopName());
					mOrderBean.setGoodName(mCommonbean.getName());
					mOrderBean.setNum("1");
					mOrderBean.setGoodsId(mCommonbean.getId()+"");
					mOrderBean.setGoodPrice(mCommonbean.getPurchasePrice());
					mOrderBean.setGetType(2);
					mOrderBean.setShopId(mCommonbean.getShopId());
					goActivityForBundleBean(FragmentManagerActivity_Btn.class, FragmentManagerActivity_Btn.TYPE_ORDER_GOODS, null, mOrderBean);
				}
			}
		});
		
		View viewById = findViewById(R.id.linlay_shopMsg);
		viewById.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mCommonbean != null) {
					Commonbean mBean = new Commonbean();
					// shopId is held as a string and must be numeric here; otherwise the tap is
					// ignored.
					try {
						mBean.setId(Integer.parseInt(mCommonbean.getShopId()));
					} catch (NumberFormatException e) {
						return;
					}
					mBean.setShopName(mCommonbean.getShopName());
					// The shop page receives type 301 and a bean holding only the shop id and
					// name.
					Intent mIntent = new Intent(mContext, GPZDetailActivity.class);
					mIntent.putExtra("type", 301);
					mIntent.putExtra("bean", mBean);
					startActivity(mIntent);
				}
			}
		});
	}

	@Override
	public void setData() {
		mDialog.show();
		if(mCommonbean==null){
			// With neither "bean" nor "id" in the Intent, the default of 1 means goodsId=1 is
			// requested.
			id=getIntent().getIntExtra("id", 1);
		}else{
			id=mCommonbean.getId();
		}
		List<NameValuePair> params=getParams(id);
		// The detail reply comes back as message 11 and the photo reply as 201, and both are
		// handled in mHandler.
		mAbsHttpHelp.requestProductDetail(mHandler, params, Commonbean.class, 11);
		
		requestPhoto(id);
	}
	
	
	private void requestPhoto(int id){
		List<NameValuePair> params=getParams(id);
		// Requests the first page (pageNo 0) with at most 4 photos.
		params.add(new BasicNameValuePair("pageNo", "0"));
		params.add(new BasicNameValuePair("pageSize", "4"));//商品轮播图
		mAbsHttpHelp.requestProductPic(mHandler, mLists, params, ShopPhotos.class, 201);
	}
	
	private List<NameValuePair> getParams(int id) {
		List<NameValuePair> params=new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("goodsId", id+""));
		return params;
	}

	

	// 初始数据
	public void initDataValue(Commonbean mCommonbean) {
		
		tv_buy.setEnabled(true);
		tv_price.setText(getString(R.string.txt_price2, mCommonbean.getPurchasePrice()));
		tv_shopName.setText(mCommonbean.getShopName());
		// Html.fromHtml treats "\r\n" as plain whitespace, so the name and detail run together
		// unless the detail carries its own markup.
		String txt=mCommonbean.getName()+" \r\n"+mCommonbean.getDetail();
		tv_ms.setText(Html.fromHtml(txt));
		tv_name.setText(mCommonbean.getName());
		tv_title.setText(mCommonbean.getName());
		// Address, distance and the action call are filled in only when a phone number exists;
		// otherwise tv_address and tv_range keep their layout text.
		if(StringUtils.mUtils.isEmptys(mCommonbean.getPhone())){
			iv_phone.setEnabled(false);
		}else{
			iv_phone.setEnabled(true);
			String address=mCommonbean.getAddress();//店铺地址
			if(StringUtils.mUtils.isEmptys(address)){
				address="暂无地址信息";
			}
			tv_address.setText(address);
			
			// The distance runs from the product's coordinates to the app's stored position, and
			// "KM" is appended to the returned string.
			String range=Tools.tools.getRange(mCommonbean.getLatitude(), mCommonbean.getLongitude(), app.latitude, app.lontitude);
			tv_range.setText(range+"KM");
			requestSaveActionAPI(null, 2, mCommonbean.getName(), mCommonbean.getId());
		}
	}
	
	/**
	 * Codes 10, 12 and 14 show error toasts, and 410/411 report the favourite result. Code 13
	 * means no more data: for the photo request (arg1 201) the carousel is cleared, otherwise a
	 * toast says the end was reached. Every message dismisses the loading dialog, and returning
	 * false lets the Handler's own handleMessage run as well.
	 */
	private Handler mHandler=new Handler(new Handler.Callback() {
		
		@Override
		public boolean handleMessage(Message msg) {
			String mmg=null;
			switch (msg.what) {
			case 10:
				mmg="可能网络异常，请重试！";
				break;
			case 12:
				mmg="操作失败，请重试！";
				break;
			case 14:
				mmg="解析数据异常！";
				break;
				
			case 410:
				mmg="或已收藏，请稍后重试！";
				break;
			case 411:
				mmg="收藏成功";
				break;
			case 11:
				// The cast assumes any code-11 message carries a Commonbean. The carousel is
				// refilled here too, so the photos appear whether the photo reply came before or
				// after the detail.
				mCommonbean=(Commonbean) msg.obj;
				mPlayView.addProducePhoto(mLists,mCommonbean.getShopId());
				initDataValue(mCommonbean);
				break;
				
			case 201:
				// The shop id is needed to build photo URLs, so photos that arrive before the
				// detail wait for case 11.
				if(mCommonbean!=null){
					mPlayView.addProducePhoto(mLists,mCommonbean.getShopId());
				}
			break;
				
			case 13:
				if(msg.arg1==201){
					mPlayView.addProducePhoto(null,null);
				}else{//已经到底了
					mmg="已经到底了！";
				}
				break;
			default:
				break;
			}
			
			dismissDialog();
			if(mmg!=null){
				ToasUtils.Utils.showTxt(mContext, mmg);
			}
			return false;
		}
	});
}
