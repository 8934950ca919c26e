/*
 * Shows a fixed layout with no top bar, views, listeners or data to set up, so the four setup
 * hooks stay empty.
 */
package com.velriro.client.hlhc.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.base.BaseFragment;

/**
 * @ClassName: 关于
 */
public class AboutFragment extends BaseFragment {

	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

		if(view==null){
			view = inflater.inflate(R.layout.lay_person_about, container, false);
		}
        // The view is inflated once and then reused, and it may still be attached to the old
        // container; Android throws when a view that has a parent is added again, so it is
        // detached first.
        ViewGroup p = (ViewGroup) view.getParent();
        if (p != null) {
            p.removeView(view);
        }
        
		return view;
	}

	@Override
	public void initTopBar() {
	}

	@Override
	public void findBiyid() {
	}

	@Override
	public void setListener() {
	}

	@Override
	public void setData() {
	}

}
