/*
 * Robolectric tests of the stream database. They cover the upgrade of a hand-built version 1 file,
 * StreamDao's insert, search, listing, count and delete, the fixed info text under the Italian
 * locale, and StreamUrlDao's inserts, queries and delete. The @Before step empties both tables, so
 * counts start at zero in each test.
 */
package italy.openTV.app.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.Arrays;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final StreamDao streamDao = new StreamDao(context);
    private final StreamUrlDao urlDao = new StreamUrlDao(context);

    @Before
    public void emptyDatabase() {
        streamDao.deleteAll();
        urlDao.deleteAllUrls();
    }

    @Test
    public void version1DatabaseUpgradesTo4WithItsRows() {
        // Removes the database file the DAOs may already have made, so the version 1 schema below
        // starts from nothing.
        context.deleteDatabase("STREAM_DB");
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("STREAM_DB"), null);
        old.execSQL("create table streams_table (_id integer primary key autoincrement not null, title text, active text, info text, logo text, created_at text, updated_at text);");
        old.execSQL("create table streams_urls_table (_id integer primary key autoincrement not null, stream_name text, url text, created_at text, updated_at text);");
        old.execSQL("insert into streams_urls_table (stream_name, url) values (?, ?)", new Object[]{"Rai 1", "http://127.0.0.1/rai1"});
        // Version 1 makes StreamDatabaseHelper take its upgrade path on the next open; that path
        // must keep the url row and add an external_url column, left null for it.
        old.setVersion(1);
        old.close();

        SQLiteDatabase upgraded = new StreamDatabaseHelper(context).getWritableDatabase();
        assertEquals(4, upgraded.getVersion());
        Cursor cursor = upgraded.query("streams_urls_table", null, null, null, null, null, null);
        assertEquals(1, cursor.getCount());
        cursor.moveToFirst();
        assertEquals("http://127.0.0.1/rai1", cursor.getString(cursor.getColumnIndexOrThrow("url")));
        assertNull(cursor.getString(cursor.getColumnIndexOrThrow("external_url")));
        upgraded.close();
    }

    @Test
    public void streamsAreInsertedSearchedListedCountedAndDeleted() {
        long first = streamDao.insertStream("Rai 1", "1", "rai1.png", "News");
        // Autoincrement ids follow on, so the second insert returns first + 1.
        assertEquals(first + 1, streamDao.insertStream("Canale 5", "1", "canale5.png", "Shows"));

        // "ai" occurs inside "Rai 1" but not in "Canale 5", so the search matches text within the
        // title, not only its start.
        Cursor found = streamDao.searchStreams("ai");
        assertEquals(1, found.getCount());
        found.moveToFirst();
        assertEquals("Rai 1", found.getString(1));

        Cursor all = streamDao.getAllStreams();
        all.moveToFirst();
        assertEquals(first, all.getLong(0));
        all.moveToNext();
        assertEquals("Canale 5", all.getString(1));
        // Column 4 holds the info given here, while the Italian-locale test below finds a fixed
        // text in the same column.
        assertEquals("Shows", all.getString(4));

        assertEquals(2, streamDao.getStreamCount());
        assertEquals(2, streamDao.deleteAll());
        assertEquals(0, streamDao.getStreamCount());
    }

    @Test
    public void italianLocaleStoresTheFixedInfo() {
        Locale locale = Locale.getDefault();
        // The finally block restores the locale even if the insert throws, so Locale.ITALY cannot
        // leak into later tests.
        Locale.setDefault(Locale.ITALY);
        try {
            streamDao.insertStream("Rai 1", "1", "rai1.png", "News");
        } finally {
            Locale.setDefault(locale);
        }
        Cursor all = streamDao.getAllStreams();
        all.moveToFirst();
        assertTrue(all.getString(4).startsWith("clicca su play!"));
    }

    @Test
    public void urlsAreInsertedQueriedAndDeleted() {
        assertTrue(urlDao.insertUrl("Rai 1", "http://127.0.0.1/rai1", "http://127.0.0.1/rai1-ext") > 0);
        urlDao.insertUrl("Rai 1 HD", "http://127.0.0.1/rai1hd", null);
        urlDao.insertUrl("Canale 5", "http://127.0.0.1/canale5", null);

        assertEquals(2, urlDao.searchUrls("Rai").getCount());
        assertEquals(1, urlDao.queryUrls("Canale").getCount());
        // The result includes the url of "Rai 1 HD", so getUrlNames matches more than the exact
        // name, and it lists the urls in insertion order.
        assertEquals(Arrays.asList("http://127.0.0.1/rai1", "http://127.0.0.1/rai1hd"), urlDao.getUrlNames("Rai 1"));
        assertTrue(urlDao.getUrlNames("Rete 4").isEmpty());
        assertEquals(3, urlDao.deleteAllUrls());
        // Checks with an empty search text that no url rows are left.
        assertEquals(0, urlDao.searchUrls("").getCount());
    }
}
