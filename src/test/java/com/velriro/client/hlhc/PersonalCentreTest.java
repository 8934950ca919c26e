/*
 * Drives the personal-centre lists from start to finish. Each test seeds data for a member through
 * the backend's api calls, logs in, and opens a list from a row of the 我的 screen. It then checks
 * the screen and the server agree. Entries in the collection, comment and invitation lists are
 * handled by swiping a row and tapping the button it reveals. Each removal is then confirmed both
 * in the shown texts and through the matching api query. Taps on the remaining rows are checked
 * through the activity they start and its extras.
 */
package com.velriro.client.hlhc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.velriro.client.hlhc.activity.CouponDetailActivity;
import com.velriro.client.hlhc.activity.FragmentManagerActivity_txt;
import com.velriro.client.hlhc.activity.MyCollectActivity;
import com.velriro.client.hlhc.activity.MyComentActivity;
import com.velriro.client.hlhc.activity.ViewPagerActivityManager;
import com.velriro.client.hlhc.bean.Commonbean;

import org.junit.Test;

import java.net.URLEncoder;

/** J1 collections, J2 comments, J9 invitations to me, J10 lottery records: reached from the rows of MyFragment. */
public class PersonalCentreTest extends MemberTest {

	@Test
	public void collectionsShowInThreeTabsGoBySwipeAndOpen() throws Exception {
		// The id from newMember keys every seeding call and every later query, so the lists opened
		// below show the items seeded here.
		String id = newMember();
		// One item per tab: a coupon, an event enrolled with status 0, and a goods item. The
		// coupon tab is awaited first because it is the tab the screen opens on.
		api("addMemberTicket?memberId=" + id + "&ticketId=1");
		api("enrollEvent?memberId=" + id + "&eventId=2&status=0");
		api("addMemberGood?memberId=" + id + "&goodsId=2");
		MyCollectActivity collect = row(logIn(id), R.id.linLay_collectNum, MyCollectActivity.class);
		waitText(collect, "火锅50元代金券");
		click(collect, "同城活动");
		waitText(collect, "周末K歌大赛");
		click(collect, "商品");
		waitText(collect, "精品肥牛拼盘");

		// The delete button is reached by swiping the row. Removal is checked twice: in the
		// screen's texts and in the server's myCollect reply.
		swipeAndTap(collect, "精品肥牛拼盘", R.id.linLay_delete);
		waitText(collect, "删除成功");
		assertFalse(texts(collect).contains("精品肥牛拼盘"));
		assertFalse(api("myCollect?searchType=3&memberId=" + id).contains("精品肥牛拼盘"));

		click(collect, "优惠券");
		tapRow(collect, "火锅50元代金券");
		// The coupon's server id travels as the int extra "id". The default 0 would fail the check
		// against 1 if the extra were missing.
		assertEquals(1, next(collect, CouponDetailActivity.class).getIntent().getIntExtra("id", 0));
	}

	@Test
	public void myCommentGoesBySwipeAndOpensItsShop() throws Exception {
		String id = newMember();
		// Comment text is Chinese inside a query string, so it is URL-encoded as UTF-8.
		api("addComment?memberId=" + id + "&shopId=2&content=" + URLEncoder.encode("沙茶面很地道", "UTF-8"));
		api("addComment?memberId=" + id + "&shopId=3&content=" + URLEncoder.encode("包厢音响不错", "UTF-8"));
		MyComentActivity comments = row(logIn(id), R.id.tv_comment, MyComentActivity.class);
		// The heading carries the commented shop's name, so its appearance marks the list as
		// loaded.
		waitText(comments, "点评商家：新阳小吃");
		swipeAndTap(comments, "包厢音响不错", R.id.linLay_delete);
		waitText(comments, "删除成功");
		assertFalse(texts(comments).contains("包厢音响不错"));
		assertFalse(api("myCommentList?memberId=" + id).contains("包厢音响不错"));

		tapRow(comments, "沙茶面很地道");
		// The opened shop arrives as a serialized Commonbean under "bean". Its name and id 2 must
		// match the shop of the tapped comment.
		Commonbean shop = (Commonbean) shadowOf(comments).getNextStartedActivity().getSerializableExtra("bean");
		assertEquals("新阳小吃", shop.getShopName());
		assertEquals(2, shop.getId());
	}

	@Test
	public void invitationsToMeAreHelpedOrDeleted() throws Exception {
		// The friend places the orders and the second member is the one invited, once for coupon 3
		// and once for coupon 1.
		String friend = newMember(), id = newMember();
		for (String coupon : new String[] {"3", "1"}) {
			// Every non-digit is stripped from the reply, and what remains is passed as the
			// orderDetailId of the invitation.
			String order = api("inviteOrder?type=1&num=1&memberId=" + friend + "&targetId=" + coupon).replaceAll("\\D", "");
			api("inviteMemberRequest?type=1&orderDetailId=" + order + "&invitedMemberId=" + id);
		}
		Activity invites = row(logIn(id), R.id.tv_invite, FragmentManagerActivity_txt.class);
		waitText(invites, "KTV欢唱邀请券");
		assertTrue(texts(invites).contains("邀请您帮帮忙"));
		// Helping is the swipe-revealed tv_invite_help button. After it, the friend's order list
		// reports one invited member.
		swipeAndTap(invites, "KTV欢唱邀请券", R.id.tv_invite_help);
		waitText(invites, "帮忙成功");
		assertTrue(api("orderList?memberId=" + friend).contains("\"hadInvitedNum\":\"1\""));
		swipeAndTap(invites, "火锅50元代金券", R.id.linLay_delete);
		waitText(invites, "删除成功");
		assertFalse(texts(invites).contains("火锅50元代金券"));
		// One invitation was helped and the other deleted, and the server's list for the invited
		// member comes back empty.
		assertEquals("{\"list\":[]}", api("inviteMeList?invitedMemberId=" + id));
	}

	@Test
	public void lotteryRecordsOfBothGamesAndTheirDetail() throws Exception {
		// Member 1 is used as is, with its existing records. The first tab shown holds 火锅大转盘, and
		// 概率游戏 later returns to that same row.
		Activity records = row(logIn("1"), R.id.tv_lottery_record, ViewPagerActivityManager.class);
		waitText(records, "火锅大转盘");
		click(records, "积分游戏");
		waitText(records, "K歌刮刮乐");
		click(records, "概率游戏");
		tapRow(records, "火锅大转盘");
		Activity detail = next(records, FragmentManagerActivity_txt.class);
		later();
		waitText(detail, "兑换码：HF0001");
		// Texts are joined by newlines, so this checks that prize, action and date appear as
		// consecutive views. The whole text is the failure message.
		assertTrue(texts(detail), texts(detail).contains("三等奖：饮料一瓶\n兑奖\n2025-06-01"));
		assertTrue(texts(detail).contains("火锅大转盘\n海富火锅"));
	}
}
