package com.mobile.neng.apps.nearby;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.AdapterView;

import com.mobile.neng.apps.Device;
import com.mobile.neng.apps.activity.MainActivity;

import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

/** The phone for the nearby-people tests: Wi-Fi at a known access point, a logged-in user, waiting while the app works. */
final class NearbyPhone extends Device {

	/** An access point of the stand-in's seed (Beijing) and one it does not know. */
	static final String CAFE_MAC = "00:1a:2b:3c:4d:5e";
	static final String UNKNOWN_MAC = "00:99:99:99:99:99";

	private NearbyPhone() {
	}

	/** The phone is on Wi-Fi, connected to the access point with this MAC address. */
	static void onWifiAt(String mac) {
		onWifi();
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setMacAddress(mac);
		shadowOf(info).setSSID("NengWifi");
		WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
		shadowOf(wifi).setConnectionInfo(info);
	}

	/** A freshly started app knows no location yet (the process is shared by the tests' phones). */
	static void forgetLocation() {
		com.mobile.neng.apps.config.AppUrls.longitude = "0";
		com.mobile.neng.apps.config.AppUrls.latitude = "0";
	}

	/** Starts the app as the user with this e-mail (password "secret") and returns the home screen. */
	public static MainActivity start(String email) throws Exception {
		forgetLocation();
		return Device.start(email);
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
				return latitude.equals(com.mobile.neng.apps.config.AppUrls.latitude);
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
