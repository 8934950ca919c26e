/*
 * Binds a ChatActivity's message list to chat rows. Each MessageBean is shown on the left when
 * sent by someone other than the logged-in member, and on the right when sent by that member.
 * addData(list, true) prepends older history, and addData(bean) appends a single new message. Left
 * rows with a nonzero message type get a link-styled suffix from setLinkSpannable, and clicking
 * them goes through toPriview to open StringWebActivity with a preview URL. Long-clicking a row on
 * either side opens ChatItemDialog, and both handlers find their message through the row position
 * stored as the text view's tag.
 */
package com.velriro.client.hlhc.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velriro.client.hlhc.AppContext;
import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.activity.ChatActivity;
import com.velriro.client.hlhc.activity.StringWebActivity;
import com.velriro.client.hlhc.base.CommonBaseAdapter;
import com.velriro.client.hlhc.bean.BundleBean;
import com.velriro.client.hlhc.bean.MessageBean;
import com.velriro.client.hlhc.fragment.ChatItemDialog;
import com.velriro.client.hlhc.utils.StringUtils;
import com.velriro.client.hlhc.utils.Tools;
import com.velriro.client.hlhc.utils.ViewHolder;
import com.velriro.client.hlhc.widget.RoundedWebImageView;

import java.util.ArrayList;
import java.util.List;

public class ChatListViewAdapter extends CommonBaseAdapter implements View.OnLongClickListener, View.OnClickListener {
    private ChatActivity mAct;

    public ChatListViewAdapter(Context context, AppContext app) {
        super(context, app);
        // The cast throws ClassCastException unless the adapter is created from a ChatActivity;
        // showDialog hands that activity to ChatItemDialog.
        mAct = (ChatActivity) context;
        mList = new ArrayList<MessageBean>();
    }

    private List<MessageBean> mList;

    public void addData(List<MessageBean> mCommonbeans, boolean isMore) {
        if (isMore) {
            // isMore inserts the page at the front and keeps its own order: [c, d] plus [a, b]
            // becomes [a, b, c, d].
            mList.addAll(0, mCommonbeans);
        } else {
            mList.clear();
            mList.addAll(mCommonbeans);
        }
        notifyDataSetChanged();
    }

    public void addData(MessageBean mCommonbeans) {
        mList.add(mCommonbeans);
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
    public View getView(int pos, View convertView, ViewGroup parent) {
        // Rows are recycled, so each branch below sets both layouts' visibility and rebinds text,
        // tag and listeners instead of relying on what a previous message left behind.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.lay_chat_item, parent, false);
        }
        MessageBean bean = mList.get(pos);

        RelativeLayout relay_left = ViewHolder.get(convertView, R.id.relay_left_chat);
        RelativeLayout relay_rgiht = ViewHolder.get(convertView, R.id.relay_rgiht_chat);

        RoundedWebImageView iv_head_left = ViewHolder.get(convertView, R.id.iv_left_head_chat);
        RoundedWebImageView iv_head_right = ViewHolder.get(convertView, R.id.iv_right_head_chat);

        TextView tv_left_msg = ViewHolder.get(convertView, R.id.tv_left_msg_chat);
        TextView tv_right_msg = ViewHolder.get(convertView, R.id.tv_right_msg_chat);
        ImageView iv_state = ViewHolder.get(convertView, R.id.msg_fail_chat);
        ProgressBar iv_bar = ViewHolder.get(convertView, R.id.bar);

        // Comparing the sender with the logged-in member's id decides which side of the row is
        // shown.
        if (bean.getSender() != app.info.getMember().getId()) {
            relay_left.setVisibility(View.VISIBLE);
            relay_rgiht.setVisibility(View.GONE);

            String url = bean.getSenderPic();
            Tools.tools.setHeadPic(url, iv_head_left);

            if (bean.getMsgType() != 0) {// 不为0时
                // Nonzero types carry a target, so the text gets '#' + targetDesc + '#' and the
                // link icon appended; type 0 is shown as plain text.
                tv_left_msg.setText(setLinkSpannable(bean.getContent(), "#" + bean.getTargetDesc() + "#"));
            } else {
                tv_left_msg.setText(bean.getContent());
            }
            // The position tag is what onClick and onLongClick read back to find this message in
            // mList.
            tv_left_msg.setTag(pos);
            tv_left_msg.setOnLongClickListener(this);
            tv_left_msg.setOnClickListener(this);

        } else {
            relay_left.setVisibility(View.GONE);
            relay_rgiht.setVisibility(View.VISIBLE);

            String url = bean.getSenderPic();
            Tools.tools.setHeadPic(url, iv_head_right);

            // The send state drives the right-hand indicators: 0 shows the progress bar, -1 shows
            // the failure icon, and 2 or any other value hides both.
            if (bean.getSunccess() == 2) {
                iv_state.setVisibility(View.GONE);
                iv_bar.setVisibility(View.GONE);
            } else if (bean.getSunccess() == 0) {
                iv_state.setVisibility(View.GONE);
                iv_bar.setVisibility(View.VISIBLE);
            } else if (bean.getSunccess() == -1) {
                iv_state.setVisibility(View.VISIBLE);
                iv_bar.setVisibility(View.GONE);
            } else {
                iv_state.setVisibility(View.GONE);
                iv_bar.setVisibility(View.GONE);
            }
            tv_right_msg.setText(bean.getContent());
            tv_right_msg.setTag(pos);
            // Right rows get only a long-click listener, so onClick is never invoked for them.
            tv_right_msg.setOnLongClickListener(this);
        }
        return convertView;
    }

    private void showDialog(MessageBean mBean, int pos) {
        ChatItemDialog.show(mAct, pos, mBean);
    }

    public List<MessageBean> getmList() {
        return mList;
    }

    /**
     * Link icon, loaded on the first setLinkSpannable call and shared by the ImageSpan of every
     * row.
     */
    private Drawable drawable;

    @SuppressLint("NewApi")
    private SpannableStringBuilder setLinkSpannable(String content, String title) {
        if (drawable == null) {
            // Above API 21 the getDrawable overload that takes a theme is used, with a null theme;
            // otherwise the one-argument form is used.
            if (Build.VERSION.SDK_INT > 21) {
                drawable = resources.getDrawable(R.drawable.message_item_link, null);
            } else {
                drawable = resources.getDrawable(R.drawable.message_item_link);
            }
        }

        drawable.setBounds(6, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        SpannableStringBuilder spannable = new SpannableStringBuilder(content);
        spannable.append(title);
        spannable.append("[link]");
        spannable.append("查看链接");
        ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);

        // The image replaces the '[link]' placeholder that follows content and title. For content
        // 'Hi' and title '#Shoe#', star is 8, the image covers [8, 14), and the color span covers
        // [2, 18), which is the title, the icon and '查看链接'.
        int star = content.length() + title.length();
        spannable.setSpan(span, star, star + "[link]".length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan spanColor = new ForegroundColorSpan(0xff4687C8);// 设置前景颜色
        spannable.setSpan(spanColor, content.length(), spannable.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        return spannable;
    }


    @Override
    public void onClick(View v) {
        // Only left rows register this listener; the id check keeps any other view from triggering
        // a preview.
        if (v.getId() == R.id.tv_left_msg_chat) { // 则进行预览
            int pos = (Integer) v.getTag();
            MessageBean mItem = (MessageBean) getItem(pos);
            if (mItem != null) {
                toPriview(mItem);
            }
        }
    }

    @Override
    public boolean onLongClick(View v) {
        int pos = (Integer) v.getTag();
        showDialog((MessageBean) getItem(pos), pos);
        // Returning true consumes the long press, so no click is delivered after it.
        return true;
    }

    private void toPriview(MessageBean mItem) {
        BundleBean mBundleBean = new BundleBean();
        int type = mItem.getMsgType();
        // Types 1 to 4 choose the preview page and the name of its id parameter; each URL receives
        // the target id and the shop id as strings.
        switch (type) {
            case 1:
                mBundleBean.setTitle("商品预览");
                mBundleBean.setUrl(StringUtils.mUtils.getHTTP_LXQ_Preview_("goodsdetail",
                        new String[]{"goodsId", "shopId"}, mItem.getTargetId() + "", mItem.getShopId() + ""));
                break;
            case 2:
                mBundleBean.setTitle("优惠券预览");
                mBundleBean.setUrl(StringUtils.mUtils.getHTTP_LXQ_Preview_("ticketdetail",
                        new String[]{"ticketId", "shopId"}, mItem.getTargetId() + "", mItem.getShopId() + ""));
                break;
            case 3:
                mBundleBean.setTitle("同城活动预览");
                mBundleBean.setUrl(StringUtils.mUtils.getHTTP_LXQ_Preview_("eventdetail",
                        new String[]{"eventId", "shopId"}, mItem.getTargetId() + "", mItem.getShopId() + ""));
                break;
            case 4:
                mBundleBean.setTitle("游戏活动预览");
                mBundleBean.setUrl(StringUtils.mUtils.getHTTP_LXQ_Preview_("gamepreview",
                        new String[]{"activitieId", "shopId"}, mItem.getTargetId() + "", mItem.getShopId() + ""));
                break;
            default:
                break;
        }
        // Type 0 opens nothing. Any other type opens StringWebActivity, and types outside 1 to 4
        // open it with the bundle's title and url unset.
        if (type != 0) {
            goActivtiy(StringWebActivity.class, mBundleBean);
        }
    }

    public void goActivtiy(Class<?> cls, BundleBean mBundle) {
        Intent mIntent = new Intent(context, cls);
        mIntent.putExtra("bean", mBundle);
        context.startActivity(mIntent);
    }
}
