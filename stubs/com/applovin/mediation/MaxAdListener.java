// Stand-in for AppLovin MAX (an ad service: not rebuilt here). Loads fill at once; a shown ad closes at once.
package com.applovin.mediation;

public interface MaxAdListener {
    void onAdLoaded(MaxAd ad);

    void onAdDisplayed(MaxAd ad);

    void onAdHidden(MaxAd ad);

    void onAdClicked(MaxAd ad);

    void onAdDisplayFailed(MaxAd ad, MaxError error);

    void onAdLoadFailed(String adUnitId, MaxError error);
}
