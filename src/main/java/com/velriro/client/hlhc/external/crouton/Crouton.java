package com.velriro.client.hlhc.external.crouton;

import android.app.Activity;

import com.velriro.client.hlhc.external.style.ActionRecorder;

/**
 * The message bars (ActionRecorder) under their other name; the base screens clear an activity's
 * bars through it when they pause or close.
 */
public class Crouton {

	private Crouton() {
	}

	/** Takes every message bar of activity off the screen and out of the queue. */
	public static void clearCroutonsForActivity(Activity activity) {
		ActionRecorder.save(activity);
	}
}
