package app.ui.listeners;

import android.webkit.ValueCallback;
import android.widget.TextView;

import ad.dialog.AdDialog;

import androidx.appcompat.app.AlertController;

import c.b.c.l_2;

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
            l_2.a builder = new l_2.a(host);
            AlertController.b_2 bp = builder.a;
            bp.p = null;
            bp.o = R.layout.dialog_share;
            l_2 shareDialog = builder.a();
            TextView shareText = shareDialog.findViewById(R.id.shareText);
            shareText.setOnClickListener(new ShareClickListener(host));
            host.setupDialogButtons(shareDialog);
        } else {
            l_2.a builder = new l_2.a(host);
            AlertController.b_2 bp = builder.a;
            bp.p = null;
            bp.o = R.layout.dialog_review;
            l_2 reviewDialog = builder.a();
            TextView reviewText = reviewDialog.findViewById(R.id.reviewText);
            reviewText.setOnClickListener(new ReviewClickListener(host));
            host.setupDialogButtons(reviewDialog);
        }
    }
}
