/*
 * A Runnable that saves one string under the key GPZList in the shop preferences from AppConfig
 * when run is called.
 */
package com.velriro.client.hlhc;

import android.content.Context;
import android.content.SharedPreferences.Editor;

class GpzListWriter implements Runnable {

    final AppConfig prefsManager;

    private final Context context;
    private final String value;

    GpzListWriter(AppConfig prefsManager, Context context, String value) {
        this.prefsManager = prefsManager;
        this.context = context;
        this.value = value;
    }

    @Override
    public void run() {
        Editor editor = this.prefsManager.getShopPrefs(this.context).edit();
        editor.putString("GPZList", this.value);
        // commit blocks until the write finishes, so the thread that calls run does the disk work.
        editor.commit();
    }
}
