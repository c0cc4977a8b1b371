/*
 * Backs up browser bookmarks into an in-memory list of string maps, and restores such a list into
 * the browser bookmark provider. A backup pass queries only rows flagged as bookmarks and turns
 * each one into a map keyed mostly by provider column names. It Base64-encodes any favicon,
 * appends the map to bookmarkBackList and reports progress over the range 0 to 70. Restore walks a
 * given list, skips entries already present, decodes favicons back to bytes and inserts the rest,
 * reporting progress over 30 to 100. The list is exposed and replaced through its getter and
 * setter, so keeping it between the two phases is up to the caller.
 */
package com.mobile.neng.apps.components.backup;

import org.apache.commons.codec.binary.Base64;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.provider.Browser;

import java.util.ArrayList;
import java.util.HashMap;

public class BrowserMarkBackup {

	private Context mcontext;
	
	/**
	 * One map per backed-up bookmark. processResults appends to it and nothing here clears it, so
	 * repeated backups on one instance add up; only setBookmarkBackList replaces it.
	 */
	private ArrayList<HashMap<String, String>> bookmarkBackList = new ArrayList<HashMap<String,String>>();
	
	public BrowserMarkBackup(Context context) {
		this.mcontext=context;
	}

	
	/**
	 * Reverses GetImageStr, turning Base64 text back into the favicon bytes that restore writes to
	 * the provider.
	 */
	public static byte[] GetImage(String  Base64Image){     
		return Base64.decodeBase64(Base64Image.getBytes());  
	}
	
	/**
	 * Encodes favicon bytes as Base64 text so they fit in a String-valued map.
	 */
	public static String GetImageStr(byte[] imgBuf){
		return new String(Base64.encodeBase64(imgBuf));
	}
	
	/**
	 * True only for a non-null string with at least one non-whitespace character, so "  " counts
	 * as empty.
	 */
	private boolean isNotNull(String s) {

		return (s != null && !"".equals(s) && !"".equals(s.trim()));
	}
	
	/**
	 * Reads every bookmark row, appends one map per row to bookmarkBackList and returns the row
	 * count. It returns 0 when there are no rows and -1 if any exception is thrown inside the try.
	 * The _ID value is stored under the key "id"; the other keys are the provider column names
	 * that restore reads back.
	 */
	private int processResults(OnUpdateProgress ou) {
		String[] projection = new String[] { Browser.BookmarkColumns._ID,
				Browser.BookmarkColumns.BOOKMARK,
				Browser.BookmarkColumns.CREATED, Browser.BookmarkColumns.DATE,
				Browser.BookmarkColumns.FAVICON, Browser.BookmarkColumns.TITLE,
				Browser.BookmarkColumns.URL, Browser.BookmarkColumns.VISITS, };
		
		// The cast needs mcontext to be an Activity. Any other Context throws
		// ClassCastException here, before the try.
		Cursor cur = ((Activity) mcontext).getContentResolver().query(Browser.BOOKMARKS_URI,
				projection, Browser.BookmarkColumns.BOOKMARK + "=1", null, null);
		int count = 0;
		
		try {
			count = cur.getCount();
			if (cur != null && count > 0) {
				// Float counter, so the progress division below keeps its fraction.
				float cc = 0;
				while (cur.moveToNext()) {
					HashMap<String, String> bookmark = new HashMap<String, String>();
					
					bookmark.put("id", String.valueOf(cur.getInt(cur.getColumnIndex(Browser.BookmarkColumns._ID))));
					bookmark.put(Browser.BookmarkColumns.BOOKMARK, String.valueOf(cur.getInt(cur.getColumnIndex(Browser.BookmarkColumns.BOOKMARK))));
					bookmark.put(Browser.BookmarkColumns.CREATED, String.valueOf(cur.getLong(cur.getColumnIndex(Browser.BookmarkColumns.CREATED))));
					bookmark.put(Browser.BookmarkColumns.DATE, String.valueOf(cur.getLong(cur.getColumnIndex(Browser.BookmarkColumns.DATE))));
					
					// The favicon is optional: a null or empty blob leaves the key out of the map,
					// and restore then writes no favicon.
					byte[] icon = cur.getBlob(cur.getColumnIndex(Browser.BookmarkColumns.FAVICON));
					if (icon != null && icon.length > 0) {
						bookmark.put(Browser.BookmarkColumns.FAVICON, GetImageStr(icon));
					}
					
					bookmark.put(Browser.BookmarkColumns.TITLE, cur.getString(cur.getColumnIndex(Browser.BookmarkColumns.TITLE)));
					
					String bookmarkUrl = cur.getString(cur.getColumnIndex(Browser.BookmarkColumns.URL));
					
					bookmark.put(Browser.BookmarkColumns.URL, bookmarkUrl);
					
					bookmark.put(Browser.BookmarkColumns.VISITS, cur.getString(cur.getColumnIndex(Browser.BookmarkColumns.VISITS)));
					
					cc++;
					
					bookmarkBackList.add(bookmark);
					
					// Backup progress spans 0 to 70, leaving the rest for the restore phase. For
					// example, the 3rd of 4 bookmarks reports 3 / 4 * 70 = 52.5.
					float ddd = (cc / (float)count) * 70;
					
					ou.sendMessage(ddd, count, "浏览器书签备份中......");
					
				}
				
				if (cur != null) 
					cur.close();
				
				
				return count;
			}

		} catch (Exception e) {
			e.printStackTrace();
			
			return -1;
		} finally {
			if (cur != null) {
				cur.close();
			}
		}
		// Reached when the cursor has no rows.
		return 0;
	}
	
	/**
	 * Public entry for a backup pass; it returns the same count, 0 or -1 as processResults.
	 */
	public int backupBrowserMark(OnUpdateProgress ou) {
		
		return processResults(ou);
	}
	
	/**
	 * Counts bookmark rows with the same filter the backup uses, without reading their data, so a
	 * caller can learn the total beforehand. A null cursor yields 0.
	 */
	public int getBkmarkBkupCount() {
		
		String[] projection = new String[] { android.provider.Browser.BookmarkColumns._ID };
		Cursor managedCursor = ((Activity)mcontext).getContentResolver().query(android.provider.Browser.BOOKMARKS_URI, projection,
				Browser.BookmarkColumns.BOOKMARK + "=1", null, null);
		
		int amount = 0;
		try {
			amount = managedCursor != null ? managedCursor.getCount() : 0;
		} finally {
			if (managedCursor != null)
				managedCursor.close();
		}
		return amount;
	}
	
	/**
	 * Returns the live list, not a copy.
	 */
	public ArrayList<HashMap<String, String>> getBookmarkBackList() {
		return bookmarkBackList;
	}

	/**
	 * Inserts each map unless a bookmark with the same title and URL already exists, then empties
	 * the passed list. Returns the list size whether rows were inserted or skipped, or -1 on any
	 * exception.
	 */
	public int recoveryBrowser(
			ArrayList<HashMap<String, String>> recoveryBrowserList,
			OnUpdateProgress ou) {

		// 检查当前浏览器书签是否已包含备份数据，如果包含则不恢复该书签数据
		
		String[] projection = new String[] { android.provider.Browser.BookmarkColumns._ID };

		int count = 0;

		try {
			if (recoveryBrowserList != null && recoveryBrowserList.size() > 0) {
				
				count = recoveryBrowserList.size();
				
				float index = 0;
				for (HashMap<String, String> bm : recoveryBrowserList) {
					// Looks up an existing bookmark with the same title and URL. Unlike backup,
					// this call goes through mcontext without an Activity cast, so any Context
					// works here.
					Cursor cc = mcontext.getContentResolver().query(
							android.provider.Browser.BOOKMARKS_URI, 
							projection,
							android.provider.Browser.BookmarkColumns.TITLE + "=? and " + android.provider.Browser.BookmarkColumns.URL + "=?" + " and " + android.provider.Browser.BookmarkColumns.BOOKMARK + "=1",
							new String[] { 
									bm.get(android.provider.Browser.BookmarkColumns.TITLE),
									bm.get(android.provider.Browser.BookmarkColumns.URL)}, null);
					
					index++;
					if (cc != null && cc.getCount() > 0) {
						cc.close();
					} else {
						// Builds a new row from the saved strings. The saved "id" is not written,
						// so the provider assigns a new one.
						ContentValues values = new ContentValues();

						values.put(Browser.BookmarkColumns.URL, bm.get(Browser.BookmarkColumns.URL));
						values.put(Browser.BookmarkColumns.VISITS, bm.get(Browser.BookmarkColumns.VISITS));
						values.put(Browser.BookmarkColumns.DATE, bm.get(Browser.BookmarkColumns.DATE));
						values.put(Browser.BookmarkColumns.BOOKMARK, bm.get(Browser.BookmarkColumns.BOOKMARK));
						values.put(Browser.BookmarkColumns.TITLE, bm.get(Browser.BookmarkColumns.TITLE));
						values.put(Browser.BookmarkColumns.CREATED, bm.get(Browser.BookmarkColumns.CREATED));

						String fav  = bm.get(Browser.BookmarkColumns.FAVICON);
						// Only a non-blank saved favicon is decoded and written.
						if (isNotNull(fav)) {
							values.put(Browser.BookmarkColumns.FAVICON, GetImage(fav));
						}
						mcontext.getContentResolver().insert(android.provider.Browser.BOOKMARKS_URI, values);

						if (cc != null)
							cc.close();
					}

					// Restore progress spans 30 to 100; for example, the 2nd of 4 entries reports
					// 2 / 4 * 70 + 30 = 65. index is a float, so the division keeps fractions.
					ou.sendMessage((index / count) * 70 + 30, count, "浏览器书签恢复中......");

				}

				if (recoveryBrowserList != null && recoveryBrowserList.size() > 0)
					recoveryBrowserList.clear();
			}
		} catch (Exception e) {
			e.printStackTrace();
			
			return -1;
		}
		
		return count;
		
	}

	
	/**
	 * Replaces the backup list, for example with one loaded from storage; later backups append to
	 * this new list.
	 */
	public void setBookmarkBackList(
			ArrayList<HashMap<String, String>> bookmarkBackList) {
		this.bookmarkBackList = bookmarkBackList;
	}
	
	/**
	 * Progress callback: progress is a percentage in the ranges used above, amount is the total
	 * number of entries, and message is the text to show.
	 */
	public interface OnUpdateProgress {
		public void sendMessage(double progress, final int amount, final String message);
	}
}
