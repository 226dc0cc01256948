package ui;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import com.valtevan.prank.photo.image.editor.android.MainActivity;

/**
 * Keeps the home screen's loaded interstitial in MainActivity.interstitialAd, and null when the
 * load fails.
 */
public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    @Override
    public final void onAdLoaded(@NonNull InterstitialAd ad) {
        // Replaces any earlier ad that has not been shown.
        MainActivity.interstitialAd = ad;
    }

    @Override
    public final void onAdFailedToLoad(@NonNull LoadAdError error) {
        // Null makes CreationsClickListener open My Creations without an ad.
        MainActivity.interstitialAd = null;
    }
}
