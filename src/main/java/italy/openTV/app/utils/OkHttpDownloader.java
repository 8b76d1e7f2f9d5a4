/*
 * Volley HurlStack that opens each connection through an OkHttp client's OkUrlFactory instead of
 * the platform HttpURLConnection, so App's request queue sends its traffic over OkHttp.
 */
package italy.openTV.app.utils;

import com.android.volley.toolbox.HurlStack;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.OkUrlFactory;

import java.net.HttpURLConnection;
import java.net.URL;

public class OkHttpDownloader extends HurlStack {

    private final OkUrlFactory urlFactory;

    public OkHttpDownloader() {
        this(new OkHttpClient());
    }

    public OkHttpDownloader(final OkHttpClient client) {
        // A null client fails here rather than at the first request.
        if (client == null) {
            throw new NullPointerException("Client must not be null.");
        }
        urlFactory = new OkUrlFactory(client);
    }

    @Override protected HttpURLConnection createConnection(URL url) {
        return urlFactory.open(url);
    }
}
