package com.mobile.neng.apps.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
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
		Device.waitFor(new Device.Condition() {
			public boolean holds() {
				return "Lee".equals(name.getText().toString());
			}
		});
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
