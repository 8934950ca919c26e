package com.velriro.client.hlhc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start: launches the app as Android does (its Application and launcher from the manifest),
 * lets the splash lead to the main screen, prints what the screen shows and saves a screenshot to
 * target/start.png. Run with: mvn -q test -Dtest=StartApp
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

	@Test
	public void start() throws Exception {
		Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
		Activity current = Robolectric.buildActivity(AppStarActivity.class, launch).setup().get();
		// First run: the guide's last page leads on; later runs fade the splash out.
		if (current.findViewById(R.id.pager) != null) {
			((android.support.v4.view.ViewPager) current.findViewById(R.id.pager)).setCurrentItem(2, false);
			click(current, "立即体验");
		} else {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		}
		Intent next = shadowOf(current).getNextStartedActivity();
		current = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
				.asSubclass(Activity.class), next).setup().get();
		settle();
		System.out.println("== " + current.getClass().getSimpleName() + " shows:\n" + texts(current));
		View root = current.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		FileOutputStream out = new FileOutputStream("target/start.png");
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("screenshot: target/start.png");
	}
}
