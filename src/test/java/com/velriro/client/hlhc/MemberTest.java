package com.velriro.client.hlhc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewParent;
import android.widget.AdapterView;

import com.velriro.client.hlhc.activity.MainActivity;
import com.velriro.client.hlhc.external.swipe.SwipeLayout;

import org.robolectric.Robolectric;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.Scanner;
import java.util.concurrent.Callable;

import server.BackendServer;

/** Base of the personal-centre tests: a fresh member, its login, the rows of the "my" tab. */
public abstract class MemberTest extends AppTest {

	static final String MD5_123456 = "e10adc3949ba59abbe56e057f20f883e";

	/** A request to the replacement server as another client would send it; the reply text. */
	static String api(String query) throws Exception {
		InputStream in = new URL(BackendServer.baseUrl() + "/api/mobileapp/" + query).openStream();
		try {
			return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		} finally {
			in.close();
		}
	}

	/** Registers a member with a fresh phone number (password 123456); its id. */
	static String newMember() throws Exception {
		String phone = "139" + String.format("%08d", (System.nanoTime() / 1000) % 100000000L);
		api("register?phone=" + phone + "&password=" + MD5_123456);
		return api("login?phone=" + phone + "&password=" + MD5_123456).replaceAll("\\D", "");
	}

	/** The login the app keeps (type 3003 and its JSON), restored by the main screen; shows the "my" tab. */
	static MainActivity logIn(String id) throws Exception {
		AppConfig.getInstance().setLoginType(app(), 3003);
		AppConfig.getInstance().setLoginJson(app(), "{\"member\":{\"id\":" + id + "}}");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.btn_my).performClick();
		later();
		return main;
	}

	/** Taps a row of the "my" tab; the screen it opens. */
	static <T extends Activity> T row(MainActivity main, int rowId, Class<T> type) throws Exception {
		main.findViewById(rowId).performClick();
		later();
		T screen = next(main, type);
		later();
		return screen;
	}

	/** Lets delayed posts (the screens' first refresh) and the requests they start run. */
	static void later() throws Exception {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		settle();
	}

	static void waitText(final Activity screen, final String text) throws Exception {
		try {
			waitFor(new Callable<Boolean>() {
				@Override
				public Boolean call() {
					shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
					return texts(screen).contains(text);
				}
			});
		} catch (AssertionError e) {
			throw new AssertionError("no \"" + text + "\" on screen:\n" + texts(screen));
		}
	}

	/** Swipes open the row showing the text and taps the button with this id it reveals. */
	static void swipeAndTap(Activity screen, String text, int buttonId) {
		View v = withText(screen.getWindow().getDecorView(), text);
		while (!(v instanceof SwipeLayout)) {
			v = (View) v.getParent();
		}
		((SwipeLayout) v).open(false);
		v.findViewById(buttonId).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps the list row showing the text. */
	static void tapRow(Activity screen, String text) {
		View v = withText(screen.getWindow().getDecorView(), text);
		ViewParent p = v.getParent();
		while (!(p instanceof AdapterView)) {
			v = (View) p;
			p = p.getParent();
		}
		AdapterView<?> list = (AdapterView<?>) p;
		int pos = list.getPositionForView(v);
		list.performItemClick(v, pos, list.getItemIdAtPosition(pos));
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void waitFinish(final Activity screen) throws Exception {
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return screen.isFinishing();
			}
		});
	}
}
