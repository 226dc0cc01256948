package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;

/** Stand-in for Google Mobile Ads (not served here): a full-screen ad, drawn as nothing. */
public abstract class InterstitialAd {
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        AdLoadCallback.deliver(adUnitId, new InterstitialAd() {
        }, callback);
    }

    /**
     * Shows nothing and calls no callback, unlike the SDK.
     */
    public void show(Activity activity) {
    }
}
