// Stand-in for Google Mobile Ads (an ad service: not rebuilt here). Loads fill at once; a shown ad closes at once.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /**
     * Empty here, unlike the SDK.
     */
    public static void initialize(Context context) {
    }
}
