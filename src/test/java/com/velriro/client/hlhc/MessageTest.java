/*
 * Exercises the conversation list, chat screen and member profile against seeded data in which
 * member 1 and member 2 already share a conversation. Each test stores a login with login(),
 * builds a screen with Robolectric and uses shows() to wait for expected text, because each screen
 * starts its first load after a short delay and the replies arrive later. Two tests wrap
 * requestingApp().httpUtils in a forwarding subclass to count requests, then put the original
 * back. Rows are located with row(), which only sees rows currently laid out as ListView children.
 */
package com.velriro.client.hlhc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.velriro.client.hlhc.activity.ChatActivity;
import com.velriro.client.hlhc.activity.GPZDetailActivity;
import com.velriro.client.hlhc.activity.LoginActivity;
import com.velriro.client.hlhc.activity.MemberDetailActivity;
import com.velriro.client.hlhc.activity.MyPersonMessageActivity;
import com.velriro.client.hlhc.activity.StringWebActivity;
import com.velriro.client.hlhc.bean.Commonbean;
import com.velriro.client.hlhc.bean.MessageBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.Callable;

/** I1 conversations, I2 chat, I3 member profile. Member 1 (小明) talks with member 2 (海富火锅店主). */
public class MessageTest extends AppTest {

	/** Lets the message bars end: one left showing at a test's end holds back the next test's bars. */
	/** A stored account login, as AppContext restores it. */
	static void login(int id) {
		// Type 3003 marks a stored app-account login, and the JSON carries only the member id.
		AppConfig.getInstance().setLoginType(app(), 3003);
		AppConfig.getInstance().setLoginJson(app(), "{\"member\":{\"id\":" + id + "}}");
		app().getMember();
	}

	/** Lets the screen's delayed first load start, then waits for the text. */
	static <T extends Activity> T shows(final T activity, final String text) throws Exception {
		// The main looper clock is moved past the screen's delayed first load before polling for
		// the text.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return texts(activity).contains(text);
			}
		});
		return activity;
	}

	/** The list position of the row showing the text. */
	static int row(ListView list, String text) {
		// Only laid-out children are scanned, so the result is the first visible position plus the
		// child index. For example, a first visible position of 3 and a match at child 1 give 4. A
		// row scrolled off screen is reported as missing.
		for (int i = 0; i < list.getChildCount(); i++)
			if (withText(list.getChildAt(i), text) != null)
				return list.getFirstVisiblePosition() + i;
		throw new AssertionError("no row " + text);
	}

	static MyPersonMessageActivity conversations(int member, String peer) throws Exception {
		login(member);
		return shows(Robolectric.buildActivity(MyPersonMessageActivity.class).setup().get(), peer);
	}

	@Test
	public void aConversationOpensTheChatWhereASentMessageShowsAndReloadsTheList() throws Exception {
		MyPersonMessageActivity list = conversations(1, "海富火锅店主");
		ListView rows = (ListView) list.findViewById(R.id.mListView);
		// The click passes a null view and id 0, so only the position found by row() is supplied.
		rows.performItemClick(null, row(rows, "海富火锅店主"), 0);
		ChatActivity chat = shows(next(list, ChatActivity.class), "建议提前一天电话预订。");
		assertTrue(texts(chat).contains("周末套餐：#招牌火锅双人套餐#"));

		((EditText) chat.findViewById(R.id.edt_input_chat)).setText("周六晚上两位");
		// After 发送 the new text must appear both in the chat and in the conversation list that is
		// still open, so the list has reloaded after the send.
		click(chat, "发送");
		shows(chat, "周六晚上两位");
		shows(list, "周六晚上两位");

		// The shared link message carries a [link]查看链接 suffix, and tapping it opens
		// StringWebActivity on a 商品预览 page.
		withText(chat.getWindow().getDecorView(), "周末套餐：#招牌火锅双人套餐#[link]查看链接").performClick();
		StringWebActivity page = next(chat, StringWebActivity.class);
		assertTrue(texts(page).contains("商品预览"));
	}

	@Test
	public void theShopChatSendsNoEmptyMessage() throws Exception {
		login(1);
		Commonbean haifu = new Commonbean();
		haifu.setId(1);
		// The shop detail is opened with a Commonbean of id 1, and its chat is then started
		// through 私信.
		GPZDetailActivity shop = shows(Robolectric.buildActivity(GPZDetailActivity.class,
				new Intent().putExtra("bean", haifu)).setup().get(), "海富火锅");
		settle();
		click(shop, "私信");
		ChatActivity chat = shows(next(shop, ChatActivity.class), "建议提前一天电话预订。");
		assertTrue(texts(chat).contains("海富火锅"));
		click(chat, "发送");
		// Sending with empty input produces the 请输入发送内容 prompt instead of a message.
		shows(chat, "请输入发送内容");
	}

	@Test
	public void aLongPressOnAConversationDeletesIt() throws Exception {
		MyPersonMessageActivity list = conversations(2, "小明");
		ListView rows = (ListView) list.findViewById(R.id.mListView);
		int pos = row(rows, "小明");
		// The long-click listener is called directly rather than simulating a touch long-press.
		rows.getOnItemLongClickListener().onItemLongClick(rows, rows.getChildAt(pos), pos, 0);
		settle();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shows(list, "删除成功！");
		assertFalse(texts(list).contains("小明"));
		// A freshly built second list must also lack the row, so the deletion holds after a new
		// load and not only in the first list's rows.
		MyPersonMessageActivity again = Robolectric.buildActivity(MyPersonMessageActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		settle();
		assertFalse(texts(again).contains("小明"));
	}

	@Test
	public void aLongPressOnAMessageCopiesOrDeletesIt() throws Exception {
		login(1);
		Intent intent = new Intent().putExtra("senderId", 1).putExtra("receiverId", 2).putExtra("name", "海富火锅店主");
		final ChatActivity chat = shows(Robolectric.buildActivity(ChatActivity.class, intent).setup().get(), "请问周末需要订位吗？");
		View mine = withText(chat.getWindow().getDecorView(), "请问周末需要订位吗？");
		mine.performLongClick();
		settle();
		// The long press opens a dialog with 复制 and 删除 entries, and 复制 must place the message text
		// on the clipboard.
		click(ShadowDialog.getLatestDialog(), "复制");
		ClipboardManager clip = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("请问周末需要订位吗？", clip.getPrimaryClip().getItemAt(0).getText().toString());

		mine.performLongClick();
		settle();
		click(ShadowDialog.getLatestDialog(), "删除");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		// Polls until the message text is gone from the chat before the success text is checked.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return !texts(chat).contains("请问周末需要订位吗？");
			}
		});
		shows(chat, "删除成功！");
	}

	@Test
	public void aFailedDeleteOnlySaysSoAndReloadsNothing() throws Exception {
		login(1);
		Intent intent = new Intent().putExtra("senderId", 1).putExtra("receiverId", 2).putExtra("name", "海富火锅店主");
		ChatActivity chat = shows(Robolectric.buildActivity(ChatActivity.class, intent).setup().get(), "建议提前一天电话预订。");
		settle();
		// A one-element array lets the anonymous subclass update the count.
		final int[] reloads = {0};
		final HttpUtils http = requestingApp().httpUtils;
		requestingApp().httpUtils = new HttpUtils() {
			@Override
			public <T> void send(HttpMethod method, String url, RequestParams params, RequestCallBack<T> callBack) {
				// Every request is still forwarded to the original HttpUtils; only those whose URL
				// contains msgList? are counted.
				if (url.contains("msgList?"))
					reloads[0]++;
				http.send(method, url, params, callBack);
			}
		};
		MessageBean unknown = new MessageBean();
		unknown.setId(9999);
		// Id 9999 names none of the shown messages, so the delete fails; the test expects the
		// failure text and no msgList request after it.
		chat.del(unknown, 0);
		shows(chat, "删除失败！");
		settle();
		// The original HttpUtils is put back before the count is asserted, so a failing count does
		// not leave the wrapper in place.
		requestingApp().httpUtils = http;
		assertEquals(0, reloads[0]);
	}

	static void click(android.app.Dialog dialog, String text) {
		// Idling the main looper lets the work posted by the click run before the caller checks
		// the screen.
		withText(dialog.getWindow().getDecorView(), text).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void aMemberProfileShowsTheRecordsWhichOpenTheirPagesAndTheIconOpensTheChat() throws Exception {
		MyPersonMessageActivity list = conversations(1, "海富火锅店主");
		ListView rows = (ListView) list.findViewById(R.id.mListView);
		// Tapping the head icon inside the row, not the row itself, opens the member profile.
		rows.getChildAt(row(rows, "海富火锅店主")).findViewById(R.id.iv_head_msg).performClick();
		MemberDetailActivity member = shows(next(list, MemberDetailActivity.class), "浏览了 海富火锅");
		assertTrue(texts(member).contains("海富火锅店主"));

		ListView records = (ListView) member.findViewById(R.id.mListView);
		// A record row opens the shop detail; only the started Intent is inspected, and that
		// screen is never built.
		records.performItemClick(null, row(records, "浏览了 海富火锅"), 0);
		Intent shop = shadowOf(member).getNextStartedActivity();
		assertEquals(GPZDetailActivity.class.getName(), shop.getComponent().getClassName());

		// The right top-bar button on the profile opens a chat with that member.
		member.findViewById(R.id.common_right_one).performClick();
		ChatActivity chat = shows(next(member, ChatActivity.class), "建议提前一天电话预订。");
		assertTrue(texts(chat).contains("海富火锅店主"));
	}

	@Test
	public void theProfileChatAsksForALoginFirst() throws Exception {
		// This test stores no login, and the profile's chat button leads to LoginActivity instead
		// of the chat.
		MemberDetailActivity member = shows(Robolectric.buildActivity(MemberDetailActivity.class,
				new Intent().putExtra("id", 2)).setup().get(), "海富火锅店主");
		member.findViewById(R.id.common_right_one).performClick();
		next(member, LoginActivity.class);
	}
}
