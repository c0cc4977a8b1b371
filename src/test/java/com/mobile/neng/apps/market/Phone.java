package com.mobile.neng.apps.market;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.mobile.neng.apps.Device;
import com.mobile.neng.apps.activity.MainActivity;
import com.mobile.neng.apps.activity.WelcomeActivity;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The phone the market tests run on: Wi-Fi, the app started from its launcher, waits while threads work. */
final class Phone {

	private Phone() {
	}

	/** Starts the app as a user who logged in before: the welcome screen's auto-login uses the saved account. */
	static MainActivity startAppAs(String email) throws Exception {
		RuntimeEnvironment.getApplication().getSharedPreferences("USERINFO", Context.MODE_PRIVATE).edit().putString("email", email)
				.putString("password", "secret").putInt("last_login_type", 1).commit();
		return startApp();
	}

	/** Starts the launcher activity and follows it to the main screen (a guest unless an account is saved). */
	static MainActivity startApp() throws Exception {
		Device.onWifi();
		shown = null;
		Activity welcome = Robolectric.buildActivity(WelcomeActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
		Intent next = null;
		for (int i = 0; i < 100 && next == null; i++) {
			idle();
			next = shadowOf(welcome).getNextStartedActivity();
		}
		if (next == null || !MainActivity.class.getName().equals(next.getComponent().getClassName())) {
			throw new AssertionError("the welcome screen did not open the main screen: " + next);
		}
		mainController = Robolectric.buildActivity(MainActivity.class, next).setup();
		MainActivity main = mainController.get();
		shown = main;
		return main;
	}

	/**
	 * The user gives himself a new avatar on this phone: the top avatar opens his profile page, again
	 * the avatar dialog; "From the album" asks for a picture, which the gallery answers.
	 */
	static void newAvatar(String email) throws Exception {
		MainActivity main = startAppAs(email);
		main.findViewById(com.mobile.neng.apps.R.id.main_top_user_icon).performClick();
		idle();
		main.findViewById(com.mobile.neng.apps.R.id.main_top_user_icon).performClick();
		((View) Device.text(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "From the album").getParent()).performClick();
		Bitmap picture = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
		picture.eraseColor(0xFF3366CC);
		Intent asked = shadowOf(main).getNextStartedActivityForResult().intent;
		shadowOf(main).getNextStartedActivity();
		shadowOf(main).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra("data", picture));
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "头像上传成功！".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
			}
		});
	}

	/** The activity on the screen, drawn on each idle as the phone draws frames (scrolls settle while drawn). */
	static Activity shown;
	private static Bitmap frame;
	/** The main screen's controller: delivers the intents the system sends it (search, deep links). */
	static org.robolectric.android.controller.ActivityController<MainActivity> mainController;

	/** The first view under root showing exactly this text, or null. */
	static View withText(View root, String text) {
		if (root instanceof android.widget.TextView && text.equals(((android.widget.TextView) root).getText().toString())) {
			return root;
		}
		if (root instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
				View found = withText(((android.view.ViewGroup) root).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Waits for the home list (screen 1 of the main screen) to show the stand-in's apps. */
	static android.widget.GridView homeGrid(final MainActivity main) throws Exception {
		final android.widget.GridView grid = (android.widget.GridView) ((android.view.ViewGroup) main.findViewById(com.mobile.neng.apps.R.id.viewflow)).getChildAt(1);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return grid.getChildCount() > 0;
			}
		});
		return grid;
	}

	/** The home list's cell of the app with this name (the list numbers its names: "1.Weather Now"). */
	static View homeApp(MainActivity main, String name) throws Exception {
		android.widget.GridView grid = homeGrid(main);
		for (int i = 0; i < grid.getChildCount(); i++) {
			View name1 = grid.getChildAt(i).findViewById(com.mobile.neng.apps.R.id.appsName);
			if (name1 != null && ((android.widget.TextView) name1).getText().toString().endsWith("." + name)) {
				return grid.getChildAt(i);
			}
		}
		throw new AssertionError(name + " is not on the home list");
	}

	/** The activity the last one started, now shown; fails when none was started. */
	static Activity next(Activity from) throws Exception {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null) {
			throw new AssertionError("no screen was started from " + from.getClass().getSimpleName());
		}
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		shown = activity;
		return activity;
	}

	/** The next service started of this type (others the app started meanwhile are passed over), or null. */
	static Intent startedService(Class<?> type) {
		Intent intent;
		while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
			if (type.getName().equals(intent.getComponent().getClassName())) {
				return intent;
			}
		}
		return null;
	}

	static void idle() throws InterruptedException {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		if (shown != null && shown.getWindow().getDecorView().getWidth() > 0) {
			View decor = shown.getWindow().getDecorView();
			if (frame == null || frame.getWidth() != decor.getWidth() || frame.getHeight() != decor.getHeight()) {
				frame = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
			}
			decor.draw(new Canvas(frame));
		}
		Thread.sleep(50);
	}

	/** Lets the main looper and the background threads run until the condition holds (at most 10 s). */
	static boolean waitFor(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 100; i++) {
			idle();
			if (condition.call()) {
				return true;
			}
		}
		return false;
	}
}
