// Stand-in for Google Mobile Ads (an ad service: not rebuilt here). Loads fill at once; a shown ad closes at once.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
