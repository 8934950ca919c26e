package com.velriro.client.hlhc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.velriro.client.hlhc.external.crouton.Crouton;
import com.velriro.client.hlhc.utils.AbsHttpHelp;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.Callable;

import server.BackendServer;

/** Base of the job tests: the replacement server runs and the app is pointed at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	@BeforeClass
	public static void pointAppAtServer() throws Exception {
		System.setProperty("hlhc.server", BackendServer.baseUrl());
	}

	/**
	 * What earlier tests' screens left in process-wide statics: their local broadcast receivers, and
	 * message bars whose timed hide went with the looper reset (the head of the queue blocks the rest).
	 */
	@Before
	public void dropEarlierScreens() throws Exception {
		ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
		((java.util.List<?>) ReflectionHelpers.getStaticField(Crouton.class, "QUEUE")).clear();
	}

	/**
	 * Runs the main looper, the clock 50 ms a step (screens post their loads a little later),
	 * until the condition holds (requests end on worker threads); with no condition, ten steps.
	 */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 8000;
		for (int i = 0; System.currentTimeMillis() < end; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
			if (condition == null ? i == 10 : condition.call()) {
				return;
			}
			Thread.sleep(20);
		}
		throw new AssertionError("timed out waiting");
	}

	/** Lets pending requests end and their callbacks run. */
	public static void settle() throws Exception {
		for (int i = 0; i < 30; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Every visible text in the window, in order. */
	public static String texts(Activity activity) {
		return texts(activity.getWindow().getDecorView());
	}

	public static String texts(android.app.Dialog dialog) {
		return texts(dialog.getWindow().getDecorView());
	}

	public static String texts(View root) {
		StringBuilder out = new StringBuilder();
		collect(root, out);
		return out.toString();
	}

	private static void collect(View view, StringBuilder out) {
		if (view.getVisibility() != View.VISIBLE || (view.isLaidOut() && view.getHeight() == 0)) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), out);
			}
		}
	}

	/** The view showing exactly this text under the root, or null. */
	public static TextView withText(View root, String text) {
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			return (TextView) root;
		}
		if (root instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) root;
			for (int i = 0; i < group.getChildCount(); i++) {
				TextView found = withText(group.getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Clicks the view showing this text in the activity's window. */
	public static void click(Activity activity, String text) {
		TextView view = withText(activity.getWindow().getDecorView(), text);
		if (view == null) {
			throw new AssertionError("no \"" + text + "\" on screen:\n" + texts(activity));
		}
		view.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The activity the given one started last, built and shown. */
	public static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
			throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
		}
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The AppContext the shared AbsHttpHelp was made with: the requests go through its httpUtils. */
	public static AppContext requestingApp() throws Exception {
		java.lang.reflect.Field field = AbsHttpHelp.class.getDeclaredField("appContext");
		field.setAccessible(true);
		return (AppContext) field.get(AbsHttpHelp.getInstance(app()));
	}

	/**
	 * Holds back the replies to requests whose url holds urlPart by the given time, as on a slow
	 * network; the sender it returns is put back into requestingApp().httpUtils afterwards.
	 */
	public static HttpUtils delayReplies(final String urlPart, final long millis) throws Exception {
		final HttpUtils http = requestingApp().httpUtils;
		requestingApp().httpUtils = new HttpUtils() {
			@Override
			public <T> void send(final HttpMethod method, final String url, final RequestParams params, final RequestCallBack<T> callBack) {
				new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
					public void run() {
						http.send(method, url, params, callBack);
					}
				}, url.contains(urlPart) ? millis : 0);
			}
		};
		return http;
	}

	public static AppContext app() {
		return (AppContext) RuntimeEnvironment.getApplication();
	}
}
