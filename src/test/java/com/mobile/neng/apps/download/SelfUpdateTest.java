/*
 * Checks the self-update flow end to end on a Robolectric device. The test makes the installed
 * client report an old version code and saves a signed-in account, then starts the main screen and
 * idles until an update dialog is showing. It then checks the offered version and size, taps the
 * neutral button and waits for an install intent. Last, it compares the downloaded file byte for
 * byte with what the server side of the download package's Phone served, and expects the old main
 * screen to be finishing.
 */
package com.mobile.neng.apps.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.mobile.neng.apps.Device;
import com.mobile.neng.apps.R;
import com.mobile.neng.apps.activity.MainActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A signed-in user of an older client is offered the new version; "download and install" fetches it and hands it to the installer. */
@RunWith(RobolectricTestRunner.class)
public class SelfUpdateTest {

	/**
	 * Each test gets its own Phone instance, which the teardown shuts down.
	 */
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

	@Test
	public void olderClientDownloadsAndInstallsNewVersion() throws Exception {
		Context ctx = RuntimeEnvironment.getApplication();
		// Sets the package manager's own version code to 700, so the offer of 7.11 below depends
		// on the update check treating 700 as older.
		shadowOf(ctx.getPackageManager()).getInternalMutablePackageInfo(ctx.getPackageName()).versionCode = 700;
		// commit() writes synchronously, so the saved account is there before the main screen
		// reads it.
		ctx.getSharedPreferences("USERINFO", Context.MODE_PRIVATE).edit().putString("email", "lee@example.com").putString("password", "secret")
				.commit();
		MainActivity main = phone.startMain();

		Dialog latest = null;
		// Idles at most 50 times and stops as soon as the latest dialog is showing, so latest can
		// still be null or hidden after the loop.
		for (int i = 0; i < 50 && (latest == null || !latest.isShowing()); i++) {
			phone.idle();
			latest = ShadowDialog.getLatestDialog();
		}
		AlertDialog offer = (AlertDialog) latest;
		assertNotNull("no update offered", offer);
		assertEquals("7.11", ((TextView) offer.findViewById(R.id.update_version_value)).getText().toString());
		assertEquals("4.80MB", ((TextView) offer.findViewById(R.id.size_value)).getText().toString());
		offer.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();

		// The neutral button is expected to download the file first and only then fire an
		// ACTION_VIEW intent.
		Intent install = phone.awaitStartedActivity(Intent.ACTION_VIEW);
		assertNotNull("installer never asked", install);
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The install intent's data is a file path, and the bytes read from it must equal the ones
		// served for the 7.11 APK path.
		assertArrayEquals(Phone.served("/neng/NengApps-7.11.apk"), Files.readAllBytes(new File(install.getData().getPath()).toPath()));
		assertTrue("old client still open", main.isFinishing());
	}
}
