/*
 * A ListView that keeps the section ids and letter list it is built with, and uses them to wrap
 * every adapter it is given in a CityIndexAdapter.
 */
package com.velriro.client.hlhc.external.letterview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.ArrayList;

public class MyListView extends ListView {

	private CityIndexAdapter wrappedAdapter;
	private int sectionViewId;
	private int sectionTextId;
	private ArrayList<String> letters;
	
	public MyListView(Context context) {
		super(context);
	}

	/**
	 * The only constructor that sets the ids and letters. The others leave the ids at 0 and
	 * letters null, and setAdapter then passes those values to the wrapper.
	 */
	public MyListView(Context context,int sectionViewId,int sectionTextId,ArrayList<String> letters) {
		super(context);
		this.sectionViewId = sectionViewId;
		this.sectionTextId = sectionTextId;
		this.letters = letters;
		
		setFadingEdgeLength(0);
		setScrollBarStyle(SCROLLBARS_OUTSIDE_INSET);
		setScrollbarFadingEnabled(true);
	}

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		wrappedAdapter = new CityIndexAdapter(adapter,sectionViewId,sectionTextId,letters);
		super.setAdapter(wrappedAdapter);
	}
}
