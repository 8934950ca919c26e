package com.velriro.client.hlhc.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Popup menu shown just below its anchor view: a column of ActionItem titles. A tap on a title
 * runs that item's listener; the listener decides whether to dismiss the menu. A tap outside the
 * menu closes it.
 */
public class QuickAction {
	private final View anchor;
	private final Context context;
	private final LinearLayout list;
	private final PopupWindow window;

	public QuickAction(View anchor) {
		this.anchor = anchor;
		this.context = anchor.getContext();
		list = new LinearLayout(context);
		list.setOrientation(LinearLayout.VERTICAL);
		list.setBackgroundColor(0xEE333333);
		window = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// A background lets touches outside the window close it.
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.setOutsideTouchable(true);
	}

	private int dp(float value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
				context.getResources().getDisplayMetrics());
	}

	public void addActionItem(final ActionItem item) {
		if (list.getChildCount() > 0) {
			View line = new View(context);
			line.setBackgroundColor(0x33FFFFFF);
			list.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
		}
		TextView title = new TextView(context);
		title.setText(item.getTitle());
		title.setTextColor(Color.WHITE);
		title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		title.setGravity(Gravity.CENTER_VERTICAL);
		title.setPadding(dp(16), dp(10), dp(16), dp(10));
		title.setMinWidth(dp(120));
		title.setClickable(true);
		title.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (item.getOnClickListener() != null) {
					item.getOnClickListener().onClick(v);
				}
			}
		});
		list.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	public void show() {
		window.showAsDropDown(anchor);
	}

	public void dismiss() {
		if (window.isShowing()) {
			window.dismiss();
		}
	}
}
