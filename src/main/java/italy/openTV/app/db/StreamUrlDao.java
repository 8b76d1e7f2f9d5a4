/*
 * Reads and writes streams_urls_table, whose rows carry url and external_url keyed by stream_name,
 * through the shared StreamDatabaseHelper. As in StreamDao, each method reopens a database handle
 * before its call. Lookups match stream_name with a LIKE pattern wrapped in %, and returned
 * cursors are the caller's to close.
 */
package italy.openTV.app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import italy.openTV.app.utils.TimeHelper;

import java.util.ArrayList;

public class StreamUrlDao {

    Context context;
    SQLiteDatabase database;
    StreamDatabaseHelper helper;
    TimeHelper timeHelper = new TimeHelper();
    String[] columns = new String[]{"_id", "stream_name", "url", "external_url", "created_at", "updated_at"};

    public StreamUrlDao(Context context) {
        this.context = context;
    }

    public long insertUrl(String streamName, String streamUrl, String externalStreamUrl) {
        ContentValues values = new ContentValues();
        values.put("stream_name", streamName);
        values.put("url", streamUrl);
        values.put("external_url", externalStreamUrl);
        // Timestamps are Unix seconds stored as text, from TimeHelper.
        values.put("created_at", timeHelper.getUnixTimestamp());
        values.put("updated_at", timeHelper.getUnixTimestamp());
        openWritableDatabase();
        return database.insert("streams_urls_table", null, values);
    }

    public Cursor searchUrls(String search){
        // By Java string concatenation, a null search becomes "%null%".
        String[] arguments = new String[]{"%" + search + "%"};
        openReadableDatabase();
        return database.query("streams_urls_table", columns, "stream_name LIKE ?", arguments, null, null, null);

    }

    public StreamUrlDao openReadableDatabase(){
        helper = StreamDatabaseHelper.getInstance(context);
        database = helper.getReadableDatabase();
        return this;
    }

    public StreamUrlDao openWritableDatabase(){
        helper = StreamDatabaseHelper.getInstance(context);
        database = helper.getWritableDatabase();
        return this;
    }

    public Cursor queryUrls(String search){
        String[] arguments = new String[]{"%" + search + "%"};
        openReadableDatabase();
        // Runs the same query as searchUrls; DetailActivity uses this cursor only for its row
        // count.
        return database.query("streams_urls_table", columns, "stream_name LIKE ?", arguments, null, null, null);
    }


    public int deleteAllUrls(){
        openWritableDatabase();
        return database.delete("streams_urls_table", null, null);
    }

    /**
     * Returns an empty list when nothing matches, and closes the cursor before returning.
     */
    public ArrayList<String> getUrlNames(String search){
        ArrayList<String> urls = new ArrayList<>();
        String[] arguments = new String[]{"%" + search + "%"};
        openReadableDatabase();
        Cursor cursor = database.query("streams_urls_table", columns, "stream_name LIKE ?", arguments, null, null, null);
        if (cursor.moveToFirst()){
            do {
                // Index 2 in columns is "url", so the list holds URLs, not stream names.
                urls.add(cursor.getString(2));
            } while (cursor.moveToNext());
        }
        if (cursor != null && !cursor.isClosed())
            cursor.close();
        return urls;
    }

}
