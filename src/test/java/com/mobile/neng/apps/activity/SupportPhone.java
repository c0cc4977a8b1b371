package com.mobile.neng.apps.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.view.Menu;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.mobile.neng.apps.Device;
import com.mobile.neng.apps.service.NengApkDownloadService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

/**
 * The phone the support tests run on: Wi-Fi, the app started from its launcher (signed in when an
 * email is given), the options menu and the settings list tapped as a user taps them.
 */
final class SupportPhone extends Device {

	private SupportPhone() {
	}

	/** Starts the app from its launcher and returns the main screen it opens. */
	static MainActivity startMain(String email) throws InterruptedException {
		onWifi();
		if (email != null) {
			RuntimeEnvironment.getApplication().getSharedPreferences("USERINFO", Context.MODE_PRIVATE).edit().putString("email", email)
					.putString("password", "secret").commit();
		}
		Activity welcome = Robolectric.buildActivity(WelcomeActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
		Intent main = started(welcome);
		return Robolectric.buildActivity(MainActivity.class, main).setup().get();
	}

	/** Holds once the screen, laid out and drawn, shows the text. */
	static java.util.concurrent.Callable<Boolean> shows(final Activity a, final String text) {
		return new java.util.concurrent.Callable<Boolean>() {
			public Boolean call() {
				layout(a);
				draw(a);
				return text(a.getWindow().getDecorView(), text) != null;
			}
		};
	}

	/**
	 * Runs the download service, which the settings screen binds, as the phone would; returns it. The
	 * test plays its sound with {@link SoundFilePlayer}.
	 */
	static NengApkDownloadService downloadService() {
		NengApkDownloadService downloads = Robolectric.buildService(NengApkDownloadService.class).create().get();
		IBinder binder = downloads.onBind(new Intent());
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
				new ComponentName(RuntimeEnvironment.getApplication(), NengApkDownloadService.class), binder);
		return downloads;
	}

	/** Picks an item of the screen's options menu as the menu key shows it; returns the screen it starts. */
	static Intent menu(Activity activity, int item) throws InterruptedException {
		Menu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		activity.onOptionsItemSelected(menu.findItem(item));
		return started(activity);
	}

	/** Taps the preference with the key in the settings list. */
	static void tap(PreferenceActivity settings, String key) {
		ListView list = settings.getListView();
		ListAdapter adapter = settings.getPreferenceScreen().getRootAdapter();
		Preference preference = settings.findPreference(key);
		for (int i = 0; i < adapter.getCount(); i++) {
			if (adapter.getItem(i) == preference) {
				list.performItemClick(null, i, adapter.getItemId(i));
				idle();
				return;
			}
		}
		throw new AssertionError("no preference " + key);
	}
}
