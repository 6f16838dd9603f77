package ad.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.desona.trot.R;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;

import app.ui.listeners.MainCallback;

public class AdDialog extends Dialog implements View.OnClickListener {
    public interface Host {

    }

    public final Host host;
    public final View contentView;
    public final FrameLayout adLayout;

    public boolean adLoaded = false;
    public NativeAd nativeAd;

    public AdDialog(Context context, Host host) {
        super(context);
        this.host = host;
        contentView = getLayoutInflater().inflate(R.layout.dialog_ad, null);
        adLayout = contentView.findViewById(R.id.adLayout);
        AdLoader adLoader = new AdLoader.Builder(getContext(),
                getContext().getString(R.string.admob_close_native_id))
                .forNativeAd(new NativeAdListener(this))
                .withAdListener(new AdLoadListener(this))
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.okText) {
            ((MainCallback) host).activity.dialog.dismiss();
            ((MainCallback) host).activity.finish();
        } else if (id == R.id.cancelText) {
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(contentView);
        ((TextView) findViewById(R.id.okText)).setOnClickListener(this);
        ((TextView) findViewById(R.id.cancelText)).setOnClickListener(this);
    }
}
