/*
 * Shows a paged list of coupon offers under a countdown header for a timed buying event. Each
 * requestData call sends two requests: the list page returns through mHandler with the caller's
 * state, and the event times come back to myHandler as message 11. setValue turns those times into
 * an EventState, starts TimerUtils counting down to the start or end, and redraws the rows. Each
 * row's buy label depends on its stock and on that state. When a countdown ends, the header shows
 * zeros and onRefresh is called.
 */
package com.velriro.client.hlhc.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.velriro.client.hlhc.AppContext;
import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.activity.CouponDetailActivity;
import com.velriro.client.hlhc.base.AbsCommonAdapter;
import com.velriro.client.hlhc.base.BaseListFragment;
import com.velriro.client.hlhc.bean.CouponBean;
import com.velriro.client.hlhc.bean.Member;
import com.velriro.client.hlhc.bean.TimerBean;
import com.velriro.client.hlhc.utils.AbsViewHolder;
import com.velriro.client.hlhc.utils.DisplayUtil;
import com.velriro.client.hlhc.utils.ImageHelp;
import com.velriro.client.hlhc.utils.StringUtils;
import com.velriro.client.hlhc.utils.TimerUtils;
import com.velriro.client.hlhc.utils.ToasUtils;
import com.velriro.client.hlhc.widget.MarqueTextView2;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Home_Lingyuan_Fragment extends BaseListFragment<CouponBean>
		 {
	private AbsCommonAdapter<CouponBean> mAdapter = null;
	private TextView tv_hour, tv_min, tv_sec;
	/**
	 * This state is read when each row is bound; setValue redraws the rows when the timer reply
	 * sets it.
	 */
	private EventState eventSate=EventState.UNSTAR;
	/**
	 * Created in findBiyid and used by setListener, setValue and onDestroy, so findBiyid has to
	 * run before them.
	 */
	private TimerUtils mTimers;
	private TextView tv_oneHint;
	/**
	 * Bound to the thread that creates the fragment. Message 11 carries the TimerBean, while 10
	 * and 12 only show a toast with fixed text. Any other code does nothing.
	 */
	private Handler myHandler=new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			String str=null;
			switch(msg.what){
			case 10:
				str="网络异常";
				break;
			case 11:
				TimerBean mTimer=(TimerBean) msg.obj;
				// A reply that comes after onDestroy would start the timer again.
				if(isAdded()){
					setValue(mTimer);
				}
				break;
			case 12:
				str="暂无数据";
				break;
			}
			if(str!=null){
				ToasUtils.Utils.showTxt(mContext, str);
			}
			return false;
		}
	});
	/**
	 * Stores no arguments, and nothing in this fragment reads any.
	 */
	public static Home_Lingyuan_Fragment newInstance() {
		Home_Lingyuan_Fragment newFragment = new Home_Lingyuan_Fragment();

		return newFragment;
	}

	@Override
	public View setContext(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.common_pull_listview, container, false);
	}

	@Override
	public void findBiyid() {
		// Rows are spaced by an 8 dp transparent divider, and the list gets 10 dp of padding on
		// the left and right.
		mListView.setDivider(mResources.getDrawable(R.color.transparent));
		mListView.setDividerHeight(DisplayUtil.dip2px(mContext, 8));
		int padding_10=DisplayUtil.dip2px(mContext, 10);
		mListView.setPadding(padding_10, 0, padding_10, 0);
		// The timer views are looked up in view, not in the header that addHeadView inflates.
		tv_hour = (TextView) view.findViewById(R.id.tv_hour);
		tv_min = (TextView) view.findViewById(R.id.tv_min);
		tv_sec = (TextView) view.findViewById(R.id.tv_sec);
		tv_oneHint=(TextView) view.findViewById(R.id.tv_oneHint);
		mTimers = new TimerUtils();
	}

	@Override
	public void setListener() {
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int pos,
					long arg3) {
				Intent mIntent = new Intent(mContext, CouponDetailActivity.class);
				// Data rows start at list position 2. A null item opens nothing.
				CouponBean mBean = mAdapter.getItem(pos - 2);
				if (mBean != null) {
					mIntent.putExtra("id",mBean.getCouponid());
					startActivity(mIntent);
				}
			}
		});
		mTimers.setClockListener(new TimerUtils.ClockListener() {
			@Override
			public void timeEnd() {
				// When the countdown ends, the clock reads zero and onRefresh is called to reload.
				tv_oneHint.setText("活动已结束");
				tv_hour.setText("00");
				tv_min.setText("00");
				tv_sec.setText("00");
				onRefresh();
			}
			@Override
			public void timeDown(long... mlong) {
				// getTimerText turns the remaining values into strings. Only entries 1 to 3 are
				// shown, as hours, minutes and seconds.
				String[] mLongStr = mTimers.getTimerText(mlong);
				tv_hour.setText(mLongStr[1]);
				tv_min.setText(mLongStr[2]);
				tv_sec.setText(mLongStr[3]);
			}
			@Override
			public void remainSetNumMinutes() {
			}
		});
	}

	@Override
	public void setData() {
	}

	@Override
	public void onDestroy() {
		// Stops the countdown and drops queued messages, including a pending timer reply, before
		// the base class tears down.
		mTimers.reSet();
		myHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	public ListAdapter getAdapter(List<CouponBean> mLists) {
		// Banners are 140 dp high and as wide as the screen minus 40 dp. On a 1080 px screen where
		// 40 dp is 120 px, that gives 960 px.
		int pic_h=DisplayUtil.dip2px(mContext, 140);
		int pic_w=AppContext.SCREEN_WIDTH-DisplayUtil.dip2px(mContext, 40);
		final LinearLayout.LayoutParams mParams=new LinearLayout.LayoutParams(pic_w, pic_h);
		mAdapter = new AbsCommonAdapter<CouponBean>(mContext,
				R.layout.list_item_lingyuanqianggou) {
			@Override
			public void convert(AbsViewHolder helper, CouponBean item, int pos) {
				TextView tv_title = (TextView) helper.getView(R.id.tv_title);
				TextView tv_qiangou = (TextView) helper.getView(R.id.tv_qiangou);
				TextView tv_buyNum = (TextView) helper.getView(R.id.tv_buyNum);
				TextView tv_remain = (TextView) helper.getView(R.id.tv_remain);
				tv_buyNum.setText(item.getBuyNum()+"件");
				tv_remain.setText(item.getRemain()+"件");
				MarqueTextView2 tv_lottery = (MarqueTextView2) helper.getView(R.id.tv_lottery);
				// The marquee shows who has already won this offer.
				tv_lottery.setText(setTextLottery(item.getMemberList()));
				ImageView iv_pic=(ImageView) helper.getView(R.id.iv_pic,mParams);
				String url= StringUtils.mUtils.getLXQ_SJURL(item.getPicture(), item.getShopid());
				ImageHelp.Load(url, iv_pic);
				tv_title.setText(item.getSubject());
				// buyNum is a string and must parse as an int, or parseInt throws. Sold out is
				// checked first, so a full offer stays disabled whatever the event state. Before
				// the start, rows are disabled as well.
				if(item.getAllNum()==Integer.parseInt(item.getBuyNum())){
					tv_qiangou.setEnabled(false);
					tv_qiangou.setText("抢光了");
				}else if(eventSate==EventState.UNSTAR){
					tv_qiangou.setText("即将开始");
					tv_qiangou.setEnabled(false);
				}else{
					tv_qiangou.setText("立即抢购");
					tv_qiangou.setEnabled(true);
				}
			}

		};
		return mAdapter;
	}

	// 设置部分字体的颜色-后三位
	private Spanned setTextColor(String str) {
		SpannableStringBuilder returnString = new SpannableStringBuilder();
		returnString.append(str);
		// str needs at least three characters; otherwise the span start is negative and setSpan
		// throws.
		returnString.setSpan(new ForegroundColorSpan(Color.rgb(0, 0, 0)),
				str.length() - 3, str.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return returnString;
	}

	/**
	 * Writes each nickname followed by the fixed suffix and two spaces, so members A and B give
	 * "A抢到了  B抢到了  " with a trailing gap. A null or empty list gives the placeholder text. A plain
	 * String is returned.
	 */
	private String setTextLottery(List<Member> mList) {
		SpannableStringBuilder str = new SpannableStringBuilder();
		if (mList != null && mList.size() > 0) {
			int len = mList.size();
			for (int i = 0; i < len; i++) {
				str.append(mList.get(i).getNickname());
				str.append("抢到了");
				str.append(" ");
				str.append(" ");
			}
		} else {
			str.append("还未有人抢到");
		}
		return str.toString();

	}

	@Override
	public boolean isLoad() {
		return true;
	}

	@Override
	public void requestData(Handler mHandler, int page, int state,
			List<CouponBean> mLists) {
		// The page goes to mHandler with the caller's state, and the event times go to myHandler
		// as message 11. Each reply therefore resets the countdown from fresh times.
		mAbsHttpHelp.requesaHome_lingyuanList(mHandler, mLists,
				getListParams(page), CouponBean.class, state);
		mAbsHttpHelp.requestIndexZeroBuyTime(myHandler, null, TimerBean.class, 11);
	}

	private List<NameValuePair> getListParams(int index){
		List<NameValuePair>params= new ArrayList<NameValuePair>();
		// Page size is 20. The status, shopType and order values are fixed.
		params.add(new BasicNameValuePair("status","1"));
		params.add(new BasicNameValuePair("shopType","1"));
		params.add(new BasicNameValuePair("pageNo",index+""));
		params.add(new BasicNameValuePair("pageSize","20"));
		params.add(new BasicNameValuePair("order","1,0"));
		return  params;
	}
	@Override
	public void addData(List<CouponBean> mLists, boolean isRefresh) {
		mAdapter.addData(mLists, isRefresh);
	}
	@Override
	public void clearData(boolean isRefresh) {
		mAdapter.clearData(isRefresh);
	}
	/**头部*/
	@Override
	public View addHeadView() {
		View view_head = mInflater.inflate(R.layout.lingyuan_head, null);
		initHead(view_head);
		return view_head;
	}
	private void initHead(View view){
		TextView tv_starDate=(TextView) view.findViewById(R.id.tv_starDate);
		// The start text is filled from a format string with the fixed argument 12.
		tv_starDate.setText(mResources.getString(R.string.txt_timer_star, "12"));
	}
	/**
	 * Length of the current countdown, in the same units as the reply's times, or 0 when the event
	 * is over.
	 */
	private long distanceTime=0;

	private void setValue(TimerBean mTimer) {
		// All three times arrive as strings and must parse as longs.
		long end=Long.parseLong(mTimer.getCloseTime());
		long star=Long.parseLong(mTimer.getOpenTime());
		long now=Long.parseLong(mTimer.getNowTime());
		// If any of the three times is zero, or the close time has passed, the event counts as
		// over and no countdown starts.
		if(end==0||star==0||now==0||now>=end){
			distanceTime=0;
			tv_oneHint.setText("活动已结束");
			eventSate=EventState.OVER;
		}else if(now<star){
			eventSate=EventState.UNSTAR;
			tv_oneHint.setText("距离开始");
			distanceTime=star-now;
			mTimers.reSet();
			mTimers.onStar(distanceTime);
		}else{
			eventSate=EventState.STARING;
			tv_oneHint.setText("距离结束");
			distanceTime=end-now;
			mTimers.reSet();
			mTimers.onStar(distanceTime);
		}
		mAdapter.notifyDataSetChanged();
	}
	/**
	 * UNSTAR is the state until the first timer reply arrives.
	 */
	public static enum EventState{OVER,UNSTAR,STARING}//活动状态
}
