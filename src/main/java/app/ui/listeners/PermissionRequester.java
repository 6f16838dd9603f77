package app.ui.listeners;

import androidx.appcompat.app.AlertController;

import c.a.m.a;
import c.b.c.l_2;

import com.desona.trot.R;
import com.lannonor.freemusic.activity.MainActivity;

public final class PermissionRequester implements c.a.m.b_2<a> {
    public final MainActivity activity;
    public final String permission;
    public PermissionRequester(MainActivity activity, String permission) {
        this.activity = activity;
        this.permission = permission;
    }
    @Override
    public final void a(a result) {
        MainActivity act = this.activity;
        String perm = this.permission;
        if (!act.shouldShowRequestPermissionRationale(perm)) {
            c.f.b.b_2.c(act, new String[]{perm}, 0);
            return;
        }
        l_2.a builder = new l_2.a(act);
        AlertController.b_2 bp = builder.a;
        bp.k = false;
        bp.f = bp.a.getText(R.string.notification_permission_guide);
        builder.setPositiveButton(android.R.string.ok, new PermissionDialogClickListener(act, perm)).a();
    }
}
