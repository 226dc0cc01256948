package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads (not served here): told when a full-screen ad goes. */
public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError error) {
    }
}
