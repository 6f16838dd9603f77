// Stand-in for Google Mobile Ads (an ad service: not rebuilt here). Loads fill at once; a shown ad closes at once.
// A loaded native ad has no assets here: each getter answers null.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.MediaContent;

public class NativeAd {

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }

    public Image getIcon() {
        return null;
    }

    public String getHeadline() {
        return null;
    }

    public Double getStarRating() {
        return null;
    }

    public MediaContent getMediaContent() {
        return null;
    }

    public String getCallToAction() {
        return null;
    }

    /**
     * Does nothing here, unlike the real SDK, which releases the ad's resources.
     */
    public void destroy() {
    }
}
