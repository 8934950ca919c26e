/*
 * Checks the coin screens reached from the 我的 tab. Before each test, saved member 1 is logged in,
 * the tab's coin row is tapped, and the gift mall it opens is kept. Tests compare the mall's coin
 * count with the member the app holds, and follow one gift's exchange up to its closing dialog.
 * One test earns coins as a new member by commenting on and following a shop, and another opens
 * the rules list.
 */
package com.velriro.client.hlhc;

import static com.velriro.client.hlhc.MyTest.idle;
import static com.velriro.client.hlhc.MyTest.myTab;
import static com.velriro.client.hlhc.MyTest.savedLogin;
import static com.velriro.client.hlhc.MyTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.velriro.client.hlhc.activity.ExChangeActivity;
import com.velriro.client.hlhc.activity.GPZDetailActivity;
import com.velriro.client.hlhc.activity.MainActivity;
import com.velriro.client.hlhc.activity.MyIntegralRuleActivity;
import com.velriro.client.hlhc.activity.MyIntegralShopActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** N1 the gift mall, N2 the rules, N3 the exchange, reached from the 我的 tab's 金币; the coins actions earn. */
public class PointsTest extends AppTest {
	/**
	 * Set before each test; the coin-earning test opens a mall of its own after earning, and does
	 * not use this one.
	 */
	private MyIntegralShopActivity mall;

	@Before
	public void openMall() throws Exception {
		savedLogin(1, "13800000001");
		MainActivity main = myTab();
		main.findViewById(R.id.linLay_coin).performClick();
		mall = next(main, MyIntegralShopActivity.class);
		// Lets the mall's loading finish before the tests read its views.
		idle();
	}

	@Test
	public void giftsShowInTheGridAndOneIsExchanged() throws Exception {
		// The shown coin total must equal the score of the member the app holds after the saved
		// login.
		assertEquals(app().info.getMember().getScore(), text(mall, R.id.tv_gold_coin));
		assertTrue(texts(mall), texts(mall).contains("定制保温杯\n300\n电影兑换券\n500\n"));
		View gift = withText(mall.getWindow().getDecorView(), "电影兑换券");
		// The gift title sits inside its grid cell, so parents are climbed until the view that
		// carries the click listener is reached.
		while (!gift.hasOnClickListeners()) {
			gift = (View) gift.getParent();
		}
		gift.performClick();
		ExChangeActivity exchange = next(mall, ExChangeActivity.class);
		assertTrue(texts(exchange), texts(exchange).contains("电影兑换券\n"));
		assertTrue(texts(exchange).contains("兑换后30天内有效\n"));
		click(exchange, "立即兑换");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Exchanging ends in an alert with a fixed message, which is read back through the shadow
		// of the latest alert.
		assertEquals("请到示例公司进行商品兑换，更多功能敬请期待！", shadowOf(dialog).getMessage().toString());
	}

	@Test
	public void coinsGrowByTheRulesForALoginACommentAndAFollow() throws Exception {
		// A new member starts from no coins, so the count reflects only the login reward and this
		// test's actions.
		MemberTest.logIn(MemberTest.newMember());
		assertEquals("2", text(myTab(), R.id.tv_coin_p)); // 每日登录 +2, once a day
		MainActivity main = ShopTest.shopTab();
		HomeTest.tapRow(main, "海富KTV");
		GPZDetailActivity shop = next(main, GPZDetailActivity.class);
		idle();
		click(shop, "点评");
		((TextView) ShopTest.popup().findViewById(R.id.edt_input)).setText("包厢干净，音响不错");
		// popup() is fetched again for the submit button, which lives in the same comment popup as
		// the input.
		ShopTest.popup().findViewById(R.id.tv_comment).performClick();
		ShopTest.until(shop, "评论成功！");
		click(shop, "加关注");
		ShopTest.until(shop, "已关注");
		// The tab is reopened so its coin count is read again after the comment and the follow.
		main = myTab();
		assertEquals("6", text(main, R.id.tv_coin_p)); // 发表点评 +3, 关注店铺 +1
		main.findViewById(R.id.linLay_coin).performClick();
		// The mall opened from the refreshed tab must show the same total as the tab.
		assertEquals("6", text(next(main, MyIntegralShopActivity.class), R.id.tv_gold_coin));
	}

	@Test
	public void rulesListHowToEarnCoins() throws Exception {
		mall.findViewById(R.id.relay_get_coin).performClick();
		MyIntegralRuleActivity rules = next(mall, MyIntegralRuleActivity.class);
		idle();
		assertTrue(texts(rules), texts(rules).contains("每日登录\n"));
		assertTrue(texts(rules), texts(rules).contains("+5P币\n"));
	}
}
