/*
 * An installed app, room on storage and a signed-in user are set up, and an empty APK file is
 * placed under the app's download folder before the account activity opens. Every action goes
 * through popupOfIcon, which clicks the icon tagged with the file path or the update's tag; the
 * test then clicks the popup's buttons. Install must send a view intent for the file with the
 * package-archive type, and delete must remove the file. On the updates page, the info button
 * opens a dialog titled with the app's label, and install starts the download service for that
 * package.
 */
package com.mobile.neng.apps.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.mobile.neng.apps.NengApplication;
import com.mobile.neng.apps.R;
import com.mobile.neng.apps.activity.AccountActivity;
import com.mobile.neng.apps.components.TitleBar;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.vo.ResumeDownloadTaskVO;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The account app centre: the downloaded APKs on the storage (install, delete) and the updates of the installed apps. */
@RunWith(RobolectricTestRunner.class)
public class AccountAppsTest {

	/** Clicks the first icon in the activity whose tag passes the check and returns the popup it opens. */
	private static PopupWindow popupOfIcon(final AccountActivity account, final Object tag) throws Exception {
		// A one-element array, because the anonymous callable can only read final locals; it hands
		// the popup back out.
		final PopupWindow[] popup = new PopupWindow[1];
		SyncPhone.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				for (View v : SyncPhone.views(account.getWindow().getDecorView())) {
					// Only an ImageView with a click listener whose tag equals the given one
					// counts. When none shows yet, the screen is drawn so the list makes its rows,
					// and the next call looks again.
					if (v instanceof ImageView && tag.equals(v.getTag()) && v.hasOnClickListeners()) {
						v.performClick();
						popup[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
						return popup[0] != null && popup[0].isShowing();
					}
				}
				SyncPhone.draw(account);
				return false;
			}
		});
		return popup[0];
	}

	@Test
	public void downloadedApksInstallAndDeleteAndUpdatesDownload() throws Exception {
		SyncPhone.install("com.example.chess", "Chess Club", 38);
		SyncPhone.roomOnStorage();
		AppUrls.appsInfoBackupList = null;
		SyncPhone.start("wang@example.com");
		File apk = new File(NengApplication.getInstance().getMyNengDir() + "/2026-12-10/com.example.notes.apk");
		// The dated folder must exist first, or FileOutputStream throws; the file is left empty.
		apk.getParentFile().mkdirs();
		new FileOutputStream(apk).close();

		final AccountActivity account = Robolectric.buildActivity(AccountActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), AccountActivity.class).putExtra("viewIndex", 0)).setup().get();
		PopupWindow menu = popupOfIcon(account, apk.getAbsolutePath());
		menu.getContentView().findViewById(R.id.app_install).performClick();
		Intent install = shadowOf(account).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(apk.getAbsolutePath(), install.getData().getPath());

		menu = popupOfIcon(account, apk.getAbsolutePath());
		menu.getContentView().findViewById(R.id.app_delete).performClick();
		SyncPhone.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return !apk.exists();
			}
		});

		((TitleBar) account.findViewById(R.id.titleBar)).getItemByPosition(1).performClick();
		// The title bar's item 1 switched to the updates page, whose icon carries the tag "103".
		menu = popupOfIcon(account, "103");
		// Kept so the wait passes only on a dialog opened after this click.
		final android.app.Dialog before = ShadowDialog.getLatestDialog();
		menu.getContentView().findViewById(R.id.app_update_info).performClick();
		SyncPhone.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing();
			}
		});
		assertEquals("Chess Club", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle().toString());
		ShadowDialog.getLatestDialog().dismiss();

		menu = popupOfIcon(account, "103");
		menu.getContentView().findViewById(R.id.app_install).performClick();
		assertEquals("下载即将开始", ShadowToast.getTextOfLatestToast());
		Intent download = SyncPhone.startedService("apk_download_action");
		assertNotNull(download);
		// Without the app's class loader, the Parcelable in the extras can't be read back as a
		// ResumeDownloadTaskVO.
		download.setExtrasClassLoader(ResumeDownloadTaskVO.class.getClassLoader());
		ResumeDownloadTaskVO app = download.getExtras().getParcelable("AppVO");
		assertEquals("com.example.chess", app.getAppsPackage());
	}
}
