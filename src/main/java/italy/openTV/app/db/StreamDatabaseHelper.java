/*
 * Process-wide SQLiteOpenHelper for STREAM_DB at schema version 4, shared by both DAOs through
 * getInstance. It creates streams_table and streams_urls_table on first open and upgrades older
 * files in onUpgrade.
 */
package italy.openTV.app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class StreamDatabaseHelper extends SQLiteOpenHelper {

    private static StreamDatabaseHelper instance;

    public static synchronized StreamDatabaseHelper getInstance(Context context) {
        if (instance == null) {
            // Keeps the application context, so the singleton does not hold the first caller's
            // Activity.
            instance = new StreamDatabaseHelper(context.getApplicationContext());
        }
        return instance;
    }

    public StreamDatabaseHelper(Context context) {
        super(context, "STREAM_DB", null, 4);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {

        database.execSQL("create table streams_table (_id integer primary key autoincrement not null, title text, active text, info text, logo text, created_at text, updated_at text);");
        database.execSQL("create table streams_urls_table (_id integer primary key autoincrement not null, stream_name text, url text, external_url text, created_at text, updated_at text);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // Only files below version 2 need external_url added; new databases already get it from
        // onCreate.
        if (oldVersion < 2) {
            sqLiteDatabase.execSQL("ALTER TABLE streams_urls_table ADD COLUMN external_url text");
        }
        }

}
