/*
 * Binds the generic section-header logic to concrete row layouts. It wraps another ListAdapter and
 * supplies the header view ids and the per-row letter list that the base class reads.
 */
package com.velriro.client.hlhc.external.letterview;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class CityIndexAdapter extends SectionHeaderAdapter {

	private int sectionViewId;
	private int sectionTextId;
	private ArrayList<String> letters;
	public CityIndexAdapter(ListAdapter wrappedAdapter, int sectionViewId, int sectionTextId, ArrayList<String> letters) {
		super(wrappedAdapter);
		this.sectionViewId = sectionViewId;
		this.sectionTextId = sectionTextId;
		this.letters = letters;
	}
	
	@Override
	public View findSectionView(View convertView) {
		// Returns null when a row lacks this id, and the base class then leaves that row's header
		// untouched.
		return convertView.findViewById(sectionViewId);
	}

	@Override
	public ArrayList<String> getLetters() {
		return letters;
	}

	@Override
	public TextView findSectionText(View convertView) {
		return (TextView)convertView.findViewById(sectionTextId);
	}
}
