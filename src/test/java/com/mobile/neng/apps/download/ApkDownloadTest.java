/*
 * Drives NengApkDownloadService end to end against a test server whose base address comes from the
 * neng.baseUrl system property. The cases are a fresh download from the home grid, a newer version
 * replacing a stored task, resuming from .tmp and .info files, a missing file, the muted download
 * sound and the Wi-Fi wait. Each test starts on Wi-Fi with fresh queues and ends with
 * phone.shutDown. Earlier runs are set up by inserting tasks into the DownloadTaskLoader store.
 * Completion shows as the installer's ACTION_VIEW intent, whose file is compared with the bytes
 * Phone.served returns.
 */
package com.mobile.neng.apps.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.mobile.neng.apps.Device;
import com.mobile.neng.apps.NengApplication;
import com.mobile.neng.apps.R;
import com.mobile.neng.apps.activity.AppsDownloadListActivity;
import com.mobile.neng.apps.activity.MainActivity;
import com.mobile.neng.apps.activity.SettingPreferenceActivity;
import com.mobile.neng.apps.api.AppsInfoFetcher;
import com.mobile.neng.apps.database.DownloadDbHelper;
import com.mobile.neng.apps.database.DownloadTaskLoader;
import com.mobile.neng.apps.service.NengApkDownloadService;
import com.mobile.neng.apps.vo.ResumeDownloadTaskVO;
import com.mobile.neng.apps.vo.ResumeDownloadTaskVO.RESUME_DOWNLOAD_TASK_TYPE;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/** Downloading an app through NengApkDownloadService, continuing a stopped download, the Wi-Fi wait. */
@RunWith(RobolectricTestRunner.class)
public class ApkDownloadTest {

	/**
	 * PKG names both the apk the server serves and the file the download is saved as.
	 */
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

	/** Home grid download button: the apk is fetched whole, the installer is asked to install it, the download is counted. */
	@Test
	public void homeDownloadIsSavedInstalledAndCounted() throws Exception {
		MainActivity main = phone.startMain();
		Button download = (Button) phone.inRowOf(main, R.id.appsDownload, R.id.appsName, "Weather Now");
		// The download count is read from the server before the click, so the final check can
		// expect exactly one more.
		int counted = AppsInfoFetcher.getAppsInfo(main, "101", "").getDownloadTimes();
		download.performClick();

		// The apk is complete once the installer is asked, so its bytes can be compared right
		// away.
		Intent install = phone.awaitStartedActivity(Intent.ACTION_VIEW);
		assertNotNull("installer never asked", install);
		assertEquals("application/vnd.android.package-archive", install.getType());
		File apk = new File(install.getData().getPath());
		assertEquals(PKG + ".apk", apk.getName());
		assertArrayEquals(Phone.served("/apk/" + PKG + ".apk"), Files.readAllBytes(apk.toPath()));
		DownloadTaskLoader store = new DownloadTaskLoader(new DownloadDbHelper(main));
		// Removing the finished task can lag behind the install request, so up to 50 idles give it
		// time.
		for (int i = 0; i < 50 && !store.queryAll().isEmpty(); i++) {
			phone.idle();
		}
		assertTrue("finished task left in the store", store.queryAll().isEmpty());
		assertEquals(counted + 1, AppsInfoFetcher.getAppsInfo(main, "101", "").getDownloadTimes());
		assertTrue("no download sound", soundPlayed());
	}

	/**
	 * An older version's download waits in the list ahead of another app's: the download of the version
	 * the market now offers replaces the old task, and the new apk is fetched and installed.
	 */
	@Test
	public void newerVersionReplacesTheListedOlderDownload() throws Exception {
		Context ctx = RuntimeEnvironment.getApplication();
		DownloadTaskLoader store = new DownloadTaskLoader(new DownloadDbHelper(ctx));
		// The flashlight task is stored first so the older Weather Now task waits behind it in the
		// list.
		store.insert(storedTask("102", "com.example.flashlight", "Flashlight", 3));
		store.insert(storedTask("101", PKG, "Weather Now", 11));
		Bundle b = new Bundle();
		// Version 12 against the stored 11: the service is handed a newer version of a task it
		// already holds.
		b.putParcelable("AppVO", storedTask("101", PKG, "Weather Now", 12));
		// The task goes in as a Parcelable under AppVO, with action apk_download_action.
		ctx.startService(new Intent(ctx, NengApkDownloadService.class).setAction("apk_download_action").putExtras(b));

		Intent install = phone.awaitStartedActivity(Intent.ACTION_VIEW);
		assertNotNull("installer never asked", install);
		assertArrayEquals(Phone.served("/apk/" + PKG + ".apk"), Files.readAllBytes(new File(install.getData().getPath()).toPath()));
	}

	private static ResumeDownloadTaskVO storedTask(String id, String pkg, String name, int versionCode) {
		ResumeDownloadTaskVO task = new ResumeDownloadTaskVO();
		task.setId(id);
		task.setAppsPackage(pkg);
		task.setAppsName(name);
		task.setVersionCode(versionCode);
		// Building the URL from the neng.baseUrl property points the download at the test server.
		task.setDownloadUrl(System.getProperty("neng.baseUrl") + "/apk/" + pkg + ".apk");
		task.setTaskType(RESUME_DOWNLOAD_TASK_TYPE.RESUME_DOWNLOAD_TASK_APP);
		return task;
	}

	private boolean soundPlayed() {
		// soundPlayer is the private MediaPlayer of the service instance the phone started, read
		// by reflection.
		MediaPlayer sound = ReflectionHelpers.getField(phone.service(NengApkDownloadService.class), "soundPlayer");
		// Any state other than PREPARED counts as played, so the check relies on the player
		// staying PREPARED until a sound is started.
		return shadowOf(sound).getState() != ShadowMediaPlayer.State.PREPARED;
	}

	@Test
	public void theDownloadSoundSwitchedOffInTheSettingsStaysSilent() throws Exception {
		MainActivity main = phone.startMain();
		main.startService(new Intent(main, NengApkDownloadService.class));
		phone.deliverServiceStarts();
		// Registering the running service's binder lets the settings screen built below bind to
		// it.
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(new ComponentName(main, NengApkDownloadService.class),
				phone.service(NengApkDownloadService.class).onBind(new Intent()));
		SettingPreferenceActivity settings = Robolectric.buildActivity(SettingPreferenceActivity.class).setup().get();
		CheckBoxPreference sound = (CheckBoxPreference) settings.findPreference("settings_sound_download");
		// false is the checkbox's new value, passed straight to its listener as a click would pass
		// it.
		sound.getOnPreferenceChangeListener().onPreferenceChange(sound, false);
		((Button) phone.inRowOf(main, R.id.appsDownload, R.id.appsName, "Weather Now")).performClick();
		assertNotNull("installer never asked", phone.awaitStartedActivity(Intent.ACTION_VIEW));
		// Up to 50 idles give a sound the time to start; it must still be silent after them.
		for (int i = 0; i < 50 && !soundPlayed(); i++) {
			phone.idle();
		}
		assertFalse(soundPlayed());
	}

	/**
	 * A download stopped earlier (its task in the store, its .tmp and .info files) is listed with its
	 * icon and progress; "start" fetches only the rest from the stored offset, keeping the bytes already saved.
	 */
	@Test
	public void stoppedDownloadContinuesAtStoredOffset() throws Exception {
		Context ctx = RuntimeEnvironment.getApplication();
		byte[] whole = Phone.served("/apk/" + PKG + ".apk");
		// A quarter of the file counts as saved: with a 1000-byte apk, done is 250 and the bar
		// should show 250*100/1000 = 25.
		int done = whole.length / 4;
		ResumeDownloadTaskVO task = new ResumeDownloadTaskVO();
		task.setId("101");
		task.setAppsPackage(PKG);
		task.setAppsName("Weather Now");
		task.setVersionCode(12);
		task.setDownloadUrl(System.getProperty("neng.baseUrl") + "/apk/" + PKG + ".apk");
		task.setAppsIcon(System.getProperty("neng.baseUrl") + "/icons/" + PKG + ".png");
		task.setTaskType(RESUME_DOWNLOAD_TASK_TYPE.RESUME_DOWNLOAD_TASK_APP);
		new DownloadTaskLoader(new DownloadDbHelper(ctx)).insert(task);
		String temp = ((NengApplication) ctx).getMyNengTempDir();
		new File(temp).mkdirs();
		byte[] saved = new byte[done];
		Arrays.fill(saved, (byte) 'X'); // marks the bytes the earlier run saved
		FileOutputStream tmp = new FileOutputStream(new File(temp, PKG + ".tmp"));
		tmp.write(saved);
		tmp.close();
		DataOutputStream info = new DataOutputStream(new FileOutputStream(new File(temp, PKG + ".info")));
		// The .info file holds two longs, bytes saved and then the total length, giving the
		// service its offset to continue from.
		info.writeLong(done);
		info.writeLong(whole.length);
		info.close();

		// the download notification opens the list
		AppsDownloadListActivity list = Robolectric.buildActivity(AppsDownloadListActivity.class).setup().get();
		View row = phone.inRowOf(list, R.id.downloadprogressid, R.id.downloadtitleid, "Weather Now");
		// With integer division the expected percentage is rounded down.
		assertEquals(done * 100 / whole.length, ((ProgressBar) row).getProgress());
		final ImageView icon = (ImageView) ((View) row.getParent()).findViewById(R.id.img_user_avatar);
		// The icon loads from the /icons/ URL after the list is set up, so it is polled.
		Device.waitFor(new Device.Condition() {
			public boolean holds() {
				return icon.getDrawable() != null;
			}
		});
		assertNotNull("the icon never showed", icon.getDrawable());
		((View) row.getParent()).performLongClick();
		AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
		// Item 0 of the long-press menu must be the start entry before it is clicked.
		assertEquals("开始下载", menu.getListView().getAdapter().getItem(0));
		shadowOf(menu).clickOnItem(0);

		Intent install = phone.awaitStartedActivity(Intent.ACTION_VIEW);
		assertNotNull("installer never asked", install);
		// Expected bytes are the served file with its first done bytes replaced by the X marks,
		// which shows the saved part was kept and only the rest fetched.
		byte[] expected = whole.clone();
		System.arraycopy(saved, 0, expected, 0, done);
		assertArrayEquals(expected, Files.readAllBytes(new File(install.getData().getPath()).toPath()));
		// the list hears the download finish and drops the row
		for (int i = 0; i < 50 && !Phone.find(list.getWindow().getDecorView(), R.id.downloadtitleid).isEmpty(); i++) {
			phone.idle();
		}
		assertTrue("finished task still listed", Phone.find(list.getWindow().getDecorView(), R.id.downloadtitleid).isEmpty());
	}

	/** A file the server no longer has: the task fails with the error notification and stays stored for another try. */
	@Test
	public void missingFileFailsAndStaysListed() throws Exception {
		Context ctx = RuntimeEnvironment.getApplication();
		ResumeDownloadTaskVO task = new ResumeDownloadTaskVO();
		task.setId("199");
		task.setAppsPackage("com.example.gone");
		task.setAppsName("Gone App");
		task.setDownloadUrl(System.getProperty("neng.baseUrl") + "/apk/com.example.gone.apk");
		task.setTaskType(RESUME_DOWNLOAD_TASK_TYPE.RESUME_DOWNLOAD_TASK_APP);
		DownloadTaskLoader store = new DownloadTaskLoader(new DownloadDbHelper(ctx));
		store.insert(task);

		AppsDownloadListActivity list = Robolectric.buildActivity(AppsDownloadListActivity.class).setup().get();
		((View) phone.inRowOf(list, R.id.downloadprogressid, R.id.downloadtitleid, "Gone App").getParent()).performLongClick();
		// Item 0 is the start entry, which hands the task to the service's workers.
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
		String error = ctx.getString(R.string.notification_download_error);
		NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification failed = null;
		// Each pass delivers pending service starts, idles, then scans every posted notification
		// for the error ticker text; 300 passes bound the wait.
		for (int i = 0; i < 300 && failed == null; i++) { // workers look for tasks every 3 s
			phone.deliverServiceStarts();
			phone.idle();
			for (Notification n : shadowOf(nm).getAllNotifications()) {
				if (error.equals(String.valueOf(n.tickerText))) {
					failed = n;
				}
			}
		}
		assertNotNull("no failure notification", failed);
		// The failed task stays: one task is still in the store and one row is still in the list.
		assertEquals(1, store.queryAll().size());
		assertEquals(1, Phone.find(list.getWindow().getDecorView(), R.id.downloadtitleid).size());
	}

	/** After a Wi-Fi change the service waits for Wi-Fi to be on before it sets up its download workers. */
	@Test
	public void workersWaitForWifi() throws Exception {
		Context ctx = RuntimeEnvironment.getApplication();
		// Asking for two parallel downloads gives a definite worker count to wait for.
		PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString("settings_download_synccount", "2").commit();
		WifiManager wifi = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
		wifi.setWifiEnabled(false);
		NengApkDownloadService service = Robolectric.buildService(NengApkDownloadService.class).create().get();
		try {
			// The supplicant change broadcast is the Wi-Fi change the service reacts to.
			ctx.sendBroadcast(new Intent(WifiManager.SUPPLICANT_CONNECTION_CHANGE_ACTION));
			// After 35 idles with Wi-Fi off, the worker list must still be empty.
			for (int i = 0; i < 35; i++) {
				phone.idle();
			}
			assertTrue("workers set up without Wi-Fi", workers(service).isEmpty());
			wifi.setWifiEnabled(true);
			// Once Wi-Fi is on, up to 150 idles wait for the two workers to appear.
			for (int i = 0; i < 150 && workers(service).size() != 2; i++) {
				phone.idle();
			}
			assertEquals(2, workers(service).size());
		} finally {
			// Doing this in finally tears down the service built here even when an assertion
			// fails.
			service.onDestroy();
		}
	}

	/**
	 * workerThreads is the service's private list of download workers, read by reflection.
	 */
	private static List<?> workers(NengApkDownloadService service) {
		return ReflectionHelpers.getField(service, "workerThreads");
	}
}
