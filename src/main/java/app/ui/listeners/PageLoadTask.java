package app.ui.listeners;

import android.util.Base64;

import app.crypto.ResourceCipher;

import com.desona.trot.R;
import com.lannonor.freemusic.activity.MainActivity;

public final class PageLoadTask implements Runnable {
    public final MainActivity.SearchJsBridge host;
    public final String firstValue;
    public final String secondValue;
    public PageLoadTask(MainActivity.SearchJsBridge host, String firstValue, String secondValue) {
        this.host = host;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }
    @Override
    public final void run() {
        MainActivity.SearchJsBridge callback = this.host;
        String first = this.firstValue;
        String second = this.secondValue;
        String template = ResourceCipher.decryptResource(callback.activity, "", R.array.NKtnZGkiOiSZpwNoASaA);
        // Both values are passed to the page as Base64 without line breaks
        String encodedFirst = Base64.encodeToString(first.getBytes(), Base64.NO_WRAP);
        String encodedSecond = Base64.encodeToString(second.getBytes(), Base64.NO_WRAP);
        callback.activity.webView.loadUrl(String.format(template, encodedFirst, encodedSecond));
    }
}
