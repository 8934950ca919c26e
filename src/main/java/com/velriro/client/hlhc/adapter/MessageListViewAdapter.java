package com.velriro.client.hlhc.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velriro.client.hlhc.AppContext;
import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.activity.MemberDetailActivity;
import com.velriro.client.hlhc.base.CommonBaseAdapter;
import com.velriro.client.hlhc.bean.MessageBean;
import com.velriro.client.hlhc.utils.DisplayUtil;
import com.velriro.client.hlhc.utils.StringUtils;
import com.velriro.client.hlhc.utils.Tools;
import com.velriro.client.hlhc.utils.ViewHolder;
import com.velriro.client.hlhc.widget.RoundedWebImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @类名称 : MessageListViewAdapter
 * @功能描述 :消息列表Item
 */
public class MessageListViewAdapter extends CommonBaseAdapter {
	private int pic_w;

	public MessageListViewAdapter(Context context, AppContext app) {
		super(context, app);
		// The head image size is converted from 36dp to pixels once, for every row.
		pic_w = DisplayUtil.dip2px(context, 36);
	}

	private List<MessageBean> mList = new ArrayList<MessageBean>();

	public void addDate(List<MessageBean> items) {
		mList.clear();
		mList.addAll(items);
	}
	/**
	 * Only an empty list is guarded against. The index must still be within 0..size-1 or remove
	 * throws.
	 */
	public void delDate(int index) {
		if(getCount()>0){
			mList.remove(index);
			notifyDataSetChanged();
		}
		
	}

	public void addData(List<MessageBean> mCommonbeans, boolean isMore) {
		if (isMore) {
			mList.addAll(mCommonbeans);
		} else {
			mList.clear();
			mList.addAll(mCommonbeans);
		}
		notifyDataSetChanged();
	}
	

	public void clearData(boolean clear) {
		if (clear) {
			mList.clear();
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int pos, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.lay_message_item, parent,
					false);
		}
		MessageBean bean = mList.get(pos);
		final RoundedWebImageView iv_head = ViewHolder.get(convertView,
				R.id.iv_head_msg);
		String head=bean.getSenderPic();
		String name=bean.getSenderName();
		// A conversation row shows the other party. If the current member sent the message, the
		// receiver's picture and name are used.
		if(bean.getSender()==app.info.getMember().getId()){
			head=bean.getReceiverPic();
			name=bean.getReceiverName();
		}
		Tools.tools.setHeadPic(head, iv_head);
		// The click handler looks the row up again by position when clicked, not by the bean bound
		// here.
		iv_head.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent mIntent = new Intent(context,
						MemberDetailActivity.class);
				MessageBean bean = mList.get(pos);
				int id =bean.getSender();
				// The same swap applies to the id, so the detail screen opens for the other party.
				// This compares against the logged-in member's id.
				if(id==app.info.getMember().getId()){
					id=bean.getReceiver();
				}
				mIntent.putExtra("id", id);
				context.startActivity(mIntent);
			}
		});
		
		TextView tv_nickName = ViewHolder.get(convertView, R.id.tv_nickName_msg);
		TextView tv_time = ViewHolder.get(convertView,
				R.id.tv_time_msg);
		TextView tv_last_msg = ViewHolder.get(convertView, R.id.tv_last_msg);
		ImageView iv_read = ViewHolder.get(convertView, R.id.iv_read,
				getPicParams());
		if (bean.getUnReadCounts()>0) {
			iv_read.setVisibility(View.GONE);
		}else{
			iv_read.setVisibility(View.GONE);
		}

		String time = StringUtils.mUtils.friendly_time_day(bean.getCreateTime());
		tv_nickName.setText(name);
		tv_time.setText(time);
		tv_last_msg.setText(bean.getContent());
		return convertView;
	}

	/**
	 * Builds square pic_w by pic_w params. A new object is created on every call.
	 */
	private RelativeLayout.LayoutParams getPicParams() {
		RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(pic_w, pic_w);
		return mParams;
	}

	
}
