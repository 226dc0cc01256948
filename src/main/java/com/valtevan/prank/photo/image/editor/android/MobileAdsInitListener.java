/*
 * Receives the completion callback from MobileAds.initialize in MyApplication.onCreate and does
 * nothing with the status, so initialization results are ignored.
 */
package com.valtevan.prank.photo.image.editor.android;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAdsInitListener implements OnInitializationCompleteListener {
    public MobileAdsInitListener() {
    }

    @Override
    public final void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {
    }
}
