/*
 * Lists the members already invited to an order detail together with each one's reply, paged 20 at
 * a time from the invite-result request. Rows reuse the invite row layout, but the label is
 * restyled as red status text with no click action. Tapping a row opens MemberDetailActivity for
 * that member. The order bean from the arguments must be present before the first page is
 * requested.
 */
package com.velriro.client.hlhc.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.activity.MemberDetailActivity;
import com.velriro.client.hlhc.base.AbsCommonAdapter;
import com.velriro.client.hlhc.base.BaseListFragment;
import com.velriro.client.hlhc.bean.BaseBean;
import com.velriro.client.hlhc.bean.Member;
import com.velriro.client.hlhc.bean.OrderBean;
import com.velriro.client.hlhc.utils.AbsViewHolder;
import com.velriro.client.hlhc.utils.DisplayUtil;
import com.velriro.client.hlhc.utils.Tools;
import com.velriro.client.hlhc.widget.RoundedWebImageView;
import com.velriro.client.hlhc.widget.SmallLoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 邀请人返回列表我未出现页面
 *
 */
public class Invite_people_result extends BaseListFragment<Member> {
	private int type;	
	private AbsCommonAdapter<Member> mAdapter=null;
	private  OrderBean mBean=null;
	private int currentIndex=-1;

	/**
	 * Puts the kind and the optional bean into the arguments that onCreate reads back; the bean is
	 * later cast to OrderBean.
	 */
	public static Invite_people_result newInstance(int type,BaseBean mBean) {
		Invite_people_result f = new Invite_people_result();

		Bundle b = new Bundle();
		b.putInt("type", type);
		if (mBean != null)
			b.putSerializable("bean", mBean);
		f.setArguments(b);
		return f;
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle mBundle = getArguments();
		if (mBundle != null) {
			this.type = mBundle.getInt("type");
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
		// Opens the tapped member's detail screen, passing the id and nickname as extras "id" and
		// "name".
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
               // Subtracts one from the list position to get the adapter index, so position 1 maps
               // to member 0.
               Member member=mAdapter.getItem(position-1);
               Intent mIntent=new Intent(mContext,MemberDetailActivity.class);
               mIntent.putExtra("id", member.getId());
               mIntent.putExtra("name", member.getNickname());
               mContext.startActivity(mIntent);
				
			}
			
		});
		
	}

	
	@Override
	public ListAdapter getAdapter(List<Member> mLists) {
		int pic_w=DisplayUtil.dip2px(mContext, 48);
		final RelativeLayout.LayoutParams mParams=new RelativeLayout.LayoutParams(pic_w, pic_w);
		mAdapter = new AbsCommonAdapter<Member>(mContext, R.layout.invite_list_item,app) {

			@Override
			public void convert(AbsViewHolder helper, final  Member item,final int pos) {
				RoundedWebImageView iv_pic=helper.getView(R.id.iv_pic, mParams);
				TextView tv_name=helper.getView(R.id.tv_name);
				TextView tv_invite=helper.getView(R.id.tv_invite);
				// The label is turned into plain red text with no background. No listener is set,
				// so it only reports a status.
				tv_invite.setTextColor(Color.RED);
				tv_invite.setBackgroundResource(0);
				Tools.tools.setHeadPic(item.getHeadPic(), iv_pic);
				tv_name.setText(item.getNickname());
				// Reply states: 1 is shown as agreed (同意), 2 as declined (不同意), and any other
				// value as not yet handled (未受理).
				if(item.getHadInvited()==1){
					tv_invite.setText("同意");
				}else if(item.getHadInvited()==2){
					tv_invite.setText("不同意");
				}else{
					tv_invite.setText("未受理");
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
	public void requestData(Handler mHandler, int Page, int state,List<Member> mLists) {
		List<NameValuePair> params=new ArrayList<NameValuePair>();
		// Reads mBean without a check, so newInstance must have been given a non-null OrderBean.
		params.add(new BasicNameValuePair("orderDetailId", mBean.getOrderDetailId()));
		params.add(new BasicNameValuePair("pageNo", Page+""));
		params.add(new BasicNameValuePair("pageSize", 20+""));
		mAbsHttpHelp.requesaInviteResultList(mHandler, mLists, params, Member.class, state);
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

	
}
