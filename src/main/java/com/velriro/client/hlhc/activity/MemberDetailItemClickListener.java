/*
 * Turns a tap on a member's record list into navigation: the tapped ShakeBean's type picks a
 * detail screen and its object id is passed on. Product, activity, coupon and shop types each
 * build an Intent. Types 4, 20 and 39 and unknown types leave the Intent null, so nothing starts.
 */
package com.velriro.client.hlhc.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velriro.client.hlhc.bean.ActivityBean;
import com.velriro.client.hlhc.bean.BundleBean;
import com.velriro.client.hlhc.bean.Commonbean;
import com.velriro.client.hlhc.bean.ShakeBean;

class MemberDetailItemClickListener implements AdapterView.OnItemClickListener {
    final MemberDetailActivity memberDetailActivity;

    /**
     * 构造函数
     * @param memberDetailActivity MemberDetailActivity
     */
    MemberDetailItemClickListener(MemberDetailActivity memberDetailActivity) {
        this.memberDetailActivity = memberDetailActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int positon, long id) {
        // The list position is shifted by 2 before indexing the adapter, because list rows 0 and 1
        // are not adapter items. For example, a tap at position 5 reads adapter item 3.
        ShakeBean bean = (ShakeBean) memberDetailActivity.mAdapter.getItem(positon - 2);
        Intent intent = null;
        switch (bean.getType()) {
            case 21:
                //商品详情
            case 2:
                //商品详情
                intent = new Intent(memberDetailActivity.mContext,
                        ProduceDetailActivity.class);
                intent.putExtra("id", bean.getObjId());
                break;
            case 39:
            case 4:
                break;
            case 3:
                //活动详情
            case 38:
                //活动详情
            case 24:
                //活动详情
                intent = new Intent(memberDetailActivity.mContext,
                        ActionBarTwo_FragmentActivity.class);
                // Activity types send a BundleBean of type 1 wrapping an ActivityBean that holds
                // only the id.
                BundleBean bundle2 = new BundleBean();
                ActivityBean commonbean2 = new ActivityBean();
                commonbean2.setId(bean.getObjId());
                bundle2.setType(1);
                bundle2.setmBean(commonbean2);
                intent.putExtra("bean", bundle2);
                break;
            case 5:
                //优惠券
            case 11:
            case 22:
                //优惠券
                intent = new Intent(memberDetailActivity.mContext,
                        CouponDetailActivity.class);
                intent.putExtra("id", bean.getObjId());
                break;
            case 1:
                //商家详情
            case 23:
            case 34:
            case 33:
            case 28:
                intent = new Intent(memberDetailActivity.mContext,
                        GPZDetailActivity.class);
                // Shop types pass a Commonbean carrying the object id and the object name as the
                // shop name.
                Commonbean commonbean = new Commonbean();
                commonbean.setId(bean.getObjId());
                commonbean.setShopName(bean.getObjName());
                intent.putExtra("bean", commonbean);
                break;
            case 20:

                break;
            default:
                break;
        }
        // Only a non-null intent is started, which covers every type that breaks without building
        // one.
        if (intent != null) {
            memberDetailActivity.startActivity(intent);
        }
    }
}
