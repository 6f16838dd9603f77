package com.lannonor.freemusic.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.sdk.AppLovinSdk;

import app.ui.listeners.IntroAdInitializer;

public class IntroActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The entry interstitial is loaded once the ad SDK is ready, and shown when it loads
        AppLovinSdk.getInstance(this).initializeSdk(new IntroAdInitializer(this));
    }

    /**
     * Finishing returns to MainActivity, which started the intro for a result. No result is set
     * here, so it receives RESULT_CANCELED.
     */
    public static void proceedAfterAd(IntroActivity activity) {
        activity.finish();
    }
}
