/*
 * Reads and writes rows of streams_table through the shared StreamDatabaseHelper. Each public
 * query or write first reopens a readable or writable handle into the database field and then runs
 * its call. Returned cursors belong to the caller, who must close them. Inserts stamp created_at
 * and updated_at with the current Unix time in seconds. For pt, es or it device languages, inserts
 * store a fixed Italian message in place of the given info.
 */
package italy.openTV.app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import italy.openTV.app.utils.TimeHelper;

import java.util.Locale;

public class StreamDao {

    Context context;
    SQLiteDatabase database;
    StreamDatabaseHelper helper;
    TimeHelper timeHelper = new TimeHelper();
    String[] columns = new String[]{"_id", "title", "active", "logo", "info", "created_at", "updated_at"};
    String language;
    /**
     * Repeats pt, es, it in order; isSupportedLocale reads only its first 13 entries.
     */
    String[] languageCodes = new String[]{"pt", "es", "it", "pt", "es", "it", "pt", "es", "it", "pt", "es", "it", "pt", "es", "it", "pt", "es", "it",
            "pt", "es", "it", "pt", "es", "it", "pt", "es", "it", "pt", "es", "it", "pt", "es", "it", "pt", "es", "it", "pt", "es", "it", "pt", "es", "it",
            "pt", "es", "it", "pt", "es"};


    public StreamDao(Context context) {
        this.context = context;
    }
    public long insertStream(String title, String active, String logo, String info) {
        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("active", active);
        values.put("logo", logo);
        // For a supported language the info argument is ignored and this fixed text is stored
        // instead.
        if (isSupportedLocale()) {
            values.put("info", "clicca su play!\n" +
                    "Ragazzi per favore dateci 5 stelle nello store,\n" +
                    "cosi ci aiuterete a crescere, Grazie!!\n"+
                    "Alcuni canali potrebbero non funzionare,\n "+
                    "Noi Cercheremo di fare il possibile di tenere l'app aggiornata.");
        } else {
            values.put("info", info);
        }
        values.put("created_at", timeHelper.getUnixTimestamp());
        values.put("updated_at", timeHelper.getUnixTimestamp());
        openWritableDatabase();
        return database.insert("streams_table", null, values);
    }

    public Cursor searchStreams(String search){
        // Wrapping the term in % makes any title containing it match, e.g. "Rai" matches "Rai 1".
        // The ? placeholder binds the text rather than splicing it into the SQL.
        String[] arguments = new String[]{"%" + search + "%"};
        openReadableDatabase();
        return database.query("streams_table", columns, "title LIKE ?", arguments, null, null, null);

    }

    public StreamDao openReadableDatabase(){
        helper = StreamDatabaseHelper.getInstance(context);
        database = helper.getReadableDatabase();
        return this;
    }

    public StreamDao openWritableDatabase(){
        helper = StreamDatabaseHelper.getInstance(context);
        database = helper.getWritableDatabase();
        return this;
    }

    boolean isSupportedLocale() {

        boolean contains = false;
        language = Locale.getDefault().toString();
        // Keeps the first two characters of the locale string, e.g. "it_IT" becomes "it".
        language = language.substring(0, 2);
        // The codes cycle pt, es, it, so these 13 entries hold all three and the result is true
        // exactly when the language is one of them.
        for (int i = 0; i < 13; i++) {
            if (languageCodes[i].contains(language)) {
                contains = true;
            }
            if (languageCodes[i].contains("international")) {
                contains = true;
            }

        }
        return contains;
    }

    public Cursor getAllStreams(){
        openReadableDatabase();
        return database.query("streams_table", columns, null, null, null, null, "_id ASC");

    }

    public int getStreamCount(){
        openReadableDatabase();
        // Counts by fetching every row, then closes the cursor before returning.
        Cursor cursor = database.query("streams_table", columns, null, null, null, null, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    public int deleteAll(){
        openWritableDatabase();
        return database.delete("streams_table", null, null);
    }

}
