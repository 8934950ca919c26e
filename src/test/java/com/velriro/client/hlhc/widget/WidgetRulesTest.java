/*
 * Drives a three-row SingleLayoutListView by hand and counts how often its refresh and load-more
 * listeners fire. Each test checks that a second request before the matching complete call is
 * ignored.
 */
package com.velriro.client.hlhc.widget;

import static org.junit.Assert.assertEquals;

import android.widget.AbsListView;
import android.widget.ArrayAdapter;

import com.velriro.client.hlhc.AppTest;

import org.junit.Test;

import java.util.Arrays;

/** The list's refresh and load-more signals. */
public class WidgetRulesTest extends AppTest {

	/**
	 * JUnit makes a new test instance for each test, so both counters start at 0 in each.
	 */
	private int refreshes;
	private int loads;

	private SingleLayoutListView list() {
		SingleLayoutListView list = new SingleLayoutListView(app());
		list.setCanRefresh(true);
		list.setCanLoadMore(true);
		list.setAutoLoadMore(true);
		list.setOnRefreshListener(new SingleLayoutListView.OnRefreshListener() {
			public void onRefresh() {
				refreshes++;
			}
		});
		list.setOnLoadListener(new SingleLayoutListView.OnLoadMoreListener() {
			public void onLoadMore() {
				loads++;
			}
		});
		list.setAdapter(new ArrayAdapter<String>(app(), android.R.layout.simple_list_item_1,
				Arrays.asList("a", "b", "c")));
		return list;
	}

	@Test
	public void refreshIsAskedOnceUntilItCompletes() {
		SingleLayoutListView list = list();
		list.pull2RefreshManually();
		list.pull2RefreshManually();
		assertEquals(1, refreshes);
		list.onRefreshComplete();
		list.pull2RefreshManually();
		assertEquals(2, refreshes);
	}

	@Test
	public void reachingTheEndLoadsMoreOnceUntilItCompletes() {
		SingleLayoutListView list = list();
		int total = list.getAdapter().getCount();
		// Each scroll is preceded by a touch-scroll state, as a drag would report.
		list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
		// First visible row 1 plus total - 1 = 2 visible rows reaches row 3 of 3, the end of the
		// list.
		list.onScroll(list, 1, total - 1, total);
		list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
		list.onScroll(list, 1, total - 1, total);
		assertEquals(1, loads);
		// Ends the pending load, so the next scroll to the end asks again.
		list.onLoadMoreComplete();
		list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
		list.onScroll(list, 1, total - 1, total);
		assertEquals(2, loads);
	}
}
