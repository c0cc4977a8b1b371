/*
 * Checks start-up through the launcher: the sign-in that fills the user name, tab switching, the
 * bars sliding away on swipes, the no-network dialog on the welcome screen, and the first-start
 * shortcut offer. Device supplies starting, idling, layout and network switches. The swipe helper
 * feeds touch events straight to the body layout's interception method, then runs the main looper
 * before slideAnimator is checked.
 */
package com.mobile.neng.apps.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.mobile.neng.apps.Device;
import com.mobile.neng.apps.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherSignsInAndShowsTheMainScreenWithTheUsersName() throws Exception {
		final MainActivity main = Device.start("lee@example.com");
		final TextView name = (TextView) main.findViewById(R.id.main_top_user_name);
		// The name arrives only after sign-in finishes, so it is polled before the layout and
		// on-screen checks.
		Device.waitFor(new Device.Condition() {
			public boolean holds() {
				return "Lee".equals(name.getText().toString());
			}
		});
		// Layout runs before onScreen so the check works on measured positions.
		Device.layout(main);
		assertEquals("Lee", name.getText().toString());
		assertTrue(Device.onScreen(name));
		// the friend strip shows a profile's friends (OtherUserTest); the home page keeps it hidden
		assertFalse(Device.onScreen(main.findViewById(R.id.main_top_user_friend_list)));
	}

	@Test
	public void theTabBarSwitchesThePages() throws Exception {
		MainActivity main = Device.start(null);
		TextView header = (TextView) main.findViewById(R.id.main_body_bottom_list_title);
		main.findViewById(R.id.main_btn_category).performClick();
		// Half a second lets the page switch finish before the header is read.
		Device.idle(500);
		assertEquals(main.getString(R.string.title_categories), header.getText().toString());
		assertEquals(View.VISIBLE, main.findViewById(R.id.main_body_bottom_list).getVisibility());
		main.findViewById(R.id.main_btn_home).performClick();
		Device.idle(500);
		assertEquals(View.VISIBLE, main.findViewById(R.id.viewflow).getVisibility());
	}

	/** An upward swipe over the home page slides the bars away; a sideways swipe that drifts a little does not. */
	@Test
	public void onlyAnUpwardSwipeSlidesTheBarsAway() throws Exception {
		MainActivity main = Device.start(null);
		swipe(main, 10, -2);
		// A drift of 10 sideways and 2 up per move (200 and 40 pixels over the twenty moves)
		// leaves slideAnimator null.
		assertNull(main.slideAnimator);
		swipe(main, 0, -10);
		// Moves of 0 sideways and 10 up, 200 pixels in all, create the animator.
		assertNotNull(main.slideAnimator);
	}

	/** Twenty moves of (dx, dy) over the home page's body, as it watches them pass to its children. */
	private static void swipe(MainActivity main, float dx, float dy) {
		// All events share down time 0; move i comes at time i*10 and position (100 + i*dx, 400 +
		// i*dy), so with dy = -10 the last move is at (100, 200).
		main.bodyLayout.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 400, 0));
		for (int i = 1; i <= 20; i++) {
			main.bodyLayout.onInterceptTouchEvent(MotionEvent.obtain(0, i * 10, MotionEvent.ACTION_MOVE, 100 + i * dx, 400 + i * dy, 0));
		}
		// Running the main looper lets anything the body posted in response run before the caller
		// checks slideAnimator.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void withoutNetworkTheWelcomeScreenOffersWifiSettingsOrExit() throws Exception {
		// With no network, the welcome screen shows a dialog within a second instead of moving on.
		Device.offline();
		Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		Device.idle(1000);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertNotNull(dialog);
		assertTrue(dialog.isShowing());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The positive button ends the welcome screen.
		assertTrue(welcome.isFinishing());
	}

	@Test
	public void firstStartOffersAHomeScreenShortcutToTheLauncherActivity() throws Exception {
		Device.start(null);
		// The shortcut offer comes some seconds after start, so the looper clock is advanced four
		// seconds.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Taking index 0 relies on the shortcut request being the first broadcast the app sent in
		// this test.
		Intent shortcut = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
		assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", shortcut.getAction());
		Intent launch = shortcut.getParcelableExtra("android.intent.extra.shortcut.INTENT");
		assertEquals(WelcomeActivity.class.getName(), launch.getComponent().getClassName());
	}
}
