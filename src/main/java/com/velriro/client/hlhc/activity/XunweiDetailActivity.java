/*
 * Shows one CityStrategy item: a picture three fifths of the screen width tall, its name, and its
 * content rendered as HTML. The item normally arrives as the serializable "bean" extra and is
 * drawn straight away in findBiyid. When the extra is absent, setData shows the loading dialog,
 * sets requestType to 2 and posts message 0 to MyHandler. MyHandler maps result codes to toasts,
 * redraws the item on success when requestType is 2, and always dismisses the dialog.
 */
package com.velriro.client.hlhc.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velriro.client.hlhc.AppContext;
import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.base.BaseFragmentActivity;
import com.velriro.client.hlhc.bean.CityStrategy;
import com.velriro.client.hlhc.external.shareSDK.InfoItem;
import com.velriro.client.hlhc.external.shareSDK.PopWindowsShareHelp;
import com.velriro.client.hlhc.utils.ImageHelp;
import com.velriro.client.hlhc.utils.StringUtils;
import com.velriro.client.hlhc.utils.ToasUtils;
import com.velriro.client.hlhc.widget.SmallLoadingDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 抓住味蕾
 */
public class XunweiDetailActivity extends BaseFragmentActivity {
	/**
	 * The value 2 marks the fetch-by-id path; with any other value, MyHandler treats codes 11 and
	 * 12 as results of collecting the item.
	 */
	private int requestType = 0;
	private ImageView iv_pic;
	private TextView tv_name , tv_ms ; 
	
	private int pic_h;
	@Override
	public void setContext() {
		setContentView(R.layout.lay_xunwei_detail);
	}
	@Override
	public void initTopBar() {
		initActionBar(R.layout.common_title_two);
		ImageButton mLeftIcon = (ImageButton) findViewById(R.id.common_left_one);
		mLeftIcon.setImageResource(R.drawable.ic_back);
		ImageButton mRightIcon = (ImageButton) findViewById(R.id.common_right_one);
		mRightIcon.setImageResource(R.drawable.ic_share);
		TextView mTextView = (TextView) findViewById(R.id.common_title);
		mTextView.setText("商品详情");
		mLeftIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		//初始化分享帮助
		mShareHelp = PopWindowsShareHelp.getInstant();
		mRightIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				View view = mContext.getWindow().getDecorView();
				mShareHelp.initPopWindows(mContext, view);
			}
		});
		mShareHelp.setmShareItemClickListener(new PopWindowsShareHelp.OnShareItemClickListener() {
			@Override
			public void OnShareInitData(Context context, InfoItem mInfoItem) {

			}
		});
	}
	/**
	 * Builds goodsId and memberId pairs from the current item and the logged-in member, so
	 * mCommonbean and app.info's member must be non-null.
	 */
	private List<NameValuePair> getCollectParams() {
		List<NameValuePair> params = new ArrayList<NameValuePair>(2);
		// 商品id
		params.add(new BasicNameValuePair("goodsId", (mCommonbean.getId()) + ""));
		// 用户id
		params.add(new BasicNameValuePair("memberId", app.info.getMember().getId() + ""));
		return params;
	}
	@Override
	public void findBiyid() {
		// Integer arithmetic that multiplies before dividing; for example, a 1080-pixel-wide
		// screen gives 3240 / 5 = 648.
		pic_h = (3*AppContext.SCREEN_WIDTH / 5);
		mDialog = new SmallLoadingDialog(mContext);
		// Both the dialog and the handler are created here because setData uses both.
		mHandler = new MyHandler(this);
		mCommonbean = (CityStrategy) getIntent().getSerializableExtra("bean");
		iv_pic = (ImageView) findViewById(R.id.iv_pic);
		iv_pic.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, pic_h));
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_ms = (TextView) findViewById(R.id.tv_ms);
		
		// A passed-in bean is drawn immediately; without one the views stay empty until MyHandler
		// redraws on success.
		if(mCommonbean != null){
			initDataValue(mCommonbean);
		}
	}
	@Override
	public void setListener() {
	}
	private CityStrategy mCommonbean;
	@Override
	public void setData() {
		if(mCommonbean == null){
			mDialog.show();
			// Falls back to id 1 when no "id" extra was passed.
			int id = getIntent().getIntExtra("id",1);
			List<NameValuePair> params = new ArrayList<NameValuePair>(1);
			// 商品id
			params.add(new BasicNameValuePair("goodsId", id + ""));
			requestType = 2;
			// Message 0 matches no case in MyHandler.handleMessage, so handling it only dismisses
			// the dialog and shows no toast.
			mHandler.sendEmptyMessage(0);
		}
		
	}
	
	public void initDataValue(CityStrategy mCommonbean){
		if(!StringUtils.mUtils.isEmptys(mCommonbean.getXwpicture())){
			ImageHelp.displayImage( mCommonbean.getXwpicture(), iv_pic);
		}
		tv_name.setText(mCommonbean.getXwname());
		// Html.fromHtml treats the \r\n as ordinary whitespace, so the bold name runs directly
		// into the content on the same line.
		String str ="<b>" + mCommonbean.getXwname()  +"</b> \r\n" + mCommonbean.getXwcontent();
		tv_ms.setText(Html.fromHtml(str));
	}
	
	
	private MyHandler mHandler;

	
	/**
	 * Static nested class that holds the activity through a WeakReference; mAct caches the cast at
	 * construction so handleMessage can reach the private fields, which requires the activity to
	 * be a XunweiDetailActivity.
	 */
	static class MyHandler extends Handler {
		private WeakReference<FragmentActivity> mActivity;
		private XunweiDetailActivity mAct;
		public MyHandler(FragmentActivity activity) {
			this.mActivity = new WeakReference<FragmentActivity>(activity);
			this.mAct = (XunweiDetailActivity) mActivity.get();
		}

		public int PAGENO = 0;
		public final static int PAGESIZE = 10;

		@Override
		public void handleMessage(Message msg) {
			String toast = null;
			// 10: request failed, 11: success, 12: data error, 13: no more data, 14: parse error
			switch (msg.what) {
			case 10:
				toast = "可能网络异常，请重试！";
				break;
			case 11:

				if (mAct.requestType == 2) {
					mAct.initDataValue(mAct.mCommonbean);
				} else {
					toast = "收藏成功!";
				}
				break;
			case 12:
				if (mAct.requestType == 2) {
					toast = "操作失败，请重试！";
				} else {
					toast = "已收藏，请不要重复收藏！";
				}
				break;
			case 13:
				toast = "已经到底了！";
				break;
			case 14:
				toast = "解析数据异常！";
				break;
			}
			// Runs for every message, including codes that match no case, before any toast is
			// shown.
			mAct.dismissDialog();
			if (toast != null)
				ToasUtils.Utils.showTxt(mActivity.get(), toast);
		}

	}
}
