/*
 * Tests the order screens of the personal centre with a fresh member per test, whose orders are
 * placed directly through MemberTest's api() calls. The orders screen is a pager whose pages are
 * reached through page(), which finds each fragment by its pager tag. Tests move from the list to
 * the detail, pay, invite and result screens with next(), waiting for text with waitText().
 * orderForm() builds the order form directly from an OrderBean wrapped in a BundleBean. The phone
 * step reads the verification code from the SMSSDK log and hands the phone screen's result back by
 * hand.
 */
package com.velriro.client.hlhc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.velriro.client.hlhc.activity.CouponDetailActivity;
import com.velriro.client.hlhc.activity.FragmentManagerActivity_Btn;
import com.velriro.client.hlhc.activity.FragmentManagerActivity_txt;
import com.velriro.client.hlhc.activity.MemberDetailActivity;
import com.velriro.client.hlhc.activity.PhoneEdtActivity;
import com.velriro.client.hlhc.activity.ViewPagerActivityManager;
import com.velriro.client.hlhc.bean.BundleBean;
import com.velriro.client.hlhc.bean.OrderBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** J3 orders by status, J4 order detail, J5 order form, J6 pay page, J7 order result, J8 invitations sent. */
public class OrderTest extends MemberTest {

	/** The page of the order screen's pager at this position. */
	static View page(Activity screen, int position) {
		// The tag is "android:switcher:", then the pager's view id, then ":" and the position, so
		// position 2 ends in ":2". A page that has not been created yet returns null, and
		// getView() then fails.
		return ((FragmentActivity) screen).getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.pager + ":" + position).getView();
	}

	@Test
	public void goodsOrdersShowByStatusAndAnUnpaidOneGoesToThePayPage() throws Exception {
		String id = newMember();
		// Type 2 makes an order that shows under the goods-order row, and num=2 gives the 256.0元
		// total expected on the pay page.
		api("inviteOrder?type=2&targetId=1&num=2&memberId=" + id);
		final Activity orders = row(logIn(id), R.id.tv_goods_order, ViewPagerActivityManager.class);
		waitText(orders, "招牌火锅双人套餐");
		assertTrue(texts(orders).contains("商品订单"));
		// Page 1 (待使用) must reach its end text without listing the new order, which is still
		// unpaid.
		click(orders, "待使用");
		waitText(orders, "已经到底了！");
		assertNull(withText(page(orders, 1), "招牌火锅双人套餐"));
		click(orders, "待付款");
		// Page 2 (待付款) may finish loading after the click, so the test polls until the order row
		// appears there.
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return withText(page(orders, 2), "招牌火锅双人套餐") != null;
			}
		});

		tapRow(orders, "招牌火锅双人套餐");
		Activity detail = next(orders, FragmentManagerActivity_txt.class);
		waitText(detail, "去付款");
		click(detail, "去付款");
		Activity pay = next(detail, FragmentManagerActivity_Btn.class);
		waitText(pay, "256.0元");
		assertTrue(texts(pay), texts(pay).contains("订单支付\n"));
		// 确认支付 is checked only for the toast it shows.
		click(pay, "确认支付");
		assertEquals("正在开发中,敬请期待！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void freeCouponOrderShowsItsQrCodeAndLeadsToTheCoupon() throws Exception {
		String id = newMember();
		// Stripping every non-digit from the reply leaves the new order's id.
		String order = api("inviteOrder?type=1&targetId=2&num=1&memberId=" + id).replaceAll("\\D", "");
		Activity orders = row(logIn(id), R.id.tv_coupon_order, ViewPagerActivityManager.class);
		waitText(orders, "免费饮料券");
		tapRow(orders, "免费饮料券");
		Activity detail = next(orders, FragmentManagerActivity_txt.class);
		waitText(detail, "二维码验证");
		assertTrue(texts(detail), texts(detail).contains("未使用"));
		click(detail, "二维码验证");
		Dialog qr = ShadowDialog.getLatestDialog();
		assertTrue(qr.isShowing());
		// The expected coupon code is the order id times 7919, kept to eight digits and
		// zero-padded. For example, order 12 gives 95028, shown as 00095028.
		String code = String.format("%08d", (Integer.parseInt(order) * 7919L) % 100000000L);
		assertTrue(texts(qr), texts(qr).contains("券码01：" + code));
		ImageView image = (ImageView) qr.findViewById(R.id.iv_scan);
		// The QR image must be a bitmap 400 pixels wide.
		assertEquals(400, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());

		// The order header leads to the ordered coupon, whose id extra equals the targetId 2 used
		// above.
		detail.findViewById(R.id.incld_order).performClick();
		Intent coupon = shadowOf(detail).getNextStartedActivity();
		assertEquals(CouponDetailActivity.class.getName(), coupon.getComponent().getClassName());
		assertEquals(2, coupon.getIntExtra("id", 0));
	}

	@Test
	public void inviteOrderInvitesAFriendAndShowsTheResults() throws Exception {
		String id = newMember();
		api("inviteOrder?type=1&targetId=3&num=1&memberId=" + id);
		Activity orders = row(logIn(id), R.id.tv_coupon_order, ViewPagerActivityManager.class);
		waitText(orders, "KTV欢唱邀请券");
		tapRow(orders, "KTV欢唱邀请券");
		Activity detail = next(orders, FragmentManagerActivity_txt.class);
		waitText(detail, "去邀请");
		click(detail, "去邀请");
		Activity invite = next(detail, FragmentManagerActivity_txt.class);
		waitText(invite, "海富火锅店主");
		View friend = withText(invite.getWindow().getDecorView(), "海富火锅店主");
		((View) friend.getParent()).findViewById(R.id.tv_invite).performClick();
		waitText(invite, "邀请成功");
		assertTrue(texts(invite).contains("海富火锅店主\n已邀请"));

		click(invite, "邀请结果");
		Activity results = next(invite, FragmentManagerActivity_txt.class);
		// The results page lists the invited friend as 未受理, and tapping the row opens that
		// member's profile with id 2.
		waitText(results, "海富火锅店主\n未受理");
		tapRow(results, "海富火锅店主");
		Intent member = shadowOf(results).getNextStartedActivity();
		assertEquals(MemberDetailActivity.class.getName(), member.getComponent().getClassName());
		assertEquals(2, member.getIntExtra("id", 0));
	}

	/** The order form as the goods (Btn 6) and event (Btn 7) details open it, with the order they make. */
	static Activity orderForm(int formType, String goodsId, String name, String price, int getType) throws Exception {
		OrderBean goods = new OrderBean();
		goods.setGoodName(name);
		// Quantity starts at "1", which the form's ＋ and － buttons then change.
		goods.setNum("1");
		goods.setGoodsId(goodsId);
		goods.setGoodPrice(price);
		goods.setGetType(getType);
		BundleBean bean = new BundleBean();
		bean.setType(formType);
		bean.setmBean(goods);
		Intent intent = new Intent(app(), FragmentManagerActivity_Btn.class).putExtra("bean", bean);
		Activity form = Robolectric.buildActivity(FragmentManagerActivity_Btn.class, intent).setup().get();
		// later() lets the form's delayed first refresh run before the form is returned.
		later();
		return form;
	}

	@Test
	public void orderFormTakesQuantityAndContactPhoneThenOpensThePayPage() throws Exception {
		String id = newMember();
		logIn(id);
		Activity form = orderForm(6, "1", "招牌火锅双人套餐", "128", 2);
		assertTrue(texts(form), texts(form).contains("提交订单\n"));
		// The quantity goes from 1 to 2, then 3, then back to 2, so the total is 2 × 128 = 256.0元.
		click(form, "＋");
		click(form, "＋");
		click(form, "－");
		assertEquals("2", ((EditText) form.findViewById(R.id.edt_num)).getText().toString());
		assertTrue(texts(form), texts(form).contains("256.0元"));

		form.findViewById(R.id.relay_phone).performClick();
		PhoneEdtActivity phone = next(form, PhoneEdtActivity.class);
		// The phone is 137 followed by the member id padded to eight digits, so id 42 gives
		// 13700000042.
		String number = "137" + String.format("%08d", Integer.parseInt(id));
		((EditText) phone.findViewById(R.id.edt_input)).setText(number);
		click(phone, "获取验证码");
		waitText(phone, "秒");
		// The newest SMSSDK log line ends with the verification code, and its last four characters
		// are typed in as the code.
		String sms = ShadowLog.getLogsForTag("SMSSDK").get(ShadowLog.getLogsForTag("SMSSDK").size() - 1).msg;
		((EditText) phone.findViewById(R.id.edt_code)).setText(sms.substring(sms.length() - 4));
		click(phone, "提交");
		waitFinish(phone);
		// Robolectric does not pass results between activities on its own, so the phone screen's
		// result intent is delivered to the form by hand with result code 202.
		shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, 202,
				shadowOf(phone).getResultIntent());
		// The form shows the number masked, keeping the first three characters and everything from
		// index 9, so 13700000042 becomes 137****42.
		assertTrue(texts(form), texts(form).contains(number.substring(0, 3) + "****" + number.substring(9)));

		form.findViewById(R.id.btn_commit).performClick();
		waitFinish(form);
		Activity pay = next(form, FragmentManagerActivity_Btn.class);
		waitText(pay, "256.0元");
		// The stored order must carry the new phone as memberPhone.
		assertTrue(api("orderList?memberId=" + id).contains("\"memberPhone\":\"" + number + "\""));
	}

	@Test
	public void orderFormWantsAQuantity() throws Exception {
		logIn(newMember());
		Activity form = orderForm(6, "1", "招牌火锅双人套餐", "128", 2);
		((EditText) form.findViewById(R.id.edt_num)).setText("");
		form.findViewById(R.id.btn_commit).performClick();
		waitText(form, "请输入数量！");
		assertNull(shadowOf(form).getNextStartedActivity());
	}

	@Test
	public void orderFormWantsAQuantityAboveZero() throws Exception {
		String id = newMember();
		logIn(id);
		Activity form = orderForm(6, "1", "招牌火锅双人套餐", "128", 2);
		((EditText) form.findViewById(R.id.edt_num)).setText("0");
		form.findViewById(R.id.btn_commit).performClick();
		waitText(form, "请输入数量！");
		later();
		assertNull(shadowOf(form).getNextStartedActivity());
		assertFalse(api("orderList?memberId=" + id).contains("招牌火锅双人套餐"));
	}

	@Test
	public void secondOrderOfAnEventFailsToTheResultPage() throws Exception {
		logIn(newMember());
		// The event form (type 7) for event 2 at price 30 with get type 3 is committed once, and
		// that first order finishes the form.
		Activity first = orderForm(7, "2", "周末K歌大赛", "30", 3);
		first.findViewById(R.id.btn_commit).performClick();
		waitFinish(first);
		Activity again = orderForm(7, "2", "周末K歌大赛", "30", 3);
		// Ordering the same event again also finishes the form, but it leads to the result page
		// with the failure text, and 关闭 then closes that page.
		again.findViewById(R.id.btn_commit).performClick();
		waitFinish(again);
		Activity result = next(again, FragmentManagerActivity_txt.class);
		later();
		assertTrue(texts(result), texts(result).contains("下订单失败！下次再接再厉"));
		click(result, "关闭");
		assertTrue(result.isFinishing());
	}
}
