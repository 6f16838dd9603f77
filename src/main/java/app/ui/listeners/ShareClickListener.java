package app.ui.listeners;

import android.view.View;

import app.player.ShareBridge;

import com.lannonor.freemusic.activity.MainActivity;

import java.util.Objects;

public final class ShareClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public ShareClickListener(MainActivity activity) { this.activity = activity; }
    @Override
    public final void onClick(View v) {
        MainActivity host = this.activity;
        Objects.requireNonNull(host);
        String url = "https://play.google.com/store/apps/details?id=" + host.getPackageName();
        ShareBridge bridge = host.bridge;
        bridge.kakaoTalk(url);
    }
}
