/*
 * Opens the help screen from the options menu and from the about dialog. The first test reads the
 * comma-separated page URLs from the backend and waits for the first page's image, checking it
 * against the image fetched from the first URL. It then swipes left and checks that the second
 * page loads and the second dot is highlighted. The second test checks the version shown in the
 * about dialog and that its button starts HelpActivity.
 */
package com.mobile.neng.apps.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.config.AppUrls;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HelpPagesTest {

	/** The image a help page shows once loaded, or null while it shows the loading view. */
	private static Bitmap shown(HelpActivity help, int page) {
		View v = ((ViewGroup) help.pageContainer.getChildAt(page)).getChildAt(0);
		// A loaded page's first child is an ImageView with a BitmapDrawable background; anything
		// else, such as the loading view, gives null.
		return v instanceof ImageView && v.getBackground() instanceof BitmapDrawable ? ((BitmapDrawable) v.getBackground()).getBitmap() : null;
	}

	private static Bitmap served(String url) throws Exception {
		InputStream in = new URL(url).openStream();
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		// read returns -1 at the end of the stream, which ends the loop.
		for (int n; (n = in.read(buf)) > 0;) {
			b.write(buf, 0, n);
		}
		in.close();
		return BitmapFactory.decodeByteArray(b.toByteArray(), 0, b.size());
	}

	/** Which dot of the page control is the highlighted one. */
	private static int dot(HelpActivity help) {
		for (int i = 0; i < help.pageControl.getChildCount(); i++) {
			// The highlighted dot is the one whose drawable was created from upload_dot_sel; the
			// result is -1 if no dot is.
			if (shadowOf(((ImageView) help.pageControl.getChildAt(i)).getDrawable()).getCreatedFromResId() == R.drawable.upload_dot_sel) {
				return i;
			}
		}
		return -1;
	}

	@Test
	public void optionsMenuHelpShowsTheServersPagesAndASwipeLoadsTheNext() throws Exception {
		MainActivity main = SupportPhone.startMain(null);
		final HelpActivity help = Robolectric.buildActivity(HelpActivity.class, SupportPhone.menu(main, R.id.menu_help)).setup().get();
		String[] pages = SupportPhone.backend(AppUrls.sysHelpUrl).split(",");
		assertTrue(SupportPhone.waitFor(new SupportPhone.Condition() {
			public boolean holds() {
				// The screen is laid out on every check, so pages added since the last check are
				// measured too.
				SupportPhone.layout(help);
				return shown(help, 0) != null;
			}
		}));
		assertFalse(help.loadingDialog.isShowing());
		assertEquals(pages.length, help.pageContainer.getChildCount());
		assertEquals(pages.length, help.pageControl.getChildCount());
		// each page shows the image of its own URL (the stand-in's images differ by path)
		assertTrue(served(pages[0]).sameAs(shown(help, 0)));
		assertEquals(0, dot(help));
		// The second page stays unloaded until it is swiped to.
		assertEquals(null, shown(help, 1));

		// the finger swipes right to left across the page
		View pager = help.pageContainer;
		long t = SystemClock.uptimeMillis();
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 400, 300, 0));
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 300, 300, 0));
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, 200, 300, 0));
		// A drag from x 400 to x 150 at a constant y within 50 ms: a right-to-left swipe that
		// moves to the next page.
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 150, 300, 0));
		assertTrue(SupportPhone.waitFor(new SupportPhone.Condition() {
			public boolean holds() {
				SupportPhone.layout(help);
				return shown(help, 1) != null;
			}
		}));
		assertTrue(served(pages[1]).sameAs(shown(help, 1)));
		assertEquals(1, dot(help));
	}

	/** About in the main header's more panel shows the version; its "Learn more" opens the help pages. */
	@Test
	public void aboutInTheMorePanelShowsTheVersionAndLeadsToTheHelpPages() throws Exception {
		MainActivity main = SupportPhone.startMain(null);
		main.findViewById(R.id.more_btn).performClick();
		main.loginPanelView.findViewById(R.id.aboutButton).performClick();
		AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Neng Apps v7.11", ((TextView) about.findViewById(R.id.about_version_name)).getText().toString());
		// The dialog's positive button starts HelpActivity from the main screen.
		about.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals(HelpActivity.class.getName(), SupportPhone.started(main).getComponent().getClassName());
	}
}
