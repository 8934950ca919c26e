/*
 * Shows the user's own comments in a swipeable list, one row per CommentBean, with a delete layer
 * behind each row. addData, clearData and removeItem change the comments list and then call
 * notifyDataSetChanged. generateView inflates a row and stores a CommentViewHolder as its tag.
 * fillValues reads that tag back to bind one comment's date, text, shop name, highlight icon and
 * avatar. The delete layer gets a CommentClickListener that carries this adapter and the row
 * position.
 */
package com.velriro.client.hlhc.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velriro.client.hlhc.AppContext;
import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.base.SwipeBaseAdapter;
import com.velriro.client.hlhc.bean.CommentBean;
import com.velriro.client.hlhc.utils.StringUtils;
import com.velriro.client.hlhc.utils.Tools;
import com.velriro.client.hlhc.utils.DisplayUtil;
import com.velriro.client.hlhc.widget.RoundedWebImageView;

import java.util.ArrayList;
import java.util.List;

public class MySwipeCommentListAdapter extends SwipeBaseAdapter {

	/**
	 * Backing list, created empty in the constructor; getCount, getItem and fillValues all index
	 * into it by row position.
	 */
	private List<CommentBean> comments = null;
	/**
	 * Holds only the holder last touched by generateView or fillValues; each row's own holder
	 * lives in its view tag.
	 */
	private CommentViewHolder holder;
	private int imageSize;
	Activity activity; // 父Activity

	public MySwipeCommentListAdapter(Context context, AppContext appContext) {
		super(context, appContext);
		this.comments = new ArrayList<CommentBean>();
		// Pixel size of the square avatar, from DisplayUtil.dip2px for 54. Every row's avatar view
		// gets this size.
		imageSize = DisplayUtil.dip2px(context, 54.0F);
	}

	/**
	 * 设置父Activity
	 * 
	 * @param activity
	 */
	public void setmFragment(Activity activity) {
		this.activity = activity;
	}

	/**
	 * 刷新状态
	 * 
	 * @param comment
	 * @param downOrUp
	 *            true上拉加载更多，false下拉刷新
	 */
	public void addData(List<CommentBean> comment, boolean downOrUp) {
		if (downOrUp) {
			// Appending keeps the rows already shown, while the else branch clears first so the
			// new page replaces them. A null list makes addAll throw NullPointerException.
			comments.addAll(comment);
		} else {
			comments.clear();
			comments.addAll(comment);
		}
		notifyDataSetChanged();
	}

	/**
	 * 清除点评
	 * 
	 * @param isExist
	 */
	public void clearData(boolean isExist) {
		// When isExist is false this does nothing, and no refresh is sent.
		if (isExist) {
			comments.clear();
			notifyDataSetChanged();
		}
	}

	/**
	 * 删除点评
	 * 
	 * @param position
	 */
	public void removeItem(int position) {
		// Positions past the last index are ignored: with 3 comments, position 3 gives 2 >= 3,
		// which is false, so nothing is removed.
		if (null != comments && getCount() - 1 >= position) {
			comments.remove(position);
			notifyDataSetChanged();
		}
	}

	@Override
	public int getSwipeLayoutResourceId(int position) {
		return R.id.swipe;
	}

	@Override
	public View generateView(int position, ViewGroup parent) {
		View convertView = inflater.inflate(R.layout.swipe_lay_comment_item, parent, false);
		holder = new CommentViewHolder(convertView);
		convertView.setTag(holder);
		return convertView;
	}

	@Override
	public int getCount() {
		return comments == null ? 0 : comments.size();
	}

	@Override
	public Object getItem(int position) {
		return comments == null ? null : comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public void fillValues(final int position, View convertView) {
		// The cast needs convertView to have come from generateView, which set this holder as its
		// tag.
		holder = (CommentViewHolder) convertView.getTag();
		CommentBean comment = comments.get(position);
		// postTime must be a decimal number string, because Long.parseLong throws
		// NumberFormatException on anything else, null included.
		holder.dateView.setText(StringUtils.mUtils.getData(Long.parseLong(comment.getPostTime())));
		holder.contentView.setText(comment.getContent());
		holder.nameView.setText(resources.getString(R.string.txt_commment_shopName, comment.getShopName()));
		// Only hited == 1 shows the icon and any other value hides it, so a reused row never keeps
		// the previous comment's icon.
		holder.goodIcon.setVisibility((comment.getHited() == 1) ? View.VISIBLE : View.GONE);
		Tools.tools.setHeadPic(comment.getPicture(), holder.avatarView);// 加载头像
		// A new listener is built on each bind, so it carries the position this row shows now.
		holder.deleteLayout.setOnClickListener(new CommentClickListener(this, position));
	}

	class CommentViewHolder {
		private LinearLayout deleteLayout;
		private RoundedWebImageView avatarView;
		private TextView nameView;
		private TextView contentView;
		private TextView dateView;
		private ImageView goodIcon;

		public CommentViewHolder(View convertView) {
			deleteLayout = (LinearLayout) convertView.findViewById(R.id.linLay_delete);
			nameView = (TextView) convertView.findViewById(R.id.tv_name);
			contentView = (TextView) convertView.findViewById(R.id.tv_content);
			dateView = (TextView) convertView.findViewById(R.id.tv_date);
			goodIcon = (ImageView) convertView.findViewById(R.id.iv_good);

			avatarView = (RoundedWebImageView) convertView.findViewById(R.id.iv_pic);
			// Replaces the size from the layout file with an imageSize square; the new params
			// carry no layout rules from the XML.
			avatarView.setLayoutParams(createLayoutParams());
		}

		private RelativeLayout.LayoutParams createLayoutParams() {
			return new RelativeLayout.LayoutParams(imageSize, imageSize);
		}
	}

}
