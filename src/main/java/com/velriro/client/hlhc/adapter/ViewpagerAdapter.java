/*
 * Supplies ViewPager fragments for four screen groups chosen by type and refreshes the selected
 * fragment when the page changes. getItem builds a fragment for the type and position and records
 * it in a SparseArray. onPageSelected looks that page up and calls a ReFreshDate overload, passing
 * the search text for TYPE_SS, the bean for TYPE_GPZ, or nothing. Tab titles and the page count
 * both come from tab_txt, so setTab_txt must run before the pager queries the adapter. Refreshing
 * happens only once the adapter is registered as the pager's page change listener.
 */
package com.velriro.client.hlhc.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;

import com.velriro.client.hlhc.base.BaseFragment;
import com.velriro.client.hlhc.bean.BaseBean;
import com.velriro.client.hlhc.fragment.Detail_model_focuse_Fragment;
import com.velriro.client.hlhc.fragment.Detail_model_home_Fragment;
import com.velriro.client.hlhc.fragment.Detail_model_recomended_Fragment;
import com.velriro.client.hlhc.fragment.PushCouponFragment;
import com.velriro.client.hlhc.fragment.PushOfflineFragment;
import com.velriro.client.hlhc.fragment.PushProjectActivityFragment;
import com.velriro.client.hlhc.fragment.Search_result_shop_Fragment;
import com.velriro.client.hlhc.fragment.Search_resultl_TCEvent_Fragment;
import com.velriro.client.hlhc.fragment.Search_resultl_produce_Fragment;
import com.velriro.client.hlhc.fragment.Searchl_result_coupon_Fragment;
import com.velriro.client.hlhc.fragment.XunWeiFragment;

/**
 * @tittle 搜啥模块的adapter
 */
public class ViewpagerAdapter extends FragmentPagerAdapter implements
        ViewPager.OnPageChangeListener {

    private Context context;
    /**
     * Fixed at construction. It decides which fragment set getItem builds and which refresh
     * onPageSelected calls.
     */
    private int type = -1;
    public final static int TYPE_GPZ = 301;
    public final static int TYPE_SS = 303;
    public final static int TYPE_XW = 304;
    public final static int TYPE_TS = 306;
    private String[] tab_txt = null;
    /**
     * Holds the fragment most recently built by getItem and is reused across calls.
     */
    private BaseFragment mFragment = null;
    private BaseBean mBean;
    private ViewPager pager;
    /**
     * The current page, 0 until the first onPageSelected.
     */
    private int index = 0;
    /**
     * Search text handed to the selected fragment when type is TYPE_SS, set through setInput.
     */
    private String input = null;
    /**
     * Fragments keyed by page position, filled only by getItem. FragmentPagerAdapter calls getItem
     * only when the FragmentManager does not already hold that page, so fragments it restores are
     * missing from this map and are not refreshed.
     */
    private SparseArray<BaseFragment> mHashMap = new SparseArray<BaseFragment>();

    public ViewpagerAdapter(ViewPager pager, FragmentManager fm,
                            Context activity, int type, BaseBean mBean) {
        super(fm);
        context = activity;
        this.mBean = mBean;
        this.type = type;
        this.pager = pager;
    }

    public String getInput() {
        return input;
    }

    public void setInput(String input) {
        this.input = input;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int position) {
        // The index is stored before the lookup, so getmFragment follows the selection even when
        // no fragment is found.
        index = position;
        // If this instance has not built any page yet, the map is empty and no refresh happens.
        if (mHashMap != null && mHashMap.size() > 0) {
            BaseFragment selected = mHashMap.get(position);
            if (selected == null)
                return;
            if (type == TYPE_SS)
                selected.ReFreshDate(input);
            else {
                if (type == TYPE_GPZ)
                    selected.ReFreshDate(mBean);
                else
                    selected.ReFreshDate();
            }
        }
    }

    @Override
    public Fragment getItem(int position) {
        // TYPE_GPZ and TYPE_SS pages receive type and mBean, except the shop search page, which
        // takes nothing. TYPE_XW passes the position, so both of its pages are XunWeiFragment set
        // up by index. TYPE_TS pages receive only type. The cases cover 3, 4, 2 and 3 pages
        // respectively, while the pager requests positions from 0 up to the tab_txt length minus
        // one.
        if (type == TYPE_GPZ) {

            switch (position) {
                case 0:
                    mFragment = Detail_model_home_Fragment.newInstance(type, mBean);
                    break;
                case 1:
                    mFragment = Detail_model_recomended_Fragment.newInstance(type,
                            mBean);
                    break;
                case 2:
                    mFragment = Detail_model_focuse_Fragment.newInstance(type, mBean);
                    break;
            }
        } else if (type == TYPE_SS) {
            switch (position) {
                case 0:
                    mFragment = Search_result_shop_Fragment.newInstance();
                    break;
                case 1:
                    mFragment = Searchl_result_coupon_Fragment.newInstance(type,
                            mBean);
                    break;
                case 2:
                    mFragment = Search_resultl_produce_Fragment.newInstance(type,
                            mBean);
                    break;
                case 3:
                    mFragment = Search_resultl_TCEvent_Fragment.newInstance(type,
                            mBean);
                    break;
            }
        } else if (type == TYPE_XW) {

            switch (position) {
                case 0:
                    mFragment = XunWeiFragment.newInstance(position, mBean);
                    break;
                case 1:
                    mFragment = XunWeiFragment.newInstance(position, mBean);
                    break;
            }
        } else if (type == TYPE_TS) {

            switch (position) {
                case 0:
                    mFragment = PushCouponFragment.newInstance(type);
                    break;

                case 1:
                    mFragment = PushOfflineFragment.newInstance(type);
                    break;
                case 2:
                    mFragment = PushProjectActivityFragment.newInstance(type);
                    break;

            }

        }
        // Overwrites any earlier entry for this position, so the map keeps the most recent
        // fragment built for each page.
        mHashMap.put(position, mFragment);
        return mFragment;

    }

    @Override
    public int getCount() {
        // Throws NullPointerException until setTab_txt has been called.
        return tab_txt.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The modulo keeps the index inside the array: with 4 titles, position 5 maps to 1.
        return tab_txt[position % tab_txt.length];
    }

    /**
     * Returns the fragment recorded for the current index, or null when that page was not built
     * through getItem.
     */
    public BaseFragment getmFragment() {
        return mHashMap.get(index);
    }

    public int getIndex() {
        return index;
    }

    public String[] getTab_txt() {
        return tab_txt;
    }

    public void setTab_txt(String[] tab_txt) {
        this.tab_txt = tab_txt;
    }

    /**
     * Read by getItem for pages built after this call and by the TYPE_GPZ refresh in
     * onPageSelected.
     */
    public void setmBean(BaseBean mBean) {
        this.mBean = mBean;
    }
}
