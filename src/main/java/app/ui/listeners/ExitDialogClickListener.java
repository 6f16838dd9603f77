package app.ui.listeners;

import android.view.View;

import android.app.AlertDialog;

import com.lannonor.freemusic.activity.MainActivity;

import java.util.Objects;

public final class ExitDialogClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final AlertDialog dialog;
    public ExitDialogClickListener(MainActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public final void onClick(View v) {
        MainActivity host = this.activity;
        Objects.requireNonNull(host);
        dialog.dismiss();
        host.finish();
    }
}
