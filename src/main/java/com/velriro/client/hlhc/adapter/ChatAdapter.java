/*
 * Backs a chat list: it holds MessageBean objects in display order and binds each to a row that
 * shows either a left bubble for messages from other senders or a right bubble for the current
 * user's own. loadMessages and addMessage change the list and then call notifyDataSetChanged,
 * after which getView rebinds rows on demand. The constructor casts its context to ChatActivity,
 * so the adapter can only be built from that activity. The stored activity is what showItemDialog
 * hands to ChatItemDialog.
 */
package com.velriro.client.hlhc.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velriro.client.hlhc.AppContext;
import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.activity.ChatActivity;
import com.velriro.client.hlhc.base.ContextBaseAdapter;
import com.velriro.client.hlhc.bean.MessageBean;
import com.velriro.client.hlhc.fragment.ChatItemDialog;
import com.velriro.client.hlhc.utils.AppUtils;
import com.velriro.client.hlhc.utils.CachedViewFinder;
import com.velriro.client.hlhc.utils.ImageLoadUtil;
import com.velriro.client.hlhc.widget.RoundedWebImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * ====================================
 * 聊天消息适配器
 */
public class ChatAdapter extends ContextBaseAdapter {

    // 所在的聊天Activity对象
    private ChatActivity activity;

    /**
     * Every change made through loadMessages or addMessage is followed by notifyDataSetChanged, so
     * the list view rereads this list by position.
     */
    private List<MessageBean> messages;

    /**
     * A context that is not a ChatActivity makes the cast below throw ClassCastException.
     */
    public ChatAdapter(Context context, AppContext appContext) {
        super(context, appContext);
        // 聊天Activity对象
        activity = (ChatActivity) context;
        messages = new ArrayList<MessageBean>();
    }

    /**
     * With clear true the given list is inserted at index 0, ahead of the held messages, so
     * loading [a, b] onto [c] gives [a, b, c]. With clear false the held messages are replaced by
     * the list. Either way the view is notified once.
     */
    public void loadMessages(List<MessageBean> list, boolean clear) {
        if (clear)
            messages.addAll(0, list);
        else {
            messages.clear();
            messages.addAll(list);
        }
        notifyDataSetChanged();
    }


    /**
     * 添加一个对象
     *
     */
    public void addMessage(MessageBean message) {
        messages.add(message);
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
        // Ids are plain positions, so an item's id shifts when loadMessages inserts at the front.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused as they are, so the branches below set the visibility of both
        // sides and both status views rather than relying on the inflated defaults.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.lay_chat_item, parent, false);
        }

        MessageBean bean = messages.get(position);
        // 初始化页面控件
        RelativeLayout layLeft =
                (RelativeLayout) CachedViewFinder.findCachedView(convertView, R.id.relay_left_chat);
        RelativeLayout layRight =
                (RelativeLayout) CachedViewFinder.findCachedView(convertView, R.id.relay_rgiht_chat);
        RoundedWebImageView ivLeft =
                (RoundedWebImageView) CachedViewFinder.findCachedView(convertView, R.id.iv_left_head_chat);
        RoundedWebImageView ivRight =
                (RoundedWebImageView) CachedViewFinder
                        .findCachedView(convertView, R.id.iv_right_head_chat);
        // 左边的消息内容
        TextView tvLeft =
                (TextView) CachedViewFinder.findCachedView(convertView, R.id.tv_left_msg_chat);
        // 右边的消息内容
        TextView tvRgiht =
                (TextView) CachedViewFinder.findCachedView(convertView, R.id.tv_right_msg_chat);
        // 右边的发送失败的图标
        ImageView ivRightFail =
                (ImageView) CachedViewFinder.findCachedView(convertView, R.id.msg_fail_chat);
        // 右边的等待条
        ProgressBar ivRightBar =
                (ProgressBar) CachedViewFinder.findCachedView(convertView, R.id.bar);

        // sender是自己的ID,则说明自己是发送方,否则就是接收方
        if (bean.getSender() != appContext.user.getMember().getId()) {
            // Showing one side and hiding the other with GONE keeps a recycled row from displaying
            // both bubbles.
            layLeft.setVisibility(View.VISIBLE);
            layRight.setVisibility(View.GONE);

            // 左边的头像
            String headImagePath = bean.getSenderPic();
            if (!AppUtils.mUtils.isBlank(headImagePath)) {
                String imageUrl =
                        headImagePath.contains("http://") || headImagePath.contains("https://") ? headImagePath : AppUtils.mUtils
                                .avatarUrl(headImagePath);
                ImageLoadUtil.displayAvatar(imageUrl, ivLeft);
            } else {
                ivLeft.setImageResource(R.drawable.ic_avatar_gray);
            }

            // 消息内容
            tvLeft.setText(bean.getContent());
            // 设置长按事件监听
            tvLeft.setOnLongClickListener(new MessageLongClickListener(this, bean, position));
        } else {
            // 发送方，即本人发的右边显示
            layLeft.setVisibility(View.GONE);
            layRight.setVisibility(View.VISIBLE);

            // 右边的头像
            String headImagePath = bean.getSenderPic();
            if (!AppUtils.mUtils.isBlank(headImagePath)) {
                String imageUrl =
                        headImagePath.contains("http://") || headImagePath.contains("https://") ? headImagePath : AppUtils.mUtils
                                .avatarUrl(headImagePath);
                ImageLoadUtil.displayAvatar(imageUrl, ivRight);
            } else {
                ivRight.setImageResource(R.drawable.ic_avatar_gray);
            }

            // 发送成功的消息
            if (bean.getSunccess() == 2) {
                // getSunccess selects one of four indicator states. Each state sets both the
                // failure icon and the progress bar, so a recycled row drops whatever state it
                // showed before.
                ivRightFail.setVisibility(View.GONE);
                ivRightBar.setVisibility(View.GONE);
            }
            // 正在发送的消息
            else if (bean.getSunccess() == 0) {
                ivRightFail.setVisibility(View.GONE);
                ivRightBar.setVisibility(View.VISIBLE);
            }
            // 发送失败的消息
            else if (bean.getSunccess() == -1) {
                ivRightFail.setVisibility(View.VISIBLE);
                ivRightBar.setVisibility(View.GONE);
            }
            // 其他状态
            else {
                // Any value other than 2, 0 or -1 hides both indicators, the same as state 2.
                ivRightFail.setVisibility(View.GONE);
                ivRightBar.setVisibility(View.GONE);
            }
            // 绑定消息内容
            tvRgiht.setText(bean.getContent());
            // 设置长按事件监听
            tvRgiht.setOnLongClickListener(new MessageLongPressListener(this, bean, position));
        }

        return convertView;
    }

    /**
     * 显示一个对话框，选择要做的事。
     *
     */
    private void showItemDialog(MessageBean bean, int position) {
        // The position and bean are passed unchanged to ChatItemDialog, which is shown over the
        // stored activity.
        ChatItemDialog.show(activity, position, bean);
    }


}
