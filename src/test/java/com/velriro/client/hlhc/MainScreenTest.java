/*
 * Drives MainActivity under Robolectric through two checks. The first is that start-up restores a
 * login stored as type 3003 plus member JSON, copies city.db into the app's database path and
 * starts the location client. The second is that the bottom buttons switch the title, the radio
 * group and the right top-bar button, whose target changes with each tab. The back key is then
 * pressed twice, and the order matters: the first press from the 我的 tab must land on the home
 * fragment before the second can raise the exit dialog.
 */
package com.velriro.client.hlhc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.velriro.client.hlhc.activity.MainActivity;
import com.velriro.client.hlhc.activity.SearchActivity;
import com.velriro.client.hlhc.activity.SettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** A2: what the main screen does at start; B1: its four tabs, their top bars and the back key. */
public class MainScreenTest extends AppTest {

	@Test
	public void startRestoresTheSavedLoginCopiesCityDbAndStartsLocation() throws Exception {
		AppConfig.getInstance().setLoginType(app(), 3003);
		AppConfig.getInstance().setLoginJson(app(), "{\"member\":{\"id\":1,\"nickname\":\"阿海\"}}");
		// setup() takes the activity through create, start and resume, so every start-up effect
		// asserted below has already happened.
		Robolectric.buildActivity(MainActivity.class).setup();
		assertTrue(app().isLogin);
		assertEquals("阿海", app().info.getMember().getNickname());
		// A non-empty file shows the copy actually ran, not just that a database path exists.
		assertTrue(app().getDatabasePath("city.db").length() > 0);
		assertTrue(app().mLocationClient.isStarted());
	}

	@Test
	public void bottomButtonsSwitchTabsAndTheirTopBars() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		TextView title = (TextView) main.findViewById(R.id.common_title);
		View radios = main.findViewById(R.id.mRadioGroup);
		View right = main.findViewById(R.id.common_right_one);
		assertEquals("活力海沧", title.getText().toString());
		right.performClick();
		assertEquals(SearchActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		main.findViewById(R.id.btn_gpz).performClick();
		// On this tab the title hides while the radio group shows.
		assertEquals(View.VISIBLE, radios.getVisibility());
		assertEquals(View.GONE, title.getVisibility());

		main.findViewById(R.id.btn_found).performClick();
		assertEquals("动态", title.getText().toString());
		assertEquals(View.GONE, right.getVisibility());

		main.findViewById(R.id.btn_my).performClick();
		assertEquals("我的", title.getText().toString());
		right.performClick();
		assertEquals(SettingActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		// Back on another tab returns to the home tab; back on the home tab asks to exit.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// The home fragment reports type 101, and the first back press only switches tabs, so no
		// dialog is expected yet.
		assertEquals(101, main.getmCurrentFragment().getType());
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Settling before reading the latest dialog gives the exit prompt time to appear.
		settle();
		Dialog exit = ShadowDialog.getLatestDialog();
		assertTrue(exit.isShowing());
		assertTrue(texts(exit), texts(exit).contains("是否退出"));
	}
}
