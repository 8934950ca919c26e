/*
 * Backs swipe-row list adapters. getView either builds a row with generateView and registers it
 * with the shared mItemManger, or hands a recycled row to that manager with its new position, and
 * then always calls fillValues. Every open, close, query and mode method forwards to that one
 * manager, so open-row state is kept only there.
 */
package com.velriro.client.hlhc.base;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.velriro.client.hlhc.external.swipe.SwipeAdapterInterface;
import com.velriro.client.hlhc.external.swipe.SwipeItemMangerImpl;
import com.velriro.client.hlhc.external.swipe.SwipeItemMangerInterface;
import com.velriro.client.hlhc.external.swipe.SwipeLayout;
import com.velriro.client.hlhc.utils.LogFactory;

import java.util.List;

/**
 * List adapter whose rows swipe open to show actions (delete, help ...). A subclass makes a row
 * in generateView, fills it in fillValues and names the row's SwipeLayout in
 * getSwipeLayoutResourceId; which rows are open, and whether several may be, is kept by the
 * SwipeItemMangerImpl.
 */
public abstract class AbsSwipeAdapter extends BaseAdapter implements
		SwipeItemMangerInterface, SwipeAdapterInterface {

	protected Resources mResources;
	protected LayoutInflater mInflater;
	/**
	 * Built at field initialization with this adapter, before the constructor body runs, and
	 * shared by getView and every delegating method.
	 */
	protected SwipeItemMangerImpl mItemManger = new SwipeItemMangerImpl(this);

	public AbsSwipeAdapter(Context context) {
		mResources = context.getResources();
		mInflater = LayoutInflater.from(context);
	}

	public abstract int getSwipeLayoutResourceId(int position);

	public abstract View generateView(int position, ViewGroup parent);

	public abstract void fillValues(int position, View convertView);

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		if (v == null) {
			v = generateView(position, parent);
			// A new row is registered with the manager only once, when it is first inflated.
			mItemManger.initialize(v, position);
		} else {
			// A recycled view may now show a different item, so the manager is given the position
			// it has now.
			mItemManger.updateConvertView(v, position);
		}
		// Runs on both paths after the manager step, so fillValues must reset every field of a
		// reused row.
		fillValues(position, v);
		return v;
	}

	protected void printl(String msg) {
		LogFactory.createLog().i(msg);
	}

	@Override
	public void openItem(int position) {
		// These calls take list positions, while closeAllExcept and removeShownLayouts take
		// layouts.
		mItemManger.openItem(position);
	}

	@Override
	public void closeItem(int position) {
		mItemManger.closeItem(position);
	}

	@Override
	public void closeAllExcept(SwipeLayout layout) {
		mItemManger.closeAllExcept(layout);
	}

	@Override
	public List<Integer> getOpenItems() {
		return mItemManger.getOpenItems();
	}

	@Override
	public List<SwipeLayout> getOpenLayouts() {
		return mItemManger.getOpenLayouts();
	}

	@Override
	public void removeShownLayouts(SwipeLayout layout) {
		mItemManger.removeShownLayouts(layout);
	}

	@Override
	public boolean isOpen(int position) {
		return mItemManger.isOpen(position);
	}

	@Override
	public SwipeItemMangerImpl.Mode getMode() {
		return mItemManger.getMode();
	}

	@Override
	public void setMode(SwipeItemMangerImpl.Mode mode) {
		mItemManger.setMode(mode);
	}
}
