/*
 * Runs the product, coupon and event screens through their main paths. Most screens are started
 * straight from an intent built by start, and login registers and logs in a new member whenever a
 * test needs one. load and shows pace the main looper so delayed posts, requests and timed message
 * bars finish before checks. Logged-out taps are expected to open LoginActivity first; after
 * login(), the same screen is used again. Two tests swap the app's HttpUtils to delay replies and
 * restore it in finally.
 */
package com.velriro.client.hlhc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.lidroid.xutils.HttpUtils;
import com.velriro.client.hlhc.activity.ActionBarTwo_FragmentActivity;
import com.velriro.client.hlhc.activity.CouponDetailActivity;
import com.velriro.client.hlhc.activity.FragmentManagerActivity_Btn;
import com.velriro.client.hlhc.activity.FragmentManagerActivity_Btn_three;
import com.velriro.client.hlhc.activity.FragmentManagerActivity_txt;
import com.velriro.client.hlhc.activity.GPZDetailActivity;
import com.velriro.client.hlhc.activity.LoginActivity;
import com.velriro.client.hlhc.activity.MainActivity;
import com.velriro.client.hlhc.activity.MemberDetailActivity;
import com.velriro.client.hlhc.activity.PhotoRequestActiviy;
import com.velriro.client.hlhc.activity.ProduceDetailActivity;
import com.velriro.client.hlhc.activity.RobActivity;
import com.velriro.client.hlhc.activity.UrlWebActivity;
import com.velriro.client.hlhc.activity.ViewPagerActivityManager;
import com.velriro.client.hlhc.adapter.ViewpagerAdapter;
import com.velriro.client.hlhc.bean.ActivityBean;
import com.velriro.client.hlhc.bean.BundleBean;
import com.velriro.client.hlhc.bean.Categorytype;
import com.velriro.client.hlhc.bean.Commonbean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.concurrent.Callable;

/** D1 product, E1 coupon, F1-F5 events: view, collect, get / sign up, photos, game. */
public class ProductCouponEventTest extends AppTest {

	/**
	 * Counter behind login's phone numbers: the third call makes 13610000003. It is static, so it
	 * keeps counting while the class stays loaded.
	 */
	private static int members;

	/** A member of its own (registered on the server), logged in through LoginActivity. */
	static void login() throws Exception {
		// Each number is new, so every call registers a fresh member with no earlier collections,
		// coupons or sign-ups.
		String phone = "13610" + String.format("%06d", ++members);
		// The register URL is opened and closed only to send the request; its reply is not read.
		InputStream in = new URL(server.BackendServer.baseUrl() + "/api/mobileapp/register?phone=" + phone
				+ "&password=e14fcd72fc01736928c70c08a0328de5").openStream();
		in.close();
		// A separate LoginActivity is set up and filled in with the plain password, and its 登录
		// button is tapped.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.edt_account)).setText(phone);
		((EditText) login.findViewById(R.id.edt_password)).setText("123456");
		click(login, "登录");
		// Polls until the app flags the login. Going on before that would let the next tap see a
		// logged-out app.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return app().isLogin;
			}
		});
	}

	/** Runs the screens' delayed posts (50-100 ms) and the requests they send. */
	static void load() throws Exception {
		// The main looper's clock advances 200 ms, past the 50-100 ms posts; settle then lets the
		// requests those posts sent complete.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		settle();
	}

	/** Checks a message bar shows the text, then lets it go so the next one can show. */
	static void shows(Activity a, String text) {
		assertTrue(texts(a), texts(a).contains(text));
		// Three seconds of looper time let the current bar's time run out, so a later bar can be
		// seen.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
	}

	/** Taps the row of the filter list that holds this name. */
	static void pick(ListView list, String name) {
		// Items are matched by Categorytype name. The first match is clicked with a null view, and
		// its position is used as the id too.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (name.equals(((Categorytype) list.getAdapter().getItem(i)).getName())) {
				list.performItemClick(null, i, i);
				return;
			}
		}
		// A missing name fails the test and names the category that was not found.
		throw new AssertionError("no " + name);
	}

	static void clickDialog(String text) {
		// The button is found by its text in the latest dialog's views, and the looper then runs
		// the click's effects before returning.
		withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * extras are key/value pairs. Each String key is followed by its value: an Integer becomes an
	 * int extra, and anything else is put as Serializable. For example,
	 * start(CouponDetailActivity.class, "id", 2) puts the int 2 under "id".
	 */
	static <T extends Activity> T start(Class<T> type, Object... extras) throws Exception {
		Intent intent = new Intent(app(), type);
		for (int i = 0; i < extras.length; i += 2) {
			if (extras[i + 1] instanceof Integer) {
				intent.putExtra((String) extras[i], ((Integer) extras[i + 1]).intValue());
			} else {
				intent.putExtra((String) extras[i], (java.io.Serializable) extras[i + 1]);
			}
		}
		// setup takes the activity through create, start and resume. load then finishes its
		// delayed loading, so the caller gets a filled screen.
		T a = Robolectric.buildActivity(type, intent).setup().get();
		load();
		return a;
	}

	/**
	 * Builds the "bean" extra that the event screens read. It holds a type and a title, and an
	 * ActivityBean that carries only the id.
	 */
	static BundleBean event(int type, int id, String title) {
		BundleBean bean = new BundleBean();
		ActivityBean event = new ActivityBean();
		event.setId(id);
		bean.setType(type);
		bean.setTitle(title);
		bean.setmBean(event);
		return bean;
	}

	/** The message bars stay queued across tests unless their time runs out. */
	@Test
	public void productShowsCollectsAndBuysThroughTheOrderForm() throws Exception {
		// Only the id is given; the screen loads the name and price itself, as the checked texts
		// show.
		Commonbean goods = new Commonbean();
		goods.setId(1);
		ProduceDetailActivity a = start(ProduceDetailActivity.class, "bean", goods);
		assertTrue(texts(a), texts(a).contains("招牌火锅双人套餐") && texts(a).contains("128元"));
		// While logged out, buying leads to LoginActivity. After login() the same detail screen is
		// reused.
		click(a, "立即购买");
		next(a, LoginActivity.class);
		login();
		// common_right_two is the collect button, as the 收藏成功 bar it brings shows.
		a.findViewById(R.id.common_right_two).performClick();
		load();
		shows(a, "收藏成功");
		click(a, "立即购买");
		Activity order = next(a, FragmentManagerActivity_Btn.class);
		load();
		assertTrue(texts(order), texts(order).contains("提交订单") && texts(order).contains("招牌火锅双人套餐"));
	}

	@Test
	public void productOpenedByIdCollectsOnlyOnceItsDetailIsShown() throws Exception {
		login();
		// the detail reply comes late, as on a slow network
		final HttpUtils http = delayReplies("goodsDetail?", 500);
		final ProduceDetailActivity a;
		try {
			a = Robolectric.buildActivity(ProduceDetailActivity.class,
					new Intent(app(), ProduceDetailActivity.class).putExtra("id", 1)).setup().get();
			// The collect tap comes while the detail reply is still pending. The check after
			// loading shows that this early tap brought no success bar.
			a.findViewById(R.id.common_right_two).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			waitFor(new Callable<Boolean>() {
				public Boolean call() {
					return texts(a).contains("128元");
				}
			});
		} finally {
			// The original HttpUtils is restored even on failure, so later requests get replies
			// without the delay.
			requestingApp().httpUtils = http;
		}
		assertFalse(texts(a), texts(a).contains("收藏成功"));
		a.findViewById(R.id.common_right_two).performClick();
		load();
		shows(a, "收藏成功");
	}

	@Test
	public void freeCouponIsGotOnceAndPaidCouponGoesToTheOrderForm() throws Exception {
		login();
		// Coupon 2 offers 免费获取 and coupon 1 offers 立即获取, as the buttons tapped here show.
		CouponDetailActivity a = start(CouponDetailActivity.class, "id", 2);
		assertTrue(texts(a), texts(a).contains("免费饮料券"));
		click(a, "免费获取");
		load();
		// The dialog after getting the coupon offers 去看看, which starts FragmentManagerActivity_txt
		// with a BundleBean of type 3.
		clickDialog("去看看");
		Intent detail = shadowOf(a).getNextStartedActivity();
		assertEquals(FragmentManagerActivity_txt.class.getName(), detail.getComponent().getClassName());
		assertEquals(3, ((BundleBean) detail.getSerializableExtra("bean")).getType());
		// A second get of the same coupon is refused with the 已经获取过了！ bar.
		click(a, "免费获取");
		load();
		shows(a, "已经获取过了！");

		CouponDetailActivity paid = start(CouponDetailActivity.class, "id", 1);
		click(paid, "立即获取");
		Activity order = next(paid, FragmentManagerActivity_Btn.class);
		load();
		assertTrue(texts(order), texts(order).contains("火锅50元代金券"));
	}

	@Test
	public void hotEventsOpenTheDetailAndFilterByCategory() throws Exception {
		RobActivity a = start(RobActivity.class);
		assertTrue(texts(a), texts(a).contains("亲子火锅DIY") && texts(a).contains("周末K歌大赛"));
		View row = withText(a.getWindow().getDecorView(), "亲子火锅DIY");
		ListView list = (ListView) a.findViewById(R.id.mListView);
		// performItemClick needs the row's position, which is found from the view holding the
		// event's title.
		int pos = list.getPositionForView(row);
		list.performItemClick(row, pos, pos);
		Activity detail = next(a, FragmentManagerActivity_Btn_three.class);
		load();
		assertTrue(texts(detail), texts(detail).contains("带上孩子一起来做火锅。"));
		// The category row opens a popup with a parent list and a child list; the list is filtered
		// once a child is picked and loading finishes.
		a.findViewById(R.id.linLay_category).performClick();
		View pop = shadowOf(app()).getLatestPopupWindow().getContentView();
		pick((ListView) pop.findViewById(R.id.mListView_parent), "美食");
		pick((ListView) pop.findViewById(R.id.mListView_child), "全部");
		load();
		assertTrue(texts(a), texts(a).contains("美食") && texts(a).contains("亲子火锅DIY") && !texts(a).contains("周末K歌大赛"));
		a.findViewById(R.id.linLay_category).performClick();
		pop = shadowOf(app()).getLatestPopupWindow().getContentView();
		pick((ListView) pop.findViewById(R.id.mListView_parent), "休闲娱乐");
		pick((ListView) pop.findViewById(R.id.mListView_child), "KTV");
		load();
		assertTrue(texts(a), texts(a).contains("周末K歌大赛") && !texts(a).contains("亲子火锅DIY"));
	}

	@Test
	public void eventSignsUpOnceCollectsAndShowsItsPhotos() throws Exception {
		// Event type 1 with id 1 opens the sign-up detail. Collecting first, while logged out,
		// leads to LoginActivity.
		Activity a = start(FragmentManagerActivity_Btn_three.class, "bean", event(1, 1, "亲子火锅DIY"));
		assertTrue(texts(a), texts(a).contains("活动地点：海富火锅二楼"));
		a.findViewById(R.id.common_right_two).performClick();
		next(a, LoginActivity.class);
		login();
		click(a, "免费报名");
		load();
		// Cancelling the dialog after signing up keeps the sign-up, as the refusal of the second
		// attempt shows.
		clickDialog("取消");
		click(a, "免费报名");
		load();
		shows(a, "已经报名过了！");
		a.findViewById(R.id.common_right_two).performClick();
		load();
		shows(a, "收藏成功");
		a.findViewById(R.id.iv_pic).performClick();
		Activity photos = next(a, PhotoRequestActiviy.class);
		load();
		assertTrue(texts(photos), texts(photos).contains("1/1"));

		// Event 3's sign-up is closed: the screen says so and its 邀请报名 view is disabled.
		Activity future = start(FragmentManagerActivity_Btn_three.class, "bean", event(1, 3, "新阳美食徒步"));
		assertTrue(texts(future), texts(future).contains("活动报名未开始或已结束"));
		assertFalse(withText(future.getWindow().getDecorView(), "邀请报名").isEnabled());
	}

	@Test
	public void olderEventDetailSignsUpWithNameAndPhone() throws Exception {
		login();
		// 海富KTV's TA来过 lists 海富火锅店主, whose profile holds the event he looked at
		MainActivity main = ShopTest.shopTab();
		HomeTest.tapRow(main, "海富KTV");
		GPZDetailActivity shop = next(main, GPZDetailActivity.class);
		load();
		ViewPager pager = (ViewPager) shop.findViewById(R.id.pager);
		// Page 2 of the shop's pager is the TA来过 visitor list.
		pager.setCurrentItem(2);
		load();
		// the newest visits and records come first, the seed's at the end
		ListView visitors = (ListView) ((ViewpagerAdapter) pager.getAdapter()).getmFragment().getView().findViewById(R.id.mListView);
		// Scrolling far down lays out the rows at the list's end so tapRow can reach them.
		visitors.scrollListBy(2000);
		load();
		HomeTest.tapRow(shop, "海富火锅店主");
		MemberDetailActivity member = next(shop, MemberDetailActivity.class);
		load();
		((ListView) member.findViewById(R.id.mListView)).scrollListBy(2000);
		load();
		HomeTest.tapRow(member, "浏览了 周末K歌大赛");
		Activity a = next(member, ActionBarTwo_FragmentActivity.class);
		load();
		assertTrue(texts(a), texts(a).contains("周末K歌大赛") && texts(a).contains("海富KTV大厅"));
		click(a, "我要报名");
		Activity form = next(a, ActionBarTwo_FragmentActivity.class);
		load();
		click(form, "提交报名");
		// An empty contact name is refused before any request, and the same bar lets name and
		// phone be entered.
		shows(form, "请输入联系姓名！");
		((EditText) form.findViewById(R.id.edt_name)).setText("王小二");
		((EditText) form.findViewById(R.id.edt_phone)).setText("13912345678");
		click(form, "提交报名");
		load();
		shows(form, "报名成功");
	}

	@Test
	public void gameActivityOpensItsGameAndTheLotteryRecords() throws Exception {
		login();
		// Event type 5 opens the game detail. Its 开始游戏 button loads the game in a web view.
		Activity a = start(FragmentManagerActivity_Btn.class, "bean", event(5, 1, "火锅大转盘"));
		assertTrue(texts(a), texts(a).contains("奖品设置：\n一等奖：免单"));
		click(a, "开始游戏");
		UrlWebActivity game = next(a, UrlWebActivity.class);
		assertTrue(texts(game), texts(game).contains("火锅大转盘"));
		String url = shadowOf((android.webkit.WebView) game.findViewById(R.id.webView)).getLastLoadedUrl();
		// The loaded URL must carry method=gamepreview; the URL itself is the failure message.
		assertTrue(url, url.contains("method=gamepreview"));
		// 抽奖 starts ViewPagerActivityManager, titled 中奖记录 through the bean extra.
		click(a, "抽奖");
		Intent records = shadowOf(a).getNextStartedActivity();
		assertEquals(ViewPagerActivityManager.class.getName(), records.getComponent().getClassName());
		assertEquals("中奖记录", ((BundleBean) records.getSerializableExtra("bean")).getTitle());
	}
}
