package app.ui.listeners;

import android.content.SharedPreferences;
import android.view.View;

import com.lannonor.freemusic.activity.MainActivity;

public final class ReviewClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public ReviewClickListener(MainActivity activity) { this.activity = activity; }
    @Override
    public final void onClick(View v) {
        MainActivity host = this.activity;
        SharedPreferences.Editor editor = host.preferences.prefs.edit();
        editor.putBoolean("review", true);
        editor.apply();
        String url = "market://details?id=" + host.getPackageName();
        host.toastHelper.actionView(url);
    }
}
