/*
 * Takes the stream name from the launching intent and asks StreamUrlDao for that stream's urls. It
 * then either builds a VideoView in code as the whole content view and starts it on the first url,
 * or shows a toast and finishes.
 */
package italy.openTV.app.home;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;
import android.widget.VideoView;

import italy.openTV.app.db.StreamUrlDao;

import java.util.ArrayList;

/**
 * Plays the first url stored for the "stream_name" extra. A stream with no url closes at once.
 */
public class VideoPlayerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String streamName = getIntent().getStringExtra("stream_name");
        ArrayList<String> urls = new StreamUrlDao(this).getUrlNames(streamName);
        if (urls.isEmpty()) {
            Toast.makeText(this, "No stream url for " + streamName, Toast.LENGTH_SHORT).show();
            finish();
            // The return keeps the VideoView from being built, because finish() only schedules the
            // close and onCreate would otherwise go on.
            return;
        }
        VideoView videoView = new VideoView(this);
        setContentView(videoView);
        videoView.setVideoURI(Uri.parse(urls.get(0)));
        videoView.start();
    }
}
