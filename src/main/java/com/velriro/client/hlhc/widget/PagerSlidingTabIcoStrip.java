package com.velriro.client.hlhc.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * PagerSlidingTabStrip whose tabs also show an icon left of the title when the pager's adapter is
 * a TitleIconTabProvider, and which tells an IconTabOnClick of every tab tap (after showing the
 * tapped page).
 */
public class PagerSlidingTabIcoStrip extends PagerSlidingTabStrip {

	/** Pager adapter that gives each page's tab icon. */
	public interface TitleIconTabProvider {
		int getPageIconResId(int position);
	}

	/** Told of each tab tap with the tapped position. */
	public interface IconTabOnClick {
		int OnClickItem(int position);
	}

	private IconTabOnClick mIconTabOnClick;

	public PagerSlidingTabIcoStrip(Context context) {
		super(context);
	}

	public PagerSlidingTabIcoStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PagerSlidingTabIcoStrip(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setmIconTabOnClick(IconTabOnClick iconTabOnClick) {
		this.mIconTabOnClick = iconTabOnClick;
	}

	@Override
	protected TextView makeTab(int position, CharSequence title) {
		TextView tab = super.makeTab(position, title);
		PagerAdapter adapter = pager.getAdapter();
		if (adapter instanceof TitleIconTabProvider) {
			int icon = ((TitleIconTabProvider) adapter).getPageIconResId(position);
			if (icon != 0) {
				tab.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
				tab.setCompoundDrawablePadding(dp(4));
			}
		}
		return tab;
	}

	@Override
	protected void onTabClick(int position) {
		super.onTabClick(position);
		if (mIconTabOnClick != null) {
			mIconTabOnClick.OnClickItem(position);
		}
	}
}
