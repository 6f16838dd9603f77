package ad.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.desona.trot.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class NativeAdListener implements NativeAd.OnNativeAdLoadedListener {

    public final AdDialog dialog;

    public NativeAdListener(AdDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        AdDialog dialog = this.dialog;
        if (dialog.nativeAd != null) {
            dialog.nativeAd.destroy();
        }
        dialog.nativeAd = nativeAd;
        NativeAdView nativeAdView = (NativeAdView) dialog.getLayoutInflater().inflate(R.layout.ad_native, null);

        nativeAdView.setIconView(nativeAdView.findViewById(R.id.iconImage));
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.headlineText));
        nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.ratingBar));
        nativeAdView.setMediaView((MediaView) nativeAdView.findViewById(R.id.mediaView));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.button));

        ImageView iconImage = (ImageView) nativeAdView.getIconView();
        if (iconImage != null && nativeAd.getIcon() != null)
            iconImage.setImageDrawable(nativeAd.getIcon().getDrawable());

        TextView headlineText = (TextView) nativeAdView.getHeadlineView();
        if (headlineText != null)
            headlineText.setText(nativeAd.getHeadline());

        RatingBar ratingBar = (RatingBar) nativeAdView.getStarRatingView();
        if (ratingBar != null) {
            if (nativeAd.getStarRating() != null)
                ratingBar.setRating(nativeAd.getStarRating().floatValue());
            else
                ratingBar.setVisibility(View.GONE);
        }

        if (nativeAdView.getMediaView() != null && nativeAd.getMediaContent() != null)
            nativeAdView.getMediaView().setMediaContent(nativeAd.getMediaContent());

        Button button = (Button) nativeAdView.getCallToActionView();
        if (button != null)
            button.setText(nativeAd.getCallToAction());

        nativeAdView.setNativeAd(nativeAd);
        dialog.adLayout.removeAllViews();
        dialog.adLayout.addView(nativeAdView);
    }
}
