/*
 * Pull-to-refresh handler contract: it reports whether a refresh is running and serves refresh and
 * load-more requests for an AbPullToRefreshView.
 */
package com.velriro.client.hlhc.interfaces;

import com.velriro.client.hlhc.external.pullview.AbPullToRefreshView;

public interface HandlerDateInent {
	public boolean isReFreshing();

	public void getRequestRefreshDate(AbPullToRefreshView mPullToRefreshView);

	public void getRequestLoadDate(AbPullToRefreshView mPullToRefreshView);

}
