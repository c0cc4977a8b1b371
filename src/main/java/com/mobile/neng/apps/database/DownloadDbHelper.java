/*
 * Defines the SQLite schema of the NengApps.db file at version 11 and migrates older files to it.
 * onCreate builds the AppSyncList, Message, SearchHistory, MyFavorite, ResumeDownloadTask and
 * MyHistory tables directly. onUpgrade adds whatever an older version lacks through a fall-through
 * switch on the stored version. Both read the CREATE statement that sqlite_master keeps for
 * ResumeDownloadTask: onCreate uses it to decide whether to create that table, and onUpgrade also
 * uses it to decide whether notifyId and appId still need adding. DownloadTaskLoader reads and
 * writes ResumeDownloadTask through this helper and depends on those two columns.
 */
package com.mobile.neng.apps.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class DownloadDbHelper extends SQLiteOpenHelper {

    public DownloadDbHelper(Context context) {
        // Raising 11 makes existing files go through onUpgrade with their stored version as
        // oldVersion, so each new version needs its own case there.
        super(context, "NengApps.db", null, 11);
    }

    /**
     * Builds the full current schema for a new file. Here ResumeDownloadTask gets appId and
     * notifyId at creation, in that order, while the upgrade path appends notifyId before appId;
     * DownloadTaskLoader selects columns by name, so the order does not matter to it.
     */
    @Override
    public final void onCreate(SQLiteDatabase db) {

        StringBuffer appSyncList = new StringBuffer("");
        appSyncList.append(" CREATE TABLE AppSyncList( ");
        appSyncList.append(" 	id INTEGER PRIMARY KEY ");
        appSyncList.append(" 	,app_name TEXT ");
        appSyncList.append(" 	,app_package TEXT ");
        appSyncList.append(" 	,install_state INTEGER );");
        db.execSQL(appSyncList.toString());

        StringBuffer mStringBuffer = new StringBuffer("");
        mStringBuffer.append(" CREATE TABLE Message( ");
        mStringBuffer.append(" 	id INTEGER PRIMARY KEY ");
        mStringBuffer.append(" 	,server_id TEXT ");
        mStringBuffer.append(" 	,title TEXT ");
        mStringBuffer.append(" 	,content TEXT ");
        mStringBuffer.append(" 	,datetime INTEGER );");
        db.execSQL(mStringBuffer.toString());

        StringBuffer mSearchHistory = new StringBuffer("");
        mSearchHistory.append(" CREATE TABLE SearchHistory( ");
        mSearchHistory.append(" 	id INTEGER PRIMARY KEY ");
        mSearchHistory.append(" 	,search_text TEXT );");
        db.execSQL(mSearchHistory.toString());

        StringBuffer MyFavorite = new StringBuffer("");
        MyFavorite.append(" CREATE TABLE MyFavorite( ");
        MyFavorite.append(" 	id INTEGER PRIMARY KEY ");
        MyFavorite.append(" 	,packagePath TEXT ");
        MyFavorite.append(" 	,versionCode INTEGER ");
        MyFavorite.append(" 	,versionName TEXT ");
        MyFavorite.append(" 	,iconUrl TEXT ");
        MyFavorite.append(" 	,appName TEXT ");
        MyFavorite.append(" 	,screenshotsUrl TEXT ");
        MyFavorite.append(" 	,score TEXT ");
        MyFavorite.append(" 	,releaseDate TEXT ");
        MyFavorite.append(" 	,detailsMessage TEXT ");
        MyFavorite.append(" 	,fileSize TEXT ");
        MyFavorite.append(" 	,developer TEXT ");
        MyFavorite.append(" 	,language TEXT ");
        MyFavorite.append(" 	,downloadUrl TEXT ");
        MyFavorite.append(" 	,price TEXT ");
        MyFavorite.append(" 	,downloadTimes TEXT );");
        db.execSQL(MyFavorite.toString());

        /*get the table's create sql, which is the last column of sqlite_master*/
        StringBuffer wheres = new StringBuffer("");
        wheres.append("select * from ");
        wheres.append("sqlite_master where tbl_name='ResumeDownloadTask';");
        // The empty argument array binds nothing; when the table is absent the cursor simply has
        // zero rows.
        Cursor cursor =db.rawQuery(wheres.toString(), new String[]{});
        cursor.moveToFirst();
        String sql = "";
        // No row leaves sql as an empty string, which is the signal below that ResumeDownloadTask
        // must be created.
        if (cursor.getColumnCount()>0 && cursor.getCount()>0){
            sql = cursor.getString(cursor.getColumnCount()-1);
        }
        cursor.close();
        if ("".equals(sql)) {
            StringBuffer ResumeDownloadTask = new StringBuffer("");
            ResumeDownloadTask.append(" CREATE TABLE ResumeDownloadTask( ");
            ResumeDownloadTask.append(" 	id INTEGER PRIMARY KEY ");
            ResumeDownloadTask.append(" 	,packagePath TEXT ");
            ResumeDownloadTask.append(" 	,versionCode INTEGER ");
            ResumeDownloadTask.append(" 	,versionName TEXT ");
            ResumeDownloadTask.append(" 	,iconUrl TEXT ");
            ResumeDownloadTask.append(" 	,appName TEXT ");
            ResumeDownloadTask.append(" 	,screenshotsUrl TEXT ");
            ResumeDownloadTask.append(" 	,score TEXT ");
            ResumeDownloadTask.append(" 	,releaseDate TEXT ");
            ResumeDownloadTask.append(" 	,detailsMessage TEXT ");
            ResumeDownloadTask.append(" 	,fileSize TEXT ");
            ResumeDownloadTask.append(" 	,developer TEXT ");
            ResumeDownloadTask.append(" 	,language TEXT ");
            ResumeDownloadTask.append(" 	,downloadUrl TEXT ");
            ResumeDownloadTask.append(" 	,price TEXT ");
            ResumeDownloadTask.append(" 	,downloadTimes TEXT ");
            ResumeDownloadTask.append(" 	,taskType INTEGER ");
            ResumeDownloadTask.append("  ,appId TEXT ");
            ResumeDownloadTask.append(" 	,notifyId INTEGER );");
            db.execSQL(ResumeDownloadTask.toString());
        }

        StringBuffer myhistory = new StringBuffer("");
        myhistory.append(" CREATE TABLE MyHistory( ");
        myhistory.append(" 	id INTEGER PRIMARY KEY ");
        myhistory.append(" 	,packagePath TEXT ");
        myhistory.append(" 	,versionCode INTEGER ");
        myhistory.append(" 	,versionName TEXT ");
        myhistory.append(" 	,iconUrl TEXT ");
        myhistory.append(" 	,appName TEXT ");
        myhistory.append(" 	,screenshotsUrl TEXT ");
        myhistory.append(" 	,score TEXT ");
        myhistory.append(" 	,releaseDate TEXT ");
        myhistory.append(" 	,detailsMessage TEXT ");
        myhistory.append(" 	,fileSize TEXT ");
        myhistory.append(" 	,developer TEXT ");
        myhistory.append(" 	,language TEXT ");
        myhistory.append(" 	,downloadUrl TEXT ");
        myhistory.append(" 	,price TEXT ");
        myhistory.append(" 	,downloadTimes TEXT );");
        db.execSQL(myhistory.toString());
    }

    /**
     * oldVersion is the old version. Cases have no break until case 8, so an upgrade runs its own
     * step and every later one. From 3, for example, it creates MyFavorite, then
     * ResumeDownloadTask if missing, then MyHistory, and then adds notifyId and appId. Old
     * versions 9 and 10 only add appId if it is missing.
     */
    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Everything sits in one try with an empty catch, so if any statement throws, the
        // remaining steps are skipped and the method still returns normally, which lets
        // SQLiteOpenHelper record version 11.
        try {
            StringBuffer wheres = new StringBuffer("");
            wheres.append("select * from ");
            wheres.append("sqlite_master where tbl_name='ResumeDownloadTask';");
            // The stored CREATE text is read once, before any step runs, so sql, appIdFlag and
            // notifyFlag describe the table as it was before this upgrade.
            Cursor cursor = db.rawQuery(wheres.toString(), new String[]{});
            cursor.moveToFirst();
            String sql = "";
            if (cursor.getColumnCount() > 0 && cursor.getCount() > 0) {
                sql = cursor.getString(cursor.getColumnCount() - 1);
            }
            cursor.close();
            boolean appIdFlag = false;
            // Column presence is a plain substring test on that CREATE text, so any occurrence of
            // the word anywhere in it counts.
            if (!"".equals(sql) && sql.indexOf("appId") != -1) {
                appIdFlag = true;
            }
            boolean notifyFlag = false;
            if (!"".equals(sql) && sql.indexOf("notifyId") != -1) {
                notifyFlag = true;
            }
            StringBuffer buffer;
            // Worked case from 4 with no ResumeDownloadTask: sql is empty, so case 4 creates it
            // with taskType but no notifyId or appId, case 5 creates MyHistory, and because both
            // flags came from that empty text, cases 6 and 8 then add notifyId and appId.
            switch (oldVersion) {
                // Each case creates only what its version lacked; since nothing breaks before case
                // 8, an old version 1 runs every step from here through case 8.
                case 1:
                    buffer = new StringBuffer("");
                    buffer.append(" CREATE TABLE Message( ");
                    buffer.append(" 	id INTEGER PRIMARY KEY ");
                    buffer.append(" 	,server_id TEXT ");
                    buffer.append(" 	,title TEXT ");
                    buffer.append(" 	,content TEXT ");
                    buffer.append(" 	,datetime INTEGER );");
                    db.execSQL(buffer.toString());
                case 2:
                    buffer = new StringBuffer("");
                    buffer.append(" CREATE TABLE SearchHistory( ");
                    buffer.append(" 	id INTEGER PRIMARY KEY ");
                    buffer.append(" 	,search_text TEXT );");
                    db.execSQL(buffer.toString());
                case 3:
                    buffer = new StringBuffer("");
                    buffer.append(" CREATE TABLE MyFavorite( ");
                    buffer.append(" 	id INTEGER PRIMARY KEY ");
                    buffer.append(" 	,packagePath TEXT ");
                    buffer.append(" 	,versionCode INTEGER ");
                    buffer.append(" 	,versionName TEXT ");
                    buffer.append(" 	,iconUrl TEXT ");
                    buffer.append(" 	,appName TEXT ");
                    buffer.append(" 	,screenshotsUrl TEXT ");
                    buffer.append(" 	,score TEXT ");
                    buffer.append(" 	,releaseDate TEXT ");
                    buffer.append(" 	,detailsMessage TEXT ");
                    buffer.append(" 	,fileSize TEXT ");
                    buffer.append(" 	,developer TEXT ");
                    buffer.append(" 	,language TEXT ");
                    buffer.append(" 	,downloadUrl TEXT ");
                    buffer.append(" 	,price TEXT ");
                    buffer.append(" 	,downloadTimes TEXT );");
                    db.execSQL(buffer.toString());
                case 4:
                    buffer = new StringBuffer("");
                    // Relies on the snapshot taken before the switch; none of the earlier cases
                    // create this table, so the snapshot is still accurate when this check runs.
                    if ("".equals(sql)) {
                        buffer = new StringBuffer("");
                        buffer.append(" CREATE TABLE ResumeDownloadTask( ");
                        buffer.append(" 	id INTEGER PRIMARY KEY ");
                        buffer.append(" 	,packagePath TEXT ");
                        buffer.append(" 	,versionCode INTEGER ");
                        buffer.append(" 	,versionName TEXT ");
                        buffer.append(" 	,iconUrl TEXT ");
                        buffer.append(" 	,appName TEXT ");
                        buffer.append(" 	,screenshotsUrl TEXT ");
                        buffer.append(" 	,score TEXT ");
                        buffer.append(" 	,releaseDate TEXT ");
                        buffer.append(" 	,detailsMessage TEXT ");
                        buffer.append(" 	,fileSize TEXT ");
                        buffer.append(" 	,developer TEXT ");
                        buffer.append(" 	,language TEXT ");
                        buffer.append(" 	,downloadUrl TEXT ");
                        buffer.append(" 	,price TEXT ");
                        buffer.append(" 	,downloadTimes TEXT ");
                        buffer.append(" 	,taskType INTEGER );");
                        db.execSQL(buffer.toString());
                    }
                case 5:
                    buffer = new StringBuffer("");
                    buffer.append(" CREATE TABLE MyHistory( ");
                    buffer.append(" 	id INTEGER PRIMARY KEY ");
                    buffer.append(" 	,packagePath TEXT ");
                    buffer.append(" 	,versionCode INTEGER ");
                    buffer.append(" 	,versionName TEXT ");
                    buffer.append(" 	,iconUrl TEXT ");
                    buffer.append(" 	,appName TEXT ");
                    buffer.append(" 	,screenshotsUrl TEXT ");
                    buffer.append(" 	,score TEXT ");
                    buffer.append(" 	,releaseDate TEXT ");
                    buffer.append(" 	,detailsMessage TEXT ");
                    buffer.append(" 	,fileSize TEXT ");
                    buffer.append(" 	,developer TEXT ");
                    buffer.append(" 	,language TEXT ");
                    buffer.append(" 	,downloadUrl TEXT ");
                    buffer.append(" 	,price TEXT ");
                    buffer.append(" 	,downloadTimes TEXT );");
                    db.execSQL(buffer.toString());
                case 6:
                    buffer = new StringBuffer("");
                    // False both when the column is missing and when the table was missing before
                    // this upgrade and was just created above.
                    if (!notifyFlag) {
                        buffer.append("ALTER TABLE ResumeDownloadTask ADD COLUMN notifyId INTEGER;");
                        db.execSQL(buffer.toString());
                    }
                // 7 has no step of its own and shares the appId step of 8.
                case 7:
                case 8:
                    buffer = new StringBuffer("");
                    if (!appIdFlag) {
                        buffer.append("ALTER TABLE ResumeDownloadTask ADD COLUMN appId TEXT;");
                        db.execSQL(buffer.toString());
                    }
                    break;
                case 9:
                    buffer = new StringBuffer("");
                    if (!appIdFlag) {
                        buffer.append("ALTER TABLE ResumeDownloadTask ADD COLUMN appId TEXT;");
                        db.execSQL(buffer.toString());
                    }
                    break;
                case 10:
                    buffer = new StringBuffer("");
                    if (!appIdFlag) {
                        buffer.append("ALTER TABLE ResumeDownloadTask ADD COLUMN appId TEXT;");
                        db.execSQL(buffer.toString());
                    }
                    break;
                // Any version not listed changes nothing.
                default:
                    break;
            }
        } catch (Exception e) {

        }
    }
}
