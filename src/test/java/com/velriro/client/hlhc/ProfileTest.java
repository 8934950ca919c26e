/*
 * Exercises the profile screen for saved member 13. Before each test, the 我的 tab is opened and its
 * top row is tapped to reach PersonDetailActivity. Each test then edits one field: the nickname
 * through a sheet, the avatar through a picked and clipped image, the residence through the city
 * picker, and the password through the change form. Activity results are handed back to the
 * profile screen by hand with receiveResult. One test delays the tab's profile reload to check the
 * local update, then restores HttpUtils in finally.
 */
package com.velriro.client.hlhc;

import static com.velriro.client.hlhc.MyTest.idle;
import static com.velriro.client.hlhc.MyTest.myTab;
import static com.velriro.client.hlhc.MyTest.savedLogin;
import static com.velriro.client.hlhc.MyTest.shown;
import static com.velriro.client.hlhc.MyTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ViewSwitcher;

import com.lidroid.xutils.HttpUtils;
import com.velriro.client.hlhc.activity.CitiyActivity;
import com.velriro.client.hlhc.activity.FragmentManagerActivity_txt;
import com.velriro.client.hlhc.activity.MainActivity;
import com.velriro.client.hlhc.activity.PersonDetailActivity;
import com.velriro.client.hlhc.external.clipview.ClipActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** L2 the profile (nickname, avatar through L4, residence through L3) and K5 the password, as member 13. */
public class ProfileTest extends AppTest {
	/**
	 * The tab is kept so the nickname test can read its reloaded name after the profile change.
	 */
	private MainActivity main;
	private PersonDetailActivity detail;

	@Before
	public void openProfile() throws Exception {
		savedLogin(13, "13800000013");
		main = myTab();
		main.findViewById(R.id.relay_top).performClick();
		detail = next(main, PersonDetailActivity.class);
		idle();
	}

	/**
	 * Fills an EditText of the given dialog and returns it.
	 */
	private EditText field(Dialog dialog, int id, String text) {
		EditText edit = (EditText) dialog.findViewById(id);
		edit.setText(text);
		return edit;
	}

	@Test
	public void nicknameIsChangedAndTheTabShowsIt() throws Exception {
		assertEquals("13800000013", text(detail, R.id.tv_phone));
		detail.findViewById(R.id.relay_nickName).performClick();
		Dialog sheet = ShadowDialog.getLatestDialog();
		// Whitespace-only input is refused with 请输入文字！, so a blank nickname counts as empty.
		field(sheet, R.id.edt_input, "  ");
		sheet.findViewById(R.id.btn_commit).performClick();
		shown(detail, "请输入文字！");
		field(sheet, R.id.edt_input, "红红");
		// the tab's reload of the profile comes late, as on a slow network
		HttpUtils http = delayReplies("myDetail", 5000);
		try {
			sheet.findViewById(R.id.btn_commit).performClick();
			idle();
			shown(detail, "提交成功！");
			assertEquals("红红", text(detail, R.id.tv_nickName));
			// The app's member object already carries the new name before any reload reply.
			assertEquals("红红", app().info.getMember().getNickname());
		} finally {
			requestingApp().httpUtils = http;
		}
		// After HttpUtils is restored, three seconds of looper time plus idle let the pending work
		// run, and the tab then shows the new name.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
		idle();
		assertEquals("红红", text(main, R.id.tv_nickname_p));
	}

	@Test
	public void pickedImageIsClippedAndUploaded() throws Exception {
		// A 200x200 PNG is written to the cache dir to stand for the image the user picks.
		File picked = new File(app().getCacheDir(), "picked.png");
		FileOutputStream out = new FileOutputStream(picked);
		Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		detail.findViewById(R.id.relay_head).performClick();
		// In the avatar sheet, tv_sex_m is the option that starts an ACTION_PICK request, as the
		// next check shows.
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_sex_m).performClick();
		Intent pick = shadowOf(detail).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// The picker's reply, holding the file's URI, is delivered to the profile screen, which
		// then opens ClipActivity.
		shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
		ClipActivity clip = next(detail, ClipActivity.class);
		clip.findViewById(R.id.ok).performClick();
		// ClipActivity's result code and intent are passed back to the profile screen by hand,
		// after which it uploads and shows 提交成功！.
		shadowOf(detail).receiveResult(new Intent(detail, ClipActivity.class), shadowOf(clip).getResultCode(),
				shadowOf(clip).getResultIntent());
		idle();
		shown(detail, "提交成功！");
	}

	@Test
	public void residenceIsChosenFromProvinceAndCity() throws Exception {
		detail.findViewById(R.id.relay_location).performClick();
		CitiyActivity city = next(detail, CitiyActivity.class);
		assertEquals("福建\n广东\n浙江\n", texts(city.findViewById(R.id.mLv_province)));
		// Index 1 of the province list is 广东, whose cities are 广州 and 深圳; index 1 of the city list
		// then picks 深圳.
		shadowOf((ListView) city.findViewById(R.id.mLv_province)).performItemClick(1);
		idle();
		assertEquals("广州\n深圳\n", texts(city.findViewById(R.id.mLv_city)));
		shadowOf((ListView) city.findViewById(R.id.mLv_city)).performItemClick(1);
		idle();
		// The picker closes with result code 203. The profile screen is fed that code and shows
		// province and city separated by a space.
		assertEquals(203, shadowOf(city).getResultCode());
		shadowOf(detail).receiveResult(new Intent(detail, CitiyActivity.class), 203, shadowOf(city).getResultIntent());
		assertEquals("广东 深圳", text(detail, R.id.tv_location));
	}

	@Test
	public void passwordIsChangedWhenBothEntriesMatch() throws Exception {
		detail.findViewById(R.id.relay_setPassWord).performClick();
		FragmentManagerActivity_txt change = next(detail, FragmentManagerActivity_txt.class);
		((EditText) change.findViewById(R.id.edt_newPwd)).setText("654321");
		((EditText) change.findViewById(R.id.edt_reNewPwd)).setText("654320");
		// Entries that differ in one digit are refused with a message, and nothing is sent.
		click(change, "提交");
		shown(change, "两次密码输入不一样！");
		((EditText) change.findViewById(R.id.edt_reNewPwd)).setText("654321");
		click(change, "提交");
		idle();
		assertEquals("密码修改成功!", ShadowToast.getTextOfLatestToast());
		// Success shows a toast and switches the ViewSwitcher to child 1.
		assertEquals(1, ((ViewSwitcher) change.findViewById(R.id.mViewSwitcher)).getDisplayedChild());
	}
}
