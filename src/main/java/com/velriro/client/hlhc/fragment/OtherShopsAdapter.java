/*
 * Fills each row of the other-shops list with an OtherShops entry's sub-name, address and mobile
 * number. A blank value falls back to the same fixed placeholder. Address and phone are formatted
 * through string resources taken from the fragment's resources.
 */
package com.velriro.client.hlhc.fragment;

import android.content.Context;
import android.widget.TextView;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.base.BaseListAdapter;
import com.velriro.client.hlhc.bean.OtherShops;
import com.velriro.client.hlhc.utils.AppUtils;
import com.velriro.client.hlhc.utils.ViewHolder;

class OtherShopsAdapter extends BaseListAdapter<OtherShops> {

    final Detail_model_shops_Fragment fragment;

    OtherShopsAdapter(Detail_model_shops_Fragment detail_model_shops_fragment, Context context, int i) {
        super(context, i);
        fragment = detail_model_shops_fragment;
    }

    @Override
    public void bindView(ViewHolder viewholder, OtherShops othershops, int i) {
        TextView tvName = (TextView) viewholder.findView(R.id.tv_name);
        TextView tvAddress = (TextView) viewholder.findView(R.id.tv_address);
        TextView tvPhone = (TextView) viewholder.findView(R.id.tv_phone);
        String subName = othershops.getSubname();
        // Blankness is judged by AppUtils.mUtils.isBlank, and the same check and placeholder
        // repeat for address and phone, so no row shows an empty field.
        if (AppUtils.mUtils.isBlank(subName)) {
            subName = "未知";
        }
        tvName.setText(subName);
        String address = othershops.getAddress();
        if (AppUtils.mUtils.isBlank(address)) {
            address = "未知";
        }
        // The address is inserted into R.string.txt_address, so a blank address still shows that
        // label, followed by the placeholder.
        tvAddress.setText(fragment.resources.getString(R.string.txt_address, new Object[]{
                address
        }));
        String phone = othershops.getMobile();
        if (AppUtils.mUtils.isBlank(phone)) {
            phone = "未知";
        }
        tvPhone.setText(fragment.resources.getString(R.string.txt_phone, new Object[]{
                phone
        }));
    }
}
