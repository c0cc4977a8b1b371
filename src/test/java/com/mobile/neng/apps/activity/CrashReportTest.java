package com.mobile.neng.apps.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Process;
import android.widget.EditText;

import com.mobile.neng.apps.NengApplication;
import com.mobile.neng.apps.R;
import com.mobile.neng.apps.service.CrashReportService;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CrashReportTest {

	private static File crashLogs() {
		return new File(((NengApplication) RuntimeEnvironment.getApplication()).getCrashLogDir());
	}

	/** A thread of the running app fails; returns the screen the app opens for it. */
	private static Intent crash() throws Exception {
		Thread failing = new Thread(new Runnable() {
			public void run() {
				throw new IllegalStateException("broken on purpose");
			}
		});
		failing.start();
		failing.join();
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		String[] logs = crashLogs().list();
		assertEquals(1, logs.length);
		Intent report = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(CrashReportActivity.class.getName(), report.getComponent().getClassName());
		return report;
	}

	@Test
	public void aCrashIsLoggedAndTheReportScreenSendsTheUsersReport() throws Exception {
		com.mobile.neng.apps.Device.onWifi();
		CrashReportActivity report = Robolectric.buildActivity(CrashReportActivity.class, crash()).setup().get();
		((EditText) report.findViewById(R.id.feedback_email_id)).setText("lee@example.com");
		((EditText) report.findViewById(R.id.feedback_content_id)).setText("It closed when I opened the categories");
		report.findViewById(R.id.feedback_btn_cancel_id).performClick();
		assertTrue(report.isFinishing());
		assertTrue(SupportPhone.waitFor(new SupportPhone.Condition() {
			public boolean holds() {
				return RuntimeEnvironment.getApplication().getString(R.string.submit_successful).equals(ShadowToast.getTextOfLatestToast());
			}
		}));
	}

	@Test
	public void restartAfterACrashUploadsTheLogAndRemovesIt() throws Exception {
		com.mobile.neng.apps.Device.onWifi();
		CrashReportActivity report = Robolectric.buildActivity(CrashReportActivity.class, crash()).setup().get();
		report.findViewById(R.id.feedback_btn_send_id).performClick();
		Intent restart = SupportPhone.started(report);
		assertEquals(WelcomeActivity.class.getName(), restart.getComponent().getClassName());

		SupportPhone.startMain(null);
		Intent upload = null;
		for (Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService(); service != null; service = shadowOf(
				RuntimeEnvironment.getApplication()).getNextStartedService()) {
			if (CrashReportService.class.getName().equals(service.getComponent().getClassName())) {
				upload = service;
			}
		}
		assertEquals("crash_report_action", upload.getAction());
		Robolectric.buildService(CrashReportService.class, upload).create().startCommand(0, 1);
		assertTrue(SupportPhone.waitFor(new SupportPhone.Condition() {
			public boolean holds() {
				return crashLogs().list().length == 0;
			}
		}));
	}

}
