package com.google.android.gms.ads.nativead;

/** Stand-in for Google Mobile Ads (not served here): a native ad, of which the app shows the headline. */
public interface NativeAd {
    String getHeadline();

    interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
