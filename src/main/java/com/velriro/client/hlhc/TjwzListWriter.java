/*
 * A Runnable that saves one string under the key TJWZList in the shop preferences from AppConfig
 * when run is called.
 */
package com.velriro.client.hlhc;

import android.content.Context;
import android.content.SharedPreferences.Editor;

class TjwzListWriter implements Runnable {

    final AppConfig prefsManager;

    private final Context context;
    private final String value;

    TjwzListWriter(AppConfig prefsManager, Context context, String value) {
        this.prefsManager = prefsManager;
        this.context = context;
        this.value = value;
    }

    @Override
    public void run() {
        // Uses the same shop preferences as GpzListWriter; only the key differs.
        Editor editor = this.prefsManager.getShopPrefs(this.context).edit();
        editor.putString("TJWZList", this.value);
        editor.commit();
    }
}
