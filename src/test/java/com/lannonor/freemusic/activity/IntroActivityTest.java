/*
 * Checks the entry flow. MainActivity first starts IntroActivity for a result, and the intro shows
 * its entry interstitial and finishes when the ad closes or fails. Once the result is back,
 * MainActivity asks for the notification permission, either at once or, when a rationale is due,
 * through a guide dialog.
 */
package com.lannonor.freemusic.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.applovin.mediation.ads.MaxInterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import app.ui.listeners.InterstitialAdListener;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

    // MainActivity asks for the intro first, then stops at its first hidden string (README)
    private static ActivityController<MainActivity> startMain() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class);
        // create is expected to throw, but the controller still holds the half-created activity,
        // and its request for the intro is already recorded for the tests to read.
        assertThrows(UnsupportedOperationException.class, main::create);
        return main;
    }

    @Test
    public void introShowsTheEntryAdAndClosesWhenItIsHidden() {
        ActivityController<MainActivity> main = startMain();
        Intent intent = shadowOf(main.get()).getNextStartedActivityForResult().intent;
        assertEquals(IntroActivity.class.getName(), intent.getComponent().getClassName());

        // setup runs onCreate, and the assertions below rely on the whole ad sequence finishing
        // inside this call.
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class, intent).setup().get();

        // MaxInterstitialAd logs "loaded" and then "shown and closed", so entry 1 is the show, and
        // it names the ad unit id the intro used.
        assertEquals("shown and closed YOUR_APPLOVIN_ENTRY_INTERSTITIAL_ID",
                ShadowLog.getLogsForTag("MaxInterstitialAd").get(1).msg);
        assertTrue(intro.isFinishing());
    }

    @Test
    public void introClosesWhenTheEntryAdFailsToLoadOrToShow() {
        // Built with get() only, so onCreate never runs; the listener's failure callbacks are
        // driven directly, with null errors.
        IntroActivity loadFailed = Robolectric.buildActivity(IntroActivity.class).get();
        new InterstitialAdListener(loadFailed, new MaxInterstitialAd("id", loadFailed)).onAdLoadFailed("id", null);
        assertTrue(loadFailed.isFinishing());

        IntroActivity showFailed = Robolectric.buildActivity(IntroActivity.class).get();
        new InterstitialAdListener(showFailed, new MaxInterstitialAd("id", showFailed)).onAdDisplayFailed(null, null);
        assertTrue(showFailed.isFinishing());
    }

    @Test
    public void afterTheIntroMainActivityAsksForNotifications() {
        ActivityController<MainActivity> plain = startMain();
        Intent intent = shadowOf(plain.get()).getNextStartedActivityForResult().intent;
        shadowOf(plain.get()).receiveResult(intent, Activity.RESULT_CANCELED, null);
        assertEquals(Manifest.permission.POST_NOTIFICATIONS,
                shadowOf(plain.get()).getLastRequestedPermission().requestedPermissions[0]);

        // When a rationale is due, a guide comes first and its button asks
        ActivityController<MainActivity> guided = startMain();
        // Set before the result is delivered, so the rationale is already due when MainActivity
        // reacts to the result.
        shadowOf(guided.get().getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS, true);
        intent = shadowOf(guided.get()).getNextStartedActivityForResult().intent;
        shadowOf(guided.get()).receiveResult(intent, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(guided.get()).getLastRequestedPermission());
        AlertDialog guide = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The guide is not cancelable, so it can only be left through its button.
        assertFalse(shadowOf(guide).isCancelable());
        guide.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // An AlertDialog button reaches its listener through a message posted to the main looper,
        // so the looper is idled before the request is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Manifest.permission.POST_NOTIFICATIONS,
                shadowOf(guided.get()).getLastRequestedPermission().requestedPermissions[0]);
    }
}
