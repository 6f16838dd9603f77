package app.player;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.desona.trot.R;

public class ShareBridge {
    public final Context context;

    public ShareBridge(Context context) {
        this.context = context;
    }

    public final void launchIntent(Intent intent) {
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, R.string.app_not_installed, Toast.LENGTH_SHORT).show();
        }
    }

    @JavascriptInterface
    public void band(String msg) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setPackage("com.nhn.android.band");
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_TEXT, msg);
        launchIntent(intent);
    }

    @JavascriptInterface
    public void email(String address, String subject) {
        String uri = String.format("mailto:%s?subject=%s", address, Uri.encode(subject));
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse(uri));
        launchIntent(intent);
    }

    @JavascriptInterface
    public void kakaoStory(String msg) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setPackage("");
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_TEXT, msg);
        launchIntent(intent);
    }

    @JavascriptInterface
    public void kakaoTalk(String msg) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setPackage("");
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, msg);
        launchIntent(intent);
    }

    @JavascriptInterface
    public void other(String subject, String body, String title) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        launchIntent(Intent.createChooser(intent, title));
    }

    @JavascriptInterface
    public void sms(String msg) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.putExtra("sms_body", msg);
        intent.setType("vnd.android-dir/mms-sms");
        launchIntent(intent);
    }
}
