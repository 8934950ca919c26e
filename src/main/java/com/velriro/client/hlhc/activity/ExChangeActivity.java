/*
 * Shows one gift taken from the RankingBean passed as the "bean" intent extra: its picture, score,
 * name and optional rule text, with an exchange button. Pressing the button only opens an
 * informational dialog with request code 101 and tag "jf_tag". getListParams builds memberId,
 * code, score and goodsId form pairs from the logged-in member and the bean. MyHandler turns
 * numeric result codes into toast texts and always dismisses the loading dialog created in
 * findBiyid.
 */
package com.velriro.client.hlhc.activity;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.base.BaseFragmentActivity;
import com.velriro.client.hlhc.bean.RankingBean;
import com.velriro.client.hlhc.utils.DisplayUtil;
import com.velriro.client.hlhc.utils.ImageHelp;
import com.velriro.client.hlhc.utils.StringUtils;
import com.velriro.client.hlhc.utils.ToasUtils;
import com.velriro.client.hlhc.widget.SmallLoadingDialog;

import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ExChangeActivity extends BaseFragmentActivity {
	private RankingBean mBean;
	private MyHandler mHandler;
	private ImageView iv_pic;
	private TextView tv_coin;
	private TextView tv_title;
	private TextView tv_rule;
	private TextView btn_exchange;

	@Override
	public void setContext() {
		setContentView(R.layout.activity_exchange);
	}

	@Override
	public void initTopBar() {
		initActionBar(R.layout.common_title_one);
		ImageButton mLeftIcon = (ImageButton) findViewById(R.id.common_left_one);
		mLeftIcon.setImageResource(R.drawable.ic_back);
		TextView tv_title = (TextView) findViewById(R.id.common_title);
		tv_title.setText("兑换礼品");
		mLeftIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}

	@Override
	public void findBiyid() {
		// mDialog is inherited; it is created here so that MyHandler can later close it through
		// dismissDialog.
		mDialog = new SmallLoadingDialog(mContext);
		mHandler = new MyHandler(mContext);
		mBean = (RankingBean) getIntent().getSerializableExtra("bean");
		iv_pic = (ImageView) findViewById(R.id.iv_pic);
		tv_coin = (TextView) findViewById(R.id.tv_state);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_rule = (TextView) findViewById(R.id.tv_rule);
		btn_exchange = (TextView) findViewById(R.id.btn_state);
		btn_exchange.setText("立即兑换");
		// The picture fills the width, and its height is the pixel value DisplayUtil.dip2px
		// returns for 320.
		FrameLayout.LayoutParams mParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(
						mContext, 320));
		iv_pic.setLayoutParams(mParams);
		// Without a bean, every view keeps its layout default.
		if (mBean != null) {
			ImageHelp.displayImage(
					StringUtils.mUtils.getLXQ_JFURL(mBean.getPic()), iv_pic);
			tv_coin.setText(getString(R.string.txt_gold_coin, mBean.getScore()));
			tv_title.setText(mBean.getName());
			// A null or empty rule leaves tv_rule's layout text in place.
			if (!TextUtils.isEmpty(mBean.getRule())) {
				tv_rule.setText(mBean.getRule());
			}
		}
	}

	@Override
	public void setListener() {
		btn_exchange.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				SimpleDialogFragment
				.createBuilder(mContext, getSupportFragmentManager())
				.setTitle("提示")
				.setMessage("请到示例公司进行商品兑换，更多功能敬请期待！")
				.setNegativeButtonText("关闭")
						.setRequestCode(101).setTag("jf_tag").show();
			}
		});
	}

	@Override
	public void setData() {

	}

	private List<NameValuePair> getListParams() {
		// Capacity 4 matches the four pairs added. mBean must be non-null here, unlike in
		// findBiyid, which tolerates a missing bean. Ids are concatenated with "" to turn them
		// into strings.
		List<NameValuePair> params = new ArrayList<NameValuePair>(4);
		params.add(new BasicNameValuePair("memberId", app.info.getMember()
				.getId() + ""));
		params.add(new BasicNameValuePair("code", "9"));
		params.add(new BasicNameValuePair("score", mBean.getScore()));
		params.add(new BasicNameValuePair("goodsId", mBean.getId() + ""));
		
		return params;
	}

	static class MyHandler extends Handler {
		private ExChangeActivity mAct;
		private WeakReference<FragmentActivity> mActivity;

		public MyHandler(FragmentActivity activity) {
			mActivity = new WeakReference<FragmentActivity>(activity);
			mAct = (ExChangeActivity) mActivity.get();
		}

		@Override
		public void handleMessage(Message message) {
			String msg = null;
			// Codes 10, 12, 14, 410, 411 and 414 to 416 each map to one fixed text; any other code
			// leaves msg null, so no toast appears.
			switch (message.what) {
			case 414:
				msg = "所需P币不够";
				break;
			case 410:
				msg = "同样商品已经兑换，不能兑换了";
				break;
			case 411:
				msg = "兑换成功";
				break;
			case 10:
				msg = "可能网络有异常";
				break;
			case 14:
				msg = "解析数据异常！";
				break;
			case 415:
				msg = "该商品已下架";
				break;
			case 416:
				msg = "该商品已兑换完";
				break;
			case 12:
				msg = "操作失败，请重试！";
				break;
			}

			// This runs for every message, including unlisted codes, before any toast is shown.
			mAct.dismissDialog();
			if (msg != null) {
				ToasUtils.Utils.showTxt(mActivity.get(), msg);
			}
		}
	}
}
