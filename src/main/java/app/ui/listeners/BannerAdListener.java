package app.ui.listeners;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.lannonor.freemusic.activity.MainActivity;

public class BannerAdListener implements MaxAdListener {
    public final MainActivity activity;
    public BannerAdListener(MainActivity activity) { this.activity = activity; }
    @Override
    public void onAdLoaded(MaxAd ad) { }
    @Override
    public void onAdDisplayed(MaxAd ad) { }
    @Override
    public void onAdHidden(MaxAd ad) { this.activity.appLovinInterstitial.loadAd(); }
    @Override
    public void onAdClicked(MaxAd ad) { }
    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) { this.activity.appLovinInterstitial.loadAd(); }
    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) { this.activity.appLovinInterstitial.loadAd(); }
}
