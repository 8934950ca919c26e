/*
 * Shows lottery prizes as rows with an event name, a picture, a count and a redeem button whose
 * state follows the prize. addData appends a page or replaces all rows, and clearData empties the
 * list; both redraw. getView reuses recycled rows through a ViewHolder in the view tag, binds the
 * ActivityBean at that position and then lets setState style the button. The picture is a square
 * whose side is fixed in the constructor.
 */
package com.velriro.client.hlhc.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.base.CommonBaseAdapter;
import com.velriro.client.hlhc.bean.ActivityBean;
import com.velriro.client.hlhc.utils.DisplayUtil;
import com.velriro.client.hlhc.utils.ImageHelp;
import com.velriro.client.hlhc.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class LotteyListAdapter extends CommonBaseAdapter {

    public final static int TYPE_COUPON = 1;
    private List<ActivityBean> mList = null;

    private int type = TYPE_COUPON;

    /**
     * Side length in pixels of the square picture, converted once from 79dp.
     */
    private int pic_w;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public LotteyListAdapter(Context context) {
        super(context);
        mList = new ArrayList<ActivityBean>();
        pic_w = DisplayUtil.dip2px(context, 79);
    }

    /**
     * isMore true appends the page, false replaces every row; for example, 8 rows plus 4 gives 12
     * or 4. The argument must not be null.
     */
    public void addData(List<ActivityBean> mCommonbeans, boolean isMore) {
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
        if (view == null) {
            view = mInflater
                    .inflate(R.layout.tcevent_order_list_item, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        ActivityBean mBean = mList.get(pos);
        // 显示标题
        holder.tv_name.setText(mBean.getEventname());
        // 显示图片
        if (!StringUtils.mUtils.isEmptys(mBean.getPic())) {
            String url = StringUtils.mUtils.getLXQ_SJURL(mBean.getPic(), mBean.getShopId());
            ImageHelp.displayImage(url, holder.iv_pic);
        } else {
            holder.iv_pic.setImageResource(R.drawable.default_big);
        }

        // The prize count fills the txt_lottery_num format string.
        String number = resources.getString(R.string.txt_lottery_num,
                mBean.getCount());
        holder.tv_number.setText(number);

        // Runs after the text fields so the button reflects this row's redemption state.
        setState(holder, mBean);
        return view;
    }

    /**
     * Gotit 0 enables the button with the green background and "兑奖". Gotit 1 disables it, shows
     * "已兑奖" and removes the background by passing resource 0. Any other value changes nothing.
     */
    private void setState(ViewHolder holder, ActivityBean mBean) {
        switch (mBean.getGotit()) {
            case 0:// 0 未兑奖 1已兑奖
                holder.tv_state.setEnabled(true);
                holder.tv_state.setText("兑奖");
                holder.tv_state
                        .setBackgroundResource(R.drawable.btn_shap_green_r_small_sel);
                break;
            case 1:
                holder.tv_state.setEnabled(false);
                holder.tv_state.setText("已兑奖");
                holder.tv_state.setBackgroundResource(0);

                break;
            default:
                break;
        }
    }

    class ViewHolder {
        private TextView tv_name;
        private TextView tv_state;
        private TextView tv_number;
        private ImageView iv_pic;

        public ViewHolder(View v) {
            tv_name = (TextView) v.findViewById(R.id.tv_name);
            tv_state = (TextView) v.findViewById(R.id.tv_state);
            tv_number = (TextView) v.findViewById(R.id.tv_number);
            iv_pic = (ImageView) v.findViewById(R.id.iv_pic);
            iv_pic.setLayoutParams(getPicParams());
        }

        private RelativeLayout.LayoutParams getPicParams() {
            // Width and height are both pic_w, so a 158 px side gives a 158x158 picture.
            RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(
                    pic_w, pic_w);
            return mParams;

        }

    }

}
