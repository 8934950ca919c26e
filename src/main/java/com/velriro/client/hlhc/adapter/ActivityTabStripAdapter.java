/*
 * Feeds a ViewPager two pages, one per activity state code (TYPE_ING at position 0, TYPE_OVER at
 * position 1), each a MyActivityFragment built for that code. Fragments are cached in a
 * SparseArray keyed by state code. getItem fills it when it builds a fragment, and instantiateItem
 * fills it with whatever instance the pager actually shows. When registered as the pager's
 * page-change listener, selecting a page calls ReFreshDate on the cached fragment for that page.
 * setType has to be given 1 or 2 before the pager first asks for items, since getItem builds
 * fragments only for those values.
 */
package com.velriro.client.hlhc.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.velriro.client.hlhc.base.BaseFragment;
import com.velriro.client.hlhc.fragment.MyActivityFragment;

/**
 * 导航的Adapter
 */
public class ActivityTabStripAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener {
    /**
     * State codes passed to MyActivityFragment.newInstance and used as SparseArray keys;
     * getType(int) maps position 0 to TYPE_ING and position 1 to TYPE_OVER.
     */
    public static final int TYPE_ING = 6101;
    public static final int TYPE_OVER = 6102;
    private Context context = null;
    /**
     * Fragment cache keyed by state code, not by position; nothing in this class removes an entry,
     * including destroyItem.
     */
    private SparseArray<BaseFragment> mSparseArray = new SparseArray<BaseFragment>();
    private String[] mTitles;
    private BaseFragment mFragment = null;
    /**
     * Selector read only by getItem; its starting value of -1 matches neither case there.
     */
    private int type = -1;
    public int getType() {
        return type;
    }
    public void setType(int type) {
        this.type = type;
    }
    public ActivityTabStripAdapter(FragmentManager fm, Context context, String[] titles) {
        super(fm);
        this.mTitles = titles;
        this.context = context;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        int type = getType(position);
        // Looks up the cached fragment by state code, so instantiateItem must already have run for
        // this position.
        mSparseArray.get(type).ReFreshDate();
    }

    @Override
    public Fragment getItem(int position) {
        // A cached fragment is reused, so newInstance runs at most once per state code as long as
        // the cached entry is not null.
        int state = getType(position);
        mFragment = mSparseArray.get(state);
        if (mFragment == null) {
            // Cases 1 and 2 build the same fragment for each state; for any other type mFragment
            // stays null, and that null is cached and returned.
            switch (type) {
                case 1:
                    switch (state) {
                        case TYPE_ING:
                            mFragment = MyActivityFragment.newInstance(TYPE_ING);
                            break;
                        case TYPE_OVER:
                            mFragment = MyActivityFragment.newInstance(TYPE_OVER);
                            break;
                    }
                    break;
                case 2:
                    switch (state) {
                        case TYPE_ING:
                            mFragment = MyActivityFragment.newInstance(TYPE_ING);
                            break;
                        case TYPE_OVER:
                            mFragment = MyActivityFragment.newInstance(TYPE_OVER);
                            break;
                    }
                    break;
                default:
                    break;
            }

            mSparseArray.put(state, mFragment);
        }
        return mFragment;
    }

    private int getType(int position) {
        // Positions other than 0 and 1 yield -1, so with more than two titles the extra pages all
        // share key -1.
        int type = -1;
        switch (position) {
            case 0:
                type = TYPE_ING;
                break;
            case 1:
                type = TYPE_OVER;
                break;
        }
        return type;
    }

    @Override
    public int getCount() {
        // The page count follows the titles array, not the two state codes.
        return mTitles.length;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every page as moved after notifyDataSetChanged, so
        // it tears the pages down and instantiates them again instead of keeping them.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The modulo keeps the index inside the array; with two titles, position 3 reads
        // mTitles[1].
        return mTitles[position % mTitles.length];
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // super can return a fragment the FragmentManager already holds, without calling getItem.
        // The cache is overwritten with that instance so that onPageSelected reaches the fragment
        // on screen.
        Object item = super.instantiateItem(container, position);
        if (item instanceof BaseFragment) {
            mSparseArray.put(getType(position), (BaseFragment) item);
        }
        return item;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only the pager-level teardown happens; the fragment stays in mSparseArray, so getItem
        // later returns the same instance.
        super.destroyItem(container, position, object);
    }
}
