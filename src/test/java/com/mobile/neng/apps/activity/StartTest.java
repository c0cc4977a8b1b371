package com.mobile.neng.apps.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mobile.neng.apps.Device;
import com.mobile.neng.apps.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/** The user ids of the friend icons that lie wholly inside the strip as the screen is drawn. */
	private static List<Object> shownFriends(MainActivity main) throws Exception {
		Device.layout(main);
		Device.draw(main);
		List<Object> ids = new ArrayList<Object>();
		ViewGroup strip = (ViewGroup) main.findViewById(R.id.main_top_user_friend_list);
		for (int i = 0; i < strip.getChildCount(); i++) {
			View icon = strip.getChildAt(i).findViewById(R.id.usericon_id);
			Rect seen = new Rect();
			if (icon != null && icon.getTag() != null && icon.getGlobalVisibleRect(seen) && seen.height() == icon.getHeight()) {
				ids.add(icon.getTag());
			}
		}
		return ids;
	}

	@Test
	public void launcherSignsInAndShowsTheMainScreenWithTheUsersFriends() throws Exception {
		final MainActivity main = Device.start("lee@example.com");
		Device.waitFor(new Device.Condition() {
			public boolean holds() {
				return "Lee".equals(((TextView) main.findViewById(R.id.main_top_user_name)).getText().toString());
			}
		});
		assertEquals("Lee", ((TextView) main.findViewById(R.id.main_top_user_name)).getText().toString());
		// the stand-in's seed makes Wang (1002) and Zhang (1003) Lee's friends
		Device.idle(1000);
		assertEquals("[1002, 1003]", shownFriends(main).toString());
	}

	@Test
	public void theTabBarSwitchesThePages() throws Exception {
		MainActivity main = Device.start(null);
		TextView header = (TextView) main.findViewById(R.id.main_body_bottom_list_title);
		main.findViewById(R.id.main_btn_category).performClick();
		Device.idle(500);
		assertEquals(main.getString(R.string.title_categories), header.getText().toString());
		assertEquals(View.VISIBLE, main.findViewById(R.id.main_body_bottom_list).getVisibility());
		main.findViewById(R.id.main_btn_home).performClick();
		Device.idle(500);
		assertEquals(View.VISIBLE, main.findViewById(R.id.viewflow).getVisibility());
	}

	@Test
	public void withoutNetworkTheWelcomeScreenOffersWifiSettingsOrExit() throws Exception {
		Device.offline();
		Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		Device.idle(1000);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertNotNull(dialog);
		assertTrue(dialog.isShowing());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(welcome.isFinishing());
	}

	@Test
	public void firstStartOffersAHomeScreenShortcutToTheLauncherActivity() throws Exception {
		Device.start(null);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent shortcut = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
		assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", shortcut.getAction());
		Intent launch = shortcut.getParcelableExtra("android.intent.extra.shortcut.INTENT");
		assertEquals(WelcomeActivity.class.getName(), launch.getComponent().getClassName());
	}
}
