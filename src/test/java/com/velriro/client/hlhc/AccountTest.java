/*
 * Drives the account screens end to end under Robolectric against the backend the base class
 * points the app at. Each test builds a screen, types into fields by id and taps, then waits for a
 * toast, a message bar, a shown step panel or the screen finishing. The helpers share the main
 * looper and the static counter for fresh phone numbers. tap and smsCode settle the looper after
 * each click, so request callbacks have run before the next step. register walks the four steps of
 * the register/reset screen in order, and the other tests use it and login to set up accounts
 * before checking the login state held on the app object.
 */
package com.velriro.client.hlhc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import cn.smssdk.SMSSDK;

import com.velriro.client.hlhc.activity.FragmentManagerActivity_txt;
import com.velriro.client.hlhc.activity.LoginActivity;
import com.velriro.client.hlhc.activity.MainActivity;
import com.velriro.client.hlhc.activity.PhoneEdtActivity;
import com.velriro.client.hlhc.activity.RegisterActivity;
import com.velriro.client.hlhc.activity.RegisterActivity.EventHandlerProvider;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

/** K1-K4, K6, G4: log in, third-party log in, register, reset password, bind phone, agreement. */
public class AccountTest extends AppTest {

	/**
	 * Seeds the number suffix from the clock, kept below 100000 by the modulo, so separate runs
	 * are likely to start on phones the server has not registered yet.
	 */
	static int fresh = (int) (System.currentTimeMillis() % 100000);

	static String freshPhone() {
		// Pads the counter to seven digits after the 1390 prefix, giving eleven digits: with fresh
		// at 4217 the result is 13900004217. Each call then moves the counter on by one, so two
		// calls in one test never give the same number.
		return String.format("1390%07d", fresh++);
	}

	/**
	 * Replaces the field's whole text; the view with this id must be an EditText or the cast
	 * throws.
	 */
	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/**
	 * Settling after the click lets any request the click started finish and run its callback on
	 * the main looper before the caller checks the screen.
	 */
	static void tap(Activity a, int id) throws Exception {
		a.findViewById(id).performClick();
		settle();
	}

	static void waitToast(final String text) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Only the latest toast is compared, so a later toast with other text hides an
				// earlier match.
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}

	/** Waits for the message bar (ToasUtils.showTxt) with this text, then lets it go. */
	static void shows(final Activity a, final String text) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Matches as a substring of every visible text in the window.
				return texts(a).contains(text);
			}
		});
		// Three seconds of looper time let the bar's timed hide run, so it does not hold back the
		// next bar in the queue.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
	}

	static void finishes(final Activity a) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Holds once the screen has called finish; otherwise waitFor gives up after its
				// time limit and throws.
				return a.isFinishing();
			}
		});
	}

	static void waitShown(final Activity a, final int id) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The register screen shows that it moved on by making the next step's panel
				// visible.
				return a.findViewById(id).getVisibility() == View.VISIBLE;
			}
		});
	}

	/** Asks for the SMS code and reads it from the log, as the SMS would carry it. */
	static void smsCode(Activity a) throws Exception {
		tap(a, R.id.btn_getCode);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return !ShadowLog.getLogsForTag("SMSSDK").isEmpty();
			}
		});
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("SMSSDK");
		String msg = logs.get(logs.size() - 1).msg;
		// The code is taken as the last four characters of the newest SMSSDK log entry, so that
		// entry must end with the code: a message ending in 4821 types 4821.
		type(a, R.id.edt_code, msg.substring(msg.length() - 4));
		// Clearing the log makes the next smsCode call wait for a new entry instead of reading
		// this one again.
		ShadowLog.clear();
	}

	static LoginActivity login(String phone, String password) throws Exception {
		// A new login screen for every call; the caller decides whether to expect finishes or a
		// failure message.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.edt_account, phone);
		type(login, R.id.edt_password, password);
		tap(login, R.id.btn_login);
		return login;
	}

	/** The four steps of RegisterActivity (type 1 register, type 2 reset), opened from the login screen. */
	static RegisterActivity register(int type, String phone, String password) throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// Type 1 taps the title bar's right button, any other type taps the forgot-password link.
		tap(login, type == 1 ? R.id.common_right_one : R.id.tv_forgetPassword);
		RegisterActivity reg = next(login, RegisterActivity.class);
		type(reg, R.id.edt_account, phone);
		tap(reg, R.id.btn_next_one);
		waitShown(reg, R.id.linLay_forget_two);
		smsCode(reg);
		tap(reg, R.id.btn_next_two);
		waitShown(reg, R.id.linLay_forget_three);
		type(reg, R.id.edt_password, password);
		// A repeat that does not match is typed first, so every register and reset also checks the
		// mismatch message before the matching repeat moves on to step four.
		type(reg, R.id.edt_repassword, password + "x");
		tap(reg, R.id.btn_next_three);
		shows(reg, "密码两次输入不一样");
		type(reg, R.id.edt_repassword, password);
		tap(reg, R.id.btn_next_three);
		waitShown(reg, R.id.linLay_forget_four);
		return reg;
	}

	@Test
	public void loginGateOpensLoginAndPhonePasswordLogsIn() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		click(main, "逛街");
		click(main, "我的关注");
		LoginActivity login = next(main, LoginActivity.class);
		type(login, R.id.edt_account, "13800000001");
		type(login, R.id.edt_password, "123456");
		tap(login, R.id.btn_login);
		finishes(login);
		assertTrue(app().isLogin);
		assertEquals(1, app().info.getMember().getId());
		// The stored login type must be 3003 after a phone-and-password login.
		assertEquals(3003, AppConfig.getInstance().getLoginType(app()));
		// The saved login JSON is polled for, not read once, since it may be written after the
		// screen has finished.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return AppConfig.getInstance().getLoginJson(app()).contains("\"id\":1");
			}
		});
	}

	@Test
	public void thirdPartyLoginReportsTheMissingClient() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		click(login, "QQ");
		shows(login, "授权失败");
		// A third-party login tap must end in the failure bar, with the login screen still open
		// and nobody logged in.
		assertTrue(!login.isFinishing() && !app().isLogin);
	}

	@Test
	public void registerWithSmsCodeThenLogIn() throws Exception {
		String phone = freshPhone();
		RegisterActivity reg = register(1, phone, "abc123");
		// The visible texts are passed as the assertion message, so a failure shows what the
		// screen held.
		assertTrue(texts(reg), texts(reg).contains("帐号注册成功，赶紧去登录吧！"));
		LoginActivity login = login(phone, "abc123");
		finishes(login);
		assertTrue(app().isLogin);
	}

	@Test
	public void phoneTypedWithSpacesRegistersThePlainNumber() throws Exception {
		String phone = freshPhone();
		// Splits the number three, four and four with spaces: 13900004217 becomes 139 0000 4217.
		// Logging in with the plain number then proves the spaces were dropped before the account
		// was made.
		register(1, phone.substring(0, 3) + " " + phone.substring(3, 7) + " " + phone.substring(7), "abc123");
		finishes(login(phone, "abc123"));
		assertTrue(app().isLogin);
	}

	@Test
	public void smsErrorWithoutMessageShowsTheFailure() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		click(login, "注册");
		RegisterActivity reg = next(login, RegisterActivity.class);
		type(reg, R.id.edt_account, freshPhone());
		tap(reg, R.id.btn_next_one);
		waitShown(reg, R.id.linLay_forget_two);
		tap(reg, R.id.btn_getCode);
		// The fragment in R.id.container hands out its SMS event handler through
		// EventHandlerProvider, so the test can feed it an event directly.
		EventHandlerProvider screen = (EventHandlerProvider) reg.getSupportFragmentManager()
				.findFragmentById(R.id.container);
		// the SDK reports a failed request (any result but RESULT_COMPLETE) with a bare Throwable
		screen.getEventHandler().afterEvent(SMSSDK.EVENT_GET_VERIFICATION_CODE, 0, new Throwable());
		shows(reg, "获取短信失败！请稍后重试");
		assertTrue(!reg.isFinishing());
	}

	@Test
	public void registeredPhoneIsRefused() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		click(login, "注册");
		RegisterActivity reg = next(login, RegisterActivity.class);
		// The account the first test logs in with already exists, so step one must refuse it with
		// a toast and not open step two.
		type(reg, R.id.edt_account, "13800000001");
		tap(reg, R.id.btn_next_one);
		waitToast("帐号已存在!");
	}

	@Test
	public void resetPasswordThenTheNewOneLogsIn() throws Exception {
		String phone = freshPhone();
		register(1, phone, "abc123");
		RegisterActivity reset = register(2, phone, "xyz789");
		assertTrue(texts(reset), texts(reset).contains("的密码已重置成功"));
		LoginActivity refused = login(phone, "abc123");
		// After the reset the old password must be refused with the failure bar and no login, and
		// only the new one must log in.
		shows(refused, "登录失败，密码错误!");
		assertTrue(!refused.isFinishing() && !app().isLogin);
		finishes(login(phone, "xyz789"));
	}

	@Test
	public void bindPhoneReturnsTheNewNumber() throws Exception {
		String phone = freshPhone(), bound = freshPhone();
		register(1, phone, "abc123");
		finishes(login(phone, "abc123"));
		PhoneEdtActivity edit = Robolectric.buildActivity(PhoneEdtActivity.class,
				new Intent(app(), PhoneEdtActivity.class)).setup().get();
		// A five-digit number is refused as not a valid phone before any code is checked.
		type(edit, R.id.edt_input, "12345");
		type(edit, R.id.edt_code, "1234");
		tap(edit, R.id.btn_commit);
		shows(edit, "不是有效手机号码");
		type(edit, R.id.edt_input, bound);
		smsCode(edit);
		tap(edit, R.id.btn_commit);
		finishes(edit);
		// The screen must finish with result code 202 and the new number in the phone extra. The
		// member object and a later login with the new number show that the server changed it as
		// well.
		assertEquals(202, shadowOf(edit).getResultCode());
		assertEquals(bound, shadowOf(edit).getResultIntent().getStringExtra("phone"));
		assertEquals(bound, app().info.getMember().getPhone());
		finishes(login(bound, "abc123"));
	}

	@Test
	public void agreementLinkShowsTheAgreementPage() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		click(login, "注册");
		RegisterActivity reg = next(login, RegisterActivity.class);
		tap(reg, R.id.linLay_agreement);
		FragmentManagerActivity_txt txt = next(reg, FragmentManagerActivity_txt.class);
		assertTrue(texts(txt), texts(txt).contains("服务协议"));
		WebView web = (WebView) txt.findViewById(R.id.webView);
		assertEquals("file:///android_asset/agreement.htm", shadowOf(web).getLastLoadedUrl());
		// available() above zero shows the asset file exists and holds data.
		assertTrue(txt.getAssets().open("agreement.htm").available() > 0);
	}
}
