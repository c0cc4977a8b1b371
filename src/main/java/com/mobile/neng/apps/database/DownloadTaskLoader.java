/*
 * Stores and loads resumable download tasks in the ResumeDownloadTask table through
 * DownloadDbHelper. Each method opens the database, runs one statement or query, and closes it
 * again, so no connection stays open between calls. insert assigns each task a notification id,
 * queryAll rebuilds tasks with the newest row first, and delete removes rows by package and
 * version code.
 */
package com.mobile.neng.apps.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.mobile.neng.apps.vo.ResumeDownloadTaskVO;
import com.mobile.neng.apps.vo.ResumeDownloadTaskVO.RESUME_DOWNLOAD_TASK_TYPE;

import java.util.Vector;

public final class DownloadTaskLoader {

	private DownloadDbHelper dbHelper;
    private final String tag = "ResumeDownloadTask";

	public DownloadTaskLoader(DownloadDbHelper accessDbHelper) {
		this.dbHelper = accessDbHelper;
	}

	public final long insert(ResumeDownloadTaskVO vo){
        String timeStamp = String.valueOf(System.currentTimeMillis());
        // Keeps the millisecond time text from its seventh character on; for a 13-digit value that
        // is the last seven digits, below 10,000,000, so it fits an int. The id is also set on the
        // passed task before it is stored.
        vo.setDownloadNotifyId(Integer.parseInt(timeStamp.substring(6,timeStamp.length())));
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("packagePath", vo.getAppsPackage());
		values.put("versionCode", vo.getVersionCode());
        values.put("appId", vo.getId());
		values.put("iconUrl", vo.getAppsIcon());
		values.put("appName", vo.getAppsName());
		values.put("downloadUrl", vo.getDownloadUrl());
		// Stores 0 for an app task and 1 for any other type; queryAll maps 0 back to app and every
		// other value to ROM.
		values.put("taskType", vo.getTaskType() == RESUME_DOWNLOAD_TASK_TYPE.RESUME_DOWNLOAD_TASK_APP?0:1);
		values.put("notifyId", vo.getDownloadNotifyId());
		long rowid = db.insert(tag, null, values);
		db.close();
		return rowid;
	}

	public final Vector<ResumeDownloadTaskVO> queryAll() {
		Vector<ResumeDownloadTaskVO> vData = new Vector<ResumeDownloadTaskVO>();
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor cursor = db.rawQuery("select id ,appId, packagePath,versionCode,versionName,iconUrl,appName,screenshotsUrl,score,releaseDate,detailsMessage,fileSize,developer,language,downloadUrl,price,downloadTimes,taskType,notifyId from "+tag+" order by id desc ", null);
		try {
			if (cursor != null && cursor.getCount() > 0) {
				// Column indexes follow the select list: 1 appId, 2 packagePath, 3 versionCode, 5
				// iconUrl, 6 appName, 14 downloadUrl, 17 taskType, 18 notifyId. Changing that list
				// means changing these numbers.
				while (cursor.moveToNext()) {
					ResumeDownloadTaskVO vo = new ResumeDownloadTaskVO();
					vo.setId(cursor.getString(1));
					vo.setAppsPackage(cursor.getString(2));
					vo.setVersionCode(cursor.getInt(3));
					vo.setAppsIcon(cursor.getString(5));
					vo.setAppsName(cursor.getString(6));
					vo.setDownloadUrl(cursor.getString(14));
					vo.setTaskType(cursor.getInt(17) == 0?RESUME_DOWNLOAD_TASK_TYPE.RESUME_DOWNLOAD_TASK_APP:RESUME_DOWNLOAD_TASK_TYPE.RESUME_DOWNLOAD_TASK_ROM);
                    // Every loaded task starts in download state 2, because the table keeps no
                    // state column.
                    vo.setDownloadState(2);
                    vo.setDownloadNotifyId(cursor.getInt(18));
					vData.add(vo);
				}
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}
		
		return vData;
	}

	public final void deleteAll() {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.execSQL("delete from "+tag);
		db.close();
	}


	public final void delete(ResumeDownloadTaskVO vo){
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// Removes every row with this package and version code, so several tasks saved for the
		// same app go together.
		db.execSQL("delete from "+tag+" where packagePath=? and versionCode=?", new Object[]{vo.getAppsPackage(), vo.getVersionCode()});
		db.close();
	}

}
