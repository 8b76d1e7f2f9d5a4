/*
 * Robolectric tests of DetailActivity and VideoPlayerActivity, run against a database seeded
 * before each test with one stream, Rai 1, and two of its urls. The open helper sets the default
 * locale before it builds the activity, because the play button and the toast depend on it, and
 * @After restores the locale. The tests cover the texts, logo and up button shown, the play button
 * per locale, starting the player from the button and from a closed interstitial ad, the player's
 * choice of url, and the ad views' requests and lifecycle.
 */
package italy.openTV.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import italy.openTV.app.R;
import italy.openTV.app.db.StreamDao;
import italy.openTV.app.db.StreamUrlDao;
import italy.openTV.app.utils.Colors;

import java.util.Arrays;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final Locale locale = Locale.getDefault();

    @Before
    public void storeStream() {
        new StreamDao(context).deleteAll();
        new StreamUrlDao(context).deleteAllUrls();
        new StreamDao(context).insertStream("Rai 1", "1", "rai1.png", "Notizie e film");
        new StreamUrlDao(context).insertUrl("Rai 1", "http://127.0.0.1/rai1.m3u8", null);
        new StreamUrlDao(context).insertUrl("Rai 1", "http://127.0.0.1/rai1-backup.m3u8", null);
    }

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    private ActivityController<DetailActivity> open(Locale locale) {
        Locale.setDefault(locale);
        Intent intent = new Intent(context, DetailActivity.class).putExtra("stream_name", "Rai 1");
        // setup() takes the activity through create, start and resume and makes it visible, so
        // each test sees a resumed activity.
        return Robolectric.buildActivity(DetailActivity.class, intent).setup();
    }

    private static String text(DetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheStream() {
        DetailActivity activity = open(Locale.US).get();
        assertEquals("Rai 1", text(activity, R.id.title_text));
        assertEquals("Notizie e film", text(activity, R.id.description_text));
        Spanned description = (Spanned) ((TextView) activity.findViewById(R.id.description_text)).getText();
        // Exactly one RelativeSizeSpan covers the first character, so the description's opening is
        // drawn at a different size.
        assertEquals(1, description.getSpans(0, 1, RelativeSizeSpan.class).length);
        assertEquals("2 Streams", text(activity, R.id.no_streams));
        // TextDrawable extends ColorDrawable here, so the logo's fill colour can be read and
        // compared with Colors.teal.
        ColorDrawable logo = (ColorDrawable) ((ImageView) activity.findViewById(R.id.logo_view)).getDrawable();
        assertEquals(Color.parseColor(Colors.teal), logo.getColor());
        ActionBar actionBar = activity.getActionBar();
        assertNotNull(actionBar);
        assertTrue((actionBar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);

        // A stream with no stored row still shows the name from the extra, with a count of 0.
        Intent unknown = new Intent(context, DetailActivity.class).putExtra("stream_name", "Canale 5");
        activity = Robolectric.buildActivity(DetailActivity.class, unknown).setup().get();
        assertEquals("Canale 5", text(activity, R.id.title_text));
        assertEquals("0 Streams", text(activity, R.id.no_streams));
    }

    @Test
    public void playButtonShowsOnlyInItsLocales() {
        assertEquals(View.INVISIBLE, open(Locale.US).get().findViewById(R.id.fab).getVisibility());
        // In the US locale the button is hidden and no toast appears; under Locale.ITALY the
        // button shows and an English hint is toasted.
        assertNull(ShadowToast.getLatestToast());
        assertEquals(View.VISIBLE, open(Locale.ITALY).get().findViewById(R.id.fab).getVisibility());
        assertEquals("Click on Play Button to start channel", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void playButtonAndClosedAdStartThePlayer() {
        DetailActivity activity = open(Locale.ITALY).get();
        activity.findViewById(R.id.fab).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Rai 1", started.getStringExtra("stream_name"));

        // The InterstitialAd used here calls onAdClosed straight from show(), so this checks that
        // the ad listener also starts the player with the same extra.
        activity.interstitialAd.show();
        started = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Rai 1", started.getStringExtra("stream_name"));
    }

    @Test
    public void playerPlaysTheFirstUrlAndClosesWithoutOne() {
        Intent intent = new Intent(context, VideoPlayerActivity.class).putExtra("stream_name", "Rai 1");
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
        // VideoPlayerActivity sets its VideoView directly as the content view, so it is child 0 of
        // android.R.id.content.
        VideoView video = (VideoView) ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("http://127.0.0.1/rai1.m3u8", shadowOf(video).getVideoURIString());
        assertTrue(video.isPlaying());

        // Reusing the intent with a stream that has no url makes getUrlNames return nothing, so
        // the player finishes in onCreate.
        intent.putExtra("stream_name", "Canale 5");
        assertTrue(Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get().isFinishing());
    }

    @Test
    public void adsGetTheirRequestsAndFollowTheActivity() {
        ActivityController<DetailActivity> controller = open(Locale.US);
        DetailActivity activity = controller.get();
        AdView adView = activity.findViewById(R.id.adView);
        // The AdView keeps the request its loadAd received, so the test device ids the activity
        // added can be read back in order.
        assertEquals(Arrays.asList(AdRequest.DEVICE_ID_EMULATOR, "701F931B2F2037095A46B336CCFDC411"),
                adView.getRequest().getTestDevices());
        // After setup the activity has resumed its AdView, and pausing and destroying the activity
        // must be passed on to it.
        assertEquals("resumed", adView.getState());
        controller.pause();
        assertEquals("paused", adView.getState());
        controller.stop().destroy();
        assertEquals("destroyed", adView.getState());
        assertEquals(activity.getString(R.string.HugeAd2), activity.interstitialAd.getAdUnitId());
        assertNotNull(activity.interstitialAd.getRequest());
    }
}
