/*
 * Feeds reply bodies straight into each response callback's onSuccess and checks the message it
 * sends to a main-looper handler: what, arg1, arg2 and obj, and whether the list passed in is
 * filled or cleared. The list and status cases share one handler and one list of sent messages,
 * which is cleared before each reply. A last test checks date formatting and relative-time
 * wording.
 */
package com.velriro.client.hlhc.utils;

import static org.junit.Assert.assertEquals;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lidroid.xutils.http.ResponseInfo;
import com.velriro.client.hlhc.AppTest;
import com.velriro.client.hlhc.bean.Commonbean;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** How replies become handler messages (lists, status codes) and how times are shown. */
public class ReplyRulesTest extends AppTest {

	private final List<Message> sent = new ArrayList<Message>();
	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			// The looper recycles a message once handleMessage returns, so a copy is kept for the
			// asserts.
			sent.add(Message.obtain(msg));
		}
	};

	private Message reply(com.lidroid.xutils.http.callback.RequestCallBack<String> callback, String body)
			throws Exception {
		sent.clear();
		callback.onSuccess(new ResponseInfo<String>(body));
		settle();
		// Only the first message after this reply is checked; if none was sent, get(0) throws.
		return sent.get(0);
	}

	@Test
	public void listRepliesFillTheListOrSayEmptyOrFailed() throws Exception {
		AbsHttpHelp api = AbsHttpHelp.getInstance(app());
		List<Commonbean> shops = new ArrayList<Commonbean>();
		Message msg = reply(new ListResponseCallback(api, handler, "shopList", Commonbean.class, shops, 5),
				"{\"shopList\":[{\"id\":1,\"shopName\":\"A\"},{\"id\":2,\"shopName\":\"B\"}]}");
		assertEquals(5, msg.what);
		assertEquals("B", shops.get(1).getShopName());

		msg = reply(new ListResponseCallback(api, handler, "list", Commonbean.class, shops, 5), "<html>busy</html>");
		// A non-JSON body gives 10 and leaves the two shops from the previous reply in the list.
		assertEquals(10, msg.what);
		assertEquals(2, shops.size());

		msg = reply(new ListResponseCallback(api, handler, "list", Commonbean.class, shops, 5), "{\"list\":[]}");
		// An empty array gives 13 with the caller's code 5 in arg1, and the list is cleared.
		assertEquals(13, msg.what);
		assertEquals(5, msg.arg1);
		assertEquals(0, shops.size());

		// a reply cut off on the way fails; one ending in a line break is whole
		msg = reply(new ListResponseCallback(api, handler, "list", Commonbean.class, shops, 5),
				"{\"list\":[{\"id\":1},{\"id\":2,\"shopName\":\"B");
		assertEquals(10, msg.what);
		assertEquals(0, shops.size());

		msg = reply(new ListResponseCallback(api, handler, "list", Commonbean.class, shops, 5),
				"{\"list\":[{\"id\":1,\"shopName\":\"A\"}]}\n");
		assertEquals(5, msg.what);
		assertEquals("A", shops.get(0).getShopName());
	}

	@Test
	public void statusRepliesMapToMessageCodes() throws Exception {
		AbsHttpHelp api = AbsHttpHelp.getInstance(app());
		Message msg = reply(new StatusCodeCallback(api, handler, null, 7), "{\"isSuccessed\":-2}");
		// Status -2 maps to 415, with the caller's code 7 in arg1 and the raw status in arg2.
		assertEquals(415, msg.what);
		assertEquals(7, msg.arg1);
		assertEquals(-2, msg.arg2);
		assertEquals(417, reply(new StatusCodeCallback(api, handler, null, 7), "{\"isSuccessed\":-4}").what);
		// Only the extended callback maps -4 to 418; the plain one gives 417.
		assertEquals(418, reply(new ExtendedStatusCallback(api, handler, null, 7), "{\"isSuccessed\":-4}").what);
		// A non-null key name replaces isSuccessed as the field that is read.
		assertEquals(411, reply(new StatusCodeCallback(api, handler, "retCode", 7), "{\"retCode\":1}").what);
		assertEquals(10, reply(new StatusCodeCallback(api, handler, null, 7), "").what);

		msg = reply(new IntResponseCallback(api, handler, null, 3), "{\"isSuccessed\":42}");
		assertEquals(3, msg.what);
		assertEquals(42, msg.obj);
		assertEquals(12, reply(new IntResponseCallback(api, handler, null, 3), "{\"isSuccessed\":-1}").what);

		// a reply without the status key, such as the server's answer to an unknown path, fails
		String notFound = "{\"error\":\"no such endpoint\"}";
		assertEquals(9, reply(new BooleanResponseCallback(api, handler, null), notFound).what);
		msg = reply(new IntResponseCallback(api, handler, null, 3), notFound);
		assertEquals(12, msg.what);
		// A missing status key is read as -100, which the int callback passes in obj with failure
		// code 12.
		assertEquals(-100, msg.obj);
		for (Message status : new Message[] { reply(new StatusCodeCallback(api, handler, null, 7), notFound),
				reply(new ExtendedStatusCallback(api, handler, null, 7), notFound) }) {
			// Both status callbacks map -100 to 417, unlike -4, where the extended one gives 418.
			assertEquals(417, status.what);
			assertEquals(7, status.arg1);
			assertEquals(-100, status.arg2);
		}
	}

	@Test
	public void timesShowAsDateOrHowLongAgo() {
		Calendar day = Calendar.getInstance();
		day.set(2026, Calendar.MARCH, 5, 10, 30);
		assertEquals("2026-03-05", StringUtils.mUtils.getData(day.getTimeInMillis()));
		long now = System.currentTimeMillis();
		// now is read just before these calls, so whole days back land on the day-before-yesterday
		// word and on the days-ago form.
		assertEquals("前天", StringUtils.mUtils.friendly_time(now - 2L * 24 * 3600 * 1000));
		assertEquals("4天前", StringUtils.mUtils.friendly_time(now - 4L * 24 * 3600 * 1000));
	}
}
