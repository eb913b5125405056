/*
 * Stores the search keywords in SQLite, in one table, keyword, with an autoincrement _id and a
 * title. One helper is shared per application context. deleteAll empties the table and inserInfo
 * adds a batch of titles, so a caller can replace the list by calling the two in that order.
 */
package com.sollevik.etdxsp.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.List;

/**
 * 搜索关键词的数据库
 */
public class DatabaseAdapter extends SQLiteOpenHelper {
	private static DatabaseAdapter instance;
	private final Context context;

	private DatabaseAdapter(Context context) {
		super(context, "etdxsp.db", null, 1);
		this.context = context;
	}

	public static synchronized DatabaseAdapter getIntance(Context context) {
		// The stored context is always an application context, so this rebuilds the helper only
		// when the caller's application context is a different object.
		if (instance == null || instance.context != context.getApplicationContext()) {
			instance = new DatabaseAdapter(context.getApplicationContext());
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE keyword (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public void deleteAll() {
		getWritableDatabase().delete("keyword", null, null);
	}

	public void inserInfo(List<String> titles) {
		SQLiteDatabase db = getWritableDatabase();
		// One transaction for the batch: if an exception escapes the loop,
		// setTransactionSuccessful is skipped and endTransaction rolls every insert back. An empty
		// list commits nothing.
		db.beginTransaction();
		try {
			for (String title : titles) {
				ContentValues values = new ContentValues();
				values.put("title", title);
				db.insert("keyword", null, values);
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}
}
