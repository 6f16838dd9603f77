package app.ui.listeners;

import android.view.View;

import c.b.c.l_2;

import com.lannonor.freemusic.activity.MainActivity;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final l_2 dialog;
    public DialogDismissClickListener(l_2 dialog) { this.dialog = dialog; }
    @Override
    public final void onClick(View v) {
        l_2 dialog = this.dialog;
        int key = MainActivity.ZERO_CODE;
        dialog.dismiss();
    }
}
