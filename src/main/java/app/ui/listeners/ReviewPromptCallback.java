package app.ui.listeners;

import android.webkit.ValueCallback;
import android.widget.TextView;

import ad.dialog.AdDialog;

import android.app.AlertDialog;

import com.desona.trot.R;
import com.lannonor.freemusic.activity.MainActivity;

import java.util.Objects;
import java.util.Random;

public final class ReviewPromptCallback implements ValueCallback {
    public final MainActivity activity;
    public ReviewPromptCallback(MainActivity activity) { this.activity = activity; }
    @Override
    public final void onReceiveValue(Object resultObj) {
        MainActivity host = this.activity;
        String result = (String) resultObj;
        Objects.requireNonNull(host);
        if (!"false".equals(result)) return;
        int randomVal = new Random().nextInt(100);
        AdDialog adDialog = host.dialog;
        // Half of the time a loaded ad is shown instead of the review or share prompt
        if (adDialog != null && adDialog.adLoaded && randomVal < 50) {
            adDialog.show();
            return;
        }
        if (host.preferences.prefs.getBoolean("review", false)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(host);
            builder.setView(R.layout.dialog_share);
            AlertDialog shareDialog = builder.show();
            TextView shareText = shareDialog.findViewById(R.id.shareText);
            shareText.setOnClickListener(new ShareClickListener(host));
            host.setupDialogButtons(shareDialog);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(host);
            builder.setView(R.layout.dialog_review);
            AlertDialog reviewDialog = builder.show();
            TextView reviewText = reviewDialog.findViewById(R.id.reviewText);
            reviewText.setOnClickListener(new ReviewClickListener(host));
            host.setupDialogButtons(reviewDialog);
        }
    }
}
