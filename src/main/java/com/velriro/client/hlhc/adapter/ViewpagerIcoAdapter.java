/*
 * Builds one fragment per tab, keeps each in a position-keyed sparse array, and tracks in index
 * which page the user is on, so tab taps and swipes agree. getItem fills mHashMap, onPageSelected
 * reads it to refresh the new page, and tab taps from the icon strip arrive through OnClickItem.
 * setTab_txt and setTab_ico must be called before the pager asks for count, titles or icons,
 * because both arrays start null.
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
import com.velriro.client.hlhc.fragment.Near_coupon_Fragment;
import com.velriro.client.hlhc.fragment.Near_shop_Fragment;
import com.velriro.client.hlhc.interfaces.ShowCategory;
import com.velriro.client.hlhc.widget.PagerSlidingTabIcoStrip;

public class ViewpagerIcoAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener, PagerSlidingTabIcoStrip.TitleIconTabProvider, PagerSlidingTabIcoStrip.IconTabOnClick
{
	
	/**
	 * Only TYPE_NEAR has cases in getItem and OnClickItem; the value passed to the constructor
	 * picks the branch.
	 */
	public static final int TYPE_NEAR=401;     
	public static final int TYPE_QHD=402;     	
	
	private int type=-1;
	private String[] tab_txt=null;
	private int[] tab_ico =null;
	private Context context;
	
	/**
	 * Holds only fragments the pager has already asked getItem for, keyed by tab position.
	 */
	private SparseArray<BaseFragment> mHashMap=new SparseArray<BaseFragment>();
	private BaseFragment mFragment=null;
	private BaseFragment mCurrentFragment=null;
	 
	/**
	 * Starts at 0 and changes only on a tab tap or a finished swipe, not in onPageSelected.
	 */
	private int index=0;
	private String input=null;
	private BaseBean mBean;
	private ViewPager pager;
	public ViewpagerIcoAdapter(ViewPager pager,FragmentManager fm,Context context,int type,BaseBean mBean) {
		super(fm);
		this.context=context;
		this.mBean=mBean;
		this.type=type;	
		this.pager=pager;
	}
	
    public int[] getTab_ico() {
		return tab_ico;
	}

	public void setTab_ico(int[] tab_ico) {
		this.tab_ico = tab_ico;
	}


	public String getInput() {
		return input;
	}

	public void setInput(String input) {
		this.input = input;
	}
	
	
	
	@Override
    public void onPageScrollStateChanged(int state) {
		// A finished swipe makes the page on screen the one a second tab tap is compared with.
		if (state == ViewPager.SCROLL_STATE_IDLE) {
			index = pager.getCurrentItem();
		}
    }
    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }
	@Override
	public void onPageSelected(int pos) {
		// The selected page's cached fragment becomes current and is asked to reload its data.
		mCurrentFragment=mHashMap.get(pos);
		if(mHashMap!=null && mHashMap.size()>0){
			mHashMap.get(pos).ReFreshDate();
		}
	}
	
	
	
	
	@Override  
	public Fragment getItem(int position) {
		// Only TYPE_NEAR with positions 0 and 1 builds a new fragment here.
		switch (type) {	
						
		case TYPE_NEAR:
			switch (position) {
			case 0:
				mFragment=Near_shop_Fragment.newInstance();
				break;
			case 1:
				mFragment=Near_coupon_Fragment.newInstance(type,mBean);
				break;
			}			
			break;		
		
		}
		
		// FragmentPagerAdapter calls getItem only for positions it has no instance for, so this
		// cache is filled once per position.
		mHashMap.put(position, mFragment);
		return mFragment;
	}

	@Override
	public int getCount() {
		return tab_txt.length;
	}
	
	@Override
	public CharSequence getPageTitle(int position) {

	    // The modulo wraps the position, e.g. with 2 titles position 3 gives title 1.
	    return tab_txt[position % tab_txt.length];
	}
	
	/**
	 * Follows index, which tab clicks and finished swipes set, so it matches the page on
	 * screen.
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
	
    @Override
    public int getPageIconResId(int position) {
    	// Same wrap as the titles, so icons and titles must line up by index.
    	return tab_ico[position % tab_ico.length];
    }
    
	@Override
	public int OnClickItem(int position) {		
		switch (type) {
		
		case TYPE_NEAR:
			// Runs before index is updated, so it compares the tap with the page shown before it:
			// tapping tab 1 while index is 1 opens the category picker, while a first tap on tab 1
			// from index 0 only selects it.
			setPopNear(position);
			break;	
		}
		index =position;
		return position;
	}
	
	// Clicking the already selected tab asks the host to show its category picker
	public void setPopNear(int pos){
		if(pos==index){
			if(context instanceof ShowCategory){
				((ShowCategory)context).showCategory(mHashMap.get(pos));
			}
		}
	}
	
}
