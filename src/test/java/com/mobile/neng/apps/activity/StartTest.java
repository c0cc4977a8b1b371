package com.mobile.neng.apps.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.AdapterView;
import android.widget.TextView;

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

	static void settle(int millis) throws InterruptedException {
		for (int i = 0; i < millis / 100; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(50);
		}
	}

	@Test
	public void launcherSignsInAndShowsTheMainScreenWithTheHomeHeader() throws Exception {
		com.mobile.neng.apps.Device.onWifi();
		RuntimeEnvironment.getApplication().getSharedPreferences("USERINFO", Context.MODE_PRIVATE).edit()
				.putString("email", "lee@example.com").putString("password", "secret").commit();
		Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		Intent home = com.mobile.neng.apps.Device.started(welcome);
		assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
		assertTrue(welcome.isFinishing());

		MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
		settle(3000);
		assertEquals("Lee", ((TextView) main.findViewById(R.id.main_top_user_name)).getText().toString());
		AdapterView<?> friends = (AdapterView<?>) main.findViewById(R.id.main_top_user_friend_list);
		assertEquals(2, friends.getAdapter().getCount());
	}

	@Test
	public void theTabBarSwitchesThePages() throws Exception {
		com.mobile.neng.apps.Device.onWifi();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("showState", 118);
		MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		settle(500);
		TextView header = (TextView) main.findViewById(R.id.main_body_bottom_list_title);
		main.findViewById(R.id.main_btn_category).performClick();
		settle(500);
		assertEquals(main.getString(R.string.title_categories), header.getText().toString());
		assertEquals(android.view.View.VISIBLE, main.findViewById(R.id.main_body_bottom_list).getVisibility());
		main.findViewById(R.id.main_btn_home).performClick();
		settle(500);
		assertEquals(android.view.View.VISIBLE, main.findViewById(R.id.viewflow).getVisibility());
	}

	@Test
	public void withoutNetworkTheWelcomeScreenOffersWifiSettingsOrExit() throws Exception {
		com.mobile.neng.apps.Device.offline();
		Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		settle(1000);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertNotNull(dialog);
		assertTrue(dialog.isShowing());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(welcome.isFinishing());
	}

	@Test
	public void firstStartOffersAHomeScreenShortcutToTheLauncherActivity() throws Exception {
		com.mobile.neng.apps.Device.onWifi();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("showState", 118);
		MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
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
