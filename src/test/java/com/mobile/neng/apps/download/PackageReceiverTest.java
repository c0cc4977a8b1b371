package com.mobile.neng.apps.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;

import com.mobile.neng.apps.Device;
import com.mobile.neng.apps.R;
import com.mobile.neng.apps.activity.MainActivity;
import com.mobile.neng.apps.config.AppUrls;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** BootReceiver on package removed (a queued download restarts) and added (the "installed" notification). */
@RunWith(RobolectricTestRunner.class)
public class PackageReceiverTest {

	private static final String PKG = "com.example.weather";
	private final Phone phone = new Phone();

	@Before
	public void setUp() {
		Device.onWifi();
		Phone.freshQueues();
	}

	@After
	public void tearDown() throws Exception {
		phone.shutDown();
	}

	/**
	 * An older Weather Now signed by someone else is on the phone: the download asks to remove it first;
	 * once it is removed the download starts, and once the new one is installed a notification opens it.
	 */
	@Test
	public void replacedAppDownloadsAfterRemovalAndIsAnnounced() throws Exception {
		Context ctx = RuntimeEnvironment.getApplication();
		PackageManager pm = ctx.getPackageManager();
		shadowOf(pm).installPackage(installed(new Signature("0badc0de")));
		MainActivity home = phone.startMain();

		phone.inRowOf(home, R.id.appsDownload, R.id.appsName, "Weather Now").performClick();
		AlertDialog replace = (AlertDialog) ShadowDialog.getLatestDialog();
		replace.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Intent delete = phone.awaitStartedActivity(Intent.ACTION_DELETE);
		assertNotNull("removal never asked", delete);
		assertEquals("package:" + PKG, delete.getDataString());

		// the system removes the package and tells the receivers (the package manager shadow keeps it:
		// after its deletePackage a reinstalled package never resolves a launcher)
		phone.systemBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + PKG)));
		Intent install = phone.awaitStartedActivity(Intent.ACTION_VIEW);
		assertNotNull("download never restarted", install);
		assertEquals("下载即将开始", ShadowToast.getTextOfLatestToast());

		for (int i = 0; i < 150 && AppUrls.resumeTaskQueue.isEmpty(); i++) {
			phone.idle(); // the download service finishes its bookkeeping
		}
		// the installer installs it (an app with a launcher screen) and the system tells the receivers
		shadowOf(pm).installPackage(installed(new Signature("c0ffee")));
		ComponentName launcher = new ComponentName(PKG, PKG + ".Main");
		shadowOf(pm).addActivityIfNotPresent(launcher);
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(pm).addIntentFilterForActivity(launcher, filter);
		phone.systemBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + PKG)));
		Notification installed = null;
		for (Notification n : shadowOf((NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
			if (ctx.getString(R.string.install_complete_tip, "Weather Now").equals(String.valueOf(n.tickerText))) {
				installed = n;
			}
		}
		assertNotNull("no installed notification", installed);

		assertEquals(launcher, shadowOf(installed.contentIntent).getSavedIntent().getComponent());
	}

	private static PackageInfo installed(Signature signature) {
		PackageInfo p = new PackageInfo();
		p.packageName = PKG;
		p.versionCode = 10;
		p.signatures = new Signature[] { signature };
		p.applicationInfo = new ApplicationInfo();
		p.applicationInfo.packageName = PKG;
		return p;
	}
}
