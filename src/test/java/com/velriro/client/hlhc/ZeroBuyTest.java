/*
 * One test follows the home banner of kind 6 into the zero-price list and checks the countdown and
 * that a row opens its coupon. It first delays the time reply so that it lands after the rows are
 * drawn. It waits until the banner pager holds 7 pages, selects index 5 and clicks it. Once the
 * list and countdown show, it puts back the HttpUtils that delayReplies returned.
 */
package com.velriro.client.hlhc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.velriro.client.hlhc.activity.CouponDetailActivity;
import com.velriro.client.hlhc.activity.FragmentManagerActivity_txt;
import com.velriro.client.hlhc.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

/** B8: the zero-price list a banner of kind 6 opens, with its countdown; a tap opens the coupon. */
public class ZeroBuyTest extends AppTest {

	@Test
	public void zeroBuyListCountsDownAndOpensTheCoupon() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		final ViewGroup play = (ViewGroup) main.findViewById(R.id.mAbSlidingPlayView);
		final ViewPager pager = (ViewPager) ((ViewGroup) play.getChildAt(0)).getChildAt(0);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The banner has loaded only when the slider has a child and its adapter reports
				// all 7 pages.
				return play.getChildCount() > 0 && pager.getAdapter().getCount() == 7;
			}
		});
		// the time reply comes after the rows are drawn, as on a slow network
		final HttpUtils http = delayReplies("indexZeroBuyTime", 500);
		// the home banner of kind 6, the sixth of the seed's
		pager.setCurrentItem(5, false);
		// Runs pending looper work so the pager shows the chosen page before it is clicked.
		shadowOf(Looper.getMainLooper()).idle();
		pager.getChildAt(0).performClick();
		final FragmentManagerActivity_txt page = next(main, FragmentManagerActivity_txt.class);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return texts(page).contains("电影票立减10元") && texts(page).contains("距离结束");
			}
		});
		// Puts back the saved HttpUtils so requests after this point are no longer delayed.
		requestingApp().httpUtils = http;
		assertTrue(texts(page), texts(page).contains("0元抢购") && texts(page).contains("立即抢购") && !texts(page).contains("即将开始"));
		String hours = ((TextView) page.findViewById(R.id.tv_hour)).getText().toString();
		// A positive hour count shows the countdown was filled in from the late time reply.
		assertTrue(hours, Integer.parseInt(hours) > 0);
		ListView list = (ListView) page.findViewById(R.id.mListView);
		list.performItemClick(null, 2, 0);
		Intent coupon = shadowOf(page).getNextStartedActivity();
		assertEquals(CouponDetailActivity.class.getName(), coupon.getComponent().getClassName());
		// The row at position 2 opens the coupon with id 4; 0 would mean the extra was missing.
		assertEquals(4, coupon.getIntExtra("id", 0));
	}
}
