/*
 * Builds a placeholder view (a message text plus a progress bar) from R.layout.empty and attaches
 * it to a target view. Lists and grids get it as their empty view, added to their parent. Any
 * other non-null target gets it as a child. The show and hide methods then switch the placeholder
 * between loading, error and hidden states.
 */
package com.velriro.client.hlhc.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velriro.client.hlhc.R;

public class EmptyHelp {

	private Context context;
	private LayoutInflater inflater;
	private View emptyView, targetView;
	private TextView emptyText;
	private ProgressBar progressBar;

	public EmptyHelp(View targetView, Context context) {
		this.targetView = targetView;
		this.context = context;
		inflater = LayoutInflater.from(context);
		attachTo(targetView);
	}

	public void attachTo(View target) {
		// Inflated with no root, so the MATCH_PARENT params only take effect when addView is
		// called below.
		emptyView = inflater.inflate(R.layout.empty, null);
		emptyText = (TextView) emptyView.findViewById(R.id.tv_empty);
		showLoadingText();
		progressBar = (ProgressBar) emptyView
				.findViewById(R.id.bar_empty);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		
		if(target != null) {
			// The placeholder goes into the parent here, because a ListView or GridView does not
			// take ordinary children; setEmptyView then shows it only while the adapter is empty.
			if(target instanceof ListView || target instanceof GridView) {
				((ViewGroup)target.getParent()).addView(emptyView, params);
				if(target instanceof ListView) {
					((ListView) target).setEmptyView(emptyView);
				} else if(target instanceof GridView) {
					((GridView) target).setEmptyView(emptyView);
				}
				// Returning here skips showProgress, so for lists and grids the bar keeps the
				// visibility set in the layout.
				return;
			} else {
				((ViewGroup)target).addView(emptyView, params);
			}
		}
		// Reached for a null target too; the placeholder is then built but not attached to
		// anything.
		showProgress();
	}

	public void hideProgressBar() {
		progressBar.setVisibility(View.GONE);
	}

	public void showProgress() {
		progressBar.setVisibility(View.VISIBLE);
	}

	/**
	 * Hides the spinner before the text is replaced, so the message shows alone.
	 */
	public void showError(String msg) {
		progressBar.setVisibility(View.GONE);
		setTextEmpty(msg);
	}

	public void showLoadingText() {
		emptyText.setText("加载数据中......");
	}

	public void setTextEmptyColor(int color) {
		emptyText.setTextColor(color);
	}

	public void setTextEmpty(String msg) {
		emptyText.setText(msg);
	}

	public void emptyViewHide() {
		emptyView.setVisibility(View.GONE);
	}

}
