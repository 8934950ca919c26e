/*
 * Describes one tab: the support-library Fragment it shows, its title, a category type, left and
 * right menu icon resource ids, and a menu state. Unlike the other beans in this package, it does
 * not extend BaseBean and declares no serialVersionUID.
 */
package com.velriro.client.hlhc.bean;

import android.support.v4.app.Fragment;

public class TabFragment {
	private Fragment mFragment;
	private String title;
	private int type;// 分类
	/**
	 * These are the menu state values. setMenuState does not check that its argument is one of
	 * them.
	 */
	public final static int TYPE_MENU_1 = 1;
	public final static int TYPE_MENU_2 = 2;
	public final static int TYPE_MENU_3 = 3;
	public final static int TYPE_MENU_4 = 4;
	/**
	 * 0 means no icon has been set, since Android never assigns 0 as a resource id.
	 */
	private int left_menuIConId = 0;// drawableID
	private int right_menuIConId = 0;// drawableID
	/**
	 * New tabs start in TYPE_MENU_1.
	 */
	private int menuState = TYPE_MENU_1;// 状态

	public int getMenuState() {
		return menuState;
	}

	public void setMenuState(int menuState) {
		this.menuState = menuState;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public Fragment getmFragment() {
		return mFragment;
	}

	public void setmFragment(Fragment mFragment) {
		this.mFragment = mFragment;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getLeft_menuIConId() {
		return left_menuIConId;
	}

	public void setLeft_menuIConId(int left_menuIConId) {
		this.left_menuIConId = left_menuIConId;
	}

	public int getRight_menuIConId() {
		return right_menuIConId;
	}

	public void setRight_menuIConId(int right_menuIConId) {
		this.right_menuIConId = right_menuIConId;
	}

}
