package app.ui.listeners;

import com.lannonor.freemusic.activity.MainActivity;

public final class DialogShower implements Runnable {
    public final MainActivity.DelayedDialogShow host;
    public DialogShower(MainActivity.DelayedDialogShow host) { this.host = host; }
    @Override
    public final void run() {
        MainActivity.DelayedDialogShow host = this.host;
        host.activity.loadingDialog.show();
    }
}
