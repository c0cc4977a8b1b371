/*
 * Makes the main screen throw on a malformed NFC beam and passes the exception to the app's
 * default uncaught-exception handler. It then checks that the process is killed, that one crash
 * log naming MainActivity.handleIntent is written, and that the report screen opens with the
 * user's email. One test submits a report from that screen; the other restarts the app and runs
 * the upload service it starts until the log directory is empty.
 */
package com.mobile.neng.apps.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.os.Parcelable;
import android.os.Process;
import android.widget.EditText;

import com.mobile.neng.apps.NengApplication;
import com.mobile.neng.apps.R;
import com.mobile.neng.apps.service.CrashReportService;

import java.io.File;
import java.nio.file.Files;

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

	/**
	 * The running app gets a beamed card that is no friend card: the main screen cannot read it and
	 * fails, and Android hands the exception that left the main thread to the app's handler. Returns
	 * the report screen the app opens.
	 */
	private static CrashReportActivity crash() throws Exception {
		MainActivity main = SupportPhone.startMain("lee@example.com");
		Intent beam = new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED).setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
		// The record has the MIME type the main screen reads beamed cards from, but its payload is
		// plain text, so handleIntent fails on it with a NullPointerException.
		NdefRecord card = NdefRecord.createMime("application/com.neng.android.userinfo", "not a card".getBytes("UTF-8"));
		beam.putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, new Parcelable[] { new NdefMessage(card) });
		try {
			Robolectric.buildActivity(MainActivity.class, beam).setup();
			fail("the card was read");
		} catch (RuntimeException e) {
			// Under Robolectric the exception only propagates out of setup, so the test hands it
			// to the installed default handler itself, as the platform would for a dying thread.
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
		}
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		String[] logs = crashLogs().list();
		// Exactly one log file, so logs[0] is the one this crash wrote.
		assertEquals(1, logs.length);
		String log = new String(Files.readAllBytes(new File(crashLogs(), logs[0]).toPath()), "UTF-8");
		assertTrue(log, log.contains("java.lang.NullPointerException") && log.contains("at com.mobile.neng.apps.activity.MainActivity.handleIntent("));
		return Robolectric.buildActivity(CrashReportActivity.class, SupportPhone.started(main, CrashReportActivity.class))
				.setup().get();
	}

	@Test
	public void aCrashIsLoggedAndTheReportScreenSendsTheUsersReport() throws Exception {
		CrashReportActivity report = crash();
		assertEquals("lee@example.com", ((EditText) report.findViewById(R.id.feedback_email_id)).getText().toString());
		((EditText) report.findViewById(R.id.feedback_content_id)).setText("It closed when a card was beamed");
		// This button finishes the screen, and the submit-success toast follows asynchronously;
		// hence the wait.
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
		CrashReportActivity report = crash();
		report.findViewById(R.id.feedback_btn_send_id).performClick();
		// The send button restarts the app at WelcomeActivity.
		Intent restart = SupportPhone.started(report);
		assertEquals(WelcomeActivity.class.getName(), restart.getComponent().getClassName());

		SupportPhone.startMain(null);
		Intent upload = null;
		// Drains every service started so far and keeps the last one for CrashReportService;
		// upload stays null if none was started.
		for (Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService(); service != null; service = shadowOf(
				RuntimeEnvironment.getApplication()).getNextStartedService()) {
			if (CrashReportService.class.getName().equals(service.getComponent().getClassName())) {
				upload = service;
			}
		}
		assertEquals("crash_report_action", upload.getAction());
		// Robolectric does not run started services, so the upload is driven by hand with start id
		// 1.
		Robolectric.buildService(CrashReportService.class, upload).create().startCommand(0, 1);
		assertTrue(SupportPhone.waitFor(new SupportPhone.Condition() {
			public boolean holds() {
				return crashLogs().list().length == 0;
			}
		}));
	}
}
