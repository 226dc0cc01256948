/*
 * Copies the ad switches and ad unit ids from resources into static fields that other screens
 * read, initializes Mobile Ads and requests a native ad when ads are on, then starts MainActivity
 * and finishes.
 */
package com.valtevan.prank.photo.image.editor.android;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Launcher: reads the ad settings in the app's resources, starts the ads when they are on, with a
 * native ad preloaded for the home screen, and goes on to MainActivity.
 */
public class SplashActivity extends AppCompatActivity {
    public static boolean adsEnabled = false;
    public static boolean remoteConfigReady = false;
    public static boolean appOpenEnabled = false;
    public static boolean appOpenReady = false;
    public static String appOpenAdId = "";
    public static String interstitialAdId = "";
    /**
     * Set by the loader's callback whenever the load ends, which can be after MainActivity is up,
     * so it may still be null there.
     */
    public static NativeAd nativeAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adsEnabled = getResources().getBoolean(R.bool.ads_enabled);
        appOpenEnabled = getResources().getBoolean(R.bool.app_open_enabled);
        appOpenAdId = getString(R.string.app_open_ad_id);
        interstitialAdId = getString(R.string.interstitial_ad_id);
        remoteConfigReady = true;
        if (adsEnabled) {
            MobileAds.initialize(this, new MobileAdsInitListener());
            // The load is asynchronous; this call returns at once.
            new AdLoader.Builder(this, getString(R.string.native_ad_id)).forNativeAd(ad -> nativeAd = ad).build()
                    .loadAd(new AdRequest.Builder().build());
        }
        appOpenReady = true;
        startActivity(new Intent(this, MainActivity.class));
        // Finishing here keeps the launcher screen out of the back stack behind MainActivity.
        finish();
    }
}
