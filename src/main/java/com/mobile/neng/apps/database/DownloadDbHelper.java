package com.mobile.neng.apps.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens NengApps.db at schema version 11. onCreate builds the current schema and onUpgrade brings
 * older files up to it.
 */
public final class DownloadDbHelper extends SQLiteOpenHelper {

    public DownloadDbHelper(Context paramContext) {
        // Raising 11 makes existing files go through onUpgrade with their stored version as
        // paramInt1, so each new version needs its own case there.
        super(paramContext, "NengApps.db", null, 11);
    }

    /**
     * Runs only for a database with no version yet, and must end with the same tables that
     * onUpgrade reaches step by step.
     */
    @Override
    public final void onCreate(SQLiteDatabase paramSQLiteDatabase) {

        StringBuffer localStringBuffer = new StringBuffer("");
        localStringBuffer.append(" CREATE TABLE AppSyncList( ");
        localStringBuffer.append(" 	id INTEGER PRIMARY KEY ");
        localStringBuffer.append(" 	,app_name TEXT ");
        localStringBuffer.append(" 	,app_package TEXT ");
        localStringBuffer.append(" 	,install_state INTEGER );");
        paramSQLiteDatabase.execSQL(localStringBuffer.toString());

        StringBuffer mStringBuffer = new StringBuffer("");
        mStringBuffer.append(" CREATE TABLE Message( ");
        mStringBuffer.append(" 	id INTEGER PRIMARY KEY ");
        mStringBuffer.append(" 	,server_id TEXT ");
        mStringBuffer.append(" 	,title TEXT ");
        mStringBuffer.append(" 	,content TEXT ");
        mStringBuffer.append(" 	,datetime INTEGER );");
        paramSQLiteDatabase.execSQL(mStringBuffer.toString());

        StringBuffer mSearchHistory = new StringBuffer("");
        mSearchHistory.append(" CREATE TABLE SearchHistory( ");
        mSearchHistory.append(" 	id INTEGER PRIMARY KEY ");
        mSearchHistory.append(" 	,search_text TEXT );");
        paramSQLiteDatabase.execSQL(mSearchHistory.toString());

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
        paramSQLiteDatabase.execSQL(MyFavorite.toString());

        /*get the table's create sql, which is the last column of sqlite_master*/
        StringBuffer wheres = new StringBuffer("");
        wheres.append("select * from ");
        wheres.append("sqlite_master where tbl_name='ResumeDownloadTask';");
        Cursor cursor =paramSQLiteDatabase.rawQuery(wheres.toString(), new String[]{});
        cursor.moveToFirst();
        String sql = "";
        // The lookup row's last column holds the CREATE statement. Without a matching row sql
        // stays empty and the table is created, while an existing ResumeDownloadTask is left as it
        // is.
        if (cursor.getColumnCount()>0 && cursor.getCount()>0){
            sql = cursor.getString(cursor.getColumnCount()-1);
        }
        cursor.close();
        if ("".equals(sql)) {
            StringBuffer ResumeDownloadTask = new StringBuffer("");
            // This definition already includes taskType, appId and notifyId, so a fresh database
            // needs none of onUpgrade's column additions.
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
            paramSQLiteDatabase.execSQL(ResumeDownloadTask.toString());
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
        paramSQLiteDatabase.execSQL(myhistory.toString());
    }

    /**
     * paramInt1 is the old version. Cases have no break until case 8, so an upgrade runs its own
     * step and every later one. From 3, for example, it creates MyFavorite, then
     * ResumeDownloadTask if missing, then MyHistory, and then adds notifyId and appId. Old
     * versions 9 and 10 only add appId if it is missing.
     */
    @Override
    public final void onUpgrade(SQLiteDatabase paramSQLiteDatabase, int paramInt1, int paramInt2) {
        // Any failing statement silently skips the remaining steps. Because the exception is
        // swallowed here, SQLiteOpenHelper still records the new version afterwards.
        try {
            StringBuffer wheres = new StringBuffer("");
            wheres.append("select * from ");
            wheres.append("sqlite_master where tbl_name='ResumeDownloadTask';");
            Cursor cursor = paramSQLiteDatabase.rawQuery(wheres.toString(), new String[]{});
            cursor.moveToFirst();
            String sql = "";
            if (cursor.getColumnCount() > 0 && cursor.getCount() > 0) {
                sql = cursor.getString(cursor.getColumnCount() - 1);
            }
            cursor.close();
            // Both flags are read once, before any step runs, and test the stored CREATE text for
            // the column names as substrings.
            boolean appIdFlag = false;
            if (!"".equals(sql) && sql.indexOf("appId") != -1) {
                appIdFlag = true;
            }
            boolean notifyFlag = false;
            if (!"".equals(sql) && sql.indexOf("notifyId") != -1) {
                notifyFlag = true;
            }
            StringBuffer localStringBuffer;
            switch (paramInt1) {
                case 1:
                    localStringBuffer = new StringBuffer("");
                    localStringBuffer.append(" CREATE TABLE Message( ");
                    localStringBuffer.append(" 	id INTEGER PRIMARY KEY ");
                    localStringBuffer.append(" 	,server_id TEXT ");
                    localStringBuffer.append(" 	,title TEXT ");
                    localStringBuffer.append(" 	,content TEXT ");
                    localStringBuffer.append(" 	,datetime INTEGER );");
                    paramSQLiteDatabase.execSQL(localStringBuffer.toString());
                case 2:
                    localStringBuffer = new StringBuffer("");
                    localStringBuffer.append(" CREATE TABLE SearchHistory( ");
                    localStringBuffer.append(" 	id INTEGER PRIMARY KEY ");
                    localStringBuffer.append(" 	,search_text TEXT );");
                    paramSQLiteDatabase.execSQL(localStringBuffer.toString());
                case 3:
                    localStringBuffer = new StringBuffer("");
                    localStringBuffer.append(" CREATE TABLE MyFavorite( ");
                    localStringBuffer.append(" 	id INTEGER PRIMARY KEY ");
                    localStringBuffer.append(" 	,packagePath TEXT ");
                    localStringBuffer.append(" 	,versionCode INTEGER ");
                    localStringBuffer.append(" 	,versionName TEXT ");
                    localStringBuffer.append(" 	,iconUrl TEXT ");
                    localStringBuffer.append(" 	,appName TEXT ");
                    localStringBuffer.append(" 	,screenshotsUrl TEXT ");
                    localStringBuffer.append(" 	,score TEXT ");
                    localStringBuffer.append(" 	,releaseDate TEXT ");
                    localStringBuffer.append(" 	,detailsMessage TEXT ");
                    localStringBuffer.append(" 	,fileSize TEXT ");
                    localStringBuffer.append(" 	,developer TEXT ");
                    localStringBuffer.append(" 	,language TEXT ");
                    localStringBuffer.append(" 	,downloadUrl TEXT ");
                    localStringBuffer.append(" 	,price TEXT ");
                    localStringBuffer.append(" 	,downloadTimes TEXT );");
                    paramSQLiteDatabase.execSQL(localStringBuffer.toString());
                case 4:
                    localStringBuffer = new StringBuffer("");
                    // The table created here lacks notifyId and appId. With sql empty both flags
                    // stay false, so falling through into cases 6 and 8 adds them.
                    if ("".equals(sql)) {
                        localStringBuffer = new StringBuffer("");
                        localStringBuffer.append(" CREATE TABLE ResumeDownloadTask( ");
                        localStringBuffer.append(" 	id INTEGER PRIMARY KEY ");
                        localStringBuffer.append(" 	,packagePath TEXT ");
                        localStringBuffer.append(" 	,versionCode INTEGER ");
                        localStringBuffer.append(" 	,versionName TEXT ");
                        localStringBuffer.append(" 	,iconUrl TEXT ");
                        localStringBuffer.append(" 	,appName TEXT ");
                        localStringBuffer.append(" 	,screenshotsUrl TEXT ");
                        localStringBuffer.append(" 	,score TEXT ");
                        localStringBuffer.append(" 	,releaseDate TEXT ");
                        localStringBuffer.append(" 	,detailsMessage TEXT ");
                        localStringBuffer.append(" 	,fileSize TEXT ");
                        localStringBuffer.append(" 	,developer TEXT ");
                        localStringBuffer.append(" 	,language TEXT ");
                        localStringBuffer.append(" 	,downloadUrl TEXT ");
                        localStringBuffer.append(" 	,price TEXT ");
                        localStringBuffer.append(" 	,downloadTimes TEXT ");
                        localStringBuffer.append(" 	,taskType INTEGER );");
                        paramSQLiteDatabase.execSQL(localStringBuffer.toString());
                    }
                case 5:
                    localStringBuffer = new StringBuffer("");
                    localStringBuffer.append(" CREATE TABLE MyHistory( ");
                    localStringBuffer.append(" 	id INTEGER PRIMARY KEY ");
                    localStringBuffer.append(" 	,packagePath TEXT ");
                    localStringBuffer.append(" 	,versionCode INTEGER ");
                    localStringBuffer.append(" 	,versionName TEXT ");
                    localStringBuffer.append(" 	,iconUrl TEXT ");
                    localStringBuffer.append(" 	,appName TEXT ");
                    localStringBuffer.append(" 	,screenshotsUrl TEXT ");
                    localStringBuffer.append(" 	,score TEXT ");
                    localStringBuffer.append(" 	,releaseDate TEXT ");
                    localStringBuffer.append(" 	,detailsMessage TEXT ");
                    localStringBuffer.append(" 	,fileSize TEXT ");
                    localStringBuffer.append(" 	,developer TEXT ");
                    localStringBuffer.append(" 	,language TEXT ");
                    localStringBuffer.append(" 	,downloadUrl TEXT ");
                    localStringBuffer.append(" 	,price TEXT ");
                    localStringBuffer.append(" 	,downloadTimes TEXT );");
                    paramSQLiteDatabase.execSQL(localStringBuffer.toString());
                case 6:
                    localStringBuffer = new StringBuffer("");
                    // Skipped when the stored CREATE text already names the column, since adding
                    // an existing column fails.
                    if (!notifyFlag) {
                        localStringBuffer.append("ALTER TABLE ResumeDownloadTask ADD COLUMN notifyId INTEGER;");
                        paramSQLiteDatabase.execSQL(localStringBuffer.toString());
                    }
                case 7:
                case 8:
                    localStringBuffer = new StringBuffer("");
                    if (!appIdFlag) {
                        localStringBuffer.append("ALTER TABLE ResumeDownloadTask ADD COLUMN appId TEXT;");
                        paramSQLiteDatabase.execSQL(localStringBuffer.toString());
                    }
                    // Ends the chain for every old version up to 8.
                    break;
                case 9:
                    localStringBuffer = new StringBuffer("");
                    if (!appIdFlag) {
                        localStringBuffer.append("ALTER TABLE ResumeDownloadTask ADD COLUMN appId TEXT;");
                        paramSQLiteDatabase.execSQL(localStringBuffer.toString());
                    }
                    break;
                case 10:
                    localStringBuffer = new StringBuffer("");
                    if (!appIdFlag) {
                        localStringBuffer.append("ALTER TABLE ResumeDownloadTask ADD COLUMN appId TEXT;");
                        paramSQLiteDatabase.execSQL(localStringBuffer.toString());
                    }
                    break;
                // Old versions outside 1 to 10 get no change.
                default:
                    break;
            }
        } catch (Exception e) {

        }
    }
}
