/*
 * Drives MainActivity through setup and prints where it stopped if it threw. It then takes the
 * intent MainActivity started for a result, runs IntroActivity with it and reports whether the
 * intro finished itself. Last, it feeds a cancelled result back and prints which permissions
 * MainActivity requests next.
 */
package com.lannonor.freemusic;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.lannonor.freemusic.activity.IntroActivity;
import com.lannonor.freemusic.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

/**
 * The start (README): runs the app in its host, Robolectric, and prints how far it gets. Not a test: the test
 * command leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        // Sends android.util.Log output to standard out, so log lines from the app and its
        // libraries appear in the printout.
        ShadowLog.stream = System.out;
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class);
        try {
            main.setup();
            System.out.println("MainActivity started");
        } catch (RuntimeException e) {
            // Starts from the top frame, then takes the first frame in a com.lannonor class, so
            // the report points at app code even when the throw happens deeper inside a library.
            StackTraceElement at = e.getStackTrace()[0];
            for (StackTraceElement element : e.getStackTrace()) {
                if (element.getClassName().startsWith("com.lannonor")) {
                    at = element;
                    break;
                }
            }
            System.out.println("MainActivity stopped at " + at + ": " + e);
        }

        // The system's part: start the activity MainActivity asked for, and hand its result back
        ShadowActivity shadow = shadowOf(main.get());
        // This is null if MainActivity started nothing for a result, and reading .intent then
        // throws.
        Intent intent = shadow.getNextStartedActivityForResult().intent;
        System.out.println("MainActivity asked for " + intent.getComponent().getClassName() + ", for a result");
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class, intent).setup().get();
        System.out.println("IntroActivity " + (intro.isFinishing() ? "closed" : "still open"));
        // Calls MainActivity's onActivityResult with the request code it used; AppCompatActivity
        // maps that code back to the callback it registered.
        shadow.receiveResult(intent, Activity.RESULT_CANCELED, null);
        // Null when no permission was requested, which prints as "nothing".
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        System.out.println("MainActivity then asked for "
                + (request != null ? String.join(", ", request.requestedPermissions) : "nothing"));
    }
}
