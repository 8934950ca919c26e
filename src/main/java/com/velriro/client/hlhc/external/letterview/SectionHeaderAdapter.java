/*
 * Adds a section header to each row of a wrapped adapter. After the wrapped adapter builds the
 * row, the header shows the row's normalized letter when it differs from the previous row's, and
 * is hidden otherwise. Subclasses say where the header and its text live in a row and supply one
 * letter per row.
 */
package com.velriro.client.hlhc.external.letterview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class SectionHeaderAdapter extends WrappedListAdapter {

    public SectionHeaderAdapter(ListAdapter wrappedAdapter) {
        super(wrappedAdapter);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = this.wrappedAdapter.getView(position, convertView, parent);
        updateSection(position, view);
        return view;
    }
    
    private void updateSection(int position, View convertView) {
        // Rows that lack either header view are returned exactly as the wrapped adapter built
        // them.
        if(findSectionText(convertView)==null || findSectionView(convertView)==null){
            return ;
        }
        
        String letter = normalizeLetter(this.getLetters().get(position));
        // Row 0 is compared with a blank, which normalizeLetter never returns, so row 0 always
        // shows a header. For example, "bj","Bh","cd" show B, nothing, C.
        String previousLetter = (position-1>= 0) ? normalizeLetter(this.getLetters().get(position-1)) : " ";
        if ( !previousLetter.equals(letter) ) {
            findSectionView(convertView).setVisibility(View.VISIBLE);
            findSectionText(convertView).setText(letter);
        } else {
            findSectionView(convertView).setVisibility(View.GONE);
        }
    }
    
    /**
     * Maps null or blank to "#", a first non-space Latin letter to its uppercase form, and
     * anything else, such as "热门" or "3x", to "热门".
     */
    private String normalizeLetter(String letter) {
        String result;
        if (null == letter) {
            result = "#";
        } else if  (letter.trim().length()==0){
            result = "#";
        } else {
            char c = letter.trim().substring(0,1).charAt(0);
            String pattren = "^[A-Za-z]+$";
            Pattern p = Pattern.compile(pattren);
            Matcher m = p.matcher(new StringBuilder().append(c).toString());
            if (m.matches()) {
                result = new StringBuilder().append(c).toString().toUpperCase(Locale.getDefault());
            }  else {
                result = "热门";
            }
        }
        return result;
    }
    
    public abstract ArrayList<String> getLetters();
    
    public abstract View findSectionView(View convertView);
    
    public abstract TextView findSectionText(View convertView);
}
