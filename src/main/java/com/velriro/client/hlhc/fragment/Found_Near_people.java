/*
 * Shows a paged list of members near the device's stored latitude and longitude, built on
 * BaseListFragment. getAdapter creates the row adapter that addData, clearData and the item click
 * handler all rely on, and requestData asks mAbsHttpHelp for one page at a time. Each row shows a
 * head picture and nickname, and tapping a row opens MemberDetailActivity for that member.
 */
package com.velriro.client.hlhc.fragment;

import android.content.Intent;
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
import com.velriro.client.hlhc.utils.AbsViewHolder;
import com.velriro.client.hlhc.utils.DisplayUtil;
import com.velriro.client.hlhc.utils.Tools;
import com.velriro.client.hlhc.widget.RoundedWebImageView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Found_Near_people extends BaseListFragment<Member> {
	private int type;
	/**
	 * Null until getAdapter runs, so getAdapter has to be called before addData, clearData or any
	 * item click.
	 */
	private AbsCommonAdapter<Member> mAdapter = null;

	/**
	 * Stores type, and the bean only when non-null, in the arguments Bundle, so they survive when
	 * Android recreates the fragment.
	 */
	public static Found_Near_people newInstance(int type, BaseBean mBean) {
		Found_Near_people fragment = new Found_Near_people();
		Bundle bundle = new Bundle();
		bundle.putInt("type", type);
		if (mBean != null) {
			bundle.putSerializable("bean", mBean);
		}
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// With no arguments, type stays 0.
		Bundle mBundle = getArguments();
		if (mBundle != null) {
			type = mBundle.getInt("type");
		}
	}

	@Override
	public View setContext(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.common_pull_listview, container, false);
	}

	@Override
	public void findBiyid() {

	}

	@Override
	public void setListener() {

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The list position is one ahead of the adapter index, so position 1 maps to
				// member 0 and the row at position 0 is not a member.
				Member mBean = mAdapter.getItem(position - 1);
				Intent mIntent = new Intent(mContext, MemberDetailActivity.class);
				mIntent.putExtra("id", mBean.getId());
				mIntent.putExtra("name", mBean.getNickname());
				mContext.startActivity(mIntent);
			}
		});
	}

	@Override
	public ListAdapter getAdapter(List<Member> mLists) {

		// One 48dp square LayoutParams is built once and passed to the picture view of every bound
		// row.
		final int pic_w = DisplayUtil.dip2px(mContext, 48);
		final RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(pic_w, pic_w);
		mAdapter = new AbsCommonAdapter<Member>(mContext, R.layout.invite_list_item) {

			@Override
			public void convert(AbsViewHolder helper, Member item, int pos) {
				RoundedWebImageView iv_pic = helper.getView(R.id.iv_pic, mParams);
				TextView tv_name = helper.getView(R.id.tv_name);
				TextView tv_invite = helper.getView(R.id.tv_invite);
				// The shared invite_list_item layout has an invite label, and this list hides it
				// on every row.
				tv_invite.setVisibility(View.GONE);

				Tools.tools.setHeadPic(item.getHeadPic(), iv_pic);
				tv_name.setText(item.getNickname());
			}
		};

		return mAdapter;
	}

	@Override
	public boolean isLoad() {

		return true;
	}

	@Override
	public void requestData(Handler mHandler, int page, int state, List<Member> mLists) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("latitude", Double.toString(app.latitude)));
		params.add(new BasicNameValuePair("longitude", Double.toString(app.lontitude)));
		// page goes out unchanged as pageNo, and each request asks for 20 rows; mHandler, mLists
		// and state are handed on to requesInvitePersonsList as given.
		params.add(new BasicNameValuePair("pageNo", page + ""));
		params.add(new BasicNameValuePair("pageSize", "20"));
		mAbsHttpHelp.requesInvitePersonsList(mHandler, mLists, params, Member.class, state);
	}

	@Override
	public void setData() {

	}

	@Override
	public void addData(List<Member> mLists, boolean isRefresh) {
		// Forwards to the adapter with isRefresh unchanged.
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

		return super.OnClick();
	}

}
