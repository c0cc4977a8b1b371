/*
 * Drives an app's details screen from the home list through three flows: the info and screenshot
 * gallery with the download button, an installed older copy with its open, uninstall and update
 * buttons, and the video tab's votes. Each flow opens the details through openDetails, which waits
 * on the developer name as the sign that loading has finished. Every wait goes through
 * Phone.waitFor, which idles the main looper up to 100 times.
 */
package com.mobile.neng.apps.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.activity.AppDetailShowBigImageActivity;
import com.mobile.neng.apps.activity.MainActivity;
import com.mobile.neng.apps.service.NengApkDownloadService;
import com.mobile.neng.apps.vo.AppsInfo;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An app's details, opened from the home list. */
@RunWith(RobolectricTestRunner.class)
public class AppDetailsTest {

	/**
	 * The details for Weather Now are ready once its developer, Sky Studio, is shown.
	 */
	private static Activity openWeatherDetails() throws Exception {
		return openDetails("Weather Now", "Sky Studio");
	}

	/** Opens the details of that app from the home list and waits for them to load. */
	private static Activity openDetails(String app, final String developer) throws Exception {
		// Each call starts a fresh app through WelcomeActivity, so every test builds its own main
		// screen.
		MainActivity main = Phone.startApp();
		Phone.homeApp(main, app).findViewById(R.id.appsIcon).performClick();
		// Phone.next builds the activity from the intent that the icon click started and makes it
		// the one Phone.idle draws.
		final Activity details = Phone.next(main);
		// The details load asynchronously, so an app name alone is not enough; the developer field
		// is the last sign checked before returning.
		assertTrue("details filled from the stand-in", Phone.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return developer.equals(((TextView) details.findViewById(R.id.developerName)).getText().toString());
			}
		}));
		return details;
	}

	@Test
	public void showsInfoAndScreenshotsOpensBigImageAndDownloads() throws Exception {
		final Activity details = openWeatherDetails();
		assertEquals("Weather Now", ((TextView) details.findViewById(R.id.appName)).getText().toString());
		assertEquals("Forecasts for your city, hour by hour.", ((TextView) details.findViewById(R.id.app_details_entry)).getText().toString());
		// the opened description shows the catalogue's size (in megabytes) and date
		details.findViewById(R.id.app_description_btn).performClick();
		assertEquals("3.52MB", ((TextView) details.findViewById(R.id.app_size)).getText().toString());
		assertEquals("2026-03-02", ((TextView) details.findViewById(R.id.app_update_date)).getText().toString());
		final ViewGroup shots = (ViewGroup) details.findViewById(R.id.scnShtCtn);
		// Waits until the first screenshot cell's image holds a BitmapDrawable, which means a
		// decoded picture was set on it.
		assertTrue("screenshots loaded", Phone.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				ViewGroup list = (ViewGroup) shots.getChildAt(0);
				// No cells yet means the list has not been filled, so keep idling rather than
				// calling getChildAt(0) on an empty group.
				if (list.getChildCount() == 0) {
					return false;
				}
				ImageView shot = (ImageView) list.getChildAt(0).findViewById(R.id.user_item_icon);
				return shot != null && shot.getDrawable() instanceof BitmapDrawable;
			}
		}));
		ViewGroup list = (ViewGroup) shots.getChildAt(0);
		list.getChildAt(0).findViewById(R.id.user_item_icon).performClick();
		// Tapping a screenshot starts the big-image activity, and Phone.next fails if nothing was
		// started.
		Activity gallery = Phone.next(details);
		assertTrue(gallery instanceof AppDetailShowBigImageActivity);
		// The gallery group is expected to hold exactly two children.
		assertEquals(2, ((ViewGroup) gallery.findViewById(R.id.myGroup)).getChildCount());

		// Phone.next made the gallery the shown activity; pointing shown back at details makes
		// later idles draw the details screen again.
		Phone.shown = details;
		details.findViewById(R.id.open_btn).performClick();
		// startedService skips other services and returns null if no download service was started,
		// so the next line would then fail.
		Intent service = Phone.startedService(NengApkDownloadService.class);
		// The download service receives the whole app record as the AppVO parcelable extra.
		assertEquals("com.example.weather", ((AppsInfo) service.getParcelableExtra("AppVO")).getAppsPackage());
	}

	@Test
	public void installedOlderVersionOpensUpdatesAndUninstalls() throws Exception {
		// Installs version code 10 of the same package, so the details see an installed copy and
		// enable open, update and uninstall.
		PackageInfo installed = new PackageInfo();
		installed.packageName = "com.example.weather";
		installed.versionCode = 10;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
		// Registers a launcher activity for the package, so the open button can resolve an intent
		// that names a component.
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.example.weather");
		ResolveInfo weather = new ResolveInfo();
		weather.activityInfo = new ActivityInfo();
		weather.activityInfo.packageName = "com.example.weather";
		weather.activityInfo.name = "com.example.weather.Main";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(launcher, weather);
		Activity details = openWeatherDetails();
		details.findViewById(R.id.open_btn).performClick();
		// Open starts the installed app's launcher activity rather than a download.
		Intent opened = shadowOf(details).getNextStartedActivity();
		assertEquals("com.example.weather", opened.getComponent().getPackageName());
		Button update = (Button) details.findViewById(R.id.update_btn);
		Button uninstall = (Button) details.findViewById(R.id.uninstall_btn);
		assertTrue(update.isEnabled());
		assertTrue(uninstall.isEnabled());
		uninstall.performClick();
		// Uninstall first asks for confirmation; the positive button confirms it.
		android.app.AlertDialog dialog = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
		dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling lets any work posted by the dialog run before the delete intent is read.
		Phone.idle();
		Intent delete = shadowOf(details).getNextStartedActivity();
		assertEquals(Intent.ACTION_DELETE, delete.getAction());
		assertEquals("package:com.example.weather", delete.getDataString());
		// With an older copy installed, update starts the same download service that the download
		// button uses.
		update.performClick();
		Intent service = Phone.startedService(NengApkDownloadService.class);
		assertEquals("com.example.weather", ((AppsInfo) service.getParcelableExtra("AppVO")).getAppsPackage());
	}

	@Test
	public void videoTabShowsTheTrailerAndTakesOneVote() throws Exception {
		// This app's details only count as loaded once Fast Fun shows as the developer.
		final Activity details = openDetails("Street Racer", "Fast Fun");
		// withText finds the tab label by exact text anywhere under the tab container and clicks
		// that view.
		Phone.withText(details.findViewById(R.id.app_details_attacts), "视频").performClick();
		// The vote counts load after the tab opens, so the test waits for the up count of 12
		// before reading the down count.
		assertTrue("votes shown", Phone.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "顶：12次".equals(((TextView) details.findViewById(R.id.app_vedio_up_times)).getText().toString());
			}
		}));
		assertEquals("踩：3次", ((TextView) details.findViewById(R.id.app_vedio_down_times)).getText().toString());
		// A single up vote raises the count from 12 to 13 with no idle in between, and both vote
		// buttons then turn off so only one vote is taken.
		details.findViewById(R.id.app_up_img).performClick();
		assertEquals("顶：13次", ((TextView) details.findViewById(R.id.app_vedio_up_times)).getText().toString());
		assertTrue(!details.findViewById(R.id.app_up_img).isEnabled());
		assertTrue(!details.findViewById(R.id.app_down_img).isEnabled());
	}
}
