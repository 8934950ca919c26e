/*
 * A Runnable that stores a string under a key the caller chooses, in the article preferences from
 * AppConfig. The write happens only when run executes.
 */
package com.velriro.client.hlhc;

import android.content.Context;
import android.content.SharedPreferences.Editor;

class ArticleListWriter implements Runnable {

    final AppConfig prefsManager;

    private final Context context;
    private final String key;
    private final String value;

    ArticleListWriter(AppConfig prefsManager, Context context, String key, String value) {
        this.prefsManager = prefsManager;
        this.context = context;
        this.key = key;
        this.value = value;
    }

    @Override
    public void run() {
        Editor editor = this.prefsManager.getArticlePrefs(this.context).edit();
        // An existing entry under the same key is overwritten.
        editor.putString(this.key, this.value);
        editor.commit();
    }
}
