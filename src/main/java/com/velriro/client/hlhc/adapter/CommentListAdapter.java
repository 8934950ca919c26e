/*
 * Shows CommentBean rows with name, content, formatted post time, a marker when hited is 1, and an
 * avatar. Each row's child views are looked up once and kept in a ViewHolder stored as the view's
 * tag. The ViewHolder also sizes the avatar to a square of 54 dp, converted to pixels in the
 * constructor. Comments can be replaced, appended in pages, or inserted one at a time at a given
 * position.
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
import com.velriro.client.hlhc.base.CommonBaseAdapter;
import com.velriro.client.hlhc.bean.CommentBean;
import com.velriro.client.hlhc.utils.DisplayUtil;
import com.velriro.client.hlhc.utils.StringUtils;
import com.velriro.client.hlhc.utils.Tools;
import com.velriro.client.hlhc.widget.RoundedWebImageView;

import java.util.ArrayList;
import java.util.List;

public class CommentListAdapter extends CommonBaseAdapter {
    private List<CommentBean> mList = null;
    private int pic_w;

    public CommentListAdapter(Context context, AppContext app) {
        super(context, app);
        mList = new ArrayList<CommentBean>();
        // Computed once because every ViewHolder uses it for both the width and the height of the
        // avatar.
        pic_w = DisplayUtil.dip2px(context, 54);
    }

    public void addData(List<CommentBean> mCommonbeans, boolean isMore) {
        if (isMore) {
            mList.addAll(mCommonbeans);
        } else {
            mList.clear();
            mList.addAll(mCommonbeans);
        }
        notifyDataSetChanged();
    }

    public void addData(CommentBean mCommonbeans, int index) {
        // A null comment is skipped but the list is still notified; index has to lie in 0..size,
        // so 0 puts the comment first.
        if (mCommonbeans != null) {
            mList.add(index, mCommonbeans);
        }
        notifyDataSetChanged();
    }

    // 是用于是否清除数据
    public void clearData(boolean clear) {
        if (clear) {
            mList.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList == null ? null : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int pos, View view, ViewGroup parent) {
        ViewHolder holder;
        // A new row builds its holder and stores it as the tag, and a recycled row reads it back,
        // which only works because every row comes from this method.
        if (view == null) {
            view = mInflater.inflate(R.layout.lay_comment_item, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        CommentBean mComment = mList.get(pos);
        // postTime has to be a decimal number string; anything else makes Long.parseLong throw
        // NumberFormatException.
        holder.tv_date.setText(StringUtils.mUtils.getData(Long.parseLong(mComment.getPostTime())));
        holder.tv_content.setText(mComment.getContent());
        holder.tv_name.setText(mComment.getNickname());
        // The marker is set to either visible or gone, so a recycled row never keeps the previous
        // comment's marker.
        holder.iv_good
                .setVisibility(mComment.getHited() == 1 ? View.VISIBLE : View.GONE);
        Tools.tools.setHeadPic(mComment.getPicture(), holder.iv_pic);
        return view;
    }

    class ViewHolder {
        private TextView tv_name, tv_content, tv_date;

        private ImageView iv_good;
        private RoundedWebImageView iv_pic;

        public ViewHolder(View view) {
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_content = (TextView) view.findViewById(R.id.tv_content);
            tv_date = (TextView) view.findViewById(R.id.tv_date);
            iv_good = (ImageView) view.findViewById(R.id.iv_good);
            iv_pic = (RoundedWebImageView) view.findViewById(R.id.iv_pic);
            iv_pic.setLayoutParams(setParams());
        }

        private RelativeLayout.LayoutParams setParams() {
            // The new params carry only the size, so they replace any RelativeLayout rules that
            // the layout XML gave iv_pic.
            RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(pic_w, pic_w);
            return mParams;
        }
    }
}
