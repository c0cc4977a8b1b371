package com.mobile.neng.apps.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.zxing.client.android.CaptureActivity;
import com.mobile.neng.apps.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScanAndWeChatTest {

	@Test
	public void theScanButtonOpensTheScanner() throws Exception {
		MainActivity main = SupportPhone.startMain(null);
		main.findViewById(R.id.qr_btn).performClick();
		Intent scan = SupportPhone.started(main);
		assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
		Activity scanner = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
		TextView says = (TextView) ((ViewGroup) scanner.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(says.getText().toString().startsWith("No camera"));
	}

	@Test
	public void weChatsRefreshBroadcastRegistersTheAppWithWeChat() throws Exception {
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
		SupportPhone.idle();
		Intent register = null;
		for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
			if ("com.tencent.mm.plugin.openapi.Intent.ACTION_HANDLE_APP_REGISTER".equals(sent.getAction())) {
				register = sent;
			}
		}
		assertEquals("com.tencent.mm", register.getPackage());
		assertEquals(RuntimeEnvironment.getApplication().getPackageName(), register.getStringExtra("_mmessage_appPackage"));
		assertEquals("weixin://registerapp?appid=YOUR_WX_APP_ID", register.getStringExtra("_mmessage_content"));
	}
}
