/*
 * Checks two hand-offs from the main screen: the scan button starts the zxing CaptureActivity with
 * the clear-when-task-reset flag, and a WeChat refresh broadcast makes the app send exactly one
 * registration request. registrations() filters every broadcast the shadowed application has
 * recorded since the test began, so its counts grow over the test.
 */
package com.mobile.neng.apps.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.zxing.client.android.CaptureActivity;
import com.mobile.neng.apps.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScanAndWeChatTest {

	@Test
	public void theMainScreensScanButtonOpensTheScanner() throws Exception {
		MainActivity main = SupportPhone.startMain(null);
		main.findViewById(R.id.qr_btn).performClick();
		Intent scan = SupportPhone.started(main, CaptureActivity.class);
		// Masking with the flag tests that one bit only, so any other flags the launch carries do
		// not fail the check.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET, scan.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
	}

	/** The registrations of this app that were asked of WeChat: each one's request URL. */
	private static List<String> registrations() {
		List<String> asked = new ArrayList<String>();
		for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
			// A broadcast counts only if all three match: the register action, the WeChat package
			// as target, and this app's own package name in the sender extra.
			if ("com.tencent.mm.plugin.openapi.Intent.ACTION_HANDLE_APP_REGISTER".equals(sent.getAction()) && "com.tencent.mm".equals(sent.getPackage())
					&& RuntimeEnvironment.getApplication().getPackageName().equals(sent.getStringExtra("_mmessage_appPackage"))) {
				asked.add(sent.getStringExtra("_mmessage_content"));
			}
		}
		return asked;
	}

	@Test
	public void weChatsRefreshBroadcastMakesTheAppRegisterWithWeChat() throws Exception {
		SupportPhone.startMain(null);
		// Starting the main screen alone registers nothing; the count goes to one only after the
		// refresh broadcast below.
		assertEquals(0, registrations().size());
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
		// The broadcast is queued on the main looper, so the idle is needed to let it reach its
		// receiver before counting again.
		SupportPhone.idle();
		assertEquals(1, registrations().size());
		assertTrue(registrations().get(0), registrations().get(0).matches("weixin://registerapp\\?appid=.+"));
	}
}
