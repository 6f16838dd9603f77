/*
 * Methods that JavaScript in a WebView page can call once this object is registered with the view.
 * One shows a short toast with the given text, and the other opens a URL through an ACTION_VIEW
 * intent launched by ShareBridge.
 */
package app.music.core.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import app.player.ShareBridge;

public class ToastHelper {
    public final Context context;

    public ToastHelper(Context context) {
        this.context = context;
    }

    @JavascriptInterface
    public void showToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    @JavascriptInterface
    public void actionView(String url) {
        new ShareBridge(context).launchIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
