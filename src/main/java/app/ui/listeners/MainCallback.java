package app.ui.listeners;

import ad.dialog.AdDialog;

import com.lannonor.freemusic.activity.MainActivity;

public final class MainCallback implements AdDialog.Host {
    public final MainActivity activity;
    public MainCallback(MainActivity activity) { this.activity = activity; }
}
