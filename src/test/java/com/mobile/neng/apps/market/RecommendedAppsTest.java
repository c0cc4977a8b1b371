/*
 * Drives the recommended page and the friends' apps tab of the main screen. The first test
 * switches the title bar to page 0, reads the first recommended app, shares it through its dialog
 * and expects a chooser wrapping a plain-text send intent, then opens the second app. The second
 * test first uploads a photo as one account with Phone.newAvatar, then signs in as another account
 * and opens the friends tab. There it expects the two apps with their friends' icons, the friend's
 * photo arriving and the second app opening with id 103.
 */
package com.mobile.neng.apps.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.activity.AppDetailsActivity;
import com.mobile.neng.apps.activity.MainActivity;
import com.mobile.neng.apps.components.MainHomeTopTitleBar;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** The recommended apps page (screen 0 of the main screen) with its share dialog, and the friends' apps tab. */
@RunWith(RobolectricTestRunner.class)
public class RecommendedAppsTest {

	@Test
	public void recommendedTitleListsAppsSharesAndOpensDetails() throws Exception {
		MainActivity main = Phone.startApp();
		// The title bar is only switched after the home grid has loaded.
		Phone.homeGrid(main);
		((MainHomeTopTitleBar) main.findViewById(R.id.main_home_title_tab)).getItemByPosition(0).performClick();
		// The recommended grid is the view flow's first child.
		final GridView list = (GridView) ((ViewGroup) main.findViewById(R.id.viewflow)).getChildAt(0);
		assertTrue("recommended apps shown", Phone.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.friend_app_name_text_view) != null;
			}
		}));
		// After the switch, currentState must hold exactly 119.
		assertEquals(119, MainActivity.currentState);
		assertEquals("Weather Now", ((TextView) list.getChildAt(0).findViewById(R.id.friend_app_name_text_view)).getText().toString());
		assertEquals("Forecasts for your city, hour by hour.",
				((TextView) list.getChildAt(0).findViewById(R.id.friend_app_summary_text_view)).getText().toString());
		// Only the end of the detail line is checked: size, download count and update date, so the
		// text before the first separator is not pinned.
		String version = ((TextView) list.getChildAt(0).findViewById(R.id.friend_app_detail_text_view)).getText().toString();
		assertTrue(version, version.endsWith(" | 3.52MB | 5200 downloads | Updated 2026年03月02日"));

		// The more button opens the share dialog, whose neutral button starts the share.
		list.getChildAt(0).findViewById(R.id.more_operation_button).performClick();
		AlertDialog share = (AlertDialog) ShadowDialog.getLatestDialog();
		share.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		// One idle lets the share run before the started activity is read.
		Phone.idle();
		Intent chooser = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the real send intent in EXTRA_INTENT, so its action and type are
		// checked there.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());

		// The second recommended cell opens details with app id 102.
		list.getChildAt(1).performClick();
		Activity details = Phone.next(main);
		assertTrue(details instanceof AppDetailsActivity);
		assertEquals("102", details.getIntent().getStringExtra("appId"));
	}

	@Test
	public void friendsAppsTabListsTheAppsFriendsShowWithThoseFriends() throws Exception {
		// newAvatar signs in as another account and waits for the upload toast, so that account
		// has a photo to show in the friends' tab later.
		Phone.newAvatar("zhang@example.com");
		// startAppAs saves the second account and starts the app again, this time signed in as
		// that user.
		MainActivity main = Phone.startAppAs("lee@example.com");
		Phone.homeGrid(main);
		main.findViewById(R.id.main_btn_friends).performClick();
		// One idle lets the tab switch run before currentState is checked.
		Phone.idle();
		assertEquals(105, MainActivity.currentState);
		final ViewGroup lists = (ViewGroup) main.findViewById(R.id.list_parent_layout);
		assertTrue("friends' apps shown", Phone.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The last child of the list parent is taken as the friends' apps grid; the wait
				// needs its second cell to have a name view.
				GridView grid = (GridView) lists.getChildAt(lists.getChildCount() - 1);
				return grid.getChildCount() > 1 && grid.getChildAt(1).findViewById(R.id.main_friend_apps_name) != null;
			}
		}));
		final GridView grid = (GridView) lists.getChildAt(lists.getChildCount() - 1);
		assertEquals("1.Weather Now", ((TextView) grid.getChildAt(0).findViewById(R.id.main_friend_apps_name)).getText().toString());
		assertEquals("2.Chess Club", ((TextView) grid.getChildAt(1).findViewById(R.id.main_friend_apps_name)).getText().toString());
		// The second app's icon group holds two child views.
		assertEquals(2, ((ViewGroup) grid.getChildAt(1).findViewById(R.id.main_friend_apps_icons)).getChildCount());
		// Zhang's new photo arrives and shows in his avatar
		assertTrue("the friend's photo shown", Phone.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The friend's avatar is found by its tag. Reading its photoMap field by
				// reflection shows that the photo has been set; the helper returns null until
				// then.
				View zhang = grid.findViewWithTag("1031003");
				return zhang != null && ReflectionHelpers.getField(zhang, "photoMap") != null;
			}
		}));

		// Tapping the second app's icon starts the details activity for app id 103.
		grid.getChildAt(1).findViewById(R.id.main_friend_apps_icon).performClick();
		Activity details = Phone.next(main);
		assertTrue(details instanceof AppDetailsActivity);
		assertEquals("103", details.getIntent().getStringExtra("appId"));
	}
}
