package com.mobile.neng.apps.nearby;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.mobile.neng.apps.Device;
import com.mobile.neng.apps.activity.MainActivity;
import com.mobile.neng.apps.activity.WelcomeActivity;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

/** The phone for the nearby-people tests: Wi-Fi at a known access point, a logged-in user, waiting while the app works. */
final class NearbyPhone {

	/** An access point of the stand-in's seed (Beijing) and one it does not know. */
	static final String CAFE_MAC = "00:1a:2b:3c:4d:5e";
	static final String UNKNOWN_MAC = "00:99:99:99:99:99";

	private NearbyPhone() {
	}

	/** Points the Wi-Fi location lookup (www.google.com) at the backend stand-in, as the upload hosts are. */
	static void lookupHost() {
		if (System.getProperty("neng.www.google.com") == null) {
			System.setProperty("neng.www.google.com", System.getProperty("neng.baseUrl"));
		}
	}

	/** The phone is on Wi-Fi, connected to the access point with this MAC address. */
	static void onWifiAt(String mac) {
		Device.onWifi();
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setMacAddress(mac);
		shadowOf(info).setSSID("NengWifi");
		WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
		shadowOf(wifi).setConnectionInfo(info);
	}

	/** A freshly started app knows no location yet (the process is shared by the tests' phones). */
	static void forgetLocation() {
		com.mobile.neng.apps.config.AppUrls.versionA = "0";
		com.mobile.neng.apps.config.AppUrls.versionB = "0";
	}

	/** Starts the app as the user with this e-mail (password "secret") and returns the home screen. */
	static MainActivity start(String email) throws Exception {
		Device.onWifi();
		lookupHost();
		forgetLocation();
		RuntimeEnvironment.getApplication().getSharedPreferences("USERINFO", Context.MODE_PRIVATE).edit().putString("email", email)
				.putString("password", "secret").putInt("last_login_type", 1).commit();
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		MainActivity main = Robolectric.buildActivity(MainActivity.class, started(welcome, MainActivity.class)).setup().get();
		idle(500);
		return main;
	}

	/** Runs the main looper until the activity starts one of the given class (10 s at most). */
	static Intent started(final Activity from, final Class<?> type) throws Exception {
		final Intent[] found = new Intent[1];
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				Intent i;
				while ((i = shadowOf(from).getNextStartedActivity()) != null) {
					if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) {
						found[0] = i;
					}
				}
				return found[0] != null;
			}
		});
		return found[0];
	}

	static void waitFor(Callable<Boolean> done) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (!done.call()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
			Thread.sleep(50);
		}
	}

	static void idle(long ms) throws Exception {
		for (long t = 0; t < ms; t += 100) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(20);
		}
	}

	/** Lays the view tree out on a phone-sized screen, so lists make their rows. */
	static void layout(Activity a) {
		View root = a.getWindow().getDecorView();
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
	}

	/** The first shown TextView under the root whose text contains the given text, or null. */
	static TextView text(View root, String text) {
		if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().contains(text)) {
			return (TextView) root;
		}
		if (root instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) root;
			for (int i = 0; i < g.getChildCount(); i++) {
				TextView t = text(g.getChildAt(i), text);
				if (t != null) {
					return t;
				}
			}
		}
		return null;
	}

	static Callable<Boolean> shows(final Activity a, final String text) {
		return new Callable<Boolean>() {
			public Boolean call() {
				layout(a);
				return text(a.getWindow().getDecorView(), text) != null;
			}
		};
	}

	/** True once the start-up lookup has set the location (latitude) the app sends. */
	static Callable<Boolean> located(final String latitude) {
		return new Callable<Boolean>() {
			public Boolean call() {
				return latitude.equals(com.mobile.neng.apps.config.AppUrls.versionB);
			}
		};
	}

	/** The view with this id once the screen shows it (laid out, 10 s at most). */
	static View view(final Activity a, final int id) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				layout(a);
				return a.findViewById(id) != null && a.findViewById(id).isShown();
			}
		});
		return a.findViewById(id);
	}

	static Callable<Boolean> toast(final String text) {
		return new Callable<Boolean>() {
			public Boolean call() {
				String t = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
				return t != null && t.contains(text);
			}
		};
	}

	/** The row of the list that shows the text. */
	static View row(AdapterView<?> list, String text) {
		for (int i = 0; i < list.getChildCount(); i++) {
			if (text(list.getChildAt(i), text) != null) {
				return list.getChildAt(i);
			}
		}
		throw new AssertionError("no row shows " + text);
	}

	/** The index among the list's rows of the row that shows the text, or -1. */
	static int rowIndex(AdapterView<?> list, String text) {
		for (int i = 0; i < list.getChildCount(); i++) {
			if (text(list.getChildAt(i), text) != null) {
				return i;
			}
		}
		return -1;
	}
}
