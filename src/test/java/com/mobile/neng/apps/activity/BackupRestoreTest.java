/*
 * Drives the backup page through BackupPhone against the in-memory stores of DeviceStores. Each
 * round-trip test fills one store, snapshots it with a query, backs it up, clears the store,
 * restores and compares the snapshot, then repeats the restore from the account backup screen. The
 * snapshot queries leave out _id and sort by a data column, so the new row ids a restore assigns
 * do not change the text. Other tests check the answers for an empty store and for backups past
 * the account's limit.
 */
package com.mobile.neng.apps.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mobile.neng.apps.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * From the backup page of the main screen, back up the phone's SMS, contacts, call log
 * and bookmarks to the account, clear the phone's store, restore the newest backup and find the
 * same records; and the answers the page gives when there is nothing to back up or the account's
 * backups are full; the account backup screen restores each kind from its list too.
 */
@RunWith(RobolectricTestRunner.class)
public class BackupRestoreTest {

	@Test
	public void smsBackUpAndRestore() throws Exception {
		DeviceStores.SmsStore sms = DeviceStores.sms();
		// Arguments are address, body, date in epoch milliseconds, type and read; the newline in
		// the body checks that multi-line text survives the round trip.
		sms.put("10086", "hello\nthere", 1700000000000L, 1, 1);
		sms.put("13800000000", "see you", 1700000100000L, 2, 1);
		String query = "select address, body, date, type, read from sms order by date";
		// rows joins each row's columns with | and ends each row with a newline, so any lost,
		// duplicated or changed field changes this string.
		String before = sms.rows(query);
		MainActivity main = BackupPhone.backupPage("lee@example.com");
		assertEquals("短信备份成功", BackupPhone.backUp(main, R.id.sms_backup));
		sms.clear();
		// The restore message carries the number of restored messages, 2 here, one for each put
		// above.
		assertEquals("恢复短信成功!. 已成功恢复2条短信", BackupPhone.restore(main, R.id.sms_backup));
		assertEquals(before, sms.rows(query));
		// the account backup screen restores it from its list too
		sms.clear();
		// Tab 1 on the account screen is SMS; the store was cleared again, so this restore is
		// counted from empty.
		assertEquals("恢复短信成功!. 已成功恢复2条短信", BackupPhone.restoreOnAccountScreen(main, 1));
		assertEquals(before, sms.rows(query));
	}

	@Test
	public void anSmsWithAnEmptyBodyIsRestoredWithTheOthers() throws Exception {
		DeviceStores.SmsStore sms = DeviceStores.sms();
		sms.put("10086", "see you", 1700000000000L, 1, 1);
		// This body is empty; the count of 2 and the equal snapshot show it is restored along with
		// the other message.
		sms.put("13800000000", "", 1700000100000L, 2, 1);
		String query = "select address, body, date, type, read from sms order by date";
		String before = sms.rows(query);
		MainActivity main = BackupPhone.backupPage("lee@example.com");
		assertEquals("短信备份成功", BackupPhone.backUp(main, R.id.sms_backup));
		sms.clear();
		assertEquals("恢复短信成功!. 已成功恢复2条短信", BackupPhone.restore(main, R.id.sms_backup));
		assertEquals(before, sms.rows(query));
	}

	@Test
	public void contactsBackUpAndRestore() throws Exception {
		DeviceStores.ContactsStore contacts = DeviceStores.contacts();
		contacts.put("Dr.", "Li Lei", "13800000001", "lilei@example.com");
		contacts.put("Ms.", "Han Meimei", "13800000002", "han@example.com");
		// The data view fills display_name from each contact's name row, so sorting by it and by
		// mimetype gives a fixed order of rows; data4 holds the prefix passed as the first
		// argument of put.
		String query = "select display_name, mimetype, data1, data2, data4 from data order by display_name, mimetype";
		String before = contacts.rows(query);
		MainActivity main = BackupPhone.backupPage("lee@example.com");
		assertEquals("联系人备份成功", BackupPhone.backUp(main, R.id.contact_backup));
		contacts.clear();
		assertEquals("恢复联系人成功!. 已成功恢复2个联系人", BackupPhone.restore(main, R.id.contact_backup));
		assertEquals(before, contacts.rows(query));
		contacts.clear();
		assertEquals("恢复联系人成功!. 已成功恢复2个联系人", BackupPhone.restoreOnAccountScreen(main, 2));
		assertEquals(before, contacts.rows(query));
	}

	@Test
	public void aContactsEmailIsRestoredWhereThePhoneKeptTheContactWithoutIt() throws Exception {
		DeviceStores.ContactsStore contacts = DeviceStores.contacts();
		contacts.put("Dr.", "Li Lei", "13800000001", "lilei@example.com");
		String query = "select display_name, mimetype, data1, data2, data4 from data order by display_name, mimetype";
		String before = contacts.rows(query);
		MainActivity main = BackupPhone.backupPage("lee@example.com");
		assertEquals("联系人备份成功", BackupPhone.backUp(main, R.id.contact_backup));
		// Removes only the email rows from the base table, so each contact keeps its name and
		// phone. The restore's message is not checked; the equal snapshot shows the email comes
		// back and no row is duplicated.
		contacts.db.delete("data_rows", "mimetype = ?", new String[] { DeviceStores.ContactsStore.EMAIL });
		BackupPhone.restore(main, R.id.contact_backup);
		assertEquals(before, contacts.rows(query));
	}

	@Test
	public void callLogBackUpAndRestore() throws Exception {
		DeviceStores.CallLogStore calls = DeviceStores.callLog();
		calls.put("Li Lei", "13800000001", 1700000000000L, 65, 1);
		calls.put("", "10086", 1700000500000L, 0, 3);
		calls.put("Han Meimei", "13800000002", 1700000900000L, 12, 2);
		String query = "select name, number, date, duration, type, new from calls order by date";
		String before = calls.rows(query);
		MainActivity main = BackupPhone.backupPage("lee@example.com");
		assertEquals("通话记录备份成功", BackupPhone.backUp(main, R.id.callog_backup));
		calls.clear();
		assertEquals("恢复通话记录成功!. 已成功恢复3条通话记录", BackupPhone.restore(main, R.id.callog_backup));
		assertEquals(before, calls.rows(query));
		calls.clear();
		assertEquals("恢复通话记录成功!. 已成功恢复3条通话记录", BackupPhone.restoreOnAccountScreen(main, 3));
		assertEquals(before, calls.rows(query));
	}

	@Test
	public void bookmarksBackUpAndRestore() throws Exception {
		DeviceStores.BrowserStore browser = DeviceStores.browser();
		browser.put("Example", "http://www.example.com/", 1);
		browser.put("News", "http://news.example.com/", 1);
		// The last argument is the bookmark flag. This row has 0, the query compares only rows
		// flagged 1, and the restore reports 2.
		browser.put("visited only", "http://history.example.com/", 0);
		String query = "select title, url, visits, date, created from bookmarks where bookmark = 1 order by url";
		String before = browser.rows(query);
		MainActivity main = BackupPhone.backupPage("lee@example.com");
		assertEquals("浏览器书签备份成功", BackupPhone.backUp(main, R.id.bookmarks_backup));
		browser.clear();
		assertEquals("恢复浏览器书签成功!. 已成功恢复2个浏览器书签", BackupPhone.restore(main, R.id.bookmarks_backup));
		assertEquals(before, browser.rows(query));
		browser.clear();
		assertEquals("恢复浏览器书签成功!. 已成功恢复2个浏览器书签", BackupPhone.restoreOnAccountScreen(main, 4));
		assertEquals(before, browser.rows(query));
	}

	@Test
	public void nothingToBackUpAndNoBackupToRestore() throws Exception {
		// Registers an empty SMS store, so the backup finds no rows. If the restore list's OK
		// button never becomes enabled, BackupPhone.restore returns the toast shown instead.
		DeviceStores.sms();
		MainActivity main = BackupPhone.backupPage("wang@example.com");
		assertEquals("无短信记录", BackupPhone.backUp(main, R.id.sms_backup));
		assertEquals("无短信备份记录", BackupPhone.restore(main, R.id.sms_backup));
	}

	@Test
	public void backupsBeyondTheAccountsQuotaFail() throws Exception {
		DeviceStores.CallLogStore calls = DeviceStores.callLog();
		calls.put("Li Lei", "13800000001", 1700000000000L, 65, 1);
		MainActivity main = BackupPhone.backupPage("zhang@example.com");
		// Three backups of the same account succeed and the fourth gets the failure toast; each
		// backs up the one call put above.
		for (int i = 0; i < 3; i++) {
			assertEquals("通话记录备份成功", BackupPhone.backUp(main, R.id.callog_backup));
		}
		assertEquals("通话记录备份失败", BackupPhone.backUp(main, R.id.callog_backup));
		// Opening the page again for the same account reloads its summary, which can arrive after
		// the page shows; hence the wait for the text's fixed prefix.
		final MainActivity again = BackupPhone.backupPage("zhang@example.com");
		BackupPhone.waitFor(new BackupPhone.Condition() {
			public boolean holds() {
				return BackupPhone.text(again, R.id.backup_callog_content).startsWith("上次");
			}
		});
		// The summary must give the last backup time as yyyy-MM-dd HH:mm and a count of 1, the
		// single call put above. The text is the assertion message, so a mismatch shows it.
		assertTrue(BackupPhone.text(again, R.id.backup_callog_content), BackupPhone.text(again, R.id.backup_callog_content).matches("上次备份时间\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d,备份1条"));
	}
}
