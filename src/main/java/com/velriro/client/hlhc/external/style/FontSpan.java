package com.velriro.client.hlhc.external.style;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.util.LruCache;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * <li>A CharacterStyle that uses a custom typeface</li>
 * <li>setSpan(new FontSpan(context, "font assets filePath"),int,int,int)</li>
 */
public class FontSpan extends MetricAffectingSpan {
    /**
     * LRU 容器用来存储TypeFace,容量为5
     */
    private static LruCache<String, Typeface> typefaceCache = new LruCache<String, Typeface>(5);

    /**
     * Comes from the static cache, so spans for the same file name share one Typeface.
     */
    private Typeface typeface;

    /**
     * The name is both the cache key and the asset path. On a miss the font is loaded and cached,
     * and the least recently used entry is evicted beyond 5 names.
     */
    public FontSpan(Context context, String typeFaceFilesName) {
        typeface = typefaceCache.get(typeFaceFilesName);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), String.format("%s",
                    typeFaceFilesName));
            typefaceCache.put(typeFaceFilesName, typeface);
        }
    }

    /**
     * What to do when measuring the text.
     */
    @Override
    public void updateMeasureState(TextPaint p) {
        // The same typeface is set for measuring and drawing, so measured widths match the drawn
        // glyphs.
        p.setTypeface(typeface);
    }

    /**
     * What to do when drawing the text.
     */
    @Override
    public void updateDrawState(TextPaint tp) {
        tp.setTypeface(typeface);
    }

}
