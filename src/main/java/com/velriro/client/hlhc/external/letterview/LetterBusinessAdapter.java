/*
 * Wraps another ListAdapter so each row it produces can show a letter section header. getView
 * delegates row creation to the wrapped adapter, then compares the group label of this row's sort
 * key with the previous row's. The header view is shown with the label only when the two differ.
 * Subclasses supply the sort keys, which must line up by position with the rows, and find the
 * header views inside each row.
 */
package com.velriro.client.hlhc.external.letterview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Pattern;

public abstract class LetterBusinessAdapter extends LetterBaseAdapter {
	

	public LetterBusinessAdapter(ListAdapter listAdapter) {
		super(listAdapter);
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view =  listAdapter.getView(position, convertView, parent);
		enableFor(position, view);
		return view;
	}
	
	private void enableFor(int position, View view){
		if(getTitleTextView(view)!=null&&getTitleView(view)!=null){
			// getSortKeys() must hold an entry for every position the wrapped adapter reports, or
			// get() throws.
			String currentStr = getAlpha(getSortKeys().get(position));
			String backStr;
			if(position-1>=0){
				backStr = getAlpha(getSortKeys().get(position-1));
			}else{
				// A single space never equals any getAlpha result ("#", one uppercase letter, or
				// "热门"), so row 0 always shows its header.
				backStr = " ";
			}
			if(!backStr.equals(currentStr)){
				getTitleView(view).setVisibility(View.VISIBLE);
				getTitleTextView(view).setText(currentStr);
			}else{
				// Recycled rows may arrive with the header visible, so it has to be hidden
				// explicitly here.
				getTitleView(view).setVisibility(View.GONE);
			}
		}
	}
	/**
	 * Null or blank keys map to "#", a key whose first non-space character is an ASCII letter maps
	 * to that letter in upper case, and anything else maps to "热门"; for example " beijing" gives
	 * "B" and "2nd" gives "热门".
	 */
	private String getAlpha(String str) {  
		if (str == null) {  
			return "#";  
		}  

		if (str.trim().length() == 0) {  
			return "#";  
		}  

		char c = str.trim().substring(0, 1).charAt(0);  
		Pattern pattern = Pattern.compile("^[A-Za-z]+$");  
		if (pattern.matcher(c + "").matches()) {  
			return (c + "").toUpperCase(Locale.getDefault());  
		} else {  
			return "热门";  
		}  
	}
	
	
	public  abstract  ArrayList<String> getSortKeys();
	public abstract TextView getTitleTextView(View convertView);
	public abstract View getTitleView(View convertView);
	
}
