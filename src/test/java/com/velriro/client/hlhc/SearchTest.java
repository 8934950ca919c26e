/*
 * Covers starting a search and showing its results. Searches are started from a typed keyword with
 * the keyboard's search key, a hot word, or a history row. Each start is checked through the
 * SearchResulActivity intent and its "string" extra. shows builds the polling condition for
 * waitFor, which is true once a text appears or disappears. The results screen is started directly
 * with a keyword and visits four tabs, checking which detail each row opens. A new search typed on
 * the results screen also lands in the history of the search screen beneath it.
 */
package com.velriro.client.hlhc;

import static com.velriro.client.hlhc.HomeTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.velriro.client.hlhc.activity.CouponDetailActivity;
import com.velriro.client.hlhc.activity.FragmentManagerActivity_Btn_three;
import com.velriro.client.hlhc.activity.GPZDetailActivity;
import com.velriro.client.hlhc.activity.MainActivity;
import com.velriro.client.hlhc.activity.ProduceDetailActivity;
import com.velriro.client.hlhc.activity.SearchActivity;
import com.velriro.client.hlhc.activity.SearchResulActivity;
import com.velriro.client.hlhc.bean.Commonbean;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

/** H1 and H2: entering a search (keyword, hot word, history) and its results in four tabs. */
public class SearchTest extends AppTest {

	/**
	 * Returns a condition for waitFor that holds once the text's presence equals shown; passing
	 * false waits for the text to go.
	 */
	private static Callable<Boolean> shows(final Activity activity, final String text, final boolean shown) {
		return new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return texts(activity).contains(text) == shown;
			}
		};
	}

	/** Types the keyword and presses the keyboard's search key. */
	private static void searchFor(Activity activity, String keyword) {
		EditText input = (EditText) activity.findViewById(R.id.edt_input);
		input.setText(keyword);
		// Calling onEditorAction with IME_ACTION_SEARCH acts as the keyboard's search key; idle
		// runs the work it posts.
		input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Takes the next started intent, checks that it opens the results screen, and returns the
	 * keyword carried in "string". Taking the intent means a later call sees only later starts.
	 */
	private static String searched(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(SearchResulActivity.class.getName(), intent.getComponent().getClassName());
		return intent.getStringExtra("string");
	}

	@Test
	public void keywordHotWordAndHistoryStartASearchAndTheHistoryClears() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.common_right_one).performClick();
		SearchActivity search = next(main, SearchActivity.class);
		waitFor(null);
		// no keyword: nothing starts
		search.findViewById(R.id.common_right_one).performClick();
		assertTrue(texts(search).contains("请输入搜索内容"));
		// A null next intent means the empty keyword started nothing.
		assertEquals(null, shadowOf(search).getNextStartedActivity());

		searchFor(search, "海富");
		assertEquals("海富", searched(search));
		// The history, with its 清除历史记录 row, appears only after a search has been made.
		waitFor(shows(search, "清除历史记录", true));
		// KTV is tapped as a hot word and 海富 as a history row; each starts a search for its own
		// text.
		tapRow(search, "KTV");
		assertEquals("KTV", searched(search));
		tapRow(search, "海富");
		assertEquals("海富", searched(search));

		tapRow(search, "清除历史记录");
		assertFalse(texts(search).contains("海富"));
		// A newly built SearchActivity shows no history, so the clear was stored and not only
		// removed from the screen.
		SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
		waitFor(null);
		assertFalse(texts(again).contains("清除历史记录"));
	}

	@Test
	public void resultsShowShopsCouponsGoodsAndEventsAndTapsOpenThem() throws Exception {
		// The results screen is started with the keyword 火锅 and type 0; it opens on the shop tab.
		Intent intent = new Intent(app(), SearchResulActivity.class).putExtra("string", "火锅").putExtra("type", 0);
		SearchResulActivity results = Robolectric.buildActivity(SearchResulActivity.class, intent).setup().get();
		waitFor(shows(results, "海富火锅", true));
		tapRow(results, "海富火锅");
		assertEquals(1, ((Commonbean) next(results, GPZDetailActivity.class).getIntent()
				.getSerializableExtra("bean")).getId());

		click(results, "优惠券");
		waitFor(shows(results, "火锅50元代金券", true));
		tapRow(results, "火锅50元代金券");
		assertEquals(1, next(results, CouponDetailActivity.class).getIntent().getIntExtra("id", 0));

		click(results, "商品");
		waitFor(shows(results, "招牌火锅双人套餐", true));
		View goods = withText(results.getWindow().getDecorView(), "招牌火锅双人套餐");
		// The goods title sits inside its cell, so parents are climbed until a clickable view is
		// found to take the tap.
		while (!goods.isClickable()) {
			goods = (View) goods.getParent();
		}
		goods.performClick();
		assertEquals(1, ((Commonbean) next(results, ProduceDetailActivity.class).getIntent()
				.getSerializableExtra("bean")).getId());

		click(results, "同城活动");
		waitFor(shows(results, "亲子火锅DIY", true));
		tapRow(results, "亲子火锅DIY");
		next(results, FragmentManagerActivity_Btn_three.class);

		// an emptied keyword is refused
		((EditText) results.findViewById(R.id.edt_input)).setText("");
		results.findViewById(R.id.common_right_one).performClick();
		assertTrue(texts(results).contains("请输入搜索内容"));
	}

	@Test
	public void aNewSearchOnTheResultsGoesToTheHistory() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.common_right_one).performClick();
		SearchActivity search = next(main, SearchActivity.class);
		searchFor(search, "周末");
		SearchResulActivity results = next(search, SearchResulActivity.class);
		// The search screen underneath now lists 周末 in its history.
		waitFor(shows(search, "周末", true));

		// A search typed on the results screen refreshes it in place and is added to the search
		// screen's history. The absence of 海富火锅 shows the earlier results were replaced.
		searchFor(results, "影城");
		waitFor(shows(results, "中山路影城", true));
		waitFor(shows(search, "影城", true));
		assertFalse(texts(results).contains("海富火锅"));
	}
}
