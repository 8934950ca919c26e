package com.velriro.client.hlhc.external.crouton;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.velriro.client.hlhc.external.style.DialogConfig;
import com.velriro.client.hlhc.external.style.TextStyle;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * Message bar shown across the top of an activity's content (a "crouton"): makeText() builds it
 * from a text and a TextStyle, show() queues it. Bars show one at a time, each for its
 * DialogConfig's duration, then the next one comes. clearCroutonsForActivity(activity) takes every
 * bar of that activity off the screen and out of the queue, so none outlives a paused or closed
 * screen.
 */
public class Crouton {

	private static final LinkedList<Crouton> QUEUE = new LinkedList<Crouton>();
	private static final Handler HANDLER = new Handler(Looper.getMainLooper());

	private final Activity activity;
	private final String text;
	private final TextStyle style;
	private DialogConfig config;
	private View.OnClickListener onClickListener;
	private TextView view;
	private final Runnable hide = new Runnable() {
		@Override
		public void run() {
			remove(Crouton.this);
			showNext();
		}
	};

	private Crouton(Activity activity, String text, TextStyle style) {
		this.activity = activity;
		this.text = text;
		this.style = style;
		this.config = style.configuration;
	}

	public static Crouton makeText(Activity activity, String text, TextStyle style) {
		return new Crouton(activity, text, style);
	}

	public void setConfiguration(DialogConfig config) {
		this.config = config;
	}

	public void setOnClickListener(View.OnClickListener onClickListener) {
		this.onClickListener = onClickListener;
	}

	/** Queues the bar; it shows at once when no other bar is showing. */
	public void show() {
		QUEUE.add(this);
		if (QUEUE.size() == 1) {
			showNext();
		}
	}

	/** Takes every bar of activity off the screen and out of the queue. */
	public static void clearCroutonsForActivity(Activity activity) {
		boolean headRemoved = false;
		Iterator<Crouton> it = QUEUE.iterator();
		boolean first = true;
		while (it.hasNext()) {
			Crouton r = it.next();
			if (r.activity == activity) {
				HANDLER.removeCallbacks(r.hide);
				r.detach();
				it.remove();
				if (first) {
					headRemoved = true;
				}
			}
			first = false;
		}
		if (headRemoved) {
			showNext();
		}
	}

	private static void remove(Crouton r) {
		r.detach();
		QUEUE.remove(r);
	}

	private static void showNext() {
		while (!QUEUE.isEmpty()) {
			Crouton next = QUEUE.getFirst();
			if (next.view != null) {
				return;
			}
			if (next.attach()) {
				HANDLER.postDelayed(next.hide, next.config == null
						? DialogConfig.DEFAULT.durationInMilliseconds : next.config.durationInMilliseconds);
				return;
			}
			// The activity is gone: skip this bar.
			QUEUE.removeFirst();
		}
	}

	private boolean attach() {
		if (activity.isFinishing()) {
			return false;
		}
		View content = activity.findViewById(android.R.id.content);
		if (!(content instanceof ViewGroup)) {
			return false;
		}
		TextView bar = new TextView(activity);
		bar.setText(text);
		bar.setGravity(style.gravity);
		bar.setBackgroundColor(style.backgroundColorValue);
		bar.setTextColor(style.textColorValue);
		if (style.textSize > 0) {
			bar.setTextSize(TypedValue.COMPLEX_UNIT_SP, style.textSize);
		}
		bar.setPadding(style.paddingInPixels, style.paddingInPixels, style.paddingInPixels, style.paddingInPixels);
		if (onClickListener != null) {
			bar.setOnClickListener(onClickListener);
		}
		ViewGroup parent = (ViewGroup) content;
		if (parent instanceof FrameLayout) {
			parent.addView(bar, new FrameLayout.LayoutParams(style.widthInPixels, style.heightInPixels,
					android.view.Gravity.TOP));
		} else {
			parent.addView(bar, 0, new ViewGroup.LayoutParams(style.widthInPixels, style.heightInPixels));
		}
		view = bar;
		return true;
	}

	private void detach() {
		if (view != null && view.getParent() instanceof ViewGroup) {
			((ViewGroup) view.getParent()).removeView(view);
		}
		view = null;
	}
}
