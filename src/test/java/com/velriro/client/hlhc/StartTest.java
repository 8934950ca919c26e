/*
 * Tests build AppStarActivity directly and check both ways into MainActivity. With no version
 * stored, it shows a three-page guide whose last page's 立即体验 button opens the main screen and
 * finishes the start screen. Once setAppFirst has stored the current version, no pager is shown,
 * and the main screen follows after the splash delay.
 */
package com.velriro.client.hlhc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;

import com.velriro.client.hlhc.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/** A1: the guide on the first run, the splash on later runs, both into the main screen. */
public class StartTest extends AppTest {

	@Test
	public void firstRunShowsThreeGuidePagesAndTheLastOneEnters() throws Exception {
		AppStarActivity start = Robolectric.buildActivity(AppStarActivity.class).setup().get();
		ViewPager pager = (ViewPager) start.findViewById(R.id.pager);
		assertEquals(3, pager.getAdapter().getCount());
		// Jumps to the last of the three pages without animation, where the 立即体验 button is.
		pager.setCurrentItem(2, false);
		click(start, "立即体验");
		MainActivity main = next(start, MainActivity.class);
		assertTrue(start.isFinishing());
		assertTrue(texts(main), texts(main).contains("活力海沧"));
	}

	@Test
	public void laterRunFadesTheSplashIntoTheMainScreen() throws Exception {
		AppConfig.getInstance().setAppFirst(app(), AppContext.Version);
		AppStarActivity start = Robolectric.buildActivity(AppStarActivity.class).setup().get();
		assertTrue(start.findViewById(R.id.pager) == null);
		// 2600 ms of main-looper time lets the splash's timed start run before MainActivity is
		// checked.
		shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(2600));
		next(start, MainActivity.class);
	}
}
