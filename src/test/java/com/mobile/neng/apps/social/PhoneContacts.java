/*
 * A test ContentProvider registered under the contacts authority and backed by an in-memory SQLite
 * database with three tables. Tests call install() before the app starts, then add rows with
 * put(). query() maps each URI path to a table, so the app's contacts reads return these rows.
 * Inserts, updates and deletes through the provider change nothing.
 */
package com.mobile.neng.apps.social;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import org.robolectric.Robolectric;

/**
 * The phone's contacts store, played by a plain content provider for the platform's contacts authority:
 * contacts (_id, display_name, has_phone_number), data/phones and data/emails (contact_id, data1 the
 * number or address, data2 the type), rows in an in-memory SQLite database.
 */
public final class PhoneContacts extends ContentProvider {

	/**
	 * Created in onCreate, which setupContentProvider runs, so put() works only after install().
	 */
	private SQLiteDatabase db;

	static PhoneContacts install() {
		return Robolectric.setupContentProvider(PhoneContacts.class, "com.android.contacts");
	}

	void put(String name, String phone, String email) {
		ContentValues c = new ContentValues();
		c.put("display_name", name);
		// The flag is stored as the text 0 or 1, following whether a number is given.
		c.put("has_phone_number", phone == null ? "0" : "1");
		// insert returns the new row id, which becomes contact_id for the phone and e-mail rows.
		long id = db.insert("contacts", null, c);
		if (phone != null) {
			ContentValues p = new ContentValues();
			p.put("contact_id", id);
			p.put("data1", phone);
			p.put("data2", 2);
			db.insert("phones", null, p);
		}
		if (email != null) {
			ContentValues e = new ContentValues();
			e.put("contact_id", id);
			e.put("data1", email);
			e.put("data2", 1);
			db.insert("emails", null, e);
		}
	}

	@Override
	public boolean onCreate() {
		// A null path gives an in-memory database that lives as long as this provider.
		db = SQLiteDatabase.create(null);
		db.execSQL("create table contacts(_id integer primary key autoincrement, display_name text, has_phone_number text)");
		db.execSQL("create table phones(_id integer primary key autoincrement, contact_id integer, data1 text, data2 integer)");
		db.execSQL("create table emails(_id integer primary key autoincrement, contact_id integer, data1 text, data2 integer)");
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
		String path = uri.getPath();
		// Paths ending in /phones or /emails pick those tables. Any other URI, including the
		// contacts root, reads contacts.
		String table = path.endsWith("/phones") ? "phones" : path.endsWith("/emails") ? "emails" : "contacts";
		// the platform's LOCALIZED collation is not in plain SQLite
		return db.query(table, projection, selection, args, null, null, order == null ? null : order.replace(" COLLATE LOCALIZED", ""));
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		// Writes through the resolver are ignored. Test rows go in only through put().
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] args) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] args) {
		return 0;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}
}
