package app.ui.listeners;

import android.app.AlertDialog;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.desona.trot.R;
import com.lannonor.freemusic.activity.MainActivity;

public final class PermissionRequester implements ActivityResultCallback<ActivityResult> {
    public final MainActivity activity;
    public final String permission;
    public PermissionRequester(MainActivity activity, String permission) {
        this.activity = activity;
        this.permission = permission;
    }
    @Override
    public final void onActivityResult(ActivityResult result) {
        MainActivity act = this.activity;
        String perm = this.permission;
        if (!act.shouldShowRequestPermissionRationale(perm)) {
            act.requestPermissions(new String[]{perm}, 0);
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(act);
        builder.setCancelable(false);
        builder.setMessage(act.getText(R.string.notification_permission_guide));
        builder.setPositiveButton(android.R.string.ok, new PermissionDialogClickListener(act, perm)).show();
    }
}
