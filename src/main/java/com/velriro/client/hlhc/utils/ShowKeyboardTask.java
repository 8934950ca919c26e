/*
 * TimerTask that asks the input method manager to show the soft keyboard for one EditText when the
 * timer fires. It passes no flags, so the request is neither implicit nor forced.
 */
package com.velriro.client.hlhc.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.TimerTask;

class ShowKeyboardTask extends TimerTask {
	final Tools tools;
	private final EditText editText;

	ShowKeyboardTask(Tools tools, EditText text) {
		this.tools = tools;
		editText = text;
	}

	@Override
	public void run() {
		InputMethodManager manager = (InputMethodManager) editText.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		manager.showSoftInput(editText, 0);
	}

}
