/*
 * Robolectric tests cover the shop tab's list and filters, followed shops, and the shop detail
 * screen with its linked pages, QR code, map and photos. They also cover the coin request sent
 * when a shop is followed. Most tests reach the detail through hotpotDetail(), which opens the
 * shop tab via shopTab() and clicks the first shop row. open() then builds whatever activity a
 * screen last started from its recorded intent, so linked pages are reached without naming their
 * class. Message bars and delayed starts are timed, so this class has its own idle() and until(),
 * which move the main looper's clock forward in fixed steps, and a @Before step empties Crouton's
 * static queue. login() fills the login form and polls until the app reports a logged-in user.
 */
package com.velriro.client.hlhc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.velriro.client.hlhc.activity.ActionBarTwo_FragmentActivity;
import com.velriro.client.hlhc.activity.ChatActivity;
import com.velriro.client.hlhc.activity.CouponDetailActivity;
import com.velriro.client.hlhc.activity.GPZDetailActivity;
import com.velriro.client.hlhc.activity.LoginActivity;
import com.velriro.client.hlhc.activity.MainActivity;
import com.velriro.client.hlhc.activity.MyNearActivity;
import com.velriro.client.hlhc.activity.PhotoLocalDateActiviy;
import com.velriro.client.hlhc.activity.ShopFragmentActivity;
import com.velriro.client.hlhc.adapter.ViewpagerAdapter;
import com.velriro.client.hlhc.adapter.ViewpagerIcoAdapter;
import com.velriro.client.hlhc.base.BaseFragment;
import com.velriro.client.hlhc.base.MenuBaseFragment;
import com.velriro.client.hlhc.constant.CoinAction;
import com.velriro.client.hlhc.external.map.MapFragmentActivity;
import com.velriro.client.hlhc.external.crouton.Crouton;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

/** C1-C17, O2: the shop list and its filters, followed shops, the shop detail, its pages, QR code, map and photos. */
public class ShopTest extends AppTest {

	/** A message bar left showing by an earlier test (its timer gone with that test's looper) holds up the queue. */
	@Before
	public void clearMessageBars() throws Exception {
		// QUEUE is private and static, so it is read by reflection with a null target; if the
		// field is renamed, getDeclaredField throws and every test here fails before it starts.
		Field queue = Crouton.class.getDeclaredField("QUEUE");
		queue.setAccessible(true);
		((List<?>) queue.get(null)).clear();
	}

	/** Lets delayed starts (100 ms) run, then the requests they send end. */
	static void idle() throws Exception {
		// Advancing 300 ms rather than exactly 100 also runs starts scheduled a little after the
		// call.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		settle();
	}

	/** Waits (in app time) until the screen shows the text; the message bars show one after another. */
	static void until(Activity activity, String text) throws Exception {
		// At most 20 steps of 500 ms, 10 s of app time, stopping early once the text is there; the
		// assert below then fails with the full screen text if it never appeared.
		for (int i = 0; i < 20 && !texts(activity).contains(text); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
			settle();
		}
		assertTrue(texts(activity), texts(activity).contains(text));
	}

	/**
	 * Depth-first search for the first visible view with the id; an invisible view cuts off its
	 * whole subtree, so a match under a hidden parent is skipped, and null means no visible match.
	 */
	static View shown(View view, int id) {
		if (!view.isShown()) {
			return null;
		}
		if (view.getId() == id) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = shown(((ViewGroup) view).getChildAt(i), id);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	static View popup() {
		PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		// Fails unless a popup was opened and is still showing, so a call after the popup is
		// dismissed fails here.
		assertTrue(window != null && window.isShowing());
		return window.getContentView();
	}

	static void login() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((TextView) login.findViewById(R.id.edt_account)).setText("13800000001");
		((TextView) login.findViewById(R.id.edt_password)).setText("123456");
		login.findViewById(R.id.btn_login).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Polls until the login reply has been handled and isLogin has turned true.
				return app().isLogin;
			}
		});
	}

	static MainActivity shopTab() throws Exception {
		// Stores the current version as the app's first-run record before the main screen is
		// built, the same setup the later-run start test uses.
		AppConfig.getInstance().setAppFirst(app(), AppContext.Version);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.btn_gpz).performClick();
		idle();
		return main;
	}

	static ListView list(Activity activity) {
		// Found through shown() so that only a visible mListView is returned, not one in a
		// fragment that is off screen.
		return (ListView) shown(activity.getWindow().getDecorView(), R.id.mListView);
	}

	/** The shop's detail opened from the shop list (海富火锅, the first row). */
	static GPZDetailActivity hotpotDetail() throws Exception {
		MainActivity main = shopTab();
		ListView list = list(main);
		// The same index 1 is given as the child view and as the position, so the click handler
		// gets the view of the row it is told about.
		list.performItemClick(list.getChildAt(1), 1, 0);
		GPZDetailActivity detail = next(main, GPZDetailActivity.class);
		idle();
		return detail;
	}

	static Activity open(Activity from) throws Exception {
		// getNextStartedActivity removes the intent it returns, so successive calls walk through
		// the started screens, and null fails the assert.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull(intent);
		// The class is loaded from the intent's component name; asSubclass throws
		// ClassCastException if it is not an Activity.
		Activity next = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class), intent).setup().get();
		idle();
		return next;
	}

	/** Picks the parent row (when the popup has parents), then the child row, in the filter popup under the tab. */
	static void filter(MainActivity main, int tab, int parent, int child) throws Exception {
		// shown() returns null for a tab that is not visible, and the click then throws
		// NullPointerException.
		shown(main.getWindow().getDecorView(), tab).performClick();
		// A negative parent is for popups with a single list; the order filter passes -1.
		if (parent >= 0) {
			((ListView) popup().findViewById(R.id.mListView_parent)).performItemClick(null, parent, 0);
		}
		((ListView) popup().findViewById(R.id.mListView_child)).performItemClick(null, child, 0);
		idle();
	}

	@Test
	public void shopListFiltersByAreaCategoryAndOrderAndPages() throws Exception {
		MainActivity main = shopTab();
		String shown = texts(main);
		assertTrue(shown, shown.contains("海富路\n") && shown.contains("海富KTV") && !shown.contains("新阳小吃"));
		// Area parent 0, child 0 selects 全城, which brings in 新阳小吃, a shop absent under the default
		// 海富路.
		filter(main, R.id.linLay_location, 0, 0);
		shown = texts(main);
		assertTrue(shown, shown.contains("全城\n") && shown.contains("新阳小吃"));
		// Category parent 1, child 0 is 美食: KTV drops out and the restaurant shops remain.
		filter(main, R.id.linLay_category, 1, 0);
		shown = texts(main);
		assertTrue(shown, shown.contains("美食\n") && shown.indexOf("海富火锅") < shown.indexOf("新阳小吃") && !shown.contains("海富KTV"));
		// 人气最高: 新阳小吃 has the most followers
		filter(main, R.id.linLay_order, -1, 2);
		shown = texts(main);
		assertTrue(shown, shown.contains("人气最高") && shown.contains("海富火锅") && shown.indexOf("新阳小吃") < shown.indexOf("海富火锅"));
		// Scrolling far down lays out the footer, whose label sits two levels below the clickable
		// view.
		list(main).scrollListBy(2000);
		idle();
		((View) withText(list(main), "点击加载更多").getParent().getParent()).performClick();
		until(main, "已经到底了！");
		// 海富火锅 still showing after the last page loaded means the extra rows were added, not
		// swapped in.
		assertTrue(texts(main).contains("海富火锅"));
	}

	@Test
	public void followedShopIsUnfollowedBySwipe() throws Exception {
		login();
		MainActivity main = shopTab();
		// radioBtn_2 lists followed shops, so login() has to come first.
		main.findViewById(R.id.radioBtn_2).performClick();
		idle();
		ListView list = list(main);
		View row = withText(list, "海富KTV");
		// Climbs from the label to the row that is a direct child of the list, the view that takes
		// the swipe.
		while (row.getParent() != list) {
			row = (View) row.getParent();
		}
		long t = SystemClock.uptimeMillis();
		// A swipe from x 300 to x 20 at y 20 over 60 ms, 280 px to the left, sent straight to the
		// row to reveal its linLay_delete.
		row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 20, 0));
		row.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 200, 20, 0));
		row.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, 20, 20, 0));
		row.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 20, 20, 0));
		row.findViewById(R.id.linLay_delete).performClick();
		until(main, "取消关注成功");
		assertFalse(texts(main).contains("海富KTV"));
	}

	@Test
	public void followsFromTheShopTabAndTheNearbyListSendTheShopsIdForItsCoins() throws Exception {
		login();
		MainActivity main = shopTab();
		MyNearActivity near = Robolectric.buildActivity(MyNearActivity.class).setup().get();
		idle();
		// The shop tab's fragment sits in the current fragment's child FragmentManager under
		// container.
		MenuBaseFragment tab = (MenuBaseFragment) main.getmCurrentFragment().getmFragment().getChildFragmentManager()
				.findFragmentById(R.id.container);
		BaseFragment nearby = ((ViewpagerIcoAdapter) ((ViewPager) near.findViewById(R.id.pager)).getAdapter()).getmFragment();
		final StringBuilder sent = new StringBuilder();
		final AppContext used = requestingApp();
		final HttpUtils http = used.httpUtils;
		// Each send records its query parameters and then passes on to the saved instance, so the
		// real reply still arrives.
		used.httpUtils = new HttpUtils() {
			@Override
			public <T> void send(HttpMethod method, String url, RequestParams params, RequestCallBack<T> callBack) {
				sent.append(params.getQueryStringParams()).append('\n');
				http.send(method, url, params, callBack);
			}
		};
		try {
			// what the shop tab and the nearby shop list send once a shop is followed from them (关注店铺 pays once per
			// shop, by this id); the replacement server trims parameter names, so its records can't tell
			tab.requestCoinAPI(null, CoinAction.ACION_SHOP_FOCUS, 1);
			nearby.requestCoinAPI(null, CoinAction.ACION_SHOP_FOCUS, 2);
			settle();
		} finally {
			// Restored in finally so later tests send through the original HttpUtils even if a
			// call above throws.
			used.httpUtils = http;
		}
		// Matches the parameter list's string form, where each request ends with code=10 and the
		// foreignId it was given.
		assertTrue(sent.toString(), sent.toString().contains("code=10, foreignId=1]") && sent.toString().contains("code=10, foreignId=2]"));
	}

	@Test
	public void detailFollowsSignsAndComments() throws Exception {
		GPZDetailActivity detail = hotpotDetail();
		// Before login, 加关注 opens the login screen instead of following.
		click(detail, "加关注");
		next(detail, LoginActivity.class);
		// Logging in on a separate LoginActivity leaves the detail open, so the second click
		// follows the shop.
		login();
		click(detail, "加关注");
		idle();
		assertTrue(texts(detail).contains("已关注"));
		click(detail, "签到");
		idle();
		// The sign-in result appears in a dialog, not in the detail's own views.
		assertNotNull(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "签到成功"));
		click(detail, "点评");
		((TextView) popup().findViewById(R.id.edt_input)).setText("abc");
		popup().findViewById(R.id.tv_comment).performClick();
		// "abc" has 3 characters and is refused; the popup stays open, so the longer text goes
		// into the same field.
		assertEquals("长度不少于4！", ShadowToast.getTextOfLatestToast());
		((TextView) popup().findViewById(R.id.edt_input)).setText("锅底很辣，很过瘾");
		popup().findViewById(R.id.tv_comment).performClick();
		until(detail, "评论成功！");
	}

	@Test
	public void detailChatShareAndMenuPagesLoadTheirLists() throws Exception {
		GPZDetailActivity detail = hotpotDetail();
		login();
		click(detail, "私信");
		ChatActivity chat = next(detail, ChatActivity.class);
		// receiverId comes from the shop's data; 0, the default when the extra is missing, would
		// fail the check.
		assertEquals(2, chat.getIntent().getIntExtra("receiverId", 0));
		detail.findViewById(R.id.common_right_one).performClick();
		assertNotNull(withText(popup(), "微信好友"));
		// Each entry holds the menu label, the title the page's text must end with, and a row the
		// page must list.
		String[][] pages = {{"游戏活动", "游戏活动", "火锅大转盘"}, {"同城活动", "同城活动", "亲子火锅DIY"},
				{"优惠券", "优惠券", "免费饮料券"}, {"全部商品", "商品", "精品肥牛拼盘"}, {"店铺资讯", "店铺资讯", "新品上市：麻辣牛油锅底"}};
		for (String[] page : pages) {
			// The category menu is opened again for each entry.
			detail.findViewById(R.id.tv_category).performClick();
			withText(popup(), page[0]).performClick();
			Activity shown = open(detail);
			assertTrue(texts(shown), texts(shown).endsWith(page[1] + "\n") && texts(shown).contains(page[2]));
		}
	}

	@Test
	public void homeTabPagesAndOtherTabsLoad() throws Exception {
		GPZDetailActivity detail = hotpotDetail();
		assertTrue(texts(detail), texts(detail).contains("海富火锅官网"));
		// Row 0 is the 海富火锅官网 link, whose tap starts a view of the shop's site URL.
		list(detail).performItemClick(null, 0, 0);
		assertEquals("http://shop.example/haifu", shadowOf(detail).getNextStartedActivity().getDataString());
		int[][] links = {{R.id.tv_desc}, {R.id.relay_allShop}, {R.id.relay_comment}};
		String[] expect = {"正宗川味火锅，食材新鲜。", "海富火锅(中山路店)", "锅底很香，服务也好。"};
		// links and expect are paired by index: each clicked view's page must show the text at the
		// same index.
		for (int i = 0; i < links.length; i++) {
			detail.findViewById(links[i][0]).performClick();
			Activity shown = open(detail);
			assertTrue(texts(shown), texts(shown).contains(expect[i]));
		}
		ViewPager pager = (ViewPager) detail.findViewById(R.id.pager);
		pager.setCurrentItem(1);
		idle();
		// Page 1 shows the coupon count, and item 1 of its grid opens CouponDetailActivity.
		assertTrue(texts(detail).contains("优惠券(2)"));
		android.widget.GridView coupons = (android.widget.GridView) detail.findViewById(R.id.gridv_yhq);
		coupons.performItemClick(null, 1, 1);
		assertEquals(CouponDetailActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
		pager.setCurrentItem(2);
		idle();
		// Page 2's fragment holds the shop's comments.
		assertNotNull(withText(((ViewpagerAdapter) pager.getAdapter()).getmFragment().getView(), "小明"));
	}

	@Test
	public void commentPageWritesAComment() throws Exception {
		login();
		GPZDetailActivity detail = hotpotDetail();
		detail.findViewById(R.id.relay_comment).performClick();
		Activity comments = open(detail);
		click(comments, "我要点评");
		((TextView) popup().findViewById(R.id.edt_input)).setText("服务热情，下次再来");
		popup().findViewById(R.id.tv_comment).performClick();
		idle();
		// until keeps advancing time until the new comment shows in the page's list.
		until(comments, "服务热情，下次再来");
	}

	@Test
	public void commentPageKeepsItsTitleAndCommentButtonWhenRecreated() throws Exception {
		login();
		GPZDetailActivity detail = hotpotDetail();
		detail.findViewById(R.id.relay_comment).performClick();
		ActivityController<ShopFragmentActivity> comments = Robolectric.buildActivity(ShopFragmentActivity.class,
				shadowOf(detail).getNextStartedActivity()).setup();
		idle();
		// recreate() destroys and rebuilds the activity as on a configuration change; the title
		// and the 我要点评 button must come back afterwards.
		comments.recreate();
		idle();
		assertEquals("用户评论", ((TextView) comments.get().findViewById(R.id.common_title)).getText().toString());
		click(comments.get(), "我要点评");
		assertNotNull(popup().findViewById(R.id.edt_input));
	}

	@Test
	public void shopQrCodeIsShownAndSaved() throws Exception {
		GPZDetailActivity detail = hotpotDetail();
		detail.findViewById(R.id.common_right_two).performClick();
		ActionBarTwo_FragmentActivity code = next(detail, ActionBarTwo_FragmentActivity.class);
		idle();
		assertTrue(texts(code).contains("店铺二维码"));
		assertNotNull(((android.widget.ImageView) code.findViewById(R.id.ic_pic)).getDrawable());
		// The save writes to external storage, so the storage is marked as mounted first.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		click(code, "保存到手机");
		until(code, "保存成功");
		assertTrue(texts(code).contains("保存路径："));
		click(code, "查看保存的图片");
		Intent view = shadowOf(code).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		// another app gets the picture through a content URI; a file URI would throw on a device
		assertEquals("content", view.getData().getScheme());
		// The media scanner is handed the saved path, whose file name ends with _code.jpg; only
		// the first recorded path is checked.
		assertTrue(ShadowMediaScannerConnection.getSavedPaths().iterator().next().endsWith("_code.jpg"));
	}

	@Test
	public void mapShowsTheShopAndFindsNoRoute() throws Exception {
		GPZDetailActivity detail = hotpotDetail();
		detail.findViewById(R.id.relay_address).performClick();
		MapFragmentActivity map = next(detail, MapFragmentActivity.class);
		idle();
		// The shop's latitude is compared within 1e-6 to allow for floating-point rounding.
		assertEquals(24.485, map.getShop_LatLng().latitude, 1e-6);
		map.findViewById(R.id.btn_walk).performClick();
		until(map, "没有找到检索结果");
	}

	@Test
	public void terminalModeMarksTheOutletsTheServerLists() throws Exception {
		// TYPE_TEMINAL opens the map without a shop; the point is set only once the outlet list is
		// handled, so it is polled for non-null.
		final MapFragmentActivity map = Robolectric.buildActivity(MapFragmentActivity.class,
				new Intent().putExtra("type", MapFragmentActivity.TYPE_TEMINAL)).setup().get();
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return map.getShop_LatLng() != null;
			}
		});
		assertEquals(24.485, map.getShop_LatLng().latitude, 1e-6);
	}

	@Test
	public void shopPhotosOpenFullScreenWithCounter() throws Exception {
		GPZDetailActivity detail = hotpotDetail();
		detail.findViewById(R.id.relay_pic).performClick();
		Activity photos = open(detail);
		// The first picture sits in the first cell of row 1.
		ViewGroup row = (ViewGroup) list(photos).getChildAt(1);
		((ViewGroup) row.getChildAt(0)).getChildAt(0).performClick();
		PhotoLocalDateActiviy full = next(photos, PhotoLocalDateActiviy.class);
		idle();
		// The counter reads 1/2 on the first picture and 2/2 after the pager moves to the second.
		assertTrue(texts(full).contains("1/2"));
		((ViewPager) full.findViewById(R.id.mHackyViewPager)).setCurrentItem(1);
		idle();
		assertTrue(texts(full).contains("2/2"));
	}
}
