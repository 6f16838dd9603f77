package app.ui.listeners;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.lannonor.freemusic.activity.IntroActivity;

public class InterstitialAdListener implements MaxAdListener {
    public final IntroActivity activity;
    public final MaxInterstitialAd ad;
    public InterstitialAdListener(IntroActivity activity, MaxInterstitialAd ad) { this.activity = activity; this.ad = ad; }
    @Override
    public void onAdLoaded(MaxAd ad) { this.ad.showAd(); }
    @Override
    public void onAdDisplayed(MaxAd ad) { }
    @Override
    public void onAdHidden(MaxAd ad) { IntroActivity.proceedAfterAd(this.activity); }
    @Override
    public void onAdClicked(MaxAd ad) { }
    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) { this.activity.finish(); }
    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) { this.activity.finish(); }
}
