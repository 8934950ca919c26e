/*
 * Drives the home tab, the article tab, the nearby screen, the shake screen and the home tiles
 * against the backend, checking what each list shows and which screen and extras each tap starts.
 * The helpers find views by their text: shown and row skip hidden views and climb to the list row,
 * tapRow and place use the row's position in its AdapterView, tap climbs to the nearest clickable
 * parent, and pull and swipeBack send synthetic touch sequences. Every wait goes through the base
 * class's waitFor, which moves the main looper on in 50 ms steps, and started screens are read
 * with next and built from their intent.
 */
package com.velriro.client.hlhc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dtr.zxing.activity.CaptureActivity;
import com.velriro.client.hlhc.activity.ArticleWebActivity;
import com.velriro.client.hlhc.activity.CouponDetailActivity;
import com.velriro.client.hlhc.activity.FragmentManagerActivity_Btn;
import com.velriro.client.hlhc.activity.FragmentManagerActivity_Btn_three;
import com.velriro.client.hlhc.activity.FragmentManagerActivity_txt;
import com.velriro.client.hlhc.activity.GPZDetailActivity;
import com.velriro.client.hlhc.activity.MainActivity;
import com.velriro.client.hlhc.activity.MyNearActivity;
import com.velriro.client.hlhc.activity.ProduceDetailActivity;
import com.velriro.client.hlhc.activity.RobActivity;
import com.velriro.client.hlhc.activity.SearchActivity;
import com.velriro.client.hlhc.activity.ShakeActiviy;
import com.velriro.client.hlhc.activity.StringWebActivity;
import com.velriro.client.hlhc.bean.ActivityBean;
import com.velriro.client.hlhc.bean.BundleBean;
import com.velriro.client.hlhc.bean.Commonbean;
import com.velriro.client.hlhc.external.shareSDK.ShareActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.net.URL;
import java.time.Duration;
import java.util.Scanner;
import java.util.concurrent.Callable;

import server.BackendServer;

/** B2, B3, B4, B14, B15, G1, M1, M2, E2, O1: the home tab, the 动态 tab, articles, nearby, the shake and the tiles. */
public class HomeTest extends AppTest {

	/** Message bars still queued by the screens of earlier tests would hold back this test's bars. */
	private static MainActivity main() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// With no condition waitFor runs ten looper steps, so the loads the screen posts a little
		// later have run before the test looks.
		waitFor(null);
		return main;
	}

	private static Callable<Boolean> shows(final Activity activity, final String text) {
		// Only builds the condition for waitFor; unlike the account tests' helper it neither waits
		// nor idles afterwards.
		return new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return texts(activity).contains(text);
			}
		};
	}

	/** The shown view with exactly this text under the root, or null. */
	static TextView shown(View root, String text) {
		// Hidden subtrees are skipped whole, unlike withText, so text inside a hidden panel never
		// matches.
		if (root.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			return (TextView) root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				TextView found = shown(((ViewGroup) root).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The shown list row (of a screen or a popup) that holds the text. */
	static View row(View root, String text) {
		View row = shown(root, text);
		if (row == null) {
			throw new AssertionError("no row \"" + text + "\"");
		}
		// The row is the list's direct child, however deep the text sits inside it.
		while (!(row.getParent() instanceof AdapterView)) {
			row = (View) row.getParent();
		}
		return row;
	}

	/** Taps the row that holds the text. */
	static void tapRow(View root, String text) {
		View row = row(root, text);
		AdapterView<?> list = (AdapterView<?>) row.getParent();
		int pos = list.getPositionForView(row);
		// performItemClick with the row's adapter position and id reaches the list's item click
		// listener as a finger tap would; the idle then runs what the listener posted.
		list.performItemClick(row, pos, list.getItemIdAtPosition(pos));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The place of the row in its list (0 is the list's refresh header). */
	static int place(Activity activity, String text) {
		View row = row(activity.getWindow().getDecorView(), text);
		// Header rows count, so in the nearby test the nearest shop is expected at 1.
		return ((AdapterView<?>) row.getParent()).getPositionForView(row);
	}

	static void tapRow(Activity activity, String text) {
		tapRow(activity.getWindow().getDecorView(), text);
	}

	/** Taps the text: the touch goes to the clickable view around it. */
	private static void tap(Activity activity, String text) {
		View view = withText(activity.getWindow().getDecorView(), text);
		if (view == null) {
			throw new AssertionError("no \"" + text + "\" on screen:\n" + texts(activity));
		}
		// The text may sit in a layout that takes the click itself; the loop stops at the first
		// clickable ancestor.
		while (!view.isClickable()) {
			view = (View) view.getParent();
		}
		view.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Pulls the list down by the finger and lets go. */
	private static void pull(ListView list) {
		long t = SystemClock.uptimeMillis();
		// Down at y 10, then a move every 80 px from 40 to 1000, each stamped y ms after the down,
		// and the up at 1000 after 1100 ms: a downward drag of 990 px.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
		for (int y = 40; y <= 1000; y += 80) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_UP, 100, 1000, 0));
	}

	/**
	 * Drags the pager a page to the right (to the page before) and draws frames until it settles: Robolectric draws
	 * none by itself, and the page's scroll ends (idle) only in a frame.
	 */
	private static void swipeBack(ViewPager pager) throws Exception {
		long t = SystemClock.uptimeMillis();
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 200, 0));
		// Moves from x 40 to 280 in steps of 40, stamped x ms after the down, then the up at 300
		// after 320 ms: a rightward drag of 290 px.
		for (int x = 40; x <= 300; x += 40) {
			pager.dispatchTouchEvent(MotionEvent.obtain(t, t + x, MotionEvent.ACTION_MOVE, x, 200, 0));
		}
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 320, MotionEvent.ACTION_UP, 300, 200, 0));
		View window = pager.getRootView();
		// A bitmap the size of the window gives the frames a target; twenty rounds of 50 ms make a
		// second of drawing.
		Canvas frame = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
		for (int i = 0; i < 20; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			window.draw(frame);
		}
	}

	private static boolean popupShowing() {
		// Only the app's most recent popup is checked; null means no popup was ever shown.
		PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
		return popup != null && popup.isShowing();
	}

	@Test
	public void feedComesFromItsCacheThenAPullAndMoreAskTheServerAndATapOpensTheArticle() throws Exception {
		// The cache is written before main is built, so the first list shown must be the cached
		// article and none of the server's.
		AppConfig.getInstance().setTJWZCache(app(),
				"[{\"articleId\":9,\"title\":\"缓存里的文章\",\"content\":\"上次看到的\"}]");
		Thread.sleep(200);
		MainActivity main = main();
		assertTrue(texts(main), texts(main).contains("缓存里的文章"));
		assertFalse(texts(main).contains("厦门火锅地图"));

		ListView list = (ListView) main.findViewById(R.id.mListView);
		// The pull's refresh asks the server; once its rows show, the cached row must be gone.
		pull(list);
		waitFor(shows(main, "厦门火锅地图"));
		assertTrue(texts(main).contains("闽南小吃指南"));
		// the covers come from the server as well: its placeholder picture
		final ImageView cover = (ImageView) row(main.getWindow().getDecorView(), "闽南小吃指南").findViewById(R.id.iv_pic);
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return cover.getDrawable() instanceof BitmapDrawable;
			}
		});
		assertFalse(texts(main).contains("缓存里的文章"));
		// The list holds every index article: a tap on the load-more row finds no more.
		list.scrollListBy(2000);
		waitFor(null);
		tap(main, "点击加载更多");
		waitFor(shows(main, "已经到底了！"));
		assertTrue(texts(main).contains("闽南小吃指南"));

		tapRow(main, "闽南小吃指南");
		ArticleWebActivity article = next(main, ArticleWebActivity.class);
		assertTrue(texts(article), texts(article).contains("闽南小吃指南"));
		// the article page comes from the server the app is pointed at, with the article's title and text
		String page = shadowOf((WebView) article.findViewById(R.id.webView)).getLastLoadedUrl();
		// The page address is the base URL the app was pointed at plus the article's path and id.
		assertTrue(page, page.equals(BackendServer.baseUrl() + "/web/article/detail/4"));
		// The \A delimiter matches only at the start of input, so next() returns the whole page as
		// one token.
		assertTrue(new Scanner(new URL(page).openStream(), "UTF-8").useDelimiter("\\A").next().contains("<h1>闽南小吃指南</h1><p>沙茶面、海蛎煎。</p>"));
		// G1: share offers the platforms; WeChat goes to the share screen with the article, as type -1 (no coin).
		article.findViewById(R.id.common_right_one).performClick();
		PopupWindow share = shadowOf(app()).getLatestPopupWindow();
		assertTrue(share.isShowing());
		withText(share.getContentView(), "微信好友").performClick();
		Intent shared = shadowOf(article).getNextStartedActivity();
		assertEquals(ShareActivity.class.getName(), shared.getComponent().getClassName());
		assertEquals(-1, shared.getIntExtra("type", 0));
	}

	@Test
	public void bannerTapsOpenTheTargetTheirKindNames() throws Exception {
		MainActivity main = main();
		final ViewGroup play = (ViewGroup) main.findViewById(R.id.mAbSlidingPlayView);
		final ViewPager pager = (ViewPager) ((ViewGroup) play.getChildAt(0)).getChildAt(0);
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// All seven seeded ads must be in the pager before any is tapped.
				return play.getChildCount() > 0 && pager.getAdapter().getCount() == 7;
			}
		});
		// seed ads, leixing 1 to 7: shop 1, coupon 2, goods 1, event 2, game 1, the 0元抢购 list, a web page
		Class<?>[] targets = { GPZDetailActivity.class, CouponDetailActivity.class, ProduceDetailActivity.class,
				FragmentManagerActivity_Btn_three.class, FragmentManagerActivity_Btn.class, FragmentManagerActivity_txt.class,
				StringWebActivity.class };
		// Only the first five kinds carry an id to check, so this holds five values.
		int[] ids = { 1, 2, 1, 2, 1 };
		for (int i = 0; i < 7; i++) {
			pager.setCurrentItem(i, false);
			shadowOf(Looper.getMainLooper()).idle();
			pager.getChildAt(0).performClick();
			Intent started = shadowOf(main).getNextStartedActivity();
			assertEquals(targets[i].getName(), started.getComponent().getClassName());
			// Each kind carries its target differently: shops and goods as a Commonbean, the
			// coupon as an int id, the event and game inside the BundleBean's bean, the list as
			// BundleBean type 12 and the web page as its url.
			if (i == 0 || i == 2) {
				assertEquals(ids[i], ((Commonbean) started.getSerializableExtra("bean")).getId());
			} else if (i == 1) {
				assertEquals(ids[i], started.getIntExtra("id", 0));
			} else if (i < 5) {
				assertEquals(ids[i], ((ActivityBean) ((BundleBean) started.getSerializableExtra("bean")).getmBean()).getId());
			} else if (i == 5) {
				assertEquals(12, ((BundleBean) started.getSerializableExtra("bean")).getType());
			} else {
				assertEquals("http://mobile.example/", ((BundleBean) started.getSerializableExtra("bean")).getUrl());
			}
		}
	}

	@Test
	public void tilesOpenNearbyFoodShopsEventsAndTheScanner() throws Exception {
		MainActivity main = main();
		tap(main, "我的周边");
		next(main, MyNearActivity.class);
		tap(main, "抢活动");
		next(main, RobActivity.class);
		tap(main, "扫一扫");
		CaptureActivity scanner = next(main, CaptureActivity.class);
		// The scanner screen must show the text type 2.
		assertTrue(texts(scanner), texts(scanner).contains("type 2"));

		// B14: the food shops (category 美食 and its children), a tap opens the shop, the icon opens search
		tap(main, "美食");
		FragmentManagerActivity_Btn food = next(main, FragmentManagerActivity_Btn.class);
		waitFor(shows(food, "新阳小吃"));
		assertTrue(texts(food).contains("海富火锅"));
		// 海富KTV lies outside the food categories, so it must not be listed.
		assertFalse(texts(food).contains("海富KTV"));
		tapRow(food, "新阳小吃");
		assertEquals("新阳小吃", ((Commonbean) next(food, GPZDetailActivity.class).getIntent()
				.getSerializableExtra("bean")).getShopName());
		food.findViewById(R.id.common_right_one).performClick();
		assertEquals(0, next(food, SearchActivity.class).getIntent().getIntExtra("type", -1));
	}

	@Test
	public void nearbyCategoryPopupOpensOnlyFromTheTabOfThePageShown() throws Exception {
		MyNearActivity near = Robolectric.buildActivity(MyNearActivity.class).setup().get();
		waitFor(null);
		// A tap on a tab whose page is not shown only turns the pager, so no popup opens.
		click(near, "优惠券");
		assertFalse(popupShowing());
		// swiped back to 商家, a tap on 优惠券 only turns the page; a second tap opens the popup
		ViewPager pager = (ViewPager) near.findViewById(R.id.pager);
		swipeBack(pager);
		assertEquals(0, pager.getCurrentItem());
		click(near, "优惠券");
		assertFalse(popupShowing());
		click(near, "优惠券");
		assertTrue(popupShowing());
	}

	@Test
	public void foodShopsKeepTheirTitleAndSearchWhenRecreated() throws Exception {
		MainActivity main = main();
		tap(main, "美食");
		ActivityController<FragmentManagerActivity_Btn> food = Robolectric.buildActivity(FragmentManagerActivity_Btn.class,
				shadowOf(main).getNextStartedActivity()).setup();
		waitFor(shows(food.get(), "新阳小吃"));
		// recreate rebuilds the screen, and the title and the search button's type 0 must still be
		// there.
		food.recreate();
		waitFor(null);
		assertEquals("美食商家", ((TextView) food.get().findViewById(R.id.common_title)).getText().toString());
		food.get().findViewById(R.id.common_right_one).performClick();
		assertEquals(0, next(food.get(), SearchActivity.class).getIntent().getIntExtra("type", -1));
	}

	@Test
	public void articleTabHasOneTabPerCategoryAndATapOpensTheArticle() throws Exception {
		MainActivity main = main();
		click(main, "动态");
		waitFor(shows(main, "海沧骑行路线推荐"));
		assertTrue(texts(main).contains("美食推荐"));
		// the categories the server gave are kept for the next start
		assertTrue(AppConfig.getInstance().getArticleCagory(app()).contains("美食推荐"));
		click(main, "美食推荐");
		waitFor(shows(main, "厦门火锅地图"));
		tapRow(main, "厦门火锅地图");
		ArticleWebActivity article = next(main, ArticleWebActivity.class);
		assertTrue(texts(article).contains("厦门火锅地图"));
	}

	@Test
	public void nearbyListsShopsAndCouponsNearestToTheReportedLocation() throws Exception {
		Location here = new Location(LocationManager.NETWORK_PROVIDER);
		// The last known network location is set before main is built, so the app reads this
		// latitude at start.
		here.setLatitude(24.512); // at 新阳小吃 (shop 2)
		here.setLongitude(118.045);
		here.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
		MainActivity main = main();
		assertEquals(24.512, app().latitude, 1e-9);
		tap(main, "我的周边");
		final MyNearActivity near = next(main, MyNearActivity.class);
		waitFor(shows(near, "新阳小吃"));
		// Nearest first: the shop at the reported location at 1, 海富KTV at 2.
		assertEquals(1, place(near, "新阳小吃"));
		assertEquals(2, place(near, "海富KTV"));
		// a second tap on the shown tab opens the category popup; picking KTV lists only its shops
		click(near, "商家");
		PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		waitFor(null);
		// The parent category is picked first and then KTV, whose pick closes the popup and
		// reloads the list with only its shops.
		tapRow(popup.getContentView(), "休闲娱乐");
		waitFor(null);
		tapRow(popup.getContentView(), "KTV");
		assertFalse(popup.isShowing());
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return !texts(near).contains("新阳小吃");
			}
		});
		assertEquals(1, place(near, "海富KTV"));
		assertFalse(texts(near).contains("海富火锅"));

		click(near, "优惠券");
		// The coupon page is not the one shown, so this tap turns the page and opens no popup.
		assertFalse(popupShowing());
		waitFor(shows(near, "小吃8折券(已过期)"));
		assertEquals(1, place(near, "小吃8折券(已过期)"));
		tapRow(near, "小吃8折券(已过期)");
		// The coupon's id goes to the detail screen as the int extra id, here 5.
		assertEquals(5, next(near, CouponDetailActivity.class).getIntent().getIntExtra("id", 0));
	}

	@Test
	public void aShakeListsMembersRecordsAndATapOpensTheRecordsPage() throws Exception {
		ActivityController<ShakeActiviy> controller = Robolectric.buildActivity(ShakeActiviy.class);
		SensorManager sensors = (SensorManager) controller.get().getSystemService(Context.SENSOR_SERVICE);
		// The accelerometer is added before setup, so the screen finds one when it registers its
		// listener.
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).addSensor(accelerometer);
		ShakeActiviy shake = controller.setup().get();
		// Two readings 100 ms apart, 0 and then 100 on every axis, give the screen a sudden jump
		// to act on.
		for (float g : new float[] { 0, 100 }) {
			Thread.sleep(100);
			shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
					.setValues(new float[] { g, g, g }).setTimestamp(SystemClock.elapsedRealtimeNanos()).build());
		}
		waitFor(shows(shake, "周末K歌大赛"));
		assertTrue(texts(shake).contains("海富KTV"));
		ListView rows = (ListView) shake.findViewById(R.id.mListView);
		// The shake's list must hold four rows.
		assertEquals(4, rows.getAdapter().getCount());
		// A click on position 0, even with no row view, must start a screen.
		rows.performItemClick(null, 0, 0);
		assertNotNull(shadowOf(shake).getNextStartedActivity());
	}
}
