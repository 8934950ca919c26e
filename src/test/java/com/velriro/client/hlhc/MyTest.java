/*
 * Checks the 我的 tab of MainActivity: logging in from it, the tab sending a saved phone and
 * password as a login request again, and logging out from PersonDetailActivity. Login state is
 * written straight into AppConfig by savedLogin(). idle() advances the main looper and settles
 * several times, because the tab loads after a delay and its replies may post further work. Two
 * tests swap requestingApp().httpUtils for a subclass that records or holds back requests and
 * forwards them to the original, then restore it.
 */
package com.velriro.client.hlhc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.velriro.client.hlhc.activity.LoginActivity;
import com.velriro.client.hlhc.activity.MainActivity;
import com.velriro.client.hlhc.activity.PersonDetailActivity;
import com.velriro.client.hlhc.external.pullview.AbPullToRefreshView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.concurrent.Callable;

/** L1 the 我的 tab, K8 the silent re-login of a saved account, K7 log out. */
public class MyTest extends AppTest {

	/** What LoginActivity and the tab leave in the prefs for an app account (login type 3003). */
	static void savedLogin(int id, String phone) {
		// The JSON holds id, phone and a stored password hash, the values the re-login test
		// expects to see sent as login parameters.
		AppConfig.getInstance().setLoginType(app(), 3003);
		AppConfig.getInstance().setLoginJson(app(), "{\"member\":{\"id\":" + id + ",\"phone\":\"" + phone
				+ "\",\"password\":\"e14fcd72fc01736928c70c08a0328de5\"}}");
	}

	/** MainActivity on its 我的 tab, with the tab's first load done. */
	static MainActivity myTab() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		click(main, "我的");
		idle();
		return main;
	}

	/** Lets delayed posts (the screens load 50 to 100 ms after they open) and pending requests run. */
	static void idle() throws Exception {
		// Three rounds of 200 ms give 600 ms of main-looper time, which covers the 50 to 100 ms
		// delayed loads plus work posted by their replies.
		for (int i = 0; i < 3; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
			settle();
		}
	}

	/** The screen shows the message bar (ToasUtils.showTxt) with this text; it is then let go. */
	static void shown(android.app.Activity a, String message) {
		assertTrue(texts(a), texts(a).contains(message));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
	}

	static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void loggedOutTabOffersLoginAndLoggingInShowsTheCounts() throws Exception {
		final MainActivity main = myTab();
		assertTrue(texts(main).contains("点击登录"));
		click(main, "点击登录");
		LoginActivity login = next(main, LoginActivity.class);
		((EditText) login.findViewById(R.id.edt_account)).setText("13800000001");
		((EditText) login.findViewById(R.id.edt_password)).setText("123456");
		login.findViewById(R.id.btn_login).performClick();
		// Each poll runs idle(), so the login reply and the tab's reload advance between checks
		// until the nickname reads 小明.
		waitFor(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				idle();
				return text(main, R.id.tv_nickname_p).equals("小明");
			}
		});
		assertEquals("13800000001", text(main, R.id.tv_phone_p));
		// the seed's 120 and what the member's actions have earned since (the rules' coins)
		assertTrue(text(main, R.id.tv_coin_p), Integer.parseInt(text(main, R.id.tv_coin_p)) >= 120);
		// The counts come from member 1's seeded data: one followed shop, two lottery entries and
		// one message.
		assertEquals("1", text(main, R.id.tv_focus_shopNum));
		assertEquals("2", text(main, R.id.tv_lottery_num));
		assertEquals("1", text(main, R.id.tv_message_num));
		assertFalse(texts(main).contains("点击登录"));
	}

	@Test
	public void savedAccountIsLoggedInAgainWhenTheTabLoads() throws Exception {
		final StringBuilder sent = new StringBuilder();
		savedLogin(1, "13800000001");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		final AppContext used = requestingApp();
		final HttpUtils http = used.httpUtils;
		// The wrapper records each request as its URL, a space and its query parameters, one line
		// per request, and then forwards it unchanged.
		used.httpUtils = new HttpUtils() {
			@Override
			public <T> void send(HttpMethod method, String url, RequestParams params, RequestCallBack<T> callBack) {
				sent.append(url).append(' ').append(params == null ? "" : params.getQueryStringParams()).append('\n');
				http.send(method, url, params, callBack);
			}
		};
		try {
			click(main, "我的");
			idle();
		} finally {
			// Restoring in finally keeps a failure during the click from leaving the wrapper in
			// place for later tests.
			used.httpUtils = http;
		}
		assertEquals("小明", text(main, R.id.tv_nickname_p));
		// The expected line has the phone and hash from savedLogin() as login parameters, showing
		// that the tab logged in again without any input.
		assertTrue(sent.toString(), sent.toString().contains(
				"/login? [phone=13800000001, password=e14fcd72fc01736928c70c08a0328de5"));
	}

	@Test
	public void loggingOutInTheProfileShowsTheLoginAgain() throws Exception {
		savedLogin(1, "13800000001");
		MainActivity main = myTab();
		main.findViewById(R.id.iv_head_p).performClick();
		PersonDetailActivity detail = next(main, PersonDetailActivity.class);
		click(detail, "退出登录");
		// 退出登录 finishes the detail screen, and the 我的 tab behind it returns to 点击登录.
		assertTrue(detail.isFinishing());
		assertTrue(texts(main).contains("点击登录"));
		// Logout resets the stored login to type 0 and empty JSON.
		assertEquals(0, AppConfig.getInstance().getLoginType(app()));
		assertEquals("", AppConfig.getInstance().getLoginJson(app()));
	}

	@Test
	public void loggingOutClearsTheCountsAndALateReplyLeavesThemSo() throws Exception {
		savedLogin(1, "13800000001");
		MainActivity main = myTab();
		assertEquals("2", text(main, R.id.tv_lottery_num));
		final Runnable[] late = new Runnable[1];
		final AppContext used = requestingApp();
		final HttpUtils http = used.httpUtils;
		used.httpUtils = new HttpUtils() {
			@Override
			public <T> void send(final HttpMethod method, final String url, final RequestParams params, final RequestCallBack<T> callBack) {
				Runnable send = new Runnable() {
					public void run() {
						http.send(method, url, params, callBack);
					}
				};
				// Requests for myDetail are kept in late[0] instead of being sent, while every
				// other request goes straight through.
				if (url.contains("myDetail?"))
					late[0] = send; // the member's counts, answered only after the logout
				else
					send.run();
			}
		};
		((AbPullToRefreshView) main.findViewById(R.id.mPullRefreshView)).headerRefreshing();
		idle();
		// The original HttpUtils is restored before the logout, so only the held request is
		// delayed.
		used.httpUtils = http;
		main.findViewById(R.id.iv_head_p).performClick();
		PersonDetailActivity detail = next(main, PersonDetailActivity.class);
		idle();
		click(detail, "退出登录");
		// Both counts read 0 right after the logout, before the held reply arrives.
		assertEquals("0", text(main, R.id.tv_lottery_num));
		assertEquals("0", text(main, R.id.tv_message_num));
		// Running the held request delivers the counts reply after the logout; if the refresh sent
		// no myDetail request, late[0] is null and this line fails. The asserts below require the
		// counts to stay at 0 and the login prompt to stay visible.
		late[0].run();
		idle();
		assertEquals("0", text(main, R.id.tv_lottery_num));
		assertTrue(texts(main).contains("点击登录"));
	}
}
