package app.ui.listeners;

import android.content.DialogInterface;

import com.lannonor.freemusic.activity.MainActivity;

import java.util.Objects;

public final class MainDismissListener implements DialogInterface.OnDismissListener {
    public final MainActivity activity;
    public MainDismissListener(MainActivity activity) { this.activity = activity; }
    @Override
    public final void onDismiss(DialogInterface dialog) {
        MainActivity host = this.activity;
        Objects.requireNonNull(host.dialog);
    }
}
