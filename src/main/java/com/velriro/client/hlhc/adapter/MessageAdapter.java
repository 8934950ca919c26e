package com.velriro.client.hlhc.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velriro.client.hlhc.AppContext;
import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.base.ContextBaseAdapter;
import com.velriro.client.hlhc.bean.MessageBean;
import com.velriro.client.hlhc.utils.AppUtils;
import com.velriro.client.hlhc.utils.CachedViewFinder;
import com.velriro.client.hlhc.utils.DensityUtil;
import com.velriro.client.hlhc.utils.ImageLoader;
import com.velriro.client.hlhc.widget.RoundedWebImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Conversation list in which each row shows the other party of a message.
 */
public class MessageAdapter extends ContextBaseAdapter {
	/**
	 * Package-private so MessageClickListener can read the sender and receiver of the clicked row
	 * when the click happens.
	 */
	List<MessageBean> messages = new ArrayList<MessageBean>();
	private int avatarSize;

	public MessageAdapter(Context context, AppContext appContext) {
		super(context, appContext);
		// 36dp in pixels, computed once. It is used for the layout params passed with iv_read.
		avatarSize = DensityUtil.dpToPx(context, 36.0F);
	}

	/**
	 * The count check only rules out an empty list. A position outside 0..size-1 still throws
	 * IndexOutOfBoundsException.
	 */
	public void removeItem(int postion) {
		if (getCount() >0) {
			messages.remove(postion);
			notifyDataSetChanged();
		}
	}

	/**
	 * When loadMore is true messages are appended; otherwise all rows are replaced. Elements are
	 * copied, and a null list throws.
	 */
	public void setMessages(List<MessageBean> messages, boolean loadMore) {
		if (loadMore)
			this.messages.addAll(messages);
		else {
			this.messages.clear();
			this.messages.addAll(messages);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.lay_message_item, parent,
					false);
		}
		MessageBean bean = messages.get(position);
		RoundedWebImageView avatar = (RoundedWebImageView) CachedViewFinder
				.findCachedView(convertView, R.id.iv_head_msg);
		String avatarUrl = bean.getSenderPic();
		String nickName = bean.getSenderName();

		// 自己发出的消息显示接收方的头像和昵称
		if (bean.getSender() == appContext.loginUser.getMember().getId()) {
			avatarUrl = bean.getReceiverPic();
			nickName = bean.getReceiverName();
		}
		if (!AppUtils.mUtils.isBlank(avatarUrl)) {
			if (!avatarUrl.contains("http://") && !avatarUrl.contains("https://")) {
				avatarUrl = AppUtils.mUtils.avatarUrl(avatarUrl);
			}
			ImageLoader.displayAvatar(avatarUrl, avatar);
		} else
			avatar.setImageResource(R.drawable.ic_avatar_gray);
		// A new listener is created on every bind so it carries this row's current position.
		avatar.setOnClickListener(new MessageClickListener(this,position));
		
		TextView nickname = (TextView) CachedViewFinder.findCachedView(
				convertView, R.id.tv_nickName_msg);
		TextView time = (TextView) CachedViewFinder.findCachedView(convertView,
				R.id.tv_time_msg);
		TextView lastMessage = (TextView) CachedViewFinder.findCachedView(
				convertView, R.id.tv_last_msg);
		ImageView read = (ImageView) CachedViewFinder.findCachedViewWithParams(
				convertView, R.id.iv_read, createAvatarParams());
		if (bean.getUnReadCounts() > 0)
			read.setVisibility(View.GONE);
		else
			read.setVisibility(View.GONE);
		// The creation time is shown relative to now.
		String timeStr = AppUtils.mUtils
				.relativeTimeLocal(bean.getCreateTime());
		nickname.setText(nickName);
		time.setText(timeStr);
		lastMessage.setText(bean.getContent());

		return convertView;
	}

	private RelativeLayout.LayoutParams createAvatarParams() {
		return new RelativeLayout.LayoutParams(avatarSize, avatarSize);
	}

}
