/*
 * Keeps one text state per wallpaper in an SQLite table: onCreate seeds a "sai" row for each
 * consecutive mipmap li0, li1, and so on, getAll reads the states in position order, and Update
 * overwrites one of them.
 */
package com.renmetro.ronaldowallpaper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The favourite state of each wallpaper: one row per shipped mipmap li0, li1, ..., "sai" (not a
 * favourite) until Update stores another value, such as "dung".
 */
public class DBManager extends SQLiteOpenHelper {
    /**
     * Kept because onCreate runs later, on the first getReadableDatabase or getWritableDatabase
     * call, and it needs the resources then.
     */
    Context context;

    public DBManager(Context context) {
        super(context, "wallpaper.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE favorite (position INTEGER PRIMARY KEY, value TEXT NOT NULL)");
        // Stops at the first n with no such mipmap, where getIdentifier gives 0, so with li0 to
        // li5 it inserts rows 0 to 5.
        for (int n = 0; context.getResources().getIdentifier("li" + n, "mipmap", context.getPackageName()) != 0; n++) {
            db.execSQL("INSERT INTO favorite VALUES (?, 'sai')", new Object[]{n});
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    // Entry n is the state of wallpaper n.
    public List<String> getAll() {
        List<String> list = new ArrayList<>();
        // List index equals position only because the seeded positions run 0 to n-1 with no gaps.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT value FROM favorite ORDER BY position", null);
        while (cursor.moveToNext()) {
            list.add(cursor.getString(0));
        }
        cursor.close();
        return list;
    }

    /**
     * A position with no row updates nothing and raises no error.
     */
    public void Update(int position, String value) {
        getWritableDatabase().execSQL("UPDATE favorite SET value = ? WHERE position = ?", new Object[]{value, position});
    }
}
