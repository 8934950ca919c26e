/*
 * Shows Commonbean items in the gpz_zx_item row layout, whose picture size and extra section
 * depend on viewType. viewType is read only when a row is first inflated: CommonViewHolder
 * inflates one ViewStub for it and finds that section's views. setViewType therefore affects only
 * rows created after the call. getView binds the picture and name for every type, and binds the
 * price pair only when the price section exists.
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
import com.velriro.client.hlhc.bean.Commonbean;
import com.velriro.client.hlhc.utils.AppUtils;
import com.velriro.client.hlhc.utils.CommonUtils;
import com.velriro.client.hlhc.utils.DensityUtil;
import com.velriro.client.hlhc.utils.ImageLoadUtil;

import java.util.ArrayList;
import java.util.List;

public class CommonAdapter extends ContextBaseAdapter {

    private List<Commonbean> commons = null;
    private int itemSize;
    // 控制item的类型
    private int viewType = 1;

    public CommonAdapter(Context context) {
        super(context);
        commons = new ArrayList<Commonbean>();
        // Half the screen width minus 14 dp converted to pixels; with a screenWidth of 1080 and
        // dpToPx returning 42, itemSize is 540 - 42 = 498.
        itemSize = (int) (AppContext.screenWidth / 2 - DensityUtil.dpToPx(context, 14.0F));
    }

    public void setViewType(int type) {
        this.viewType = type;
    }

    /**
     * clear true appends to the held items; clear false replaces them. The list view is notified
     * in both cases.
     */
    public void loadCommons(List<Commonbean> list, boolean clear) {
        if (clear)
            commons.addAll(list);
        else {
            commons.clear();
            commons.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return commons == null ? 0 : commons.size();
    }

    @Override
    public Object getItem(int position) {
        return commons == null ? null : commons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.gpz_zx_item, parent, false);
            holder = new CommonViewHolder(convertView, viewType);
            convertView.setTag(holder);
        } else {
            holder = (CommonViewHolder) convertView.getTag();
        }

        Commonbean item = commons.get(position);
        ImageLoadUtil.displayImage(
                AppUtils.mUtils.shopImageUrlByStrAlt(item.getPic(), item.getShopId()),
                holder.picView);
        holder.nameText.setText(item.getName());
        // priceText and oldPriceText are found only in the viewType 3 branch, so other view types
        // return before they are bound.
        if (holder.priceText == null) {
            return convertView;
        }
        // Both strings are formatted from resources: the old price from getPrice and the current
        // price from getPurchasePrice. oldPriceText already got its strike-through when the holder
        // was built.
        holder.oldPriceText.setText(resources.getString(R.string.home_txt_old_yuan, item.getPrice()));
        holder.priceText.setText(resources.getString(R.string.txt_price, item.getPurchasePrice()));
        return convertView;
    }

    class CommonViewHolder {
        private TextView nameText;
        private ImageView picView;
        private TextView dateText;
        private TextView peopleNumText;
        private ViewStub activitysStub;
        private ViewStub couponsStub;
        private TextView priceText;
        private TextView oldPriceText;
        private ViewStub priceStub;

        public CommonViewHolder(View convertView, int viewType) {
            nameText = (TextView) convertView.findViewById(R.id.tv_name);
            picView = (ImageView) convertView.findViewById(R.id.iv_pic);
            priceStub = (ViewStub) convertView.findViewById(R.id.vs_price);
            activitysStub = (ViewStub) convertView.findViewById(R.id.vs_activitys);
            couponsStub = (ViewStub) convertView.findViewById(R.id.vs_coupons);
            // The layout params come from the same switch branch that inflates the stub, so the
            // picture size and the inflated section belong to the same viewType.
            picView.setLayoutParams(createLayoutParams(viewType, convertView));
        }

        private android.widget.LinearLayout.LayoutParams createLayoutParams(int viewType,
                View convertView) {
            android.widget.LinearLayout.LayoutParams params = null;
            // Products are taken before dividing, so integer division truncates only once. With
            // itemSize 498, type 1 gives a 298 square (1494 / 5), type 2 gives 498 by 252 (20418 /
            // 81), and type 3 gives a 498 square. Any other type leaves params null and inflates
            // no stub.
            switch (viewType) {
                case 1:
                    params = new android.widget.LinearLayout.LayoutParams(itemSize
                            * 3 / 5, itemSize * 3
                            / 5);
                    // A ViewStub can be inflated only once; this runs once per holder, and there
                    // is one holder per freshly inflated row.
                    activitysStub.inflate();
                    peopleNumText = (TextView) convertView.findViewById(R.id.tv_peopleNum);
                    break;
                case 2:
                    params = new android.widget.LinearLayout.LayoutParams(itemSize, itemSize
                            * 41 / 81);
                    couponsStub.inflate();
                    dateText = (TextView) convertView.findViewById(R.id.tv_date);
                    break;
                case 3:
                    params = new android.widget.LinearLayout.LayoutParams(itemSize, itemSize);
                    priceStub.inflate();
                    priceText = (TextView) convertView.findViewById(R.id.tv_price);
                    oldPriceText = (TextView) convertView.findViewById(R.id.tv_oldPrice);
                    // The strike-through is set once here, so later binds only replace the text.
                    CommonUtils.tools.setStrikeThrough(oldPriceText);
                    break;
            }
            return params;
        }
    }

}
