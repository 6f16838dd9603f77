package app.ui.listeners;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.desona.trot.R;
import com.lannonor.freemusic.activity.IntroActivity;

import java.util.Objects;

public final class IntroAdInitializer implements AppLovinSdk.SdkInitializationListener {
    public final IntroActivity activity;
    public IntroAdInitializer(IntroActivity activity) { this.activity = activity; }
    @Override
    public final void onSdkInitialized(AppLovinSdkConfiguration config) {
        IntroActivity act = this.activity;
        Objects.requireNonNull(act);
        String adId = act.getString(R.string.applovin_entry_interstitial_id);
        MaxInterstitialAd ad = new MaxInterstitialAd(adId, act);
        InterstitialAdListener listener = new InterstitialAdListener(act, ad);
        ad.setListener(listener);
        ad.loadAd();
    }
}
