/*
 * Four overloads of ReFreshDate let callers request a refresh with a bean, text, an int or
 * nothing.
 */
package com.velriro.client.hlhc.interfaces;

import com.velriro.client.hlhc.bean.BaseBean;

public interface FirstRefreshDate {

	public void ReFreshDate(BaseBean bean);

	public void ReFreshDate(String text);

	public void ReFreshDate();

	public void ReFreshDate(int type);
}
