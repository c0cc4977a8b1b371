/*
 * Supplies the phone's SMS, call log, contacts and bookmark stores as ContentProvider subclasses.
 * Each is registered by Robolectric under the platform authority and backed by its own in-memory
 * SQLite database, built from schema() in onCreate. Provider calls map the uri to a table, and
 * inserts, updates and deletes go through writeTable, so contacts can expose views over base
 * tables. Tests fill stores with put, which writes straight to the database, snapshot them with
 * rows and empty them with clear.
 */
package com.mobile.neng.apps.activity;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import org.robolectric.Robolectric;

/**
 * The phone's own stores the backups read and restore into (SMS, call log, contacts, browser
 * bookmarks), played by plain content providers holding rows in an in-memory SQLite database and
 * registered for the platform's authorities.
 */
final class DeviceStores {

	private DeviceStores() {
	}

	static SmsStore sms() {
		// Each call builds a new provider whose onCreate makes a fresh, empty database.
		return Robolectric.setupContentProvider(SmsStore.class, "sms");
	}

	static CallLogStore callLog() {
		return Robolectric.setupContentProvider(CallLogStore.class, "call_log");
	}

	static ContactsStore contacts() {
		return Robolectric.setupContentProvider(ContactsStore.class, "com.android.contacts");
	}

	static BrowserStore browser() {
		return Robolectric.setupContentProvider(BrowserStore.class, "browser");
	}

	/** A provider over one SQLite database; the uri's first path segment names the table. */
	abstract static class Store extends ContentProvider {
		SQLiteDatabase db;

		abstract String[] schema();

		String table(Uri uri) {
			return uri.getPathSegments().isEmpty() ? uri.getAuthority() : uri.getPathSegments().get(0);
		}

		/** The table inserts and deletes go to (a view's base table). */
		String writeTable(Uri uri) {
			return table(uri);
		}

		@Override
		public boolean onCreate() {
			// create(null) opens a database that exists only in memory, for this provider's
			// lifetime.
			db = SQLiteDatabase.create(null);
			for (String sql : schema()) {
				db.execSQL(sql);
			}
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			return db.query(table(uri), projection, selection, args, null, null, order);
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			// The new row id is appended to the uri; SQLiteDatabase.insert returns -1 when the
			// insert fails, which gives a uri ending in -1.
			return ContentUris.withAppendedId(uri, db.insert(writeTable(uri), null, values));
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return db.delete(writeTable(uri), selection, args);
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return db.update(writeTable(uri), values, selection, args);
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		/** The first column of each row the query gives, as text. */
		String rows(String sql) {
			Cursor c = db.rawQuery(sql, null);
			StringBuilder b = new StringBuilder();
			while (c.moveToNext()) {
				for (int i = 0; i < c.getColumnCount(); i++) {
					// Every column of the row is read as a string and joined with |; a null value
					// appends the text null.
					b.append(i == 0 ? "" : "|").append(c.getString(i));
				}
				b.append('\n');
			}
			c.close();
			return b.toString();
		}

		void clear() {
			for (String sql : schema()) {
				if (sql.startsWith("create table ")) {
					// Only table statements are emptied and views are skipped. "create table " is
					// 13 characters, so for "create table sms(...)" the name between there and the
					// first ( is sms.
					db.execSQL("delete from " + sql.substring(13, sql.indexOf('(')).trim());
				}
			}
		}
	}

	public static final class SmsStore extends Store {
		String[] schema() {
			return new String[] { "create table sms(_id integer primary key autoincrement, address text, body text, date integer, type integer, read integer)" };
		}

		void put(String address, String body, long date, int type, int read) {
			ContentValues v = new ContentValues();
			v.put("address", address);
			v.put("body", body);
			v.put("date", date);
			v.put("type", type);
			v.put("read", read);
			db.insert("sms", null, v);
		}
	}

	public static final class CallLogStore extends Store {
		String[] schema() {
			return new String[] { "create table calls(_id integer primary key autoincrement, name text, numberlabel text, numbertype integer, date integer, "
					+ "duration integer, new integer, number text, type integer, raw_contact_id integer)" };
		}

		void put(String name, String number, long date, int duration, int type) {
			ContentValues v = new ContentValues();
			v.put("name", name);
			v.put("number", number);
			v.put("date", date);
			v.put("duration", duration);
			v.put("type", type);
			v.put("new", 0);
			v.put("numbertype", 2);
			v.put("numberlabel", "");
			db.insert("calls", null, v);
		}
	}

	public static final class BrowserStore extends Store {
		String[] schema() {
			return new String[] { "create table bookmarks(_id integer primary key autoincrement, title text, url text, visits integer, date integer, "
					+ "created integer, bookmark integer, favicon blob)" };
		}

		void put(String title, String url, int bookmark) {
			ContentValues v = new ContentValues();
			v.put("title", title);
			v.put("url", url);
			v.put("visits", 1);
			v.put("date", 1700000000000L);
			v.put("created", 1690000000000L);
			v.put("bookmark", bookmark);
			db.insert("bookmarks", null, v);
		}
	}

	/**
	 * Raw contacts and their data rows; as the platform's aggregator would, each raw contact is
	 * shown as one contact whose display name is its structured name.
	 */
	public static final class ContactsStore extends Store {
		static final String NAME = "vnd.android.cursor.item/name";
		static final String PHONE = "vnd.android.cursor.item/phone_v2";
		static final String EMAIL = "vnd.android.cursor.item/email_v2";

		/**
		 * Raw contacts and their data rows are tables. The data and contacts views add contact_id
		 * and display_name, which is the data1 of the raw contact's name row, or null if it has
		 * none.
		 */
		String[] schema() {
			String dataCols = "";
			for (int i = 1; i <= 14; i++) {
				dataCols += ", data" + i;
			}
			String displayName = "(select n.data1 from data_rows n where n.raw_contact_id = %s and n.mimetype = '" + NAME + "')";
			return new String[] { "create table raw_contacts(_id integer primary key autoincrement, account_type text, account_name text)",
					"create table data_rows(_id integer primary key autoincrement, raw_contact_id integer, mimetype text, is_primary integer default 0"
							+ dataCols + ", data15 blob)",
					"create view data as select d.*, d.raw_contact_id as contact_id, " + String.format(displayName, "d.raw_contact_id")
							+ " as display_name from data_rows d",
					"create view contacts as select r._id as _id, " + String.format(displayName, "r._id") + " as display_name from raw_contacts r" };
		}

		String writeTable(Uri uri) {
			String t = table(uri);
			// SQLite views cannot take writes, so writes through the data and contacts uris go to
			// data_rows and raw_contacts.
			return "data".equals(t) ? "data_rows" : "contacts".equals(t) ? "raw_contacts" : t;
		}

		long put(String prefix, String name, String phone, String email) {
			// With empty values, SQLiteDatabase needs the null-column hack to build a valid
			// insert, so the row is made with a null account_type.
			long id = db.insert("raw_contacts", "account_type", new ContentValues());
			// The prefix goes into data4 of the name row; data2 of the phone and email rows gets
			// the type values 2 and 1.
			row(id, NAME, name, null, prefix);
			row(id, PHONE, phone, "2", null);
			row(id, EMAIL, email, "1", null);
			return id;
		}

		private void row(long id, String mimetype, String data1, String data2, String data4) {
			ContentValues v = new ContentValues();
			v.put("raw_contact_id", id);
			v.put("mimetype", mimetype);
			v.put("data1", data1);
			v.put("data2", data2);
			v.put("data4", data4);
			db.insert("data_rows", null, v);
		}
	}
}
