/*
 * Runs the app's single main screen: a script-enabled WebView page wrapped around a native
 * mini-player, with interstitial and banner ads from one of two networks. In onCreate it routes to
 * the intro screen, builds a signed request for the page, binds the player controls and registers
 * with the event bus. Taps on the controls become Intent actions for MusicService, while page
 * scripts reach the activity through the JavaScript bridge classes. The service reports back
 * through the @Subscribe handlers, which update the title, seek bar, play/pause icons and WebView;
 * every click also checks whether enough time has passed to show an interstitial.
 */
package com.lannonor.freemusic.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.desona.trot.R;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.lannonor.freemusic.model.Music;
import com.lannonor.freemusic.player.MusicService;
import com.squareup.otto.Subscribe;

import app.music.core.crypto.KeyGenerator;
import common.resources.text.decoder.ArrayDecoder;
import ad.dialog.AdDialog;
import app.music.core.dialog.LoadingDialog;
import player.Placeholder;
import player.ProgressUpdate;
import player.QueueEntry;
import player.QueueItem;
import player.TrackInfo;
import player.TrackRequest;
import player.Unused;
import app.music.core.helper.AppPreferences;
import app.player.PlayerBus;
import app.player.ShareBridge;
import app.player.DualRequestFetcher;
import app.music.core.helper.ToastHelper;
import app.ui.listeners.BannerAdListener;
import app.ui.listeners.ReviewPromptCallback;
import app.ui.listeners.DialogDismissClickListener;
import app.ui.listeners.MainCallback;
import app.ui.listeners.MainDismissListener;
import app.ui.listeners.ExitDialogClickListener;
import app.ui.listeners.PermissionRequester;
import app.ui.listeners.DialogShower;
import app.crypto.ResourceCipher;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.security.SecureRandom;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Keeps the view references, preferences and both interstitial handles in public fields, so the
 * bridge inner classes and the listener objects built with this activity share one state; the
 * listeners and dialogs built with this activity receive the activity itself.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Used only as the default for the stored "ad_time", so an install that has never shown an ad
     * counts as infinitely overdue for one.
     */
    public static final int ZERO_CODE = 0;
    public WebView webView;
    public LinearLayout playerLayout;
    public ImageView shuffleImage;
    public ImageView playImage;
    public ImageView pauseImage;
    public ImageView repeatImage;
    public TextView titleText;
    public TextView singerText;
    public TextView lyricsText;
    public SeekBar seekBar;
    public ProgressBar waitingProgress;
    public AppPreferences preferences;
    /**
     * Set by interstitialLoadCallback when an AdMob load succeeds and cleared when loading or
     * showing fails; onClick only shows an ad while this is non-null.
     */
    public InterstitialAd adMobInterstitial;
    public MaxInterstitialAd appLovinInterstitial;
    public AdDialog dialog;
    public LoadingDialog loadingDialog;
    /**
     * Starts at 300 seconds for each new activity instance and is raised to 1800 by markAdShown,
     * so the first interstitial can come sooner than any later one.
     */
    public long adIntervalSeconds = 300L;
    public ShareBridge bridge;
    public ToastHelper toastHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = new Intent(this, IntroActivity.class);
        // Below Android 13 there is no notification permission to ask for, so the intro opens
        // directly; otherwise the launch goes through an activity-result launcher whose
        // PermissionRequester handles the intro's result. Registration happens in onCreate, which
        // the result API requires before the activity reaches STARTED.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.TIRAMISU
                || ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
            startActivity(intent);
        } else {
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new PermissionRequester(this, Manifest.permission.POST_NOTIFICATIONS))
                    .launch(intent, null);
        }
        // The layout is set after the intro is started, so this activity still finishes creating
        // itself underneath the intro screen.
        setContentView(R.layout.activity_main);

        preferences = AppPreferences.getInstance(this);
        loadingDialog = new LoadingDialog(this);

        bridge = new ShareBridge(this);
        toastHelper = new ToastHelper(this);
        // Each bridge name is decrypted from a string-array resource, and page scripts must use
        // these exact names to reach the four objects attached below.
        String playerBridge = ResourceCipher.decryptResource(this, "", R.array.NKtnZGkiOiSZpwNoASaA);
        String musicBridge = ResourceCipher.decryptResource(this, "", R.array.NKtnZGkiOiSZpwNoASaA);
        String toastBridge = ResourceCipher.decryptResource(this, "", R.array.NKtnZGkiOiSZpwNoASaA);
        String searchBridge = ResourceCipher.decryptResource(this, "", R.array.NKtnZGkiOiSZpwNoASaA);
        webView = findViewById(R.id.webView);
        WebSettings settings = webView.getSettings();
        // The bridges are reachable only from script, so JavaScript must stay enabled; a fixed
        // text zoom of 100 stops the system font scale from resizing the page.
        settings.setJavaScriptEnabled(true);
        settings.setTextZoom(100);
        webView.setWebViewClient(new PlayerWebViewClient());
        webView.addJavascriptInterface(new PlayerJsBridge(), playerBridge);
        webView.addJavascriptInterface(bridge, musicBridge);
        webView.addJavascriptInterface(toastHelper, toastBridge);
        webView.addJavascriptInterface(new SearchJsBridge(), searchBridge);
        String requestPath = ResourceCipher.decryptResource(this, "", R.array.FA4WYj8M4SsLMikiaW7iuLnl);
        SecureRandom keyRandom = new SecureRandom();
        // nextInt(16) yields 0 to 15, so the value passed is between 32 and 47; the loop that
        // follows fills the generator's buffer with symbols drawn from its own table.
        KeyGenerator generator = new KeyGenerator(keyRandom.nextInt(16) + 32);
        // Fill the buffer with randomly picked symbols to form a one-time key
        for (int index = 0; index < generator.buffer.length; index++) {
            generator.buffer[index] = generator.symbols[keyRandom.nextInt(generator.symbols.length)];
        }
        // A new key is built on every onCreate, so each page load carries different encrypted
        // headers.
        String requestKey = new String(generator.buffer);
        String original = ResourceCipher.decryptResource(this, "", R.array.DyDWSkRAipKXeCBnO4sEaX99Wbo);
        String versionName;
        int versionCode;
        try {
            // Reading our own package should not fail; if it does, rethrowing as unchecked stops
            // onCreate instead of sending a request without version data.
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException(e);
        }
        // Joins five fields with the decrypted separator between each pair: device ANDROID_ID,
        // package name, version code, version name and a fixed key. With separator S and version
        // 12 "1.2", the result reads id S package S 12 S 1.2 S key.
        String result = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID)
                + original
                + getPackageName()
                + original
                + String.valueOf(versionCode)
                + original
                + versionName
                + original
                + "YOUR_APP_KEY";
        String requestData = null;
        try {
            // The joined payload is encrypted under the one-time key and URL-encoded so it can
            // travel as a header value.
            requestData = ResourceCipher.encrypt(this, result, requestKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // UTF-8 is a charset every Java platform must support, so this catch branch is not
            // expected to run.
            requestData = URLEncoder.encode(requestData, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            requestData = null;
        }
        // The same integer-array key is decoded again in SearchJsBridge.search; both places must
        // use the same resource to stay in step.
        int[] indices = getResources().getIntArray(R.array.hRZEZ8y8Z1Yw8RJewnFA6Bg4qXLm);
        ArrayDecoder appKey = ArrayDecoder.getInstance(this);
        String encKey = appKey.decode(indices, false);
        String encryptedKey = null;
        try {
            // The one-time key goes in a second header, encrypted under the decoded app key, since
            // the payload header alone could not be read without it.
            encryptedKey = ResourceCipher.encrypt(this, requestKey, encKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            encryptedKey = URLEncoder.encode(encryptedKey, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            encryptedKey = null;
        }
        String dataHeaderName = ResourceCipher.decryptResource(this, "", R.array.NKtnZGkiOiSZpwNoASaA);
        String keyHeaderName = ResourceCipher.decryptResource(this, "", R.array.NKtnZGkiOiSZpwNoASaA);
        HashMap<String, String> headers = new HashMap<>();
        headers.put(dataHeaderName, requestData);
        headers.put(keyHeaderName, encryptedKey);
        // This loadUrl overload sends the two entries as extra HTTP headers on the first request
        // only; later navigations and the other loadUrl calls in this class send none.
        webView.loadUrl(requestPath, headers);

        // Icons are tinted from the saved settings right away, before the service has reported any
        // state.
        boolean shuffle = preferences.isShuffle();
        boolean repeat = preferences.isRepeat();
        playerLayout = findViewById(R.id.playerLayout);
        titleText = findViewById(R.id.titleText);
        singerText = findViewById(R.id.singerText);
        seekBar = findViewById(R.id.seekBar);
        seekBar.setOnSeekBarChangeListener(this);
        shuffleImage = findViewById(R.id.shuffleImage);
        shuffleImage.setOnClickListener(this);
        ImageView previousImage = findViewById(R.id.previousImage);
        previousImage.setOnClickListener(this);
        waitingProgress = findViewById(R.id.waitingProgress);
        playImage = findViewById(R.id.playImage);
        playImage.setOnClickListener(this);
        pauseImage = findViewById(R.id.pauseImage);
        pauseImage.setOnClickListener(this);
        ImageView nextImage = findViewById(R.id.nextImage);
        nextImage.setOnClickListener(this);
        repeatImage = findViewById(R.id.repeatImage);
        repeatImage.setOnClickListener(this);
        ImageView closeImage = findViewById(R.id.closeImage);
        closeImage.setOnClickListener(this);
        lyricsText = findViewById(R.id.lyricsText);
        lyricsText.setOnClickListener(this);
        updateShuffleIcon(shuffle);
        updateRepeatIcon(repeat);

        // Ads are on unless "ad_activation" has been stored as false; useAdMob then picks AdMob or
        // AppLovin for both the interstitial and the banner.
        boolean adActivation = preferences.prefs.getBoolean("ad_activation", true);
        if (adActivation) {
            boolean useAdMob = preferences.useAdMob();
            if (useAdMob) {
                loadInterstitialAd();
                dialog = new AdDialog(this, new MainCallback(this));
                dialog.setOnDismissListener(new MainDismissListener(this));
                AdView adView = new AdView(this);
                adView.setAdUnitId(getString(R.string.admob_main_banner_id));
                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);
                // The adaptive banner wants its width in density-independent pixels, so physical
                // width is divided by density; a 1080 px screen at density 2.75 gives 392 dp.
                int adWidth = (int) (outMetrics.widthPixels / outMetrics.density);
                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
                adView.setAdSize(adSize);
                ViewGroup adLayout = findViewById(R.id.adLayout);
                adLayout.addView(adView);
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
            } else {
                // The AppLovin interstitial is loaded here once, and its listener object is built
                // with this activity; onClick shows it only after isReady confirms it has loaded.
                appLovinInterstitial = new MaxInterstitialAd(getString(R.string.applovin_media_interstitial_id), this);
                BannerAdListener listener = new BannerAdListener(this);
                appLovinInterstitial.setListener(listener);
                appLovinInterstitial.loadAd();
                MaxAdView adView = new MaxAdView(getString(R.string.applovin_main_banner_id), this);
                // Unlike the AdMob branch, the AppLovin banner takes a fixed height from a
                // dimension resource and fills the container's width.
                int height = getResources().getDimensionPixelSize(R.dimen.banner_height);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
                adView.setLayoutParams(params);
                ViewGroup adLayout = findViewById(R.id.adLayout);
                adLayout.addView(adView);
                adView.loadAd();
            }
        }

        // Registering last means bus events reach the @Subscribe handlers only after every view
        // field they touch has been assigned.
        PlayerBus.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here balances the register in onCreate, so the bus stops calling handlers
        // on a destroyed activity.
        PlayerBus.getInstance().unregister(this);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The seek is sent only when the finger lifts, not on each progress change, so the service
        // receives a single target position per drag; its unit is whatever progressEvent used to
        // set the bar's max.
        Intent intent = new Intent(this, MusicService.class);
        intent.setAction("com.desona.trot.action.SEEK");
        intent.putExtra("com.desona.trot.extra.POSITION", seekBar.getProgress());
        startService(intent);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so Back never closes the activity by itself; the
        // decrypted script runs in the page and ReviewPromptCallback acts on its result.
        String script = ResourceCipher.decryptResource(this, "", R.array.NKtnZGkiOiSZpwNoASaA);
        webView.evaluateJavascript(script, new ReviewPromptCallback(this));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Shuffle and repeat flip the stored flag first; apply() updates the in-memory preferences
        // at once, so the isShuffle and isRepeat reads just after already see the new value.
        if (id == R.id.shuffleImage) {
            SharedPreferences.Editor editor = preferences.prefs.edit();
            editor.putBoolean("player_shuffle", !preferences.isShuffle());
            editor.apply();
            // Only switching shuffle on sends an intent; switching it off just updates the stored
            // flag and the icon.
            if (preferences.isShuffle()) {
                startShuffle();
            }
            updateShuffleIcon(preferences.isShuffle());
        } else if (id == R.id.previousImage) {
            sendPlayerAction("com.desona.trot.action.PREVIOUS");
        } else if (id == R.id.playImage) {
            sendPlayerAction("com.desona.trot.action.RESUME");
        } else if (id == R.id.pauseImage) {
            sendPlayerAction("com.desona.trot.action.PAUSE");
        } else if (id == R.id.nextImage) {
            sendPlayerAction("com.desona.trot.action.NEXT");
        } else if (id == R.id.repeatImage) {
            SharedPreferences.Editor editor = preferences.prefs.edit();
            editor.putBoolean("player_repeat", !preferences.isRepeat());
            editor.apply();
            // Repeat, unlike shuffle, always sends its new state to the service, whether on or
            // off.
            startRepeat(preferences.isRepeat());
            updateRepeatIcon(preferences.isRepeat());
        } else if (id == R.id.closeImage) {
            sendPlayerAction("com.desona.trot.action.CLOSE");
        } else if (id == R.id.lyricsText) {
            String url = ResourceCipher.decryptResource(this, "", R.array.NKtnZGkiOiSZpwNoASaA);
            webView.loadUrl(url);
        }

        // Runs after every handled click, whichever control was pressed. With ad_time never stored
        // the elapsed time equals the whole clock value, so the first eligible click shows an ad
        // if one is loaded.
        long currentTime = System.currentTimeMillis();
        long lastAdTime = preferences.prefs.getLong("ad_time", ZERO_CODE);
        long seconds = (currentTime - lastAdTime) / 1000;
        if (seconds >= adIntervalSeconds) {
            boolean useAdMob = preferences.useAdMob();
            if (useAdMob) {
                if (adMobInterstitial != null) {
                    // The time is recorded before showing, so quick clicks while the ad opens do
                    // not pass the interval check again.
                    markAdShown();
                    adMobInterstitial.show(this);
                }
            } else {
                // A missing or not-yet-loaded AppLovin ad is skipped silently, and no reload is
                // requested here.
                if (appLovinInterstitial != null) {
                    boolean isReady = appLovinInterstitial.isReady();
                    if (isReady) {
                        markAdShown();
                        appLovinInterstitial.showAd();
                    }
                }
            }
        }
    }

    /**
     * Finds the buttons inside the dialog's own content, so the dialog must already have its
     * layout inflated, or both lookups return null.
     */
    public final void setupDialogButtons(AlertDialog adDialog) {
        TextView okText = adDialog.findViewById(R.id.okText);
        okText.setOnClickListener(new ExitDialogClickListener(this, adDialog));

        TextView cancelText = adDialog.findViewById(R.id.cancelText);
        cancelText.setOnClickListener(new DialogDismissClickListener(adDialog));
    }

    /**
     * After any shown ad the next one needs 1800 s, so a click 20 minutes later (1200 s) shows
     * nothing while one at 31 minutes (1860 s) can.
     */
    public final void markAdShown() {
        long currentTime = System.currentTimeMillis();
        SharedPreferences.Editor editor = preferences.prefs.edit();
        editor.putLong("ad_time", currentTime);
        editor.apply();
        adIntervalSeconds = 1800L;
    }

    public final void updateRepeatIcon(boolean repeat) {
        // Accent tint marks the mode as on, the normal player-button color as off; the tint is
        // applied to the image view's current drawable.
        int color = repeat ? R.color.colorAccent : R.color.colorPlayerButtonColor;
        int colorValue = ContextCompat.getColor(this, color);
        Drawable drawable = repeatImage.getDrawable();
        DrawableCompat.setTint(drawable, colorValue);
    }

    public final void updateShuffleIcon(boolean shuffle) {
        int color = shuffle ? R.color.colorAccent : R.color.colorPlayerButtonColor;
        int colorValue = ContextCompat.getColor(this, color);
        Drawable drawable = shuffleImage.getDrawable();
        DrawableCompat.setTint(drawable, colorValue);
    }

    public final void startShuffle() {
        Intent intent = new Intent(this, MusicService.class);
        intent.setAction("com.desona.trot.action.SHUFFLE");
        // From Android 8 a background app cannot start a plain service, so the foreground start is
        // used there; MusicService must then promote itself to the foreground within the system's
        // time limit.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
    }

    public final void startRepeat(boolean toggle) {
        Intent intent = new Intent(this, MusicService.class);
        intent.setAction("com.desona.trot.action.REPEAT");
        intent.putExtra("com.desona.trot.extra.REPEAT", toggle);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
    }

    /**
     * Common path for previous, resume, pause, next and close; the action string alone tells
     * MusicService what to do.
     */
    public final void sendPlayerAction(String action) {
        Intent intent = new Intent(this, MusicService.class);
        intent.setAction(action);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
    }

    public final void showTrackInfo(Music music) {
        // Titles and singer names are parsed as HTML, so markup and entities in them are rendered
        // instead of shown as raw text.
        CharSequence title = Html.fromHtml(music.getTitle());
        titleText.setText(title);
        CharSequence singer = Html.fromHtml(music.getSinger());
        singerText.setText(singer);
        int lyrics = music.getLyrics();
        // The lyrics link is shown only when the track's lyrics value is exactly 1; any other
        // value hides it.
        boolean flag = lyrics == 1;
        lyricsText.setVisibility(flag ? View.VISIBLE : View.GONE);
        playerLayout.setVisibility(View.VISIBLE);
    }

    public final void loadInterstitialAd() {
        // Initialisation runs again on every reload after an ad is dismissed; InterstitialAd.load
        // reports back through interstitialLoadCallback.
        MobileAds.initialize(this);
        String adId = getString(R.string.admob_media_interstitial_id);
        AdRequest request = new AdRequest.Builder().build();
        InterstitialAd.load(this, adId, request, interstitialLoadCallback);
    }

    public final void loadTrackPage(Music music) {
        String urlFormat = ResourceCipher.decryptResource(this, "", R.array.NKtnZGkiOiSZpwNoASaA);
        String id = music.getTid();
        // The decrypted format takes the track id as its argument, for example a pattern with one
        // %s filled by the tid.
        String url = String.format(urlFormat, id);
        webView.loadUrl(url);
    }

    @Subscribe
    public void playerStateEvent(QueueItem queueItem) {
        // Any other state value is ignored, so track info and spinners change only when the player
        // reports ready.
        int index = queueItem.index;
        // 3 means the player is ready
        if (index == 3) {
            Music music = queueItem.music;
            showTrackInfo(music);
            loadTrackPage(music);
            // Ready dismisses the loading dialog that setPlaylist opened and hides the small
            // waiting spinner.
            loadingDialog.dismiss();
            waitingProgress.setVisibility(View.INVISIBLE);
        }
    }

    @Subscribe
    public void progressEvent(ProgressUpdate progressUpdate) {
        long duration = progressUpdate.duration;
        // Both values are cast to int, so the seek bar works in the same unit the service uses,
        // and onStopTrackingTouch sends positions back in that unit.
        seekBar.setMax((int) duration);
        long position = progressUpdate.position;
        seekBar.setProgress((int) position);
    }

    @Subscribe
    public void playingEvent(TrackRequest trackRequest) {
        boolean pending = trackRequest.pending;
        // A pending request shows the pause button and hides play; otherwise play is shown, so
        // exactly one of the two is visible.
        playImage.setVisibility(pending ? View.INVISIBLE : View.VISIBLE);
        int pauseVisibility = pending ? View.VISIBLE : View.INVISIBLE;
        pauseImage.setVisibility(pauseVisibility);
    }

    @Subscribe
    public void serviceCloseEvent(Unused unused) {
        // Hides the whole player bar when the service shuts down and loads a page from a decrypted
        // address.
        playerLayout.setVisibility(View.GONE);
        String url = ResourceCipher.decryptResource(this, "", R.array.NKtnZGkiOiSZpwNoASaA);
        webView.loadUrl(url);
    }

    @Subscribe
    public void serviceErrorEvent(TrackInfo trackInfo) {
        // Shows the error text carried in the event's title and clears both loading indicators,
        // the same cleanup as the ready path.
        toastHelper.showToast(trackInfo.title);
        loadingDialog.dismiss();
        waitingProgress.setVisibility(View.INVISIBLE);
    }

    @Subscribe
    public void loadStreamEvent(Music music) {
        // Only the spinner changes; the Music in the event is not read.
        waitingProgress.setVisibility(View.VISIBLE);
    }

    @Subscribe
    public void serviceStateEvent(QueueEntry queueEntry) {
        // An event with a null title is ignored completely, leaving the player bar as it was.
        if (queueEntry.title != null) {
            Music music = queueEntry.music;
            showTrackInfo(music);
            String urlFormat = ResourceCipher.decryptResource(this, "", R.array.NKtnZGkiOiSZpwNoASaA);
            String url = String.format(urlFormat, queueEntry.title);
            webView.loadUrl(url);
            loadTrackPage(music);
            boolean enabled = queueEntry.enabled;
            // The spinner follows the entry's enabled flag rather than the track state.
            waitingProgress.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);

            int index = queueEntry.index;
            boolean local = queueEntry.local;
            // The playing look (pause visible) is used only when the state is 3 and the entry is
            // local; every other mix shows the play button.
            if (index == 3 && local) {
                playImage.setVisibility(View.INVISIBLE);
                pauseImage.setVisibility(View.VISIBLE);
            } else {
                playImage.setVisibility(View.VISIBLE);
                pauseImage.setVisibility(View.INVISIBLE);
            }
        }
    }

    public final InterstitialAdLoadCallback interstitialLoadCallback = new InterstitialAdLoadCallback() {

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            super.onAdFailedToLoad(loadAdError);
            // Clearing the field means onClick skips AdMob ads until a later load succeeds.
            adMobInterstitial = null;
        }

        @Override
        public void onAdLoaded(InterstitialAd interstitialAd) {
            adMobInterstitial = interstitialAd;
            super.onAdLoaded(interstitialAd);
            // The full-screen callback is attached as soon as the ad arrives, so dismissal or a
            // show failure is handled for every loaded ad.
            adMobInterstitial.setFullScreenContentCallback(fullScreenCallback);
        }
    };

    public final FullScreenContentCallback fullScreenCallback = new FullScreenContentCallback() {

        @Override
        public void onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent();
            // Each interstitial is single-use, so a new one is requested as soon as the shown one
            // closes.
            loadInterstitialAd();
        }

        @Override
        public void onAdFailedToShowFullScreenContent(AdError adError) {
            super.onAdFailedToShowFullScreenContent(adError);
            // A failed show clears the ad without loading another, so no AdMob interstitial
            // appears again until a new load is started.
            adMobInterstitial = null;
        }
    };

    public class PlayerJsBridge {
        public final MainActivity activity = MainActivity.this;

        @JavascriptInterface
        public void changeTrack(String trackId) {
            Activity activity = MainActivity.this;

            Intent intent = new Intent(activity, MusicService.class);
            intent.setAction("com.desona.trot.action.CHANGE_TRACK");
            // The track id from the page is passed through unchanged as the service's TID extra.
            intent.putExtra("com.desona.trot.extra.TID", trackId);

            int version = Build.VERSION.SDK_INT;
            if (version >= Build.VERSION_CODES.O) {
                activity.startForegroundService(intent);
            } else {
                activity.startService(intent);
            }
        }

        @JavascriptInterface
        public void setPlaylist(String jsonString) {
            try {
                // Dialog work is posted to the UI thread because this method runs on the WebView's
                // bridge thread.
                runOnUiThread(new DialogShower(this));

                // Parsing checks that the page sent a JSON array; malformed input ends in the
                // catch with no PLAY intent sent, although the dialog has already been posted.
                JSONArray array = new JSONArray(jsonString);
                Intent intent = new Intent(MainActivity.this, MusicService.class);
                intent.setAction("com.desona.trot.action.PLAY");
                intent.putExtra("com.desona.trot.extra.DATA", array.toString());
                Activity activity = MainActivity.this;
                int version = Build.VERSION.SDK_INT;
                if (version >= Build.VERSION_CODES.O) {
                    activity.startForegroundService(intent);
                } else {
                    activity.startService(intent);
                }
                // Shuffle and repeat are sent after PLAY, so the service gets the saved modes for
                // the new playlist; shuffle is sent only when on, repeat always.
                boolean shuffle = preferences.isShuffle();
                if (shuffle) {
                    startShuffle();
                }
                boolean repeat = preferences.isRepeat();
                startRepeat(repeat);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public class PlayerWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            openUrl(request.getUrl());
            return true;
        }

        /**
         * The String overload is the one older Android versions call, so both routes share
         * openUrl.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            openUrl(Uri.parse(url));
            return true;
        }

        private void openUrl(Uri uri) {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // NEW_TASK lets the intent start from outside a normal activity launch, and SINGLE_TOP
            // reuses a matching activity already on top of the stack.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            bridge.launchIntent(intent);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Placeholder placeholder = new Placeholder();
            // A Placeholder is posted on the bus each time a page finishes loading, for whatever
            // subscribers listen for it.
            PlayerBus.getInstance().post(placeholder);
        }
    }

    /**
     * Fetches search results from two addresses at once for the page. The addresses arrive
     * encrypted, and the DualRequestFetcher instance is this bridge's callback for the combined
     * result.
     */
    public class SearchJsBridge implements DualRequestFetcher.Callback {
        public final MainActivity activity = MainActivity.this;

        @JavascriptInterface
        public void search(String keyword, String key, String primaryUrl, String secondaryUrl) {
            int[] indices = getResources().getIntArray(R.array.hRZEZ8y8Z1Yw8RJewnFA6Bg4qXLm);
            ArrayDecoder appKey = ArrayDecoder.getInstance(MainActivity.this);
            String encKey = appKey.decode(indices, false);
            // Decryption runs in two stages: the app key unlocks the page-supplied key, which then
            // unlocks both addresses; decryptSafely's result is checked for null, and a null key
            // makes the address steps fail as well.
            String decryptedKey = ResourceCipher.decryptSafely(MainActivity.this, key, encKey);
            String primaryPath = ResourceCipher.decryptSafely(MainActivity.this, primaryUrl, decryptedKey);
            String secondaryPath = ResourceCipher.decryptSafely(MainActivity.this, secondaryUrl, decryptedKey);
            // Each decrypted address is a format string that takes the keyword, for example a
            // pattern with one %s.
            String primaryFinal = primaryPath != null ? String.format(primaryPath, keyword) : primaryPath;
            String secondaryFinal = secondaryPath != null ? String.format(secondaryPath, keyword) : secondaryPath;

            DualRequestFetcher client = new DualRequestFetcher(this);
            // The done flags and response buffers are set explicitly on each new fetcher, so both
            // slots start empty and unfinished.
            client.firstDone = false;
            client.firstResponse = "";
            client.secondDone = false;
            client.secondResponse = "";
            // An address that does not decrypt is not requested: the page hears of it as of failed requests
            if (primaryFinal == null || secondaryFinal == null) {
                // Marking both halves done lets finishIfReady run its normal completion path
                // without any network call.
                client.firstDone = client.secondDone = true;
                DualRequestFetcher.finishIfReady(client);
                return;
            }

            Request.Builder primaryBuilder = new Request.Builder();
            primaryBuilder.url(primaryFinal);
            Request primaryRequest = primaryBuilder.build();
            Call primaryCall = client.client.newCall(primaryRequest);
            // Both calls are enqueued on OkHttp's dispatcher and run concurrently, so the first
            // and second callbacks can finish in either order, each into its own slot on the
            // fetcher.
            primaryCall.enqueue(client.firstCallback);

            Request.Builder secondaryBuilder = new Request.Builder();
            secondaryBuilder.url(secondaryFinal);
            Request secondaryRequest = secondaryBuilder.build();
            Call secondaryCall = client.client.newCall(secondaryRequest);
            secondaryCall.enqueue(client.secondCallback);
        }
    }
}
