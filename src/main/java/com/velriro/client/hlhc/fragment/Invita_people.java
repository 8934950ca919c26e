/*
 * Shows the members who can be invited to an order detail as a paged list, each row with an invite
 * button. Tapping a button shows the loading dialog, records the row in currentIndex and sends the
 * invite request through requestInvite. The reply reaches myHandler, which picks a toast from the
 * reply code, and for some codes notifySet rewrites that row's hadInvited so convert redraws it
 * disabled. currentIndex is the only state shared between the click and the reply.
 */
package com.velriro.client.hlhc.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.activity.FragmentManagerActivity_txt;
import com.velriro.client.hlhc.base.AbsCommonAdapter;
import com.velriro.client.hlhc.base.BaseListFragment;
import com.velriro.client.hlhc.bean.BaseBean;
import com.velriro.client.hlhc.bean.Member;
import com.velriro.client.hlhc.bean.OrderBean;
import com.velriro.client.hlhc.utils.AbsViewHolder;
import com.velriro.client.hlhc.utils.DisplayUtil;
import com.velriro.client.hlhc.utils.LoginHelp;
import com.velriro.client.hlhc.utils.ToasUtils;
import com.velriro.client.hlhc.utils.Tools;
import com.velriro.client.hlhc.widget.RoundedWebImageView;
import com.velriro.client.hlhc.widget.SmallLoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 *邀请人界面
 *
 */
public class Invita_people extends BaseListFragment<Member> {
	public static final int TYPE_COUPON = 1;
	/**
	 * 处理商品
	 */
	public static final int TYPE_GOODS = 2;
	
	/**
	 * 套餐和活动了
	 */
	public static final int  TYPE_TCEVENT = 3;
	/**
	 * Invite kind from the "type" argument; stays 0 when the fragment has no arguments.
	 */
	private int type;
	private AbsCommonAdapter<Member> mAdapter=null;
	/**
	 * Order detail from the "bean" argument; while null, taps on invite do nothing and the list
	 * request leaves out orderDetailId.
	 */
	private  OrderBean mBean=null;
	/**
	 * Adapter position of the row whose invite was last sent, written on click and read by
	 * notifySet when the reply arrives; -1 before any click.
	 */
	private int currentIndex=-1;
	
	 /**
	  * Puts the invite kind and the optional bean into the arguments, which onCreate reads back,
	  * so they survive the fragment being recreated.
	  */
	 public static Invita_people newInstance(int type,BaseBean mBean) {
		 Invita_people f = new  Invita_people();
	        Bundle b = new Bundle();
	        b.putInt("type", type);
	        if(mBean!=null)
	        	b.putSerializable("bean",mBean);
	        f.setArguments(b);
	        return f;
	    }
	 
	  public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        Bundle mBundle = getArguments();
	        if (mBundle != null) {
	            this.type = mBundle.getInt("type");
	            // The bean goes in as a BaseBean but is cast back to OrderBean here, so callers
	            // must pass an OrderBean or null.
	            mBean = (OrderBean) mBundle.getSerializable("bean");
	        }
	  }
	@Override
	public View setContext(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.common_pull_listview, container, false);
	}

	@Override
	public void findBiyid() {
		mDialog=new SmallLoadingDialog(mContext);
	}

	@Override
	public void setListener() {
		
	}

	
	 /**
	  * Receives the reply that requestInvite sends with state 11. Codes 411 and 414 mark the
	  * tapped row as 1 (invited), 415 marks it as 2 (missing), and 416, 410 and 10 only show a
	  * toast.
	  */
	 private  Handler myHandler=new Handler(new Handler.Callback() {

	
	@Override
	public boolean handleMessage(Message msg) {
		String str=null;
		switch(msg.what){
		case 10:
		case 410:
			str="数据异常";
			break;
		case 411:
			str="邀请成功";
			notifySet(1);
			break;
		case 414:
			str="已邀请过该人";
			notifySet(1);
			break;
		case 415:
			str="邀请人不存在";
			notifySet(2);
			break;
		case 416:
			str="用户不存在";
			break;
		}
		
		// Every message dismisses the dialog shown on click, including codes that produce no
		// toast.
		dismissDialog();
		if(str!=null){
			ToasUtils.Utils.showTxt(mContext, str);
		}
		return false;
	}
});
	
	@Override
	public ListAdapter getAdapter(List<Member> mLists) {
		// The avatar is a fixed 48 dp square, converted to pixels once and shared by all rows.
		int pic_w=DisplayUtil.dip2px(mContext, 48);
		final RelativeLayout.LayoutParams mParams=new RelativeLayout.LayoutParams(pic_w, pic_w);
		mAdapter = new AbsCommonAdapter<Member>(mContext, R.layout.invite_list_item,app) {

			@Override
			public void convert(AbsViewHolder helper, final  Member item,final int pos) {
				RoundedWebImageView iv_pic=helper.getView(R.id.iv_pic, mParams);
				TextView tv_name=helper.getView(R.id.tv_name);
				TextView tv_invite=helper.getView(R.id.tv_invite);
				Tools.tools.setHeadPic(item.getHeadPic(), iv_pic);
				tv_name.setText(item.getNickname());
				// States 1 and 2 are the values notifySet writes, and both disable the button so
				// the same row cannot be tapped again.
				if(item.getHadInvited()==1){
					tv_invite.setText("已邀请");
					tv_invite.setEnabled(false);
				}else if(item.getHadInvited()==2){
					tv_invite.setText("不存在");
					tv_invite.setEnabled(false);
				}else{
					tv_invite.setText("邀请");
					tv_invite.setEnabled(true);
				}
				
				tv_invite.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// The login check comes first. With no bean the tap is ignored, and a
						// member cannot invite their own id.
						if(LoginHelp.mHelp.isLogin(app, mContext)){
							if(mBean!=null){
								if(item.getId()==app.info.getMember().getId()){
									ToasUtils.Utils.showTxt(mContext, "无法邀请自己!");
								}else{
									mDialog.setTxtMsg("邀请中.....");
									mDialog.show();
									// The row is recorded before sending so the handler updates
									// the item that was tapped.
									currentIndex=pos;
									requestInvite(myHandler, 11, item.getId());
								}
							}
							
						}
					}
				});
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
			List<Member> mLists) {
		List<NameValuePair> params=new ArrayList<NameValuePair>();
		// Location and paging at 20 per page are always sent; the order detail is sent only when a
		// bean exists.
		if(mBean!=null)
			params.add(new BasicNameValuePair("orderDetailId", mBean.getOrderDetailId()));
		params.add(new BasicNameValuePair("latitude", Double.toString(app.latitude)));
		params.add(new BasicNameValuePair("longitude",Double.toString(app.lontitude)));
		params.add(new BasicNameValuePair("pageNo", Page+""));
		params.add(new BasicNameValuePair("pageSize", 20+""));
		mAbsHttpHelp.requesInvitePersonsList(mHandler, mLists, params, Member.class, state);
	}

	/**
	 * Sends an invite for member id, and the reply goes to mHandler with the given state. mBean is
	 * read without a check, so a bean is required; the click handler calls this only after
	 * confirming one.
	 */
	public void requestInvite(Handler mHandler,int state,int id){
		List<NameValuePair> params=new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("orderDetailId", mBean.getOrderDetailId()));
		params.add(new BasicNameValuePair("invitedMemberId", id+""));
		// Only TYPE_COUPON ("0") and TYPE_INVITE_PEOPLE_TCEVENT ("1") send a type parameter;
		// every other type sends none.
		if(type==TYPE_COUPON)
			params.add(new BasicNameValuePair("type", "0"));
			else if(type==FragmentManagerActivity_txt.TYPE_INVITE_PEOPLE_TCEVENT){
			params.add(new BasicNameValuePair("type", "1"));
		}
			// The inviting member's own id is added whatever the type.
			params.add(new BasicNameValuePair("memberId",Integer.toString(app.info.getMember().getId())));
			mAbsHttpHelp.requestInviteMemberRequest(mHandler, params, state);
	}
	
	@Override
	public void setData() {
	}

	@Override
	public void addData(List<Member> mLists, boolean isRefresh) {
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
	public Object OnClick() {
		// Opens the text activity with TYPE_INVITE_PEOPLE_RESULT, passing the current order bean.
		goActivityForBundleBean(FragmentManagerActivity_txt.class, FragmentManagerActivity_txt.TYPE_INVITE_PEOPLE_RESULT, null, mBean);
		return super.OnClick();
	}
	
	/**
	 * Stores state as text on the item at currentIndex and redraws. For example, a 411 reply after
	 * tapping row 3 sets item 3 to "1", which convert shows as 已邀请 with the button disabled.
	 */
	private void notifySet(int state){
		mAdapter.getItem(currentIndex).setHadInvited( state+"");
		mAdapter.notifyDataSetChanged();
	}
}
