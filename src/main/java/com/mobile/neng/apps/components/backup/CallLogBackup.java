/*
 * Backs up the phone's call log into a list of string maps and restores such a list into the call
 * log provider. A raw contact id column is added only on devices whose manufacturer is HTC,
 * compared case-insensitively. Backup queries all calls in default sort order, converts each row
 * in processResults, appends it to callogBackList and reports progress over 0 to 70. Restore skips
 * entries whose date, number and duration match a stored call and inserts the rest, reporting
 * progress over 30 to 100. It then empties the passed list. Each method repeats the manufacturer
 * test, so the projection and the stored keys agree on a given device.
 */
package com.mobile.neng.apps.components.backup;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.provider.CallLog;

import java.util.ArrayList;
import java.util.HashMap;

public class CallLogBackup {
	
	private Context mcontext;
	

	/**
	 * One map per backed-up call. processResults appends to it, and only setCallogBackList
	 * replaces it.
	 */
	private ArrayList<HashMap<String, String>> callogBackList = new ArrayList<HashMap<String, String>>();
	
	public CallLogBackup(Context context) {
		
		this.mcontext=context;
	}
	
	private boolean isNotNull(String s) {
		return (s != null && !"".equals(s) && !"".equals(s.trim()));
	}
	
	/**
	 * Converts every row of an already opened cursor into a map and returns the row count; the
	 * caller owns and closes the cursor. provifer is the manufacturer string. When it is HTC, the
	 * projection must contain raw_contact_id, because getColumnIndexOrThrow throws otherwise and
	 * the caller then returns -1.
	 */
	private int processResults(Cursor cur, String provifer,OnUpdateProgress ou) {

		// count is a float so cc / count keeps its fraction; for example, the 5th of 10 calls
		// reports 5 / 10 * 70 = 35.
		float count = cur.getCount();
		float cc = 0;
		
		while (cur.moveToNext()) {

			HashMap<String, String> calllog = new HashMap<String, String>();

			if (isNotNull(provifer) && provifer.equalsIgnoreCase("HTC")) {
				calllog.put(calllog_raw_contact_id, String.valueOf(cur
						.getLong(cur
								.getColumnIndexOrThrow(calllog_raw_contact_id))));
			}
			// A null name, label or number becomes an empty string, so restore never reads null
			// for these keys.
			String s_name = cur.getString(cur.getColumnIndex(calllog_name));
			if(s_name==null)
				s_name = "";
			calllog.put(calllog_name, s_name);

			String s_numberlabel = cur.getString(cur.getColumnIndex(calllog_label));
			if(s_numberlabel==null)
				s_numberlabel="";
			
			// Label and number type are stored under the keys "label" and "number_type", not their
			// column names. recoveryCalllog maps them back, so both sides must change together.
			calllog.put("label", s_numberlabel);
			calllog.put("number_type", String.valueOf(cur.getInt(cur.getColumnIndex(calllog_number_type))));
			calllog.put(calllog_date, String.valueOf(cur.getLong(cur.getColumnIndex(calllog_date))));
			calllog.put(calllog_duration, String.valueOf(cur.getInt(cur.getColumnIndex(calllog_duration))));
			calllog.put(calllog_new, String.valueOf(cur.getInt(cur.getColumnIndex(calllog_new))));
			
			String num = cur.getString(cur.getColumnIndex(calllog_number));
			if(num==null)
				num="";
			
			calllog.put(calllog_number, num);
			calllog.put(calllog_type, String.valueOf(cur.getInt(cur .getColumnIndex(calllog_type))));
			
			cc++;
				
			float ddd = (cc / count) * 70;
			ou.sendMessage(ddd, (int)count, "通话记录备份中......");
			
			callogBackList.add(calllog);
			
		}
		return (int)count;
	}
	
	public int backupCallLog(OnUpdateProgress ou) {
		return getCallLogAndSendBack(ou);
	}
	
	/**
	 * Builds the projection for this device, queries all calls and passes a non-empty cursor to
	 * processResults. Returns the number of calls read, 0 for a null or empty cursor, or -1 if any
	 * exception is thrown, such as a missing column.
	 */
	public int getCallLogAndSendBack(OnUpdateProgress ou) {
		String phone_type = android.os.Build.MANUFACTURER;

		Cursor managedCursor = null;
		int count = 0;
		
		try {
			String[] projection = null;
			if (isNotNull(phone_type) && phone_type.equalsIgnoreCase("HTC")) {
				projection = new String[] { calllog_id, calllog_name,
						calllog_label, calllog_number_type, calllog_date,
						calllog_duration, calllog_new, calllog_number,
						calllog_type, calllog_raw_contact_id };
			} else {
				projection = new String[] { calllog_id, calllog_name,
						calllog_label, calllog_number_type, calllog_date,
						calllog_duration, calllog_new, calllog_number,
						calllog_type };
			}

			// The cast needs mcontext to be an Activity.
			managedCursor = ((Activity)mcontext).getContentResolver().query(CallLog.Calls.CONTENT_URI, projection,
					null, null, android.provider.CallLog.Calls.DEFAULT_SORT_ORDER);
			
			if (managedCursor != null) {
				if (managedCursor.getCount() > 0) {
					count = processResults(managedCursor, phone_type, ou);
					managedCursor.close();
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			return -1;
		} finally {
			if (managedCursor != null)
				managedCursor.close();
		}

		return count;
	}

	/**
	 * Counts call log rows using the same manufacturer-dependent projection as the backup. Unlike
	 * the backup, it returns 0 rather than -1 when an exception is thrown.
	 */
	public int getCalllogBkupCount() {
		String phone_type = android.os.Build.MANUFACTURER;
		String[] strs = null;

		if (this.isNotNull(phone_type)
				&& phone_type.equalsIgnoreCase("HTC")) {
			strs = new String[] {
					calllog_id, calllog_raw_contact_id
			};
		} else {
			strs = new String[] {
					calllog_id
			};
		}

		String sortOrder = calllog_date + " DESC";
		Cursor managedCursor = null;
		
		try {
			managedCursor = ((Activity)mcontext).getContentResolver().query(CallLog.Calls.CONTENT_URI, strs,
					null, null, sortOrder);
			int fc = 0;
			if (managedCursor != null) {
				fc = managedCursor.getCount();
			}
			return fc;
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		} finally {
			if (managedCursor != null) {
				managedCursor.close();
			}
		}
	}
	
	/**
	 * Returns the live list, not a copy.
	 */
	public ArrayList<HashMap<String, String>> getCallogBackList() {
		return callogBackList;
	}
	
	/**
	 * Wraps recoveryCalllog, which has no try of its own, and turns any exception into a result of
	 * 0.
	 */
	public int recoverCalllogs(ArrayList<HashMap<String, String>> blist, OnUpdateProgress ou) {
		try {
			int ddd = recoveryCalllog(blist, ou);
			return ddd;
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}

	/**
	 * Call log column names, used both in projections and as map keys, except for label and number
	 * type.
	 */
	private static final String calllog_id = "_id";
	
    private static final String calllog_raw_contact_id = "raw_contact_id";
    private static final String calllog_name = "name";
    private static final String calllog_label = "numberlabel";
    private static final String calllog_number_type = "numbertype";
    private static final String calllog_date = "date";
    private static final String calllog_duration = "duration";
    private static final String calllog_new = "new";
    private static final String calllog_number = "number";
    private static final String calllog_type = "type";

	/**
	 * Restores each saved call that has no match and returns the size of the passed list, counting
	 * skipped entries too. Returns 0 for a null or empty list. Uses mcontext without an Activity
	 * cast, so any Context works.
	 */
	public int recoveryCalllog(ArrayList<HashMap<String, String>> blist, OnUpdateProgress ou) {

		int count = 0;

		String[] strs = new String[] {
				calllog_id
		};

		// 检查当前通话记录是否已包含备份数据，如果包含则不恢复该通话记录数据
		if (blist != null && blist.size() > 0) {

			count = blist.size();
			
			String model = Build.MANUFACTURER;

			boolean htc = false;
			
			if (this.isNotNull(model) && model.equalsIgnoreCase("HTC")) {
				htc = true;
			}

			float backCount = 0;
			
			for (HashMap<String, String> calllog : blist) {

				// A stored call with the same date, number and duration, compared as the saved
				// strings, counts as already present and is skipped.
				Cursor cc = mcontext.getContentResolver().query(
						CallLog.Calls.CONTENT_URI,
						strs,
						calllog_date + "=? and " + calllog_number + "=?" + " and " + calllog_duration + "=?  ",
						new String[] { calllog.get(calllog_date),
								calllog.get(calllog_number),
								calllog.get(calllog_duration) }, null);
	
				backCount++;
				
				if (cc != null && cc.getCount() > 0) {
					cc.close();
				} else {
					ContentValues values = new ContentValues();

					// raw_contact_id is written only on HTC devices, and only when the backup held
					// a non-blank value for it.
					if (htc && this.isNotNull(calllog.get(calllog_raw_contact_id))) {
						values.put(calllog_raw_contact_id,
								calllog.get(calllog_raw_contact_id));
					}

					values.put(calllog_name, calllog.get(calllog_name));
					values.put(calllog_label, calllog.get("label"));
					values.put(calllog_number_type, calllog.get("number_type"));
					values.put(calllog_date, calllog.get(calllog_date));
					values.put(calllog_duration, calllog.get(calllog_duration));
					values.put(calllog_new, calllog.get(calllog_new));
					values.put(calllog_number, calllog.get(calllog_number));
					values.put(calllog_type, calllog.get(calllog_type));

					mcontext.getContentResolver().insert(CallLog.Calls.CONTENT_URI, values);

					if (cc != null)
						cc.close();
				}
				
				// Restore progress spans 30 to 100; for example, the 3rd of 4 calls reports 3 / 4
				// * 70 + 30 = 82.5.
				float ddd = (backCount / count) * 70 + 30;
				
				ou.sendMessage(ddd, count, "通话记录恢复中......");
				
			}
			// Empties the caller's list after every entry has been processed.
			if (blist != null && blist.size() > 0)
				blist.clear();
		}

		return count;

	}
	
	

	/**
	 * Replaces the backup list, for example with one loaded from storage; later backups append to
	 * this new list.
	 */
	public void setCallogBackList(ArrayList<HashMap<String, String>> callblist) {
		this.callogBackList = callblist;
	}

	/**
	 * Progress callback. It is declared separately from the same-named nested interface in
	 * BrowserMarkBackup, so the two are distinct types.
	 */
	public interface OnUpdateProgress {
		public void sendMessage(double precess, final int amount, final String message);
	}
}
