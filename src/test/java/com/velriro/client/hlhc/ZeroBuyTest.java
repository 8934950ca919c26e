package com.velriro.client.hlhc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.velriro.client.hlhc.activity.CouponDetailActivity;
import com.velriro.client.hlhc.activity.FragmentManagerActivity_txt;
import com.velriro.client.hlhc.bean.BundleBean;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

/** B8: the zero-price list a banner of kind 6 opens, with its countdown; a tap opens the coupon. */
public class ZeroBuyTest extends AppTest {

	@Test
	public void zeroBuyListCountsDownAndOpensTheCoupon() throws Exception {
		BundleBean bundle = new BundleBean();
		bundle.setType(12);
		bundle.setTitle("0元抢购");
		final FragmentManagerActivity_txt page = Robolectric.buildActivity(FragmentManagerActivity_txt.class,
				new Intent().putExtra("bean", bundle)).setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return texts(page).contains("电影票立减10元") && texts(page).contains("距离结束");
			}
		});
		assertTrue(texts(page).contains("0元抢购"));
		String hours = ((TextView) page.findViewById(R.id.tv_hour)).getText().toString();
		assertTrue(hours, Integer.parseInt(hours) > 0);
		ListView list = (ListView) page.findViewById(R.id.mListView);
		list.performItemClick(null, 2, 0);
		Intent coupon = shadowOf(page).getNextStartedActivity();
		assertEquals(CouponDetailActivity.class.getName(), coupon.getComponent().getClassName());
		assertEquals(4, coupon.getIntExtra("id", 0));
	}
}
