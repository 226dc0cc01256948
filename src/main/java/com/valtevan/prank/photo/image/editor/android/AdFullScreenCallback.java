package com.valtevan.prank.photo.image.editor.android;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Follows a shown app-open ad: once it is gone, or could not be shown, the manager drops it and
 * loads the next one.
 */
public final class AdFullScreenCallback extends FullScreenContentCallback {
    /**
     * Owned by MyApplication; this callback writes its ad and isShowing fields directly.
     */
    private final MyApplication.AppOpenAdManager manager;
    private final MyApplication.AdMarker marker;
    private final Activity activity;

    public AdFullScreenCallback(MyApplication.AppOpenAdManager manager, MyApplication.AdMarker marker, Activity activity) {
        this.manager = manager;
        this.marker = marker;
        this.activity = activity;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        loadNext();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(@NonNull AdError error) {
        loadNext();
    }

    /**
     * Runs on both dismissal and show failure, so a failed show never leaves isShowing set.
     */
    private void loadNext() {
        manager.ad = null;
        manager.isShowing = false;
        // The next ad is loaded right away, so it is ready for the following return to the app.
        manager.loadAd(activity);
    }
}
