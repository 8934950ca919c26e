/*
 * Caches the child views of one inflated list-item layout and stores the cache on the root view's
 * tag, so an adapter can reuse both the row and its lookups. obtain inflates a new holder when no
 * recycled row is given. Otherwise it reads the holder back from the recycled row's tag. getView
 * and findViewStyled look up each child id through findViewById once, then serve later calls from
 * the SparseArray.
 */
package com.velriro.client.hlhc.utils;

import android.content.Context;
import android.graphics.Paint;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class AbsViewHolder {
  private final SparseArray<View> views;

  private View rootView;

  private int viewType;

  /**
   * The layout is inflated without attaching it to parent, so the adapter adds the row itself.
   * Tagging the root with this holder lets obtain recover the holder later.
   */
  private AbsViewHolder( Context context, ViewGroup parent, int layoutResId, int viewType ) {
    this.viewType = viewType;
    this.views = new SparseArray<View>();
    this.rootView = LayoutInflater.from( context ).inflate( layoutResId, parent, false );
    this.rootView.setTag( this );
  }

  public static AbsViewHolder obtain( Context context, View convertView, ViewGroup parent,
      int layoutResId, int viewType ) {

    if ( convertView == null ) {
      synchronized ( AbsViewHolder.class ) {
        if ( convertView == null ) {
          return new AbsViewHolder( context, parent, layoutResId, viewType );
        }
      }
    }
    // On reuse the layout and view type arguments are ignored, so a recycled row must come from
    // the same layout.
    return (AbsViewHolder) convertView.getTag();
  }

  /**
   * 获得当前布局的Root View
   */
  public View getRootView() {
    return rootView;
  }

  /**
   * 如果布局中的View存在则返回，不存在则添加并返回
   * 
   * @param id
   *          需要获得的View的ID
   */
  public <T extends View> T getView( int id ) {
    return getView( id, null );
  }
  
  public <T extends View> T getView( int id, ViewGroup.LayoutParams params ) {
    View v = views.get( id );
    if ( v == null ) {
      v = rootView.findViewById( id );
      if(null != params){
        v.setLayoutParams( params );
      }
      views.put( id, v );
    }
    return (T) v;
  }
  
  // like getView, but optionally applies the strike-through style to a TextView
  public <T extends View> T findViewStyled( int id , boolean isRecommand ) {
    View v = views.get( id );
    if ( v == null ) {
      v = rootView.findViewById( id );
      views.put( id, v );
    }
    // Strike-through follows the flag of each lookup and only applies when the view is a TextView.
    if( v instanceof TextView ){
      if( isRecommand ){
        Tools.tools.setTxtThru( (TextView) v );
      } else {
        TextView tv = (TextView) v;
        tv.setPaintFlags( tv.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG );
      }
    }
    return (T) v;
  }

}
