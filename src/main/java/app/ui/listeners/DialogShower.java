package app.ui.listeners;

import com.lannonor.freemusic.activity.MainActivity;

public final class DialogShower implements Runnable {
    public final MainActivity.PlayerJsBridge host;
    public DialogShower(MainActivity.PlayerJsBridge host) { this.host = host; }
    @Override
    public final void run() {
        host.activity.loadingDialog.show();
    }
}
