/*
 * Binds CommentBean entries to comment rows that hold a name, the text, a time, a marker icon and
 * a rounded avatar. updateComments appends or replaces the data, and clearComments empties it only
 * when passed true. getView builds a CommentViewHolder once per inflated row, stores it as the
 * row's tag and reuses it when the row is recycled. As a result, the findViewById lookups and the
 * avatar sizing happen once per row.
 */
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
import com.velriro.client.hlhc.bean.CommentBean;
import com.velriro.client.hlhc.utils.AppUtils;
import com.velriro.client.hlhc.utils.CommonUtils;
import com.velriro.client.hlhc.utils.DensityUtil;
import com.velriro.client.hlhc.widget.RoundedWebImageView;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter2 extends ContextBaseAdapter {
	private List<CommentBean> comments = null;

	public CommentAdapter2(Context context, AppContext app) {
		super(context, app);
		comments = new ArrayList<CommentBean>();
		// Avatar side in pixels, read by CommentViewHolder when it sizes each new row's avatar; it
		// must be set here before any row is built.
		avatarSize = DensityUtil.dpToPx(context, 54.0F);
	}

	public void updateComments(List<CommentBean> comments, boolean isLoadMore) {
		if(isLoadMore){
			this.comments.addAll(comments);
		} else{
			this.comments.clear();
			this.comments.addAll(comments);
		}
		notifyDataSetChanged();
	}

	public void clearComments(boolean isClear) {
		if(isClear ){
			this.comments.clear();
			notifyDataSetChanged();
		}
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
	public View getView(int position, View convertView, ViewGroup parent) {
		CommentViewHolder holder = null;
		if(null == convertView){
			convertView = inflater.inflate(R.layout.lay_comment_item, parent, false);
			holder = new CommentViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (CommentViewHolder) convertView.getTag();
		}
		CommentBean comment = comments.get(position);
		// postTime must hold a number as text; Long.parseLong throws NumberFormatException for
		// anything else, including null.
		holder.dateView.setText(AppUtils.mUtils.formatTimestamp(Long.parseLong(comment.getPostTime())));
		holder.contentView.setText(comment.getContent());
		holder.nameView.setText(comment.getNickname());
		// The marker shows only when hited equals 1; GONE also removes the space it would take in
		// the layout.
		holder.goodView.setVisibility(comment.getHited() == 1 ? View.VISIBLE : View.GONE);
		CommonUtils.tools.loadImage(comment.getPicture(), holder.pictureView);

		return convertView;
	}

	private int avatarSize;

	/**
	 * Inner, non-static class, so its constructor can read the outer adapter's avatarSize.
	 */
	class CommentViewHolder {
		private TextView nameView;
		private TextView contentView;
		private TextView dateView;
		private ImageView goodView;
		private RoundedWebImageView pictureView;

		public CommentViewHolder(View view) {
			nameView = (TextView) view.findViewById(com.velriro.client.hlhc.R.id.tv_name);
			contentView = (TextView) view.findViewById(R.id.tv_content);
			dateView = (TextView) view.findViewById(R.id.tv_date);
			goodView = (ImageView) view.findViewById(R.id.iv_good);
			pictureView = (RoundedWebImageView) view.findViewById(R.id.iv_pic);
			pictureView.setLayoutParams(createAvatarParams());
		}

		private RelativeLayout.LayoutParams createAvatarParams() {
			// Square avatar params, for example 162px by 162px when 54dp converts to 162.
			return new RelativeLayout.LayoutParams(avatarSize, avatarSize);
		}
	}
}
