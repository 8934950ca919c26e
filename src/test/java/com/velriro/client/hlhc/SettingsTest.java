/*
 * Robolectric tests drive the settings screen reached from the 我的 tab, plus its about and feedback
 * screens, and check what each shows and keeps. The settings() helper opens the screen the way a
 * user does, by clicking the top-right icon of the tab that myTab() returns and taking the
 * SettingActivity it starts. Most tests start from that helper. The cache test builds the activity
 * on its own instead. State that outlives a test, such as the static AppContext.notPic, is put
 * back in a finally block so later tests start from the default.
 */
package com.velriro.client.hlhc;

import static com.velriro.client.hlhc.MyTest.idle;
import static com.velriro.client.hlhc.MyTest.myTab;
import static com.velriro.client.hlhc.MyTest.shown;
import static com.velriro.client.hlhc.MyTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.velriro.client.hlhc.activity.MainActivity;
import com.velriro.client.hlhc.activity.Person_AboutOrFeedBackActivity;
import com.velriro.client.hlhc.activity.SettingActivity;
import com.velriro.client.hlhc.utils.ImageHelp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

/** L5 the settings (switches, cache, version check), L6 about, L7 feedback. */
public class SettingsTest extends AppTest {

	/** SettingActivity as the 我的 tab's top-right icon opens it. */
	private static SettingActivity settings() throws Exception {
		// myTab() gives the main screen already on the 我的 tab, so common_right_one is that tab's
		// icon.
		MainActivity main = myTab();
		main.findViewById(R.id.common_right_one).performClick();
		SettingActivity settings = next(main, SettingActivity.class);
		// Lets the screen's start-up work run before the caller reads its views.
		idle();
		return settings;
	}

	/**
	 * The view at id must be a CompoundButton; any other view type makes the cast throw
	 * ClassCastException.
	 */
	private static boolean checked(SettingActivity settings, int id) {
		return ((CompoundButton) settings.findViewById(id)).isChecked();
	}

	@Test
	public void switchesAreSavedAndShownAgain() throws Exception {
		SettingActivity settings = settings();
		// The sliBtn_xxts switch starts on, so one click turns it off, while the sliBtn_noPic
		// click below turns that switch on.
		assertTrue(checked(settings, R.id.sliBtn_xxts));
		settings.findViewById(R.id.sliBtn_xxts).performClick();
		settings.findViewById(R.id.sliBtn_noPic).performClick();
		try {
			// The no-picture switch sets the static flag at once, without waiting for a restart.
			assertTrue(AppContext.notPic);
			// A second SettingActivity built from scratch reads the stored values, so off/on here
			// shows that the clicks were saved and not only drawn in the old views.
			SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
			assertFalse(checked(again, R.id.sliBtn_xxts));
			assertTrue(checked(again, R.id.sliBtn_noPic));
		} finally {
			AppContext.notPic = false;
		}
	}

	@Test
	public void cacheSizeIsShownAndCleared() throws Exception {
		// Clearing first and recreating the directory leaves the 2048-byte file written below as
		// the only cache content.
		File dir = ImageHelp.getImageLoager().getDiskCache().getDirectory();
		ImageHelp.getImageLoager().clearDiskCache();
		dir.mkdirs();
		File picture = new File(dir, "picture");
		FileOutputStream out = new FileOutputStream(picture);
		out.write(new byte[2048]);
		out.close();
		// opened by itself: the main screen's pictures would go into the same cache meanwhile
		final SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		idle();
		// 2048 zero bytes over 1024 gives the 2.00K shown.
		assertEquals("2.00K", text(settings, R.id.tv_filesize));
		settings.findViewById(R.id.relay_cache).performClick();
		// Clearing finishes later than the click, so the label is polled until it reads 0K.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return text(settings, R.id.tv_filesize).equals("0K");
			}
		});
		shown(settings, "清理缓存成功！");
		assertFalse(picture.exists());
		SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
		idle();
		// A fresh screen measuring the now empty cache shows 0B, while the first screen showed 0K
		// after clearing, so the two paths write zero differently.
		assertEquals("0B", text(again, R.id.tv_filesize));
	}

	@Test
	public void versionCheckFindsNoUpdate() throws Exception {
		SettingActivity settings = settings();
		settings.findViewById(R.id.relay_version_update).performClick();
		// The click shows a checking dialog, which is the latest dialog.
		Dialog checking = ShadowDialog.getLatestDialog();
		assertTrue(checking.isShowing());
		idle();
		// Once the request ends, the dialog is dismissed; the test checks only that it closes.
		assertFalse(checking.isShowing());
	}

	@Test
	public void aboutShowsTheApp() throws Exception {
		SettingActivity settings = settings();
		settings.findViewById(R.id.relay_about).performClick();
		// The about and feedback pages are the same activity class; the row that was clicked
		// decides which of the two it shows.
		Person_AboutOrFeedBackActivity about = next(settings, Person_AboutOrFeedBackActivity.class);
		assertTrue(texts(about).contains("关于我们\n"));
		assertTrue(texts(about).contains("好邻好城\n"));
	}

	@Test
	public void feedbackIsSentOnceBothFieldsAreFilled() throws Exception {
		SettingActivity settings = settings();
		settings.findViewById(R.id.relay_feedback).performClick();
		Person_AboutOrFeedBackActivity feedback = next(settings, Person_AboutOrFeedBackActivity.class);
		assertTrue(texts(feedback).contains("意见反馈\n"));
		EditText content = (EditText) feedback.findViewById(R.id.edt_content);
		EditText contact = (EditText) feedback.findViewById(R.id.edt_contact);
		// Only the contact is filled, so the first submit is refused with 请输入反馈内容！！.
		contact.setText("13800000099");
		click(feedback, "提交");
		shown(feedback, "请输入反馈内容！！");
		content.setText("希望多些亲子活动");
		click(feedback, "提交");
		idle();
		shown(feedback, "感谢您提的意见！");
		// Joining both fields and comparing the result to the empty string checks that a
		// successful send cleared both of them.
		assertEquals("", content.getText().toString() + contact.getText());
	}
}
