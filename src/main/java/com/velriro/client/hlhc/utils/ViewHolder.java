/*
 * Caches child views in a SparseArray kept as the parent view's tag, so later lookups of the same
 * id skip findViewById. The parent's tag must be null or this cache.
 */
package com.velriro.client.hlhc.utils;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

public class ViewHolder {
  /**
   * Finds views from view and cache it.
   */
  @SuppressWarnings("unchecked")
  public static <T extends View> T get(View view, int resId) {
    // Any other object already in the tag makes this cast throw.
    SparseArray<View> resIdCache = (SparseArray<View>) view.getTag();
    if (resIdCache == null) {
      resIdCache = new SparseArray<View>();
      view.setTag(resIdCache);
    }
    View childView = resIdCache.get(resId);

    if (childView == null) {
      childView = view.findViewById(resId);
      // A null result is cached too, and because a null entry looks like a miss, the next call
      // searches again.
      resIdCache.put(resId, childView);
    }
    return (T) childView;
  }

  /**
   * Finds views from view and cache it with params.
   */
  @SuppressWarnings("unchecked")
  public static <T extends View> T get(View view, int resId,
      ViewGroup.LayoutParams params) {
    SparseArray<View> resIdCache = (SparseArray<View>) view.getTag();
    if (resIdCache == null) {
      resIdCache = new SparseArray<View>();
      view.setTag(resIdCache);
    }
    View childView = resIdCache.get(resId);

    // The layout params are applied only on the first lookup of an id; later calls return the
    // cached view without applying the params again.
    if (childView == null) {
      childView = view.findViewById(resId);
      if (null != params) {
        childView.setLayoutParams(params);
      }
      resIdCache.put(resId, childView);
    }
    return (T) childView;
  }
}
