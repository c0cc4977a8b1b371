package com.mobile.neng.apps.social;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.mobile.neng.apps.Device;
import com.mobile.neng.apps.activity.MainActivity;

import java.util.concurrent.Callable;

import org.robolectric.Robolectric;

/** The phone for the social tests: Wi-Fi, a logged-in user, and waiting while the app's threads work. */
final class SocialPhone extends Device {

	private SocialPhone() {
	}

	/** Starts the app as the user with this e-mail (password "secret") and returns the home screen. */
	public static MainActivity start(String email) throws Exception {
		MainActivity main = Device.start(email);
		idle(500);
		return main;
	}

	static <T extends Activity> T open(Activity from, Class<T> type) throws Exception {
		T a = Robolectric.buildActivity(type, started(from, type)).setup().get();
		idle(300);
		return a;
	}

	/** Lays the view tree out on a phone-sized screen, so lists make their rows. */
	static void layout(Activity a) {
		View root = a.getWindow().getDecorView();
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		// drawing runs the views' scrollers (ViewFlow moves between screens as it is drawn)
		root.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(480, 800, android.graphics.Bitmap.Config.ARGB_8888)));
	}

	static Callable<Boolean> shows(final Activity a, final String text) {
		return new Callable<Boolean>() {
			public Boolean call() {
				layout(a);
				return text(a.getWindow().getDecorView(), text) != null;
			}
		};
	}

	static Callable<Boolean> toast(final String text) {
		return new Callable<Boolean>() {
			public Boolean call() {
				return text.equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
			}
		};
	}

	/** Clicks the list row that shows the text. */
	static void clickRow(AdapterView<?> list, String text) {
		for (int i = 0; i < list.getChildCount(); i++) {
			if (text(list.getChildAt(i), text) != null) {
				int pos = list.getFirstVisiblePosition() + i;
				list.performItemClick(list.getChildAt(i), pos, list.getItemIdAtPosition(pos));
				return;
			}
		}
		throw new AssertionError("no row shows " + text);
	}
}
