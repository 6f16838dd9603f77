package ad.dialog;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class AdLoadListener extends AdListener {

    public final AdDialog dialog;

    public AdLoadListener(AdDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        dialog.adLoaded = false;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        dialog.adLoaded = true;
    }
}
