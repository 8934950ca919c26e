// Stand-in for SMSSDK (SMS verification codes): no SMS is sent. getVerificationCode makes a random
// 4-digit code for the phone and writes it to the log (tag "SMSSDK") as the SMS would carry it;
// submitVerificationCode checks a code against the last one made for that phone. Each result goes to
// every registered EventHandler on a worker thread: RESULT_COMPLETE, or on a wrong code a Throwable
// whose message is JSON with a "detail" key.
package cn.smssdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import android.content.Context;
import android.util.Log;

public class SMSSDK {
	public static final int RESULT_COMPLETE = -1;
	private static final int RESULT_ERROR = 0;
	public static final int EVENT_GET_VERIFICATION_CODE = 2;
	public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;

	private static final String TAG = "SMSSDK";
	private static final String WRONG_CODE = "{\"status\":468,\"detail\":\"验证码错误\"}";

	private static final List<EventHandler> HANDLERS = new ArrayList<EventHandler>();
	private static final Map<String, String> CODES = new HashMap<String, String>();
	private static final Random RANDOM = new Random();
	// one worker thread, so the events reach the handlers in the order they were made
	private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread thread = new Thread(r, "SMSSDK");
			thread.setDaemon(true);
			return thread;
		}
	});

	public static void initSDK(Context context, String appKey, String appSecret) {
		// nothing to set up: no SMS service is contacted
	}

	public static void registerEventHandler(EventHandler handler) {
		synchronized (HANDLERS) {
			if (handler != null && !HANDLERS.contains(handler))
				HANDLERS.add(handler);
		}
	}

	public static void unregisterAllEventHandler() {
		synchronized (HANDLERS) {
			HANDLERS.clear();
		}
	}

	public static void getVerificationCode(String country, String phone) {
		String code = String.valueOf(1000 + RANDOM.nextInt(9000));
		synchronized (CODES) {
			CODES.put(country + " " + phone, code);
		}
		Log.i(TAG, "SMS to +" + country + " " + phone + ": verification code " + code);
		report(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, null);
	}

	public static void submitVerificationCode(String country, String phone, String code) {
		String expected;
		synchronized (CODES) {
			expected = CODES.get(country + " " + phone);
		}
		if (expected != null && expected.equals(code))
			report(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_COMPLETE, null);
		else
			report(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_ERROR, new Throwable(WRONG_CODE));
	}

	private static void report(final int event, final int result, final Object data) {
		final List<EventHandler> handlers;
		synchronized (HANDLERS) {
			handlers = new ArrayList<EventHandler>(HANDLERS);
		}
		WORKER.execute(new Runnable() {
			@Override
			public void run() {
				for (EventHandler handler : handlers)
					handler.afterEvent(event, result, data);
			}
		});
	}
}
