/*
 * Shows one member's profile header above a paged list of that member's records, with
 * pull-to-refresh and load-more. Both gestures call requestMemberAction with the member id from
 * the intent. Answers come back to mHandler as message codes: 201 for a refresh, 202 for a further
 * page, and 10, 12, 13 and 14 for failures or empty results. Each result also carries the member,
 * which refills the header. Tapping a row opens a detail screen chosen by the row's type, and the
 * top-right button opens a chat with this member.
 */
package com.velriro.client.hlhc.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.adapter.MemberListViewAdapter;
import com.velriro.client.hlhc.base.BaseFragmentActivity;
import com.velriro.client.hlhc.bean.ActivityBean;
import com.velriro.client.hlhc.bean.BundleBean;
import com.velriro.client.hlhc.bean.Commonbean;
import com.velriro.client.hlhc.bean.GoldRecord;
import com.velriro.client.hlhc.bean.Member;
import com.velriro.client.hlhc.bean.ShakeBean;
import com.velriro.client.hlhc.utils.LoginHelp;
import com.velriro.client.hlhc.utils.StringUtils;
import com.velriro.client.hlhc.utils.ToasUtils;
import com.velriro.client.hlhc.utils.Tools;
import com.velriro.client.hlhc.widget.SingleLayoutListView;
import com.velriro.client.hlhc.widget.SmallLoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class MemberDetailActivity extends BaseFragmentActivity implements
		SingleLayoutListView.OnRefreshListener, SingleLayoutListView.OnLoadMoreListener {
	private SingleLayoutListView mListView;

	MemberListViewAdapter mAdapter;
	/**
	 * Last page that loaded: refresh resets it to 0 and each non-empty load-more adds one, so
	 * onLoadMore asks for PAGENO + 1. E.g. after a refresh, load-more requests page 1; if rows
	 * come back PAGENO becomes 1 and the next request asks for page 2, while an empty or failed
	 * page leaves PAGENO unchanged and the same page is asked for again.
	 */
	public int PAGENO = 0;
	public static final int PAGESIZE=10;
	/**
	 * Member shown here, taken from the intent's id extra; it is 0 when the extra is missing.
	 */
	private int id;
	
	private TextView tv_nickName,tv_sex,tv_coin,tv_experience;
	private ImageView iv_head;
	
	private Handler mHandler=new Handler(new Handler.Callback(){
		
		@Override
		public boolean handleMessage(Message msg) {
			String txt=null;
			GoldRecord mResult=null;
			switch (msg.what) {
			case 13:
				txt=mResources.getString(R.string.request_null);
				break;
			case 12:
				txt=mResources.getString(R.string.request_fail);
				// An arg1 equal to the refresh code 201 marks a failed refresh, and only then is
				// clearData called on the adapter.
				if(msg.arg1==201){
					mAdapter.clearData(true);
				}
				break;
				case 10:
					txt=mResources.getString(R.string.request_net_fail);
					break;
			case 14:
				txt=mResources.getString(R.string.request_json_fail);
				break;
			case 201:
				mResult=(GoldRecord) msg.obj;
				setMemberValue(mResult.getMember());
				if(mAdapter!=null){
					if(mResult.getList()!=null&&mResult.getList().size()>0){
						// The second argument is false here and true for load-more, which
						// separates a refresh from an appended page for the adapter.
						mAdapter.addData(mResult.getList(),false);
						PAGENO=0;
					}else{
						// An empty result is posted back as code 13, so the empty-list toast
						// shows.
						mHandler.sendEmptyMessage(13);
					}
				}
				break;
			case 202:
				mResult=(GoldRecord) msg.obj;
				setMemberValue(mResult.getMember());
				if(mResult.getList()!=null&&mResult.getList().size()>0){
					mAdapter.addData(mResult.getList(),true);
					PAGENO++;
				}else{
					mHandler.sendEmptyMessage(13);
				}
				break;
			}
			
			// Runs for every code, so both the refresh and the load-more indicators stop whichever
			// request finished.
			if(mListView!=null){
				mListView.onRefreshComplete();
				mListView.onLoadMoreComplete();
		    }
			if(txt!=null)
				ToasUtils.Utils.showTxt(mContext, txt);
			return false;
		}
	});
	@Override
	public void setContext() {
		this.setContentView(R.layout.common_pull_listview);

	}

	@Override
	public void initTopBar() {
		this.initActionBar(R.layout.common_title_two);
		ImageButton mLeftIcon = (ImageButton) findViewById(R.id.common_left_one);
		mLeftIcon.setImageResource(R.drawable.ic_back);
		ImageButton mRightIcon = (ImageButton) findViewById(R.id.common_right_one);
		mRightIcon.setImageResource(R.drawable.ic_messages);
		TextView tv_title = (TextView) findViewById(R.id.common_title);
		tv_title.setText("会员详情");
		mLeftIcon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		mRightIcon.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// No chat opens while logged out or when the member shown is the logged-in one;
				// the chat gets both ids and the nickname from the header.
				if(LoginHelp.mHelp.isLogin(app, mContext)&&id!=app.info.getMember().getId()){
					Intent mIntent=new Intent(mContext,ChatActivity.class);
					mIntent.putExtra("senderId", app.info.getMember().getId());
					mIntent.putExtra("receiverId", id);
					mIntent.putExtra("name", tv_nickName.getText().toString());
					startActivity(mIntent);
				}
			}
		});
	}

	@Override
	public void findBiyid() {
		mDialog=new SmallLoadingDialog(mContext);
		id=this.getIntent().getIntExtra("id", 0);
		this.initListView();
	}

	private void initListView() {
		mListView = (SingleLayoutListView) findViewById(R.id.mListView);
		// The header is added as not selectable, and its views are kept in fields for
		// setMemberValue.
		mListView.addHeaderView(initListViewHead(), null, false);
		mAdapter = new MemberListViewAdapter(mContext,app);
		mAdapter.setType(2);
		mListView.setCanLoadMore(true);
		mListView.setCanRefresh(true);
		// Whether load-more starts by itself depends on the app-wide isLoadMore flag.
		mListView.setAutoLoadMore(app.isLoadMore);
		mListView.setAdapter(mAdapter);
		mListView.setOnRefreshListener(this);
		mListView.setOnLoadListener(this);

	}

	private View initListViewHead() {
		View head_View = mInflater.inflate(
				R.layout.lay_member_detail_head, null);
		tv_nickName=(TextView) head_View.findViewById(R.id.tv_nickName);
		tv_sex=(TextView) head_View.findViewById(R.id.tv_sex);
		tv_coin=(TextView) head_View.findViewById(R.id.tv_coin);
		tv_experience=(TextView) head_View.findViewById(R.id.tv_experience);
		iv_head=(ImageView) head_View.findViewById(R.id.iv_head);
		
		// Converts 110 dp to pixels for this screen's density, e.g. 220 px at density 2.0.
		int height=Tools.tools.dipToPx(mContext, 110);
		AbsListView.LayoutParams mParams=new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height);
		head_View.setLayoutParams(mParams);
		return head_View;
	}

	@Override
	public void setListener() {
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos,
					long arg3) {
				Intent mIntent = null;
				ShakeBean bean=(ShakeBean) mAdapter.getItem(pos-2);
				// Each row is a ShakeBean whose type picks the screen; types not listed leave
				// mIntent null, so the tap does nothing.
				int type=bean.getType();
				switch (type) {
				case 1:
				case 23:
				case 28:
				case 33:
				case 34:
					mIntent = new Intent(mContext,
							GPZDetailActivity.class);
					// The detail screen receives a Commonbean with only the id and shop name
					// filled in.
					Commonbean commonBean=new Commonbean();
					commonBean.setId(bean.getObjId());
					commonBean.setShopName(bean.getObjName());
					mIntent.putExtra("bean", commonBean);
					break;
				case 2:
				case 21:
					mIntent = new Intent(mContext,
							ProduceDetailActivity.class);
					mIntent.putExtra("id", bean.getObjId());
					break;
				case 5:
				case 11:
				case 22:
					mIntent = new Intent(mContext,
							CouponDetailActivity.class);
					mIntent.putExtra("id", bean.getObjId());
					break;
				case 3:
				case 24:
				case 38:
					mIntent = new Intent(mContext,
							ActionBarTwo_FragmentActivity.class);
					BundleBean mBean=new BundleBean();
					ActivityBean mActivityBean=new ActivityBean();
					mActivityBean.setId(bean.getObjId());
					mBean.setType(ActionBarTwo_FragmentActivity.TYPE_ACTIVITY_DETAIL);
					mBean.setmBean(mActivityBean);
					mIntent.putExtra("bean", mBean);
					break;
				}
				if(mIntent!=null)
				startActivity(mIntent);
			}
		});
	}

	@Override
	public void setData() {
		// Starts the first load by simulating a pull 50 ms later instead of calling the request
		// directly.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				mListView.pull2RefreshManually();
			}
		}, 50);
	}
	private List<NameValuePair> getParams(int pageNo) {
		List<NameValuePair> params = new ArrayList<NameValuePair>(3);
		// Each request sends the member id, the page number and a page size of 10.
		params.add(new BasicNameValuePair("memberId", id
				+ ""));
		params.add(new BasicNameValuePair("pageNo", pageNo + ""));
		params.add(new BasicNameValuePair("pageSize", PAGESIZE+""));
		return params;
	}
	@Override
	public void onLoadMore() {
		mAbsHttpHelp.requestMemberAction(mHandler ,getParams(PAGENO + 1),
				GoldRecord.class, 202);
	}


	@Override
	public void onRefresh() {
		mAbsHttpHelp.requestMemberAction(mHandler, getParams(0),
				GoldRecord.class, 201);
	}
	/**
	 * A null member leaves the header untouched. An empty score shows as 0, and an empty or "null"
	 * experience value keeps the previous text.
	 */
	private void setMemberValue(Member member){
		if(member!=null){
			tv_nickName.setText(member.getNickname());
			String sex =member.getSex();
			tv_sex.setText(StringUtils.mUtils.getSex(sex));
			String coin=member.getScore();
			if(TextUtils.isEmpty(coin))coin="0";
			tv_coin.setText(getString(R.string.txt_gold_coin, coin));
			String empiric=member.getEmpiricValue();
			if(!TextUtils.isEmpty(empiric)&&!empiric.equalsIgnoreCase("null")){
				tv_experience.setText(getString(R.string.txt_experience, empiric));
			}
			String url=member.getHeadPic();
			Tools.tools.setHeadPic(url, iv_head);
		}
	}
}
