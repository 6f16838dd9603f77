package app.ui.listeners;

import android.view.View;

import c.b.c.l_2;

import com.lannonor.freemusic.activity.MainActivity;

import java.util.Objects;

public final class ExitDialogClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final l_2 dialog;
    public ExitDialogClickListener(MainActivity activity, l_2 dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public final void onClick(View v) {
        MainActivity host = this.activity;
        l_2 dialog = this.dialog;
        Objects.requireNonNull(host);
        dialog.dismiss();
        host.finish();
    }
}
