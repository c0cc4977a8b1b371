/*
 * Backs up the device's SMS store into an in-memory list of string maps and restores such a list
 * back into it, reporting progress through the nested OnUpdateProgress callback. backupSms reads
 * every message newest first, turns each row into a map, and appends it to smsBackList, which
 * getSmsBackList exposes and setSmsBackList replaces. recoverSms walks a list, inserts each
 * message with no exact match already in the store, and then clears that list. Backup reports
 * progress from 0 to 70 and restore from 30 to 100.
 */
package com.mobile.neng.apps.components.backup;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;

public class SmsBackup {
    /**
     * Must be an Activity for getSmsAndSendBack and getSmsTotalCount, which cast it; recoverySms
     * needs only a Context, and the no-arg constructor leaves this null.
     */
    private Context                         mcontext;
    /**
     * Backup only appends here, so running it twice on one instance holds every message twice.
     */
    private ArrayList<HashMap<String, String>> smsBackList = new ArrayList<HashMap<String, String>>();

    public SmsBackup() {

    }

    public SmsBackup(Context context) {
        this.mcontext = context;
    }

    /**
     * Returns the cursor's total row count rather than a count of maps added; with 200 rows, the
     * 50th row reports 50 / 200 * 70 = 17.5.
     */
    private int processResults(final Cursor cursor, OnUpdateProgress onupdateprogress) {
        float count = 0;
        float smsSize = (float) cursor.getCount();

        // the cursor starts before the first row
        if (cursor.moveToNext()) {
            do {
                HashMap<String, String> smsMap = new HashMap<String, String>();
                smsMap.put("address",cursor.getString(cursor.getColumnIndex("address")));
                smsMap.put("date",String.valueOf(cursor.getLong(cursor.getColumnIndex("date"))));
                smsMap.put("type",String.valueOf(cursor.getInt(cursor.getColumnIndex("type"))));
                smsMap.put("read",String.valueOf(cursor.getInt(cursor.getColumnIndex("read"))));
                String smsBody = cursor.getString(cursor.getColumnIndex("body"));

                // A null or empty body leaves the key out; restore then turns the missing body
                // into an empty string.
                if (smsBody != null && !"".equals(smsBody)) {
                    smsMap.put("body", smsBody);
                }
                smsBackList.add(smsMap);
                count ++;
                // count and smsSize are floats so the ratio is not cut to zero by integer
                // division.
                double smsbackup_c = count / smsSize * 70.0F;
                onupdateprogress.sendMessage(smsbackup_c, (int)smsSize,"短信备份中......");

            } while (cursor.moveToNext());
        }


        return (int) smsSize;
    }

    /**
     * Returns 0 if the read throws; the inner method already turns its own query failures into -1.
     */
    public int backupSms(OnUpdateProgress onupdateprogress) {
        int count = 0;

        try {
            count = getSmsAndSendBack(onupdateprogress);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return count;
    }

    public int getSmsAndSendBack(OnUpdateProgress onupdateprogress) {
        Cursor cursor = null;
        String[] projection = { "address", "body", "date","type","read" };
        int smsCount = 0;
        String sortOrder = "date desc";

        try {
            cursor = ((Activity) mcontext).getContentResolver().query(Uri.parse("content://sms"),
                    projection, null, null, sortOrder);

            // A null cursor or an empty store leaves smsCount at 0 and adds nothing to the list.
            if (cursor != null && cursor.getCount() > 0) {
                smsCount = processResults(cursor,onupdateprogress);
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            smsCount = -1;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return smsCount;
    }

    public ArrayList<HashMap<String, String>> getSmsBackList() {
        return this.smsBackList;
    }

    /**
     * Counts all messages without reading them into the list; returns 0 if the query yields no
     * cursor or throws.
     */
    public int getSmsTotalCount() {
        Cursor cursor = null;
        String[] projection = { "address", "body", "date","type","read" };
        try {
            cursor = ((Activity) mcontext).getContentResolver().query(Uri.parse("content://sms"),
                    projection, null, null, null);

            if (cursor != null) {
                return cursor.getCount();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return 0;
    }


    public int recoverSms(ArrayList<HashMap<String, String>> mrsmsBackList,OnUpdateProgress onupdateprogress){
    	int count = 0;
    	try {
    		count = recoverySms(mrsmsBackList,onupdateprogress);
         } catch (Exception e) {
        	 e.printStackTrace();
         }
         return count;
    }
    
    /**
     * Returns the size of the given list, counting skipped duplicates as well as inserted
     * messages; a null or empty list returns 0.
     */
    public int recoverySms(ArrayList<HashMap<String, String>> mrsmsBackList,OnUpdateProgress onupdateprogress){

    	String[] projection = new String[] { "address"};
    	int reslult = 0 ;
    	if(mrsmsBackList!=null && mrsmsBackList.size() >0){
	    	
	    	int snum = mrsmsBackList.size();
	    	reslult = snum;
	    	int ssendcount = 0;
	    	for (HashMap<String, String> maplist : mrsmsBackList) {
	    		// A message counts as present only when address, date, read, type and body all
	    		// equal the backed-up values.
	    		String mWhere = "address" +"=?"+" and "+"date"+"=?"+" and "+"read"+"=?"+" and "+"type"+"=?"+" and "+"body"+"=? " +" ";
	    		// Turns each two-character backslash-n sequence into a real line break, and the
	    		// converted text is used both for the match and for the insert.
	    		String body = maplist.get("body") == null ? "" : maplist.get("body").replace("\\n","\n");
	    		String[] whereValue = new String[]{ maplist.get("address"),maplist.get("date"),maplist.get("read"), maplist.get("type"),body};

	    		// messages without an address are matched without the address column
	    		if(maplist.get("address")==null){
	    			mWhere = "date"+"=?"+" and "+"read"+"=?"+" and "+"type"+"=?"+" and "+"body"+"=? " +" ";
		    		whereValue = new String[]{maplist.get("date"),maplist.get("read"), maplist.get("type"),body};
	    		}
	    		Cursor mSmscursor = mcontext.getContentResolver().query(Uri.parse("content://sms"), projection, mWhere, whereValue, null);
	    		ssendcount++;
	    		// An existing match skips the insert, so restoring the same backup a second time
	    		// adds nothing.
	    		if(mSmscursor!=null && mSmscursor.getCount()>0){
	    			mSmscursor.close();
	    		} else {
	    			ContentValues values = new ContentValues();
		    		values.put("address", maplist.get("address"));
					values.put("date", maplist.get("date"));
					values.put("read", maplist.get("read"));
					values.put("type", maplist.get("type"));
					values.put("body", body);
					mcontext.getContentResolver().insert(Uri.parse("content://sms"), values);
					if(mSmscursor!=null){
						mSmscursor.close();
					}
	    		}

	    		// Places restore on the upper part of the scale: with 10 messages, the 5th reports
	    		// 5 / 10 * 70 + 30 = 65.
	    		double smsrecovery_c = (float) ssendcount / snum * 70.0F + 30.0F;
	    		onupdateprogress.sendMessage(smsrecovery_c, snum,"短信恢复中......");
	        }
	    	// Clears the caller's list; if it came from getSmsBackList, this object's own backup
	    	// is emptied too.
	    	if(mrsmsBackList!=null&&mrsmsBackList.size()>0){
	    		mrsmsBackList.clear();
	    	}
    	}

    	return reslult;
    }



    public void setSmsBackList(ArrayList<HashMap<String, String>> smsBackList) {
        this.smsBackList = smsBackList;
    }

    /**
     * Called after each message with a progress value, the total item count and a fixed status
     * text.
     */
    public interface OnUpdateProgress
    {
      public abstract void sendMessage(double progress, int total,String message);
    }

}
