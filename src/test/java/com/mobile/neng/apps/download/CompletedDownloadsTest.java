/*
 * Builds dated folders of one-byte APK files, opens the Completed page and checks its layout, icon
 * popups and per-date delete. The set-up remembers the outermost folder it had to create, so the
 * tear-down can remove it along with the two date folders. The test waits for the list to fill,
 * then checks that the second date's fifth icon wraps under the first, that each icon opens a
 * popup with its install button visible, and that confirming a date's delete removes only that
 * folder.
 */
package com.mobile.neng.apps.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.PopupWindow;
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

/** The Completed page: the downloaded APKs by date, each icon with its own popup, and a date's delete icon. */
@RunWith(RobolectricTestRunner.class)
public class CompletedDownloadsTest {

	/** The folder the page reads, one folder a date. */
	private static final File DOWNLOADS = new File("/sdcard/NengApps/MyNeng");

	/** The outermost folder this test made, removed afterwards. */
	private File made;

	@Before
	public void downloads() throws Exception {
		// Walks up from the downloads folder until a folder exists; for example, if only /sdcard
		// exists, made ends as /sdcard/NengApps, and it stays null when the folder was already
		// there.
		made = null;
		for (File folder = DOWNLOADS; !folder.exists(); folder = folder.getParentFile()) {
			made = folder;
		}
		for (String apk : new String[] { "2026-12-10/a.apk", "2026-12-10/b.apk", "2026-12-10/d.apk", "2026-12-10/e.apk",
				"2026-12-10/f.apk", "2026-12-14/c.apk" }) {
			// Files.write does not create missing folders, so the date folder is made first.
			new File(DOWNLOADS, apk).getParentFile().mkdirs();
			Files.write(new File(DOWNLOADS, apk).toPath(), new byte[] { 1 });
		}
	}

	@After
	public void removeDownloads() throws Exception {
		// Only the two date folders are removed by name, so anything already in an existing
		// downloads folder stays.
		for (String date : new String[] { "2026-12-10", "2026-12-14" }) {
			delete(new File(DOWNLOADS, date));
		}
		if (made != null) {
			delete(made);
		}
	}

	@Test
	public void eachIconOpensItsPopupAndTheDateDeleteIconDeletesThatDateOnly() throws Exception {
		MainActivity main = Device.start("sun@example.com");
		main.uiHandler.sendEmptyMessage(112);
		final AbsListView list = (AbsListView) main.findViewById(R.id.main_body_bottom_list);
		assertTrue(Device.waitFor(new Device.Condition() {
			public boolean holds() {
				// Rows load in the background, so the wait holds until both dates show and the
				// second row has built its icon grid.
				return list.getChildCount() == 2 && list.getChildAt(1).findViewById(R.id.myapp_ifnoerror) != null;
			}
		}));
		// newest first: 14, then 10 with its five APKs in rows of four icons, the second row under the first
		Device.layout(main);
		View row = list.getChildAt(1);
		assertEquals("10", ((TextView) row.findViewById(R.id.day_textView)).getText().toString());
		ViewGroup rows = (ViewGroup) row.findViewById(R.id.myapp_ifnoerror);
		View first = ((ViewGroup) rows.getChildAt(0)).getChildAt(0);
		View fifth = ((ViewGroup) rows.getChildAt(1)).getChildAt(0);
		int[] firstAt = new int[2];
		int[] fifthAt = new int[2];
		first.getLocationOnScreen(firstAt);
		fifth.getLocationOnScreen(fifthAt);
		// The same x, with y at or below the first icon's bottom, means the fifth icon starts a
		// new row.
		assertEquals(firstAt[0], fifthAt[0]);
		assertTrue(fifthAt[1] >= firstAt[1] + first.getHeight());
		for (View icon : new View[] { first, fifth }) {
			icon.performClick();
			Device.idle();
			PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
			assertTrue(popup.isShowing());
			assertTrue(popup.getContentView().findViewById(R.id.app_install).isShown());
			// No shown dialog may carry the delete-all text after an icon tap.
			for (Dialog shown : ShadowDialog.getShownDialogs()) {
				assertNull(Device.text(shown.getWindow().getDecorView(), "所有已下载删除"));
			}
			popup.dismiss();
		}
		// the date's own delete icon asks, and 确认 deletes that date's folder only
		row.findViewById(R.id.myapp_deleteicon).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(Device.text(dialog.getWindow().getDecorView(), "2026-12-10") != null);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertTrue(Device.waitFor(new Device.Condition() {
			public boolean holds() {
				return !new File(DOWNLOADS, "2026-12-10").exists();
			}
		}));
		// The other date's file must survive the delete.
		assertTrue(new File(DOWNLOADS, "2026-12-14/c.apk").exists());
	}

	private static void delete(File file) {
		// listFiles gives null for a plain file, which ends the recursion; children go first
		// because File.delete fails on a folder that is not empty.
		File[] children = file.listFiles();
		for (int i = 0; children != null && i < children.length; i++) {
			delete(children[i]);
		}
		file.delete();
	}
}
