/*
 * Shows CouponBean items in the gpz_zx_item layout, with viewType choosing the picture shape and
 * which ViewStub section is inflated. viewType is read only when a row is first inflated, so
 * setViewType affects only rows created after the call. Only type 2 finds the state and
 * people-count views. getView fills them from the coupon's get type, price, invite count and buy
 * count.
 */
package com.velriro.client.hlhc.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velriro.client.hlhc.AppContext;
import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.base.ContextBaseAdapter;
import com.velriro.client.hlhc.bean.CouponBean;
import com.velriro.client.hlhc.utils.AppUtils;
import com.velriro.client.hlhc.utils.CommonUtils;
import com.velriro.client.hlhc.utils.ImageLoadUtil;

import java.util.ArrayList;
import java.util.List;

public class CouponAdapter extends ContextBaseAdapter {
    private List<CouponBean> coupons = null;
    private int itemSize;
    // 控制item的类型
    private int viewType = 1;

    public CouponAdapter(Context context) {
        super(context);
        coupons = new ArrayList<CouponBean>();
        // Half the screen width minus a fixed 14; a screenWidth of 1080 gives itemSize 526.
        itemSize = (int) (AppContext.screenWidth / 2 - 14);
    }

    public void setViewType(int type) {
        this.viewType = type;
    }

    /**
     * clear true appends after the held coupons; clear false replaces them. The list view is
     * notified in both cases.
     */
    public void loadCoupons(List<CouponBean> list, boolean clear) {
        if (clear)
            coupons.addAll(list);
        else {
            coupons.clear();
            coupons.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return coupons == null ? 0 : coupons.size();
    }

    @Override
    public Object getItem(int position) {
        return coupons == null ? null : coupons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CouponViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.gpz_zx_item, parent, false);
            holder = new CouponViewHolder(convertView, viewType);
            convertView.setTag(holder);
        } else {
            holder = (CouponViewHolder) convertView.getTag();
        }

        // stateText and peoplesText are found only in the viewType 2 branch, so other view types
        // return before they are bound.
        CouponBean item = coupons.get(position);
        ImageLoadUtil
                .displayImage(AppUtils.mUtils.shopImageUrl(item.getPicture(), item.getShopid()), holder.picView);
        holder.nameText.setText(item.getSubject());
        if (holder.stateText == null) {
            return convertView;
        }
        // 按领取方式显示状态
        if (item.getGetType() == 0) {
            // Get type 0 shows a fixed label, type 2 shows the invite text formatted with
            // getPeopleSum, and type 1 shows the price formatted with home_txt_yuan.
            holder.stateText.setText("免费");
        }
        else if (item.getGetType() == 2) {
            holder.stateText.setText(resources.getString(R.string.txt_order_invite_number,
                    item.getPeopleSum()));
        }
        else if (item.getGetType() == 1) {
            holder.stateText.setText(resources.getString(R.string.home_txt_yuan, item.getPrice()));
        }

        // No branch covers other get types, so for them stateText keeps whatever the recycled row
        // held. The buy count is rewritten on every bind, e.g. 12 becomes "12人".
        holder.peoplesText.setText(item.getBuyNum() + "人");
        return convertView;
    }

    class CouponViewHolder {
        private TextView nameText;
        private ImageView picView;
        private TextView stateText;
        private TextView peopleNumText;
        private ViewStub activitysStub;
        private ViewStub couponsStub;
        private TextView peoplesText;
        private TextView priceText;
        private TextView oldPriceText;
        private ViewStub priceStub;

        public CouponViewHolder(View convertView, int viewType) {
            nameText = (TextView) convertView.findViewById(R.id.tv_name);
            picView = (ImageView) convertView.findViewById(R.id.iv_pic);
            priceStub = (ViewStub) convertView.findViewById(R.id.vs_price);
            activitysStub = (ViewStub) convertView.findViewById(R.id.vs_activitys);
            couponsStub = (ViewStub) convertView.findViewById(R.id.vs_coupons);
            // The params and the inflated stub come from one switch, keeping the picture size and
            // the section tied to the same viewType.
            picView.setLayoutParams(createLayoutParams(viewType, convertView));
        }

        private android.widget.LinearLayout.LayoutParams createLayoutParams(int viewType,
                View convertView) {
            android.widget.LinearLayout.LayoutParams params = null;
            // Multiplying before dividing limits integer truncation. With itemSize 526, type 1
            // gives a 315 square (1578 / 5), type 2 gives 526 by 266 (21566 / 81), and type 3 a
            // 526 square. Other values leave params null and inflate nothing.
            switch (viewType) {
                case 1:
                    params = new android.widget.LinearLayout.LayoutParams(itemSize
                            * 3 / 5, itemSize * 3
                            / 5);
                    activitysStub.inflate();
                    peopleNumText = (TextView) convertView.findViewById(R.id.tv_peopleNum);
                    break;
                case 2:
                    params = new android.widget.LinearLayout.LayoutParams(itemSize, itemSize
                            * 41 / 81);
                    couponsStub.inflate();
                    // stateText and peoplesText live inside the coupons stub, so they can only be
                    // found after the inflate call above.
                    stateText = (TextView) convertView.findViewById(R.id.tv_state);
                    peoplesText = (TextView) convertView.findViewById(R.id.tv_peoples);
                    break;
                case 3:
                    params = new android.widget.LinearLayout.LayoutParams(itemSize, itemSize);
                    priceStub.inflate();
                    priceText = (TextView) convertView.findViewById(R.id.tv_price);
                    oldPriceText = (TextView) convertView.findViewById(R.id.tv_oldPrice);
                    CommonUtils.tools.setStrikeThrough(oldPriceText);
                    break;
            }
            return params;
        }
    }

}
