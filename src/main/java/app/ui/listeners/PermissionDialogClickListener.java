package app.ui.listeners;

import android.content.DialogInterface;

import com.lannonor.freemusic.activity.MainActivity;

import java.util.Objects;

public final class PermissionDialogClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final String permission;
    public PermissionDialogClickListener(MainActivity activity, String permission) {
        this.activity = activity;
        this.permission = permission;
    }
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MainActivity act = this.activity;
        String perm = this.permission;
        Objects.requireNonNull(act);
        act.requestPermissions(new String[]{perm}, 0);
    }
}
