/*
 * Lists invitations in swipeable rows. Each row shows the member's avatar and name, the invited
 * item's name, a help text and a delete layer. addData, remove and clearData change the invites
 * list and notify the view. generateView inflates a row and tags it with an InviteViewHolder, and
 * fillValues reads that holder back to bind one InviteBean. The help text and the delete layer
 * each get their own listener, and both listeners carry this adapter and the row position.
 */
package com.velriro.client.hlhc.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.base.SwipeBaseAdapter;
import com.velriro.client.hlhc.bean.InviteBean;
import com.velriro.client.hlhc.utils.Tools;
import com.velriro.client.hlhc.utils.DisplayUtil;
import com.velriro.client.hlhc.widget.RoundedWebImageView;

import java.util.ArrayList;
import java.util.List;

public class MySwipeInviteListAdapter extends SwipeBaseAdapter {
	private List<InviteBean> invites = null;
	/**
	 * Holds only the last holder touched; each row keeps its own holder in its tag.
	 */
	private InviteViewHolder holder = null;

	private int imageSize;// 图片大小

	Fragment fragment; // 父Fragment

	public MySwipeInviteListAdapter(Context ctx) {
		super(ctx);
		invites = new ArrayList<InviteBean>();
		// Avatar side length in pixels, from DisplayUtil.dip2px for 46.
		imageSize = DisplayUtil.dip2px(ctx, 46.0F);
	}

	/**
	 * 设置父Fragment
	 * 
	 * @param fragment
	 */
	public void setmFragment(Fragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * 刷新状态
	 * 
	 * @param _items
	 * @param downOrUp
	 *            true上拉加载更多，false下拉刷新
	 */
	public void addData(List<InviteBean> _items, boolean downOrUp) {
		if (downOrUp) {
			// true appends; false clears first so that only the new list is shown. A null list
			// makes addAll throw NullPointerException.
			invites.addAll(_items);
		} else {
			invites.clear();
			invites.addAll(_items);
		}
		notifyDataSetChanged();
	}

	public void remove(int position) {
		// Only an empty list is guarded. The caller must pass a position from 0 to size-1, or
		// ArrayList.remove throws IndexOutOfBoundsException.
		if (null != invites && invites.size() > 0) {
			invites.remove(position);
			notifyDataSetChanged();
		}
	}

	public void clearData(boolean isExist) {
		// Does nothing when isExist is false; otherwise it empties the list and refreshes.
		if (isExist) {
			invites.clear();
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return invites == null ? 0 : invites.size();
	}

	@Override
	public Object getItem(int position) {
		return invites == null ? null : invites.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getSwipeLayoutResourceId(int position) {
		return R.id.swipe;
	}

	@Override
	public View generateView(int position, ViewGroup parent) {
		View convertView = inflater.inflate(R.layout.my_invite_list_item, parent, false);
		holder = new InviteViewHolder(convertView);
		convertView.setTag(holder);
		return convertView;
	}

	@Override
	public void fillValues(final int position, View convertView) {
		// The cast relies on generateView having set this holder as the row's tag.
		holder = (InviteViewHolder) convertView.getTag();
		InviteBean invite = invites.get(position);
		// setHeadPic loads the member's head picture into the rounded avatar view.
		Tools.tools.setHeadPic(invite.getDzqMemberHeadPic(), holder.avatarView);
		holder.nameView.setText(invite.getDzqMemberName());
		holder.inviteNameView.setText(invite.getOrderDetailName());

		// The help text reports code 1 and the delete layer reports code 0. This lets the fragment
		// tell the two apart through FocusInterfaces.focus.
		holder.inviteHelpView.setOnClickListener(new InviteHelpClickListener(this, position));
		holder.deleteLayout.setOnClickListener(new InviteClickListener(this, position));
	}

	class InviteViewHolder {
		private LinearLayout deleteLayout;
		private RoundedWebImageView avatarView;
		private TextView nameView;
		private TextView inviteHelpView;
		private TextView inviteNameView;

		public InviteViewHolder(View convertView) {
			deleteLayout = (LinearLayout) convertView.findViewById(R.id.linLay_delete);
			avatarView = (RoundedWebImageView) convertView.findViewById(R.id.iv_pic);
			nameView = (TextView) convertView.findViewById(R.id.tv_name);
			inviteNameView = (TextView) convertView.findViewById(R.id.tv_invite_name);
			inviteHelpView = (TextView) convertView.findViewById(R.id.tv_invite_help);

			// Replaces the avatar size from the layout with a square of imageSize pixels.
			avatarView.setLayoutParams(createLayoutParams());
		}

		private RelativeLayout.LayoutParams createLayoutParams() {
			return new RelativeLayout.LayoutParams(imageSize, imageSize);
		}
	}

}
