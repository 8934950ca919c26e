/*
 * setChecked stores the flag and refreshes the drawable state, so a state_checked background
 * follows it. It then walks the view tree below and sets the same value on every Checkable it
 * meets. toggle goes through setChecked, so it passes the change on too.
 */
package com.velriro.client.hlhc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.LinearLayout;

/**
 * LinearLayout that can be checked (as a grid or list row in a choice mode); its checked state is
 * passed on to every Checkable view inside it.
 */
public class CheckableLinearLayout extends LinearLayout implements Checkable {
	private static final int[] CHECKED_STATE_SET = { android.R.attr.state_checked };

	private boolean checked;

	public CheckableLinearLayout(Context context) {
		super(context);
	}

	public CheckableLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean isChecked() {
		return checked;
	}

	@Override
	public void setChecked(boolean checked) {
		// There is no same-value check, so every call repeats the refresh and the walk down the
		// tree.
		this.checked = checked;
		refreshDrawableState();
		passOn(this, checked);
	}

	private static void passOn(ViewGroup group, boolean checked) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			// The walk stops at a Checkable child and leaves its children to it; only ViewGroups
			// that are not Checkable are searched deeper.
			if (child instanceof Checkable) {
				((Checkable) child).setChecked(checked);
			} else if (child instanceof ViewGroup) {
				passOn((ViewGroup) child, checked);
			}
		}
	}

	@Override
	public void toggle() {
		setChecked(!checked);
	}

	@Override
	protected int[] onCreateDrawableState(int extraSpace) {
		// One slot is reserved for state_checked, which mergeDrawableStates adds.
		int[] state = super.onCreateDrawableState(extraSpace + 1);
		if (checked) {
			mergeDrawableStates(state, CHECKED_STATE_SET);
		}
		return state;
	}
}
