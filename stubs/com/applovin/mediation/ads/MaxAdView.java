// Stand-in for AppLovin MAX (an ad service: not rebuilt here). Loads fill at once; a shown ad closes at once.
package com.applovin.mediation.ads;

import android.content.Context;
import android.view.View;

public class MaxAdView extends View {
    private final String adUnitId;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        this.adUnitId = adUnitId;
    }

    /**
     * Does nothing, unlike MAX.
     */
    public void loadAd() {
    }
}
