/*
 * Keeps push notifications in a local SQLite file, notifications.db, in one table keyed by a text
 * id; updateData rewrites the message, number and status of an existing row.
 */
package com.welsarix.jimilink.javiyaschoolingsystem.databasesql;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The notifications kept on the phone: id, message, number and status ("0" unread, "1" read).
 */
public class DatabaseHandler extends SQLiteOpenHelper {
    public static final String TABLE_NOTIFICATION = "notification";

    public DatabaseHandler(Context context) {
        super(context, "notifications.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id is the primary key, so inserting a second row with the same id fails.
        db.execSQL("CREATE TABLE " + TABLE_NOTIFICATION + " (id TEXT PRIMARY KEY, message TEXT, number TEXT, status TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops the table, so all stored notifications are lost.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NOTIFICATION);
        onCreate(db);
    }

    public void updateData(String id, String name, String number, String status) {
        ContentValues values = new ContentValues();
        values.put("message", name);
        values.put("number", number);
        values.put("status", status);
        // Only the row whose id matches is changed; an unknown id writes nothing and adds no row.
        // The name argument goes into the message column.
        getWritableDatabase().update(TABLE_NOTIFICATION, values, "id = ?", new String[]{id});
    }
}
