package com.mobile.neng.apps.social;

import android.app.Activity;
import android.widget.AdapterView;

import com.mobile.neng.apps.Device;
import com.mobile.neng.apps.activity.MainActivity;

import java.util.concurrent.Callable;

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

	/** Lays the screen out and draws it, so lists make their rows and a ViewFlow moves between its screens. */
	public static void layout(Activity a) {
		Device.layout(a);
		draw(a);
	}

	static Callable<Boolean> shows(final Activity a, final String text) {
		return new Callable<Boolean>() {
			public Boolean call() {
				layout(a);
				return text(a.getWindow().getDecorView(), text) != null;
			}
		};
	}

	/** Whether the text no longer shows on the screen (a ViewFlow slid it off), drawing the screen as frames do. */
	static Callable<Boolean> slidOff(final Activity a, final String text) {
		return new Callable<Boolean>() {
			public Boolean call() {
				draw(a);
				return !onScreen(text(a.getWindow().getDecorView(), text));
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
