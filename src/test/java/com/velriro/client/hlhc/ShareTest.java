/*
 * Tests open the web page screens with a BundleBean under the "bean" extra, go from the share icon
 * through the popup into ShareActivity, and feed WeChat response extras to the callback screens.
 * open() builds any activity with that extra. share() taps the icon, then the named platform in
 * the latest popup window, and returns the ShareActivity the page started. web() fetches the
 * page's WebView, so the loaded HTML or URL can be read from its shadow. The length limit is
 * probed by adding 140 characters to the prefilled share text, then restoring that text and
 * sending it.
 */
package com.velriro.client.hlhc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.velriro.client.hlhc.activity.StringWebActivity;
import com.velriro.client.hlhc.activity.UrlWebActivity;
import com.velriro.client.hlhc.bean.ActivityBean;
import com.velriro.client.hlhc.bean.BundleBean;
import com.velriro.client.hlhc.bean.NewsBean;
import com.velriro.client.hlhc.external.shareSDK.ShareActivity;
import com.velriro.client.hlhc.wxapi.WXEntryActivity;
import com.velriro.client.hlhc.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** G2 and G3 web pages, O3 the share popup and ShareActivity, O4 the WeChat callbacks. */
public class ShareTest extends AppTest {

	/**
	 * Builds type with the bean under "bean" and runs it through setup(), so create, start and
	 * resume have all happened when it returns.
	 */
	static <T extends Activity> T open(Class<T> type, BundleBean bean) {
		Intent intent = new Intent(app(), type);
		intent.putExtra("bean", bean);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Taps the share icon, then the platform in the popup; the share screen opens. */
	static ShareActivity share(Activity page, String platform) throws Exception {
		page.findViewById(R.id.common_right_one).performClick();
		// The latest popup window is the one the icon click just opened, and its content view
		// holds the platform labels.
		View pop = shadowOf(app()).getLatestPopupWindow().getContentView();
		withText(pop, platform).performClick();
		ShareActivity share = next(page, ShareActivity.class);
		// Lets the share screen's start-up work finish before its texts are read.
		settle();
		return share;
	}

	static WebView web(Activity page) {
		return (WebView) page.findViewById(R.id.webView);
	}

	@Test
	public void newsPageSharesToWechatAndShowsTheShareSdkError() throws Exception {
		NewsBean news = new NewsBean();
		news.setId(1);
		news.setShopId("1");
		BundleBean bean = new BundleBean();
		bean.setTitle("新品上市：麻辣牛油锅底");
		bean.setHtmlString("<p>本周起推出麻辣牛油锅底，欢迎品尝。</p>");
		bean.setmBean(news);
		StringWebActivity page = open(StringWebActivity.class, bean);
		assertTrue(texts(page), texts(page).contains("新品上市：麻辣牛油锅底"));
		// The HTML string goes to the WebView through loadDataWithBaseURL, so the shadow's last
		// such call holds the body text.
		assertTrue(shadowOf(web(page)).getLastLoadDataWithBaseURL().data.contains("麻辣牛油锅底"));

		ShareActivity share = share(page, "微信好友");
		// The share screen opens with a prefilled line that names the platform and the news.
		assertTrue(texts(share), texts(share).contains("分享至微信好友") && texts(share).contains("看到一篇不错的资讯"));
		EditText text = (EditText) share.findViewById(R.id.et_content);
		String written = text.getText().toString();
		// new String(new char[140]) is 140 '\0' characters, and replace turns them into 140 '好',
		// so the text ends up at the prefilled length plus 140, which is over the limit.
		text.append(new String(new char[140]).replace('\0', '好'));
		click(share, "发送");
		assertEquals("分享内容超出字数限制", ShadowToast.getTextOfLatestToast());
		// Restoring the prefilled text brings it back under the limit, so the second send goes
		// ahead.
		text.setText(written);
		click(share, "发送");
		settle();
		NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
		// With no WeChat client in the test, the share outcome arrives as a notification; get(0)
		// takes the first one posted.
		Notification shown = shadowOf(nm).getAllNotifications().get(0);
		assertEquals("未安装微信客户端", shadowOf(shown).getContentText());
	}

	@Test
	public void bannerPageHasNoShareAndTheGamePageSharesBySms() throws Exception {
		BundleBean banner = new BundleBean();
		// A TYPE_ZERO bean makes the page load its url with loadUrl and hide the share icon.
		banner.setType(StringWebActivity.TYPE_ZERO);
		banner.setTitle("平台官网");
		banner.setUrl("http://mobile.example/");
		StringWebActivity page = open(StringWebActivity.class, banner);
		assertTrue(texts(page), texts(page).contains("平台官网"));
		assertEquals("http://mobile.example/", shadowOf(web(page)).getLastLoadedUrl());
		assertEquals(View.INVISIBLE, page.findViewById(R.id.common_right_one).getVisibility());

		ActivityBean game = new ActivityBean();
		game.setId(1);
		game.setShopId("1");
		game.setTitle("火锅大转盘");
		BundleBean bean = new BundleBean();
		bean.setTitle("火锅大转盘");
		bean.setUrl("http://mobile.example/wap/shop/shopAppLogin?method=gamepreview");
		bean.setmBean(game);
		UrlWebActivity gamePage = open(UrlWebActivity.class, bean);
		assertTrue(texts(gamePage), texts(gamePage).contains("火锅大转盘"));
		ShareActivity share = share(gamePage, "短信");
		// The share text carries a link built from the game's id 1, not the preview url the page
		// was given.
		assertTrue(texts(share), texts(share).contains("链接地址：http://mobile.example/wap/game/thematic/index/1"));
	}

	@Test
	public void payResultShowsWhatWechatReports() throws Exception {
		Intent paid = new Intent(app(), WXPayEntryActivity.class);
		paid.putExtra(WXAPIFactory.EXTRA_RESP_TYPE, 5);
		// Error code 0 is shown as 支付成功, and -2 is shown below as 取消支付.
		paid.putExtra(WXAPIFactory.EXTRA_RESP_ERR_CODE, 0);
		ActivityController<WXPayEntryActivity> screen = Robolectric.buildActivity(WXPayEntryActivity.class, paid).setup();
		WXPayEntryActivity result = screen.get();
		assertTrue(texts(result), texts(result).contains("支付结果：支付成功"));
		// new Intent(paid) keeps the other extras and overrides only the error code; newIntent
		// hands it to the same running screen, which rewrites its result text.
		Intent cancelled = new Intent(paid).putExtra(WXAPIFactory.EXTRA_RESP_ERR_CODE, -2);
		screen.newIntent(cancelled);
		assertTrue(texts(result), texts(result).contains("支付结果：取消支付"));
		click(result, "确定");
		assertTrue(result.isFinishing());
		// WXEntryActivity built with no response extras is already finishing after setup.
		assertTrue(Robolectric.buildActivity(WXEntryActivity.class).setup().get().isFinishing());
	}
}
