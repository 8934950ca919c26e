/*
 * Shows one winning-record detail: a header with the event's name, introduction, shop name and
 * picture, above a paged list of winning records from the server. newInstance packs a screen type
 * and an ActivityBean into the arguments, and onCreate reads them back. setData loads the header
 * picture from that bean, and getListParams uses its probabilityTempletId in each list query. The
 * header text comes from the first record of the first batch given to addData, while every batch
 * goes to the adapter. findBiyid must run before setData, addData or row binding, because they use
 * the views and NumberText it sets.
 */
package com.velriro.client.hlhc.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.activity.FragmentManagerActivity_txt;
import com.velriro.client.hlhc.base.AbsCommonAdapter;
import com.velriro.client.hlhc.base.BaseListFragment;
import com.velriro.client.hlhc.bean.ActivityBean;
import com.velriro.client.hlhc.bean.BaseBean;
import com.velriro.client.hlhc.utils.AbsViewHolder;
import com.velriro.client.hlhc.utils.DisplayUtil;
import com.velriro.client.hlhc.utils.ImageHelp;
import com.velriro.client.hlhc.utils.NumberText;
import com.velriro.client.hlhc.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

//中奖详情
public class Lottery_Detail extends BaseListFragment<ActivityBean> {

	/**
	 * Screen type from the arguments, 1 when absent; getListParams turns it into the server's type
	 * code.
	 */
	private int type;
	private AbsCommonAdapter<ActivityBean> mAdapter = null;
	private NumberText mNumberText;
	/**
	 * Set on the first addData call, so the header text is written once per fragment instance,
	 * from the first batch only.
	 */
	private boolean isFirst = false;

	private TextView tv_name;
	private TextView tv_desc;
	private TextView tv_shopName;
	/**
	 * Bean passed through newInstance and read by setData and getListParams; onCreate casts it to
	 * ActivityBean, so the BaseBean given to newInstance must be one.
	 */
	private ActivityBean mBean;
	private ImageView iv_pic;

	public static Lottery_Detail newInstance(int type, BaseBean mBean) {
		Lottery_Detail f = new Lottery_Detail();
		Bundle b = new Bundle();
		b.putInt("type", type);
		if (mBean != null) {
			b.putSerializable("bean", mBean);
		}
		f.setArguments(b);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle mBundle = getArguments();
		if (mBundle != null) {
			type = mBundle.getInt("type", 1);
			mBean = (ActivityBean) mBundle.getSerializable("bean");
		}
	}

	@Override
	public View setContext(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.lottery_detail, container, false);
	}

	@Override
	public void findBiyid() {
		mNumberText = NumberText.getInstance(NumberText.Lang.ChineseSimplified);
		tv_name = (TextView) view.findViewById(R.id.tv_name);
		// The description and the shop name go into the views with ids tv_number and tv_state of
		// this layout.
		tv_desc = (TextView) view.findViewById(R.id.tv_number);
		tv_shopName = (TextView) view.findViewById(R.id.tv_state);
		iv_pic = (ImageView) view.findViewById(R.id.iv_pic);
	}

	@Override
	public void setListener() {
	}

	@Override
	public ListAdapter getAdapter(List<ActivityBean> mLists) {
		mAdapter = new AbsCommonAdapter<ActivityBean>(mContext,
				R.layout.lottery_list_item) {

			@Override
			public void convert(AbsViewHolder helper, ActivityBean item, int pos) {
				{
					TextView tv_orderNum = (TextView) helper.getView(R.id.tv_orderNum);
					TextView tv_msg = (TextView) helper.getView(R.id.tv_orderType);
					TextView tv_state = (TextView) helper.getView(R.id.tv_orderState);
					TextView tv_date = (TextView) helper.getView(R.id.tv_useTime);

					String date = item.getGotTime();
					// An empty time hides the date with INVISIBLE, so the row keeps the space for
					// it; otherwise getData formats it.
					if (StringUtils.mUtils.isEmptys(date)) {
						tv_date.setVisibility(View.INVISIBLE);
					} else {
						tv_date.setVisibility(View.VISIBLE);
						tv_date.setText(StringUtils.mUtils.getData(date));
					}
					tv_orderNum.setText(mResources.getString(
							R.string.txt_duihuan_num, item.getExchangeCode()));

					// The prize line joins the winning level, turned into text by the
					// simplified-Chinese NumberText, with the prize name.
					tv_msg.setText(mResources.getString(
							R.string.txt_jiangping,
							mNumberText.getText(item.getWiningLevel()),
							item.getWiningName()));

					// Only a gotit of 0 shows the claim text; any other value shows the claimed
					// text.
					if (item.getGotit() == 0) {
						tv_state.setText("兑奖");
					} else {
						tv_state.setText("已兑奖");
					}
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
			List<ActivityBean> mLists) {
		// The page goes straight into the pageNo parameter; state and mLists pass to the HTTP
		// helper unchanged.
		mAbsHttpHelp.requesaWinningRecordDetailt(mHandler, mLists,
				getListParams(Page), ActivityBean.class, state);
	}

	@Override
	public void setData() {
		// 79 dp converted to pixels gives a square image box; new RelativeLayout params carry no
		// rules, so any placement rules the layout gave the image are replaced.
		int pic_w = DisplayUtil.dip2px(mContext,79);
		RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(
				pic_w, pic_w);
		iv_pic.setLayoutParams(mParams);
		String url = StringUtils.mUtils.getLXQ_SJURL(mBean.getPic(),
				mBean.getShopId());
		ImageHelp.Load(url, iv_pic);
	}

	@Override
	public void addData(List<ActivityBean> mLists, boolean isRefresh) {
		// On the first call the batch must hold at least one record, since get(0) throws on an
		// empty list.
		if (!isFirst) {
			isFirst = true;
			// This local shadows the field, so the header uses the first record of the batch, not
			// the argument bean.
			ActivityBean mBean = mLists.get(0);
			tv_name.setText(mBean.getEventname());
			tv_desc.setText(mBean.getIntroduction());
			tv_shopName.setText(mBean.getShopName());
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

	private List<NameValuePair> getListParams(int Page) {
		List<NameValuePair> params = new ArrayList<NameValuePair>(0);
		params.add(new BasicNameValuePair("memberId", new StringBuilder(String
				.valueOf(app.info.getMember().getId())).toString()));

		// Maps the screen type to the server's type code: TYPE_LOTTERY_GL_DETAIL gives 1 and
		// TYPE_LOTTERY_JF_DETAIL gives 2. Any other type sends no type parameter.
		if (type == FragmentManagerActivity_txt.TYPE_LOTTERY_GL_DETAIL) {
			params.add(new BasicNameValuePair("type", "" + 1));

		} else if (type == FragmentManagerActivity_txt.TYPE_LOTTERY_JF_DETAIL) {
			params.add(new BasicNameValuePair("type", "" + 2));
		}

		// 三等奖
		params.add(new BasicNameValuePair("winingLevel", "" + 3));

		// Ties the query to the template id of the bean passed in, next to the fixed winning level
		// 3 above.
		params.add(new BasicNameValuePair("probabilityTempletId", String
				.valueOf(mBean.getProbabilityTempletId())));
		params.add(new BasicNameValuePair("pageNo", Integer.toString(Page)));
		params.add(new BasicNameValuePair("pageSize", "20"));
		params.add(new BasicNameValuePair("order", "0,0"));
		return params;
	}

}
