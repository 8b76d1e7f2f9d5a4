/*
 * Shows one channel's detail screen for the stream_name passed in the starting Intent. The screen
 * has a lettered logo, the title, the stored info text and a count of matching URL rows, plus a
 * banner ad and an interstitial. onCreate wires these up in order: interstitial first, then views,
 * fonts, theme colours, the DAOs and the play button. Pressing play shows the interstitial if one
 * is loaded, and its close handler starts VideoPlayerActivity; otherwise the player starts at
 * once. The banner follows the Activity's pause, resume and destroy.
 */
package italy.openTV.app.home;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import italy.openTV.app.R;
import italy.openTV.app.theme.ThemePreferences;
import italy.openTV.app.db.StreamDao;
import italy.openTV.app.db.StreamDatabaseHelper;
import italy.openTV.app.db.StreamUrlDao;
import italy.openTV.app.utils.Colors;

import java.util.Locale;

public class DetailActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private FloatingActionButton fab;
    private Cursor streamsCursor;
    private AdView adView;
    private StreamDao streamDao;
    private StreamUrlDao streamUrlDao;
    private StreamDatabaseHelper databaseHelper;
    private String TAG = DetailActivity.class.getSimpleName();
    private String streamName;
    private ImageView logoView;
    private TextView titleText;
    private TextView noStreamsText;
    private TextView descriptionText;
    private String info;
    private TextDrawable textDrawable;
    private ColorGenerator palette;
    private Typeface titleTypeface;
    private Typeface latoBold;
    private Typeface latoRegular;
    private Typeface ralewayMedium;
    private ThemePreferences themePreferences;
    private CoordinatorLayout detailLayout;
    public InterstitialAd interstitialAd;
    String locale;
    /**
     * Same repeating pt, es, it table as StreamDao; this class reads its first 20 entries.
     */
    String[] languageCodes = new String[]{"pt", "es", "it", "pt", "es", "it", "pt", "es", "it", "pt", "es", "it", "pt", "es", "it", "pt", "es", "it",
            "pt", "es", "it", "pt", "es", "it", "pt", "es", "it", "pt", "es", "it", "pt", "es", "it", "pt", "es", "it", "pt", "es", "it", "pt", "es", "it",
            "pt", "es", "it", "pt", "es"};

    // Loads a fresh ad request into the interstitial
    private void loadInterstitialAd() {
        interstitialAd.loadAd(buildAdRequest());
    }

    boolean isSupportedLocale() {

        boolean contains = false;
        locale = Locale.getDefault().toString();
        locale = locale.substring(0, 2);
        // Twenty entries cover all three codes, so, as in StreamDao, only pt, es or it return
        // true. For example, "es_ES" gives "es", which matches.
        for (int i = 0; i < 20; i++) {
            if (languageCodes[i].contains(locale)) {
                contains = true;
            }
            if (languageCodes[i].contains("international")) {
                contains = true;
            }
        }
        return contains;
    }

    public void setupInterstitialAd(){
        // The ad unit comes from the HugeAd2 string resource; the first ad is requested at the end
        // of this method.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.HugeAd2));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {

                // Requests the next ad right away so a later press of play can show one again.
                loadInterstitialAd();
                Intent intent = new Intent(DetailActivity.this, VideoPlayerActivity.class);
                intent.putExtra("stream_name", streamName);

                // The player opens for every stream name except this one fixed literal.
                if (!streamName.contentEquals("c465465xccxccc\u00f2hhgcjfhgbjc"))
                startActivity(intent);
            }

        });
        loadInterstitialAd();
    }




    public AdRequest buildAdRequest(){
        return new AdRequest.Builder().build();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Runs first so interstitialAd is non-null before the play button can be pressed.
        setupInterstitialAd();

        //  Setup Views
        logoView = (ImageView) findViewById(R.id.logo_view);
        titleText = (TextView) findViewById(R.id.title_text);
        noStreamsText = (TextView) findViewById(R.id.no_streams);
        descriptionText = (TextView) findViewById(R.id.description_text);
        fab = (FloatingActionButton) findViewById(R.id.fab);
        adView = (AdView) findViewById(R.id.adView);
        detailLayout = (CoordinatorLayout) findViewById(R.id.detail_layout);

        themePreferences = new ThemePreferences(this);



        // Fonts load from app assets by file name; the title face is drawn inside the logo
        // drawable.
        titleTypeface = Typeface.createFromAsset(getAssets(), "28 Days Later.ttf");
        latoBold = Typeface.createFromAsset(getAssets(), "Lato-Bold.ttf");
        latoRegular = Typeface.createFromAsset(getAssets(), "Lato-Regular.ttf");
        ralewayMedium = Typeface.createFromAsset(getAssets(), "Raleway-Medium.ttf");

        //  Setup toolbar
        if (toolbar != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        // Read before the theme block because every branch draws this name into the logo.
        streamName = getIntent().getStringExtra("stream_name");
        // Writing "light" just before reading it makes the light branch run; the normal and dark
        // branches are reached only if this line changes.
        themePreferences.setTheme("light");
        // Setup theme
        if (themePreferences.getTheme().equals("normal")) {
            toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            detailLayout.setBackgroundColor(getResources().getColor(R.color.windowBackground));
            palette = ColorGenerator.MATERIAL;
            // The normal theme picks one random Material colour and uses it for the logo, the
            // button and the toolbar.
            int color = palette.getRandomColor();
            textDrawable = TextDrawable.builder().beginConfig().useFont(titleTypeface).endConfig().buildRect(streamName, color);
            fab.setBackgroundTintList(ColorStateList.valueOf(color));
            toolbar.setBackgroundColor(color);
        } else if (themePreferences.getTheme().equals("light")) {
            detailLayout.setBackgroundColor(getResources().getColor(R.color.windowBackground));
            titleText.setTextColor(Color.parseColor(Colors.darkGray));
            noStreamsText.setTextColor(Color.parseColor(Colors.lightGray));
            descriptionText.setTextColor(Color.parseColor(Colors.darkGray));
            // TextDrawable renders the stream name as text on a teal rectangle.
            textDrawable = TextDrawable.builder().beginConfig().useFont(titleTypeface).endConfig().buildRect(streamName, Color.parseColor(Colors.teal));
            fab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(Colors.teal)));
            toolbar.setBackgroundColor(Color.parseColor(Colors.teal));
        } else if (themePreferences.getTheme().equals("dark")) {
            detailLayout.setBackgroundColor(Color.parseColor(Colors.dimGray));
            toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            titleText.setTextColor(Color.parseColor(Colors.white));
            noStreamsText.setTextColor(Color.parseColor(Colors.white));
            descriptionText.setTextColor(Color.parseColor(Colors.white));
            textDrawable = TextDrawable.builder().beginConfig().useFont(titleTypeface).endConfig().buildRect(streamName, Color.parseColor(Colors.white));
            fab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(Colors.white)));
        }

        streamDao = new StreamDao(this);
        streamUrlDao = new StreamUrlDao(this);

        // The button is made visible only here; for other languages it keeps its layout
        // visibility.
        if (isSupportedLocale()) {
            fab.setVisibility(View.VISIBLE);
            Toast.makeText(this, "Click on Play Button to start channel", Toast.LENGTH_SHORT).show();
        }

        // The banner's request registers the emulator and one device as test devices.
        adView.loadAd(new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("70BA1C56188694BF746B1CEC994C50A4").build());

        fab.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //Play the video
                Intent intent = new Intent(DetailActivity.this, VideoPlayerActivity.class);

                intent.putExtra("stream_name", streamName);
                // When no interstitial is ready the player starts directly, so playback does not
                // wait on an ad.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    startActivity(intent);
                }

            }
        });

        logoView.setImageDrawable(textDrawable);
        titleText.setText(streamName);
        // LIKE matching can return several titles, e.g. "Rai" also matches "Rai 2"; the loop keeps
        // the info of the last row.
        Cursor cursor = streamDao.searchStreams(streamName);
        while (cursor.moveToNext()){

            info = cursor.getString(cursor.getColumnIndex("info"));

        }
        cursor.close();
        // Empty or missing info leaves descriptionText as set in the layout.
        if (info != null && info.length() > 0){
            Spannable raised = new SpannableString(info);

            // Doubles the size of the first character; the length check above guarantees that
            // character exists.
            raised.setSpan(new RelativeSizeSpan(2f), 0, 1, 0);
            descriptionText.setText(raised);
        }

        // Only the row count is used, so the cursor is closed straight after, e.g. 3 rows show "3
        // Streams".
        streamsCursor = streamUrlDao.queryUrls(streamName);
        noStreamsText.setText(String.valueOf(streamsCursor.getCount()) + " Streams" );
        streamsCursor.close();
        descriptionText.setTypeface(latoRegular);
        titleText.setTypeface(latoRegular);
        noStreamsText.setTypeface(ralewayMedium);
    }


    @Override
    public void onDestroy() {
        if (adView != null) {
            // Releases the banner's resources before the Activity is torn down.
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (adView != null) {
            // The banner pauses before super.onPause and resumes after super.onResume, so it runs
            // only while the Activity is in the foreground.
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

}
