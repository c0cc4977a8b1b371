package com.mobile.neng.apps.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.activity.AccountBackupActivity;
import com.mobile.neng.apps.activity.CurrentUserSyncAppActivity;
import com.mobile.neng.apps.activity.MainActivity;
import com.mobile.neng.apps.api.UserAppsSyncApi;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.service.AppsUpdateService;
import com.mobile.neng.apps.vo.AppsSyncPageVO;
import com.mobile.neng.apps.vo.ResumeDownloadTaskVO;
import com.mobile.neng.apps.vo.UserAppsSync;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The installed apps go up to the user's cloud list, which "my apps" and the account backup screen list, hide, delete and restore as downloads. */
@RunWith(RobolectricTestRunner.class)
public class MyAppsTest {

	/** Starts the app as this user; 30 s later the update service reports the installed apps (the upload). */
	private static MainActivity startAndUpload(String email) throws Exception {
		AppUrls.appsInfoBackupResult = null;
		final MainActivity main = SyncPhone.start(email);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
		SyncPhone.runStartedServices(AppsUpdateService.class);
		SyncPhone.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return AppUrls.appsInfoBackupResult != null;
			}
		});
		return main;
	}

	/** The upload, then the "my apps" button of the main screen. */
	private static MainActivity openMyApps(String email) throws Exception {
		MainActivity main = startAndUpload(email);
		main.findViewById(R.id.main_user_top_btn_user_apps).performClick();
		SyncPhone.idle(300);
		return main;
	}

	/** Clicks the icon of the app with this label in the my-apps grid (the click toasts the name) and returns its popup. */
	private static PopupWindow popupOf(final MainActivity main, final String label) throws Exception {
		return popupOf(main.findViewById(R.id.main_body_bottom_list), label);
	}

	private static PopupWindow popupOf(final View list, final String label) throws Exception {
		final PopupWindow[] popup = new PopupWindow[1];
		SyncPhone.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				for (View v : SyncPhone.views(list)) {
					if (v instanceof ImageView && v.getTag() instanceof String && v.hasOnClickListeners()) {
						v.performClick();
						PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
						if (label.equals(ShadowToast.getTextOfLatestToast())) {
							popup[0] = p;
							return true;
						}
						if (p != null) {
							p.dismiss();
						}
					}
				}
				return false;
			}
		});
		return popup[0];
	}

	@Test
	public void myAppsListsTheInstalledAppsAndRestoresOneAsADownload() throws Exception {
		SyncPhone.install("com.example.chess", "Chess Club", 38);
		SyncPhone.roomOnStorage();
		MainActivity main = openMyApps("lee@example.com");

		PopupWindow popup = popupOf(main, "Chess Club");
		popup.getContentView().findViewById(R.id.popup_download).performClick();
		assertFalse(popup.isShowing());
		assertEquals("下载即将开始", ShadowToast.getTextOfLatestToast());
		Intent download = SyncPhone.startedService("apk_download_action");
		assertNotNull(download);
		download.setExtrasClassLoader(ResumeDownloadTaskVO.class.getClassLoader());
		ResumeDownloadTaskVO app = download.getExtras().getParcelable("AppVO");
		assertEquals("com.example.chess", app.getAppsPackage());
		assertTrue(app.getDownloadUrl().endsWith("/apk/com.example.chess.apk"));
	}

	@Test
	public void hidingThenDeletingAnAppChangesTheCloudList() throws Exception {
		SyncPhone.install("com.example.racer", "Street Racer", 7);
		MainActivity main = openMyApps("zhang@example.com");

		PopupWindow popup = popupOf(main, "Street Racer");
		popup.getContentView().findViewById(R.id.popup_toggle_visible).performClick();
		SyncPhone.waitFor(toast("应用隐藏成功"));
		popup = popupOf(main, "Street Racer");
		assertEquals("  显示  ", ((TextView) popup.getContentView().findViewById(R.id.popup_toggle_visible)).getText().toString());
		assertEquals(2, state("com.example.racer").getAppsState().intValue());

		popup.getContentView().findViewById(R.id.popup_delete).performClick();
		// while the page still loads icons it asks to try again later, as a user then does
		for (int i = 0; i < 20 && "数据载入中,请稍后进行此操作...".equals(ShadowToast.getTextOfLatestToast()); i++) {
			SyncPhone.idle(500);
			popupOf(main, "Street Racer").getContentView().findViewById(R.id.popup_delete).performClick();
		}
		SyncPhone.waitFor(toast("删除备份应用成功"));
		assertEquals(null, state("com.example.racer"));
	}

	/** The standalone my-apps screen (nothing in the app opens it: state 106 took its place) lists the cloud list and deletes from it. */
	@Test
	public void theStandaloneMyAppsScreenListsAndDeletesTheCloudApps() throws Exception {
		SyncPhone.install("com.example.notes", "Note Pad", 5);
		startAndUpload("lee@example.com");
		CurrentUserSyncAppActivity mine = Robolectric.buildActivity(CurrentUserSyncAppActivity.class).setup().get();

		PopupWindow popup = popupOf(mine.getWindow().getDecorView(), "Note Pad");
		popup.getContentView().findViewById(R.id.app_delete).performClick();
		SyncPhone.waitFor(toast("删除备份应用成功"));
		assertEquals(null, state("com.example.notes"));
	}

	/**
	 * The account backup screen, opened by its own intent (nothing in the app starts it): its page
	 * titles and its four tabs show, a tab offers its kind's backup and restore, and the second page
	 * lists the cloud apps.
	 */
	@Test
	public void theAccountBackupScreenShowsItsTabsAndTheCloudApps() throws Exception {
		SyncPhone.install("com.example.notes", "Note Pad", 5);
		MainActivity main = startAndUpload("lee@example.com");
		final AccountBackupActivity screen = Robolectric.buildActivity(AccountBackupActivity.class, new Intent(main, AccountBackupActivity.class)).setup().get();
		SyncPhone.layout(screen);
		final View root = screen.getWindow().getDecorView();
		for (String label : new String[] { "帐户备份", "我的应用库", "短信", "联系人", "通话记录", "浏览器书签" }) {
			assertTrue(label, SyncPhone.onScreen(SyncPhone.text(root, label)));
		}
		((View) SyncPhone.text(root, "通话记录").getParent()).performClick();
		AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("通话记录", shadowOf(choice).getTitle());
		assertEquals("通话记录还原", choice.getListView().getAdapter().getItem(1));
		choice.dismiss();

		// the cloud list's rows load while the user taps it
		SyncPhone.text(root, "我的应用库").performClick();
		SyncPhone.tapWhileLoading(screen, new SyncPhone.Condition() {
			public boolean holds() {
				for (View v : SyncPhone.views(root)) {
					if (v instanceof ImageView && v.getTag() instanceof String && SyncPhone.onScreen(v)) {
						return true;
					}
				}
				return false;
			}
		});
		// on the user's own list the popup's app_open shares the app, and says so
		TextView share = (TextView) popupOf(root, "Note Pad").getContentView().findViewById(R.id.app_open);
		assertEquals("分享", share.getText().toString());
		share.performClick();
		Intent chooser = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
	}

	private static Callable<Boolean> toast(final String text) {
		return new Callable<Boolean>() {
			public Boolean call() {
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		};
	}

	/** The app's record in the signed-in user's cloud list, as the server now lists it; null when not listed. */
	private static UserAppsSync state(String pkg) {
		AppsSyncPageVO page = UserAppsSyncApi.fetchAppsSyncPage(RuntimeEnvironment.getApplication(), "1", "100");
		assertNotNull(page);
		for (List<UserAppsSync> group : page.getResults().values()) {
			for (UserAppsSync s : group) {
				if (pkg.equals(s.getAppsPackage())) {
					return s;
				}
			}
		}
		return null;
	}
}
