/*
 * Shows a shop's detail screen: a header with name, follow state and follower count, a three-tab
 * pager, and buttons for following, signing in, chatting, commenting, sharing and browsing
 * categories. The shop bean arrives in the launching intent, seeds the views, and is then replaced
 * by the bean that setData's detail request returns through mHandler. All network replies come
 * back to that one handler, which reads the shared reuqestType field to decide what a reply code
 * means. Successful actions award coins, record an action entry and send local broadcasts so other
 * components can react.
 */
package com.velriro.client.hlhc.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.adapter.ViewpagerAdapter;
import com.velriro.client.hlhc.base.BaseFragmentActivity;
import com.velriro.client.hlhc.bean.BundleBean;
import com.velriro.client.hlhc.bean.Commonbean;
import com.velriro.client.hlhc.constant.CoinAction;
import com.velriro.client.hlhc.external.shareSDK.InfoItem;
import com.velriro.client.hlhc.external.shareSDK.PopWindowsShareHelp;
import com.velriro.client.hlhc.fragment.SignDialogFragmnt;
import com.velriro.client.hlhc.utils.BitmapUtils;
import com.velriro.client.hlhc.utils.DisplayUtil;
import com.velriro.client.hlhc.utils.EncodingHandler;
import com.velriro.client.hlhc.utils.LoginHelp;
import com.velriro.client.hlhc.utils.StringUtils;
import com.velriro.client.hlhc.utils.ToasUtils;
import com.velriro.client.hlhc.utils.Tools;
import com.velriro.client.hlhc.widget.ActionItem;
import com.velriro.client.hlhc.widget.ClearEditText;
import com.velriro.client.hlhc.widget.MarqueTextView;
import com.velriro.client.hlhc.widget.PagerSlidingTabStrip;
import com.velriro.client.hlhc.widget.QuickAction;
import com.velriro.client.hlhc.widget.SmallLoadingDialog;
import com.google.zxing.WriterException;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * setListener uses mShareHelp, which findBiyid creates, and findBiyid and initViewPager read
 * mBean, which initTopBar loads, so these hooks must run in that order.
 */
public class GPZDetailActivity extends BaseFragmentActivity{
	private TextView tv_name,tv_state,tv_focus,tv_category,tv_sign,tv_chat,tv_comment,tv_focusNum;
	private ViewPager pager;
	private PagerSlidingTabStrip tabs;
	private ViewpagerAdapter mAdapter;
	private Commonbean mBean;
	/**
	 * Tab titles for the pager, in page order; initViewPager hands them to the adapter.
	 */
	private String[] mTitles = {"主页","精选","TA来过"};
	private MarqueTextView tv_title;
	private RelativeLayout view_sign;
	private ImageView iv_close;
	/**
	 * Tells mHandler which action is pending: 1 for a comment or a follow, 2 for a sign-in, 3 for
	 * an unfollow. At -1 no action-specific branch matches.
	 */
	private int reuqestType = -1;
	/**
	 * Set only after a successful follow; onDestroy checks it to decide whether to broadcast the
	 * focus action.
	 */
	private boolean isFocus = false;
	private ClearEditText edt_input;
	
	@Override
	public void setContext() {
		setContentView(R.layout.lay_gpz_detail2);
		// Turns off MobclickAgent's automatic activity duration tracking; onResume and onPause
		// still report this activity through that library.
		MobclickAgent.openActivityDurationTrack(false);
	}
	@Override
	public void initTopBar() {
		initActionBar(R.layout.common_title_three);
		// May be null if the intent has no "bean" extra, which is why later steps check mBean
		// first.
		mBean = (Commonbean) this.getIntent().getSerializableExtra("bean");
		ImageButton mLeftIcon = (ImageButton) this.findViewById(R.id.common_left_one);
		mLeftIcon.setImageResource(R.drawable.ic_back);
		ImageButton mRightIcon_one = (ImageButton) this.findViewById(R.id.common_right_one);
		ImageButton mRightIcon_two = (ImageButton) this.findViewById(R.id.common_right_two);
		mRightIcon_two.setImageResource(R.drawable.ic_scan_white);
		tv_title = (MarqueTextView) this.findViewById(R.id.common_title);
		
		// The same title fallback runs again in setValue once fresh data arrives.
		if(mBean!=null&&!StringUtils.mUtils.isEmptys(mBean.getShopName())){
			tv_title.setText(mBean.getShopName());
		}else{
			tv_title.setText("详情");
		}
		
		mLeftIcon.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				GPZDetailActivity.this.finish();
			}
		});
		mRightIcon_one.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				share();
			}
		});
		
		mRightIcon_two.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Wraps the shop bean in a BundleBean typed TYPE_SHOPS_CODE, so the target
				// activity knows which screen to build.
				if(mBean!=null){
					Intent mIntent = new Intent(mContext,ActionBarTwo_FragmentActivity.class);
					BundleBean mBean2 = new BundleBean();
					mBean2.setType(ActionBarTwo_FragmentActivity.TYPE_SHOPS_CODE);
					mBean2.setmBean(mBean);
					mIntent.putExtra("bean", mBean2);
					startActivity(mIntent);
				}
			}
		});
	}
	@Override
	public void findBiyid() {
		mDialog = new SmallLoadingDialog(mContext);
		mShareHelp = PopWindowsShareHelp.getInstant();
		tv_name = (TextView) this.findViewById(R.id.tv_name);
		tv_state = (TextView) this.findViewById(R.id.tv_state);
		tv_focus = (TextView) this.findViewById(R.id.tv_focus);
		tv_category = (TextView) this.findViewById(R.id.tv_category);
		tv_sign = (TextView) this.findViewById(R.id.tv_sign);
		tv_chat = (TextView) this.findViewById(R.id.tv_chat);
		tv_comment = (TextView) this.findViewById(R.id.tv_comment);
		tv_focusNum = (TextView) this.findViewById(R.id.tv_focusNum);
		// Fills the header from the intent bean before any request returns. An empty follower
		// count is stored back as "0" so that setFocusNum later parses a number.
		if(mBean!=null){
			String name = mBean.getShopName();
			if(StringUtils.mUtils.isEmptys(name)){
				name = "店铺名称";
			}
			tv_name.setText(name);
			String num = mBean.getConcernCounts();
			if(StringUtils.mUtils.isEmptys(num)){
				num = "0";
				mBean.setConcernCounts(num);
			}
			tv_focusNum.setText(this.getString(R.string.txt_gpz_focus, num));
		}
		
		initViewPager();
	}

	@Override
	public void setListener() {
		mShareHelp.setmShareItemClickListener(new PopWindowsShareHelp.OnShareItemClickListener() {
			
			@Override
			public void OnShareInitData(Context context, InfoItem mInfoItem) {
				// Fills the share item only when a shop is known; otherwise the item is left as
				// the helper gave it.
				if(mBean!=null){
					String source_url = StringUtils.mUtils.getHTTP_LXQ_Share_shop(mBean.getId());
					// The preview is 120dp wide and three quarters as high, using integer math.
					// For example, 360px wide gives 270px high.
					int pic_w = DisplayUtil.dip2px(mContext,120);
					mInfoItem.setImg_width(pic_w);
					mInfoItem.setImg_height(pic_w*3/4);
					
					mInfoItem.setmBannerType(23);
					mInfoItem.setmKeyID(mBean.getId()+"");
					mInfoItem.setmTitle(mBean.getShopName());
					mInfoItem.setmContent(GPZDetailActivity.this.mResources.getString(R.string.txt_share_gg, "店铺"));
					mInfoItem.setmTime(StringUtils.mUtils.getData(new Date()));
					mInfoItem.setmCommentCount(null);
					mInfoItem.setmSourceFrom(getResources().getString(R.string.app_name));
					// If QR encoding throws, the exception is only printed and the image stays
					// unset, but the URL fields below are still filled.
					try {
						mInfoItem.setType(2);
						mInfoItem.setmBitmapImg(BitmapUtils.bitmap2ByteArray(EncodingHandler.createQRCode(source_url, 300)));
					} catch (WriterException e) {
						e.printStackTrace();
					}
					mInfoItem.setmUserName(null);
					mInfoItem.setmSourceUrl(source_url);
					mInfoItem.setmHeadPath(source_url);
				}
				
			}
		});
		tv_category.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A new QuickAction is built on each click, so every menu entry captures the mBean
				// current at that moment.
				QuickAction qa = new QuickAction(v);
				initCategory(qa);
				qa.show();
			}
		});
		tv_sign.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(mBean!=null&&LoginHelp.mHelp.isLogin(app, mContext)){
					List<NameValuePair> params = new ArrayList<NameValuePair>();
					params.add(new BasicNameValuePair("shopId", mBean.getId()+""));
					params.add(new BasicNameValuePair("memberId", app.info.getMember().getId()+""));
					params.add(new BasicNameValuePair("type", "0"));
					// Set before the request so mHandler reads the reply as a sign-in result.
					reuqestType = 2;
					mAbsHttpHelp.requestGPZSign(mHandler, params, 11);
					
				}
			}
		});
		tv_chat.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(mBean!=null&&LoginHelp.mHelp.isLogin(app, mContext)){
					Intent mIntent = new Intent(mContext,ChatActivity.class);
					mIntent.putExtra("senderId", app.info.getMember().getId());
					mIntent.putExtra("receiverId", mBean.getMerchantsId());
					mIntent.putExtra("name", mBean.getShopName());
					mIntent.putExtra("type", 1);
					startActivity(mIntent);
					
				}
			}
		});
		tv_focus.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(LoginHelp.mHelp.isLogin(app, mContext)){
					if(mBean!=null){
						// The button's own label holds the follow state: the cancel label means
						// the user already follows, so the click unfollows. setFocusedState and
						// setCancelFocusedState keep that label in step.
						if(tv_focus.getText().equals(mResources.getString(R.string.gpz_cancel_focus))){//取消关注
							reuqestType = 3;
							List<NameValuePair> params = new ArrayList<NameValuePair>();
							params.add(new BasicNameValuePair("memberId", app.info.getMember().getId()+""));
							params.add(new BasicNameValuePair("shopIds", mBean.getId()+""));
							mAbsHttpHelp.requestCancelFocusShop(mHandler, params, 11);
						}else{
							// Follow and comment share code 1; mHandler tells them apart by reply
							// code, 411 for the follow and 8 for the comment.
							reuqestType = 1;
							mAbsHttpHelp.requestFocusShop(mHandler, getFocusParams(),
									201);
						}
					}
				}
			}
		});
		tv_comment.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(mBean!=null&&LoginHelp.mHelp.isLogin(app, mContext)){
					reuqestType = 1;
					showPopInput();
				}
			}
		});
	}
	/**
	 * Caller must have checked that mBean is not null and the user is logged in, since both ids
	 * are read without checks.
	 */
	private List<NameValuePair> getFocusParams(){
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("shopId", mBean.getId()+""));
		params.add(new BasicNameValuePair("memberId", app.info.getMember().getId()+""));
		return params;
	}
	@Override
	public void setData() {
		// The first load is deferred 100ms on a Handler bound to the current thread's looper, so
		// it runs after the current setup work finishes.
		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				pager.setCurrentItem(0, false);
				// Calls the adapter's page-selected callback directly so the first tab's selection
				// handling runs, not only the visual switch.
				mAdapter.onPageSelected(0);
				if(mBean!=null){
					mDialog.show();
					List<NameValuePair> params = new ArrayList<NameValuePair>();
					// memberId is sent only when logged in, so a guest still gets the shop detail.
					if(app.isLogin){
						params.add(new BasicNameValuePair("memberId", app.info.getMember().getId()+""));
					}
					params.add(new BasicNameValuePair("shopId", mBean.getId()+""));
					mAbsHttpHelp.requestGPZDetail(mHandler, params, Commonbean.class, 11);
				}
				
			}
		}, 100);
		
	}
	private void initViewPager(){
		pager = (ViewPager) findViewById(R.id.pager);
		// Converts a 4dp gap between pages to pixels for the current screen density.
		int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics()); 
		pager.setPageMargin(pageMargin);
		mAdapter = new ViewpagerAdapter(pager,getSupportFragmentManager(),mContext,ViewpagerAdapter.TYPE_GPZ,mBean);
		mAdapter.setTab_txt(mTitles);
		// Keeps every page alive off screen, so switching tabs never destroys a fragment.
		pager.setOffscreenPageLimit(mAdapter.getCount());
		pager.setAdapter(mAdapter);
		tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
		initPagerTab(tabs, pager);
		tabs.setOnPageChangeListener(mAdapter);
	}
	private void share(){
		View view = mContext.getWindow().getDecorView();
		mShareHelp.initPopWindows(mContext, view);
	}
	
	/**
	 * initPopChildView must come before Tools.inputEditText, because it assigns the edt_input that
	 * call uses.
	 */
	public void showPopInput(){
		View view_input = mInflater.inflate(R.layout.lay_comment_edt, null);
		initPopChildView(view_input);
		setPopupWindow(view_input,getWindow().getDecorView());
		Tools.tools.inputEditText(edt_input);
	}
	public void initPopChildView(View view){
		if(view!=null){
			final CheckBox mBox_good = (CheckBox) view.findViewById(R.id.cbox_good);
			final TextView tv_add = (TextView) view.findViewById(R.id.tv_comment);
			edt_input = (ClearEditText) view.findViewById(R.id.edt_input);
			edt_input.addTextChangedListener(new TextWatcher() {
				
				@Override
				public void onTextChanged(CharSequence arg0, int arg1, int arg2,
						int arg3) {
				}
				
				@Override
				public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
						int arg3) {
				}
				
				@Override
				public void afterTextChanged(Editable s) {
					// Disables the send button while the text is empty or only whitespace, so
					// nothing is sent without visible content.
					if(TextUtils.isEmpty(s.toString().trim())){
						tv_add.setEnabled(false);
					}else{
						tv_add.setEnabled(true);
					}
				}
			});
			tv_add.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					if(!app.isLogin){
						Intent mIntent = new Intent(mContext,LoginActivity.class);
						startActivity(mIntent);
					}else{
						String content = edt_input.getText().toString().trim();
						// At least 4 characters besides whitespace are required.
						if(content.replaceAll("\\s", "").length()<4){
							ToasUtils.Utils.showToast("长度不少于4！", mContext);
						}else{
							mDialog.setTxtMsg("评论.....");
							mDialog.show();
							// The popup closes before the request is sent, so the text typed there
							// is not kept if the comment fails.
							mPopupWindow.dismiss();
							boolean isGood = mBox_good.isChecked();
							List<NameValuePair> params = new ArrayList<NameValuePair>();
							params.add(new BasicNameValuePair("shopId", mBean.getId()+""));
							params.add(new BasicNameValuePair("content", content+""));
							// The checkbox is sent as "1" when checked and "0" when not.
							params.add(new BasicNameValuePair("hited", isGood?1+"":0+""));
							params.add(new BasicNameValuePair("memberId", app.info.getMember().getId()+""));
							mAbsHttpHelp.requestGPZAddComment(mHandler, params, 11);
						}
						
					}
				}
			});
		}
	}
	/**
	 * Handles replies for every request on this screen. Codes 8 and 9 depend on reuqestType, while
	 * the 41x codes are tied to follow and sign-in results. After the switch the loading dialog is
	 * always dismissed, and a toast appears only if a branch set strMsg.
	 */
	private Handler mHandler = new Handler(new Handler.Callback() {
		
		@Override
		public boolean handleMessage(Message msg) {
			String strMsg  = null;
			switch (msg.what) {
			// With reuqestType 1 this awards comment coins and records action 28; with 3 it flips
			// the header to not-followed and lowers the count by one.
			case 8:
				if(reuqestType==1){
					strMsg = "评论成功！";
					requestCoinAPI(null, CoinAction.ACION_SHOP_COMMENT, mBean.getId());
					requestSaveActionAPI(null, 28, mBean.getShopName(), mBean.getId());
					sendBroadcastAction();
				}else if(reuqestType==3){
					strMsg = "取消关注成功";
					setCancelFocusedState();
					setFocusNum(false);
				}
				break;
			case 9:
				if(reuqestType==1){
					strMsg = "评论失败！";
				}else if(reuqestType==2){
					strMsg = "今天签到数已经用完了！";
				}else if(reuqestType==3){
					strMsg = "取消关注失败";
				}
				break;
			case 14:
				strMsg = "解析数据异常！";
				break;
			case 10:
				strMsg = "可能网络有异常";
				break;
			// Replaces the whole shop bean with the parsed reply and redraws everything from it
			// through setValue.
			case 11:
				mBean         = (Commonbean) msg.obj;
				setValue();
				break;
			case 12:
				strMsg = "操作失败，请重试！";
				break;
			// Shows the followed state without changing the count or isFocus.
			case 410:
				strMsg = "已关注过！";
				setFocusedState();
				break;
			case 411:
				// Checks reuqestType so a stray 411 after another action does not raise the count
				// or award follow coins.
				if(reuqestType==1){
					setFocusNum(true);
					strMsg = "关注成功！";
					setFocusedState();
					isFocus = true;
					requestCoinAPI(null, CoinAction.ACION_SHOP_FOCUS, mBean.getId());
					requestSaveActionAPI(null, 34, mBean.getShopName(), mBean.getId());
					sendBroadcastAction();
				}
				break;
			case 412:
			case 413:
			case 417:
				// msg.arg2 is shown as the sign-in score in the dialog. Codes 412, 413 and 417 all
				// take this same path.
				showSignDialog(msg.arg2);
				requestCoinAPI(null, CoinAction.ACION_SHOP_SIGN, mBean.getId());
				requestSaveActionAPI(null, 33, mBean.getShopName(), mBean.getId());
				sendBroadcastAction();
				break;
			case 415:
				strMsg = "已经签到过！";
				break;
			case 414:
				strMsg = "签到失败！";
				break;
			case 13:
				strMsg = "已经到底了！";
				break;
			}
			dismissDialog();
			if(strMsg!=null)
				ToasUtils.Utils.showTxt(mContext, strMsg);
			// Returning false lets the Handler's own handleMessage run after this callback, as
			// Handler.Callback specifies.
			return false;
		}
	});
	private void sendBroadcastAction(){
		Intent mIntent = new Intent("com.velriro.lhxs.action.save");
		LocalBroadcastManager.getInstance(mContext).sendBroadcast(mIntent);
	}
	public void setValue(){
		// Pushes the new bean to the tab fragments through the adapter and to any local receiver
		// through the update broadcast, then refreshes the header.
		mAdapter.setmBean(mBean);
		Intent mIntent = new Intent("com.velriro.lhxs.action.update.shopmsg");
		mIntent.putExtra("bean", mBean);
		LocalBroadcastManager.getInstance(mContext).sendBroadcast(mIntent);
		if(mBean!=null&&!StringUtils.mUtils.isEmptys(mBean.getShopName())){
			tv_title.setText(mBean.getShopName());
		}else{
			tv_title.setText("详情");
		}
		if(mBean!=null){
			// Only a value of 1 counts as followed; any other value shows the not-followed state.
			if(mBean.getIsConcernShop()==1){
				setFocusedState();
			}else{
				setCancelFocusedState();
			}
			String name = mBean.getShopName();
			if(StringUtils.mUtils.isEmptys(name)){
				name = "店铺名称";
			}
			tv_name.setText(name);
			String num = mBean.getConcernCounts();
			if(StringUtils.mUtils.isEmptys(num)){
				num = "0";
				mBean.setConcernCounts(num);
			}
			tv_focusNum.setText(this.getString(R.string.txt_gpz_focus, num));
		}
		// Records action type 1 with the shop's name and id each time fresh detail data is
		// applied.
		requestSaveActionAPI(null, 1, mBean.getShopName(), mBean.getId());
	}
	private void setFocusedState(){
		tv_focus.setText(mResources.getString(R.string.gpz_cancel_focus));
		tv_state.setText("已关注");
		tv_state.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_gpz_focus, 0, 0, 0);
	}
	private void setCancelFocusedState(){
		tv_focus.setText(mResources.getString(R.string.gpz_focus_add));
		tv_state.setText("未关注");
		tv_state.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_gpz_no_focus, 0, 0, 0);
	}
	/**
	 * Adjusts the shown follower count locally instead of refetching. For example, "12" becomes
	 * "13" on a follow and "11" on an unfollow, while an empty count is treated as "0". A
	 * non-numeric count would make Integer.parseInt throw NumberFormatException.
	 */
	private void setFocusNum(boolean isFoucs){
		String focusNum = mBean.getConcernCounts();
		if(StringUtils.mUtils.isEmptys(focusNum)){
			focusNum = "0";
		}
		if(isFoucs){
			focusNum = (Integer.parseInt(focusNum)+1)+"";
		}else{
			focusNum = (Integer.parseInt(focusNum)-1)+"";
		}
		mBean.setConcernCounts(focusNum);
		tv_focusNum.setText(this.getString(R.string.txt_gpz_focus, focusNum));
	}
	/**
	 * Menu labels paired by index with the type codes below. initCategory loops over
	 * mIntCategory's length, so both arrays must keep the same length and order.
	 */
	private String[] mstrCategory = {"游戏活动", "同城活动", "优惠券", "全部商品", "店铺资讯"};
	private int[] mIntCategory = {ShopFragmentActivity.TYPE_ZTHD,ShopFragmentActivity.TYPE_XXHD,ShopFragmentActivity.TYPE_COUPON,ShopFragmentActivity.TYPE_PRODUCE,ShopFragmentActivity.TYPE_SHOP_NEWS};
	private void initCategory(final QuickAction qa){
		int len = mIntCategory.length;
		for(int i = 0 ;i<len;i++){
			ActionItem mItem = new ActionItem();
			mItem.setTitle(mstrCategory[i]);
			// A new Bundle is built for each item, so every listener opens ShopFragmentActivity
			// with its own type.
			final Bundle mBundle = new Bundle();
			mBundle.putInt("type", mIntCategory[i]);
			mBundle.putSerializable("bean", mBean);
			mItem.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(qa!=null){
						qa.dismiss();
					}
					goActivtiy(ShopFragmentActivity.class,mBundle);
				}
			});
			qa.addActionItem(mItem);
		}
	}
	private SignDialogFragmnt mDialogFragmnt;
	public void showSignDialog(int scroe){
		// The dialog is kept so that onDestroy can dismiss it.
		mDialogFragmnt = SignDialogFragmnt.show(mContext,scroe);
	}
	@Override
	protected void onDestroy() {
		// Sends the focus broadcast only when a follow succeeded during this visit. An unfollow
		// alone does not send it.
		if(isFocus){
			Intent mIntent = new Intent("com.velriro.lhxs.action.focus");
			LocalBroadcastManager.getInstance(mContext).sendBroadcast(mIntent);
		}
		// Dismisses any open sign-in dialog before the activity is torn down.
		if(mDialogFragmnt!=null){
			mDialogFragmnt.dismiss();
		}
		
		super.onDestroy();
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
