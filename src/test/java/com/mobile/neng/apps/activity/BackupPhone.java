package com.mobile.neng.apps.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.mobile.neng.apps.Device;
import com.mobile.neng.apps.R;

import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The phone the backup tests run on: Wi-Fi, the app started from its launcher with an account saved,
 * and the user's taps on the backup page.
 */
final class BackupPhone extends Device {

	private BackupPhone() {
	}

	/** Starts the app logged in as the user and opens the backup page (my apps, then "account backup"). */
	static MainActivity backupPage(String email) throws InterruptedException {
		onWifi();
		RuntimeEnvironment.getApplication().getSharedPreferences("USERINFO", Context.MODE_PRIVATE).edit().putString("email", email)
				.putString("password", "secret").commit();
		Activity welcome = Robolectric.buildActivity(WelcomeActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
		final MainActivity main = Robolectric.buildActivity(MainActivity.class, started(welcome)).setup().get();
		main.findViewById(R.id.main_user_top_btn_user_apps).performClick();
		idle();
		main.findViewById(R.id.main_body_bottom_list_title3).performClick();
		if (!waitFor(new Condition() {
			public boolean holds() {
				return main.findViewById(R.id.sms_backup) != null;
			}
		})) {
			throw new AssertionError("no backup page; state " + main.currentState);
		}
		return main;
	}

	/**
	 * Taps the kind's tile, picks the choice dialog's item (0 backup, 1 restore) and confirms; waits
	 * for the dialog that follows (the account dialog or the backup file list).
	 */
	static AlertDialog choose(MainActivity main, int tile, final int item) throws InterruptedException {
		final BackupGridAdapter page = main.homeController;
		page.accountDialog = null;
		page.fileDialog = null;
		main.findViewById(tile).performClick();
		idle();
		shadowOf(page.choiceDialog).clickOnItem(item);
		page.choiceDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(new Condition() {
			public boolean holds() {
				return (item == 0 ? page.accountDialog : page.fileDialog) != null;
			}
		});
		return item == 0 ? page.accountDialog : page.fileDialog;
	}

	/** Backs up the kind shown on the tile to the account and waits for the toast and the progress to end; returns the toast. */
	static String backUp(MainActivity main, int tile) throws InterruptedException {
		ShadowToast.reset();
		AlertDialog account = choose(main, tile, 0);
		account.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		final BackupGridAdapter page = main.homeController;
		waitFor(new Condition() {
			public boolean holds() {
				return ShadowToast.getTextOfLatestToast() != null && (page.progressDialog == null || !page.progressDialog.isShowing());
			}
		});
		return ShadowToast.getTextOfLatestToast();
	}

	/**
	 * Opens the kind's restore list, waits for the server's backups, confirms the first (newest)
	 * and waits until the result dialog shows; returns its title and message, or the toast shown
	 * instead.
	 */
	static String restore(MainActivity main, int tile) throws InterruptedException {
		ShadowToast.reset();
		int from = ShadowDialog.getShownDialogs().size();
		final AlertDialog files = choose(main, tile, 1);
		waitFor(new Condition() {
			public boolean holds() {
				return files.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled() || ShadowToast.getTextOfLatestToast() != null;
			}
		});
		if (!files.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled()) {
			return ShadowToast.getTextOfLatestToast();
		}
		files.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		return result(from);
	}

	/**
	 * The same on the account backup screen, opened by its intent (nothing in the app starts it):
	 * its tab for the kind (1 SMS, 2 contacts, 3 call log, 4 bookmarks), restore, then the radio of
	 * the list's first row (the newest backup) and OK.
	 */
	static String restoreOnAccountScreen(MainActivity main, int tab) throws InterruptedException {
		ShadowToast.reset();
		int from = ShadowDialog.getShownDialogs().size();
		final AccountBackupActivity screen = Robolectric.buildActivity(AccountBackupActivity.class, new Intent(main, AccountBackupActivity.class)).setup().get();
		screen.findViewById(new int[] { R.id.top_tab1, R.id.top_tab2, R.id.top_tab3, R.id.top_tab4 }[tab - 1]).performClick();
		shadowOf(screen.choiceDialog).clickOnItem(1);
		screen.choiceDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(new Condition() {
			public boolean holds() {
				return screen.fileDialog != null && screen.fileDialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled();
			}
		});
		View list = screen.fileDialog.getWindow().getDecorView();
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
		list.layout(0, 0, 480, list.getMeasuredHeight());
		screen.accountListView.getChildAt(0).findViewById(R.id.radio_sync).performClick();
		screen.fileDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		return result(from);
	}

	/**
	 * Waits for the restore's result dialog, among those shown since the restore began (the first
	 * start's shortcut offer may come after it), and returns its title and message, or the toast
	 * shown instead.
	 */
	private static String result(final int from) throws InterruptedException {
		final String[] result = new String[1];
		waitFor(new Condition() {
			public boolean holds() {
				List<Dialog> shown = ShadowDialog.getShownDialogs();
				for (int i = from; i < shown.size(); i++) {
					CharSequence title = shown.get(i) instanceof AlertDialog ? shadowOf((AlertDialog) shown.get(i)).getTitle() : null;
					if (shown.get(i).isShowing() && title != null && title.toString().startsWith("恢复")) {
						result[0] = title + " " + shadowOf((AlertDialog) shown.get(i)).getMessage();
					}
				}
				if (result[0] == null) {
					result[0] = ShadowToast.getTextOfLatestToast();
				}
				return result[0] != null;
			}
		});
		return result[0];
	}

	/** The text of a view on the backup page. */
	static String text(MainActivity main, int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}
}
