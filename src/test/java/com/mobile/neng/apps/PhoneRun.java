/*
 * Drives the app from its welcome screen through at most four started activities. Each one is
 * saved as a PNG once when it starts and again once it settles, along with any dialog still
 * showing.
 */
package com.mobile.neng.apps;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the manifest's launcher activity the way a phone would, against the stand-in servers that
 * StandIns starts, follows each activity it starts and saves what each screen shows under
 * target/screens. Run: mvn test -Dtest=PhoneRun -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhoneRun {

	private final File dir = new File("target/screens");
	/**
	 * Numbers the files so they sort in the order taken, e.g. 01-WelcomeActivity-started.png, then
	 * 02-WelcomeActivity-settled.png.
	 */
	private int shot;

	@Test
	public void launch() throws Exception {
		dir.mkdirs();
		Device.onWifi();
		Intent next = new Intent(Intent.ACTION_MAIN).setClassName(RuntimeEnvironment.getApplication().getPackageName(), "com.mobile.neng.apps.activity.WelcomeActivity");
		// The run ends after four screens, or as soon as a screen starts nothing.
		for (int step = 0; step < 4 && next != null; step++) {
			Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
			Activity activity = Robolectric.buildActivity(type, next).setup().get();
			save(activity, "started");
			next = null;
			// Up to 40 rounds of 500 ms looper time, about 20 s of simulated time, are allowed for
			// the screen to start the next activity.
			for (int i = 0; i < 40 && next == null; i++) {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
				Thread.sleep(100);
				next = shadowOf(activity).getNextStartedActivity();
			}
			save(activity, "settled");
			// Only the most recent dialog is drawn, and only while it still shows.
			Dialog dialog = ShadowDialog.getLatestDialog();
			if (dialog != null && dialog.isShowing()) {
				draw(dialog.getWindow().getDecorView(), type.getSimpleName() + "-dialog");
			}
		}
	}

	private void save(Activity activity, String when) throws Exception {
		draw(activity.getWindow().getDecorView(), activity.getClass().getSimpleName() + "-" + when);
	}

	private void draw(View view, String name) throws Exception {
		// A view that was never laid out has width or height 0, which createBitmap refuses, so
		// each side is kept at least 1 pixel.
		int w = Math.max(1, view.getWidth());
		int h = Math.max(1, view.getHeight());
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		FileOutputStream out = new FileOutputStream(new File(dir, String.format("%02d-%s.png", ++shot, name)));
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}
}
