// Stand-in for AppLovin MAX (an ad service: not rebuilt here). Loads fill at once; a shown ad closes at once.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

public class MaxInterstitialAd implements MaxAd {
    private final String adUnitId;
    private MaxAdListener listener;
    private boolean ready;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    /**
     * Fills and calls back synchronously, whereas MAX loads asynchronously over the network.
     */
    public void loadAd() {
        Log.i("MaxInterstitialAd", "loaded " + adUnitId);
        ready = true;
        listener.onAdLoaded(this);
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        Log.i("MaxInterstitialAd", "shown and closed " + adUnitId);
        ready = false;
        listener.onAdDisplayed(this);
        listener.onAdHidden(this);
    }
}
