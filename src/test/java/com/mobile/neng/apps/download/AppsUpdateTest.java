package com.mobile.neng.apps.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Looper;
import android.widget.TextView;

import com.mobile.neng.apps.Device;
import com.mobile.neng.apps.R;
import com.mobile.neng.apps.activity.MainActivity;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.service.NengApkDownloadService;
import com.mobile.neng.apps.vo.AppsInfoBackupVO;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.Base64;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The update check 30 s after start reports the installed apps and notifies the ones with a
 * newer version; the notification opens the updates page, whose 更新 button does what the version
 * allows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppsUpdateTest {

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
	public void olderInstalledAppIsNotifiedAndListed() throws Exception {
		Context ctx = RuntimeEnvironment.getApplication();
		PackageManager pm = ctx.getPackageManager();
		shadowOf(pm).installPackage(installed("com.example.chess", 30, "30820122a0030201")); // the catalogue has 40
		shadowOf(pm).installPackage(installed("com.example.racer", 6, "30820122a0030202")); // the catalogue has 7, for a newer Android
		shadowOf(pm).installPackage(installed("com.example.chat", 21, "30820122a0030203")); // the catalogue has 21 too
		MainActivity main = phone.startMain();

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31)); // the check starts 30 s after the start
		Notification updates = null;
		NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
		for (int i = 0; i < 100 && updates == null; i++) {
			phone.deliverServiceStarts();
			phone.idle();
			updates = shadowOf(nm).getNotification(1000);
		}
		assertNotNull("no update notification", updates);
		assertEquals("Updates available: 2 apps to update", String.valueOf(shadowOf(updates).getContentTitle()));
		assertEquals("Chess Club、Street Racer、", String.valueOf(shadowOf(updates).getContentText()));

		AppsInfoBackupVO chess = null;
		for (AppsInfoBackupVO a : AppUrls.appsInfoBackupList) {
			if ("com.example.chess".equals(a.getAppsPackage())) {
				chess = a;
			}
		}
		assertNotNull("installed app not reported", chess);
		assertEquals(30, chess.getVersionCode());
		// the signature's bytes, in Base64, then MD5
		byte[] sig = { 0x30, (byte) 0x82, 0x01, 0x22, (byte) 0xa0, 0x03, 0x02, 0x01 };
		assertEquals(md5(Base64.getEncoder().encodeToString(sig)), chess.getAppsSignMD5());

		Intent open = shadowOf(updates.contentIntent).getSavedIntent();
		// the page's rows load while the user taps the list
		MainActivity page = Device.openWhileTapping(open, MainActivity.class, "Street Racer");
		// each update shows once (a second run of the page's load would have added its rows by now)
		Thread.sleep(1500);
		phone.idle();
		Device.layout(page);
		StringBuilder titles = new StringBuilder();
		for (android.view.View t : Phone.find(page.getWindow().getDecorView(), R.id.text_app_title)) {
			titles.append(((TextView) t).getText()).append("; ");
		}
		assertEquals("1.Chess Club; 2.Street Racer; ", titles.toString());
		assertEquals("Updated: 2026-02-14", ((TextView) phone.inRowOf(page, R.id.app_release_date, R.id.text_app_title, "Chess Club")).getText().toString());
		// 更新 on Street Racer, whose new version needs a newer Android than the phone's: the app
		// says so and downloads nothing
		TextView update = (TextView) phone.inRowOf(page, R.id.btn_download, R.id.text_app_title, "Street Racer");
		assertEquals("更新", update.getText().toString().trim());
		update.performClick();
		phone.idle();
		assertEquals(page.getString(R.string.my_contacts_msg), String.valueOf(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage()));
		assertEquals("更新", update.getText().toString().trim());
		phone.deliverServiceStarts();
		assertNull(phone.service(NengApkDownloadService.class));
		// the catalogue's Chess Club runs on this phone's Android: its update button starts the download
		update = (TextView) phone.inRowOf(page, R.id.btn_download, R.id.text_app_title, "Chess Club");
		update.performClick();
		assertEquals("正在下载", update.getText().toString());
	}

	private static PackageInfo installed(String pkg, int version, String signature) {
		PackageInfo p = new PackageInfo();
		p.packageName = pkg;
		p.versionCode = version;
		p.versionName = String.valueOf(version);
		p.signatures = new Signature[] { new Signature(signature) };
		p.applicationInfo = new ApplicationInfo();
		p.applicationInfo.packageName = pkg;
		p.applicationInfo.publicSourceDir = "/data/app/" + pkg + ".apk";
		return p;
	}

	private static String md5(String s) throws Exception {
		byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
		return String.format("%032x", new BigInteger(1, d));
	}
}
