/*
 * Application subclass that stores a static reference to itself in onCreate and lazily builds one
 * shared Volley request queue. Callers go through getInstance().addToRequestQueue, which tags each
 * request and passes it to that queue.
 */
package italy.openTV.app;

import android.app.Application;
import android.os.Build;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import italy.openTV.app.utils.OkHttpDownloader;

public class App extends Application {

    public static final String TAG = App.class.getSimpleName();

    private static App instance;
    private RequestQueue requestQueue;
    private static Application sharedApplication;

    @Override
    public void onCreate() {
        super.onCreate();
        sharedApplication = this;
        instance = this;


    }

    /**
     * Returns null until onCreate has stored the instance.
     */
    public static synchronized App getInstance() {
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        // TextUtils.isEmpty covers both null and "", so an untagged request gets the class-name
        // tag TAG.
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        getRequestQueue().add(req);
    }

    /**
     * Built on the first call and reused afterwards. SDK_INT above FROYO takes the OkHttpDownloader
     * path.
     */
    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO){
                requestQueue = Volley.newRequestQueue(getApplicationContext(), new OkHttpDownloader());
        } else {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
    }
        return requestQueue;
    }
}
