/*
 * A Runnable that stores one string under the fixed key ArticleCategory in the article preferences
 * from AppConfig. Nothing is written until run is called.
 */
package com.velriro.client.hlhc;

import android.content.Context;
import android.content.SharedPreferences.Editor;

class ArticleCategoryWriter implements Runnable {

    final AppConfig prefsManager;

    private final Context context;
    private final String value;

    ArticleCategoryWriter(AppConfig prefsManager, Context context, String value) {
        this.prefsManager = prefsManager;
        this.context = context;
        this.value = value;
    }

    @Override
    public void run() {
        Editor editor = this.prefsManager.getArticlePrefs(this.context).edit();
        editor.putString("ArticleCategory", this.value);
        // commit writes synchronously and returns a boolean, which is ignored here.
        editor.commit();
    }
}
