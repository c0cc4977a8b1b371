/*
 * Stores DownloadItem records in the mm_down table, keyed by appId. The constructor creates the
 * table if it is absent, and each of save, delete and findAll opens its own database handle and
 * closes it before returning. save writes with replace into, so saving an item whose appId already
 * has a row overwrites that row. The icon column is always written empty and is never read back.
 * DownloadTask and MMDownService call save as progress and status change.
 */
package com.mobile.neng.apps.ydmm.c;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.mobile.neng.apps.ydmm.a.DownloadItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载记录数据库访问类
 */
public final class DownloadDao extends DbHelper {

	public DownloadDao(Context context) {
		super(context);
		
		// Field initializers run after super(context) returns and before this body, so the table
		// and column names below are already set when the SQL is built. SQLite does not enforce
		// the declared varchar length.
		String createTableSql = "create table if not exists "+ tableName
		+ " ( "
		+ columnAppId+ " varchar(20) not null primary key,"
		+ columnAppName+ " varchar(20),"
		+ columnPackageName + " varchar(20),"
		+ columnDownloadUrl + " varchar(20),"
		+ columnLocalPath + " varchar(20),"
		+ columnTotalLength + " integer,"
		+ columnDownloadedLength + " integer,"
		+ columnIconUrl + " varchar(20),"
		+ columnStatus + " integer "
		+ " )";
		SQLiteDatabase db = this.writeDatabase();
		db.execSQL(createTableSql);
		db.close();
	}

	private String tableName = "mm_down";
	private String columnAppId = "aid";
	private String columnAppName = "aname";
	private String columnPackageName = "pname";
	private String columnDownloadUrl = "durl";
	private String columnLocalPath = "lurl";
	private String columnTotalLength = "tlength";
	private String columnDownloadedLength = "dlength";
	private String columnIconUrl = "iurl";
	private String columnStatus = "status";

	/**
	 * Walks the cursor from its current position to the end and builds one item per row, looking
	 * columns up by name. An empty result gives an empty list, and the cursor is left for the
	 * caller to close.
	 */
	private List<DownloadItem> readItems(Cursor cursor) {
		List<DownloadItem> items = new ArrayList<DownloadItem>();
		while(cursor.moveToNext()){
			DownloadItem item = new DownloadItem();
			item.setAppId(cursor.getString(cursor.getColumnIndex(columnAppId)));
			item.setAppName(cursor.getString(cursor.getColumnIndex(columnAppName)));
			item.setPackageName(cursor.getString(cursor.getColumnIndex(columnPackageName)));
			item.setDownloadUrl(cursor.getString(cursor.getColumnIndex(columnDownloadUrl)));
			item.setLocalPath(cursor.getString(cursor.getColumnIndex(columnLocalPath)));
			item.setDownloadedLength(cursor.getInt(cursor.getColumnIndex(columnDownloadedLength)));
			item.setTotalLength(cursor.getInt(cursor.getColumnIndex(columnTotalLength)));
			item.setStatus(cursor.getInt(cursor.getColumnIndex(columnStatus)));
			items.add(item);
		}
		return items;
	}

	/**
	 * Synchronized on this DAO, so saves from several download threads run one at a time. The
	 * order of the values array must match the column list in the SQL.
	 */
	public final synchronized void save(DownloadItem item) {
		SQLiteDatabase db;
		Object[] values = {
				item.getAppId(),
				item.getAppName(),
				item.getPackageName(),
				item.getDownloadUrl(),
				item.getLocalPath(),
				item.getTotalLength(),
				item.getDownloadedLength(),
				"",
				item.getStatus()
		};
		db = this.writeDatabase();
		String sql = "replace into " 
			+ tableName 
			+ " (" 
			+ columnAppId + ","
			+ columnAppName + ","
			+ columnPackageName + ","
			+ columnDownloadUrl + ","
			+ columnLocalPath + ","
			+ columnTotalLength + ","
			+ columnDownloadedLength + ","
			+ columnIconUrl + ","
			+ columnStatus
			+ ") " 
			+ "values(?,?,?,?,?,?,?,?,?)";
		db.execSQL(sql, values);
		db.close();
	}

	/**
	 * 删除一条下载记录，item为null时删除全部
	 */
	public final void delete(DownloadItem item) {
		String sql = "";
		Object[] args = null;
		if(item == null){
			sql = "delete from " + tableName;
		}else{
			sql = "delete from " + tableName + " where " + columnAppId + "=?";
			args = new Object[]{ item.getAppId() };
		}
		SQLiteDatabase db = this.writeDatabase();
		// execSQL with bind arguments rejects a null array, so the delete-all case uses the form
		// without bindings.
		if(args == null){
			db.execSQL(sql);
		}else{
			db.execSQL(sql, args);
		}
		db.close();
	}

	public final List<DownloadItem> findAll(){
		String sql = "select * from " + tableName;
		SQLiteDatabase db = this.readDatabase();
		Cursor cursor =db.rawQuery(sql, null);
		List<DownloadItem> items = readItems(cursor);
		cursor.close();
		db.close();
		return items;
	}
	
}
