/*
 * Loads and shows an app-open ad when the app comes to the foreground, gated by four static flags
 * on SplashActivity. The application registers itself for activity lifecycle callbacks and as a
 * process lifecycle observer. Activity callbacks track the current activity and clear
 * isActivityPausedAfter, the process ON_STOP sets it, and the process ON_START loads and tries to
 * show an ad. AppOpenAdManager holds the loaded ad, its load time and the loading and showing
 * flags, treats an ad older than four hours as unavailable, and starts a new load whenever a show
 * finds nothing usable.
 */
package com.valtevan.prank.photo.image.editor.android;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

public class MyApplication extends Application implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

    private AppOpenAdManager appOpenAdManager;
    public static MyApplication instance;
    private Activity currentActivity;
    /**
     * Set true only by the process ON_STOP event. Activity create and state-save callbacks always
     * clear it, and pause, stop and destroy clear it when the flags are on, so onActivityResumed
     * shows an ad only after the whole app went to the background.
     */
    private boolean isActivityPausedAfter = false;

    /**
     * Initial loadTime in epoch milliseconds; while ad is null, isAdAvailable returns false
     * whatever this is.
     */
    private static final long INITIAL_LOAD_TIME = 2;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        // Reset the flag when the activity is created
        isActivityPausedAfter = false;
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        if (SplashActivity.adsEnabled && SplashActivity.remoteConfigReady && SplashActivity.appOpenEnabled &&
                SplashActivity.appOpenReady) {
            // Drop the reference to the destroyed activity
            currentActivity = null;
            isActivityPausedAfter = false;
        }

    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        if (SplashActivity.adsEnabled && SplashActivity.remoteConfigReady && SplashActivity.appOpenEnabled &&
                SplashActivity.appOpenReady) {
            isActivityPausedAfter = false;
        }

    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        if (SplashActivity.adsEnabled && SplashActivity.remoteConfigReady && SplashActivity.appOpenEnabled &&
                SplashActivity.appOpenReady) {
            currentActivity = activity;

            //It will work only when user moving from other app if checked
            if (isActivityPausedAfter) {
                // The manager's isShowing check stops a second ad if onMoveToForeground already
                // showed one.
                appOpenAdManager.showAdIfAvailable(activity);
            }
        }

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        isActivityPausedAfter = false;
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        if (SplashActivity.adsEnabled && SplashActivity.remoteConfigReady && SplashActivity.appOpenEnabled &&
                SplashActivity.appOpenReady) {
            currentActivity = activity;
            if (!appOpenAdManager.isShowing)
                currentActivity = activity;
        }

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        if (SplashActivity.adsEnabled && SplashActivity.remoteConfigReady && SplashActivity.appOpenEnabled &&
                SplashActivity.appOpenReady) {
            isActivityPausedAfter = false;
        }

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so getInstance returns this application to any later caller.
        instance = this;

        registerActivityLifecycleCallbacks(this);

        // Initialize ads only if all flags are true
        if (SplashActivity.adsEnabled && SplashActivity.remoteConfigReady && SplashActivity.appOpenEnabled &&
                SplashActivity.appOpenReady) {
            // Initialize Mobile Ads
            MobileAds.initialize(this, new MobileAdsInitListener());

            // Add the lifecycle observer for the entire application
            ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

            appOpenAdManager = new AppOpenAdManager();
        }

        // Outside the gate, the observer is registered and a manager created whatever the flags
        // are, so appOpenAdManager is set before any activity callback can use it.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        appOpenAdManager = new AppOpenAdManager();

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {
        // Show the ad (if available) when the app moves to foreground.
        if (SplashActivity.adsEnabled && SplashActivity.remoteConfigReady && SplashActivity.appOpenEnabled &&
                SplashActivity.appOpenReady) {

            // loadAd returns at once if an ad is loading or still fresh; a load started here
            // completes later, so the show below only uses an ad loaded earlier.
            appOpenAdManager.loadAd(getApplicationContext());
            appOpenAdManager.showAdIfAvailable(currentActivity);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onAppBackgrounded() {
        // Marks a real backgrounding, so the next activity resume shows an ad.
        isActivityPausedAfter = true;
    }

    public final class AppOpenAdManager {
        public AppOpenAd ad = null;
        public boolean isLoading = false;
        public boolean isShowing = false;
        public long loadTime = INITIAL_LOAD_TIME;

        public AppOpenAdManager() {
        }

        public final boolean isAdAvailable() {
            // Fresh means loaded under 4 × 60 × 60 × 1000 = 14,400,000 ms ago; e.g. an ad loaded
            // five hours ago fails this check and triggers a reload.
            return ad != null && (new Date().getTime() - loadTime < 4 * 60 * 60 * 1000);
        }

        public final void showAdIfAvailable(@NonNull final Activity activity) {
            MyApplication.AdMarker adMarker = new DefaultAdMarker();

            // A show in progress blocks a second one; isShowing is set just before ad.show.
            if (isShowing) {
                return;
            }

            if (!isAdAvailable()) {
                // A missing or stale ad starts a load with the activity as context and shows
                // nothing now; a later call can show it.
                loadAd(activity);
                return;
            }

            // Create a FullScreenContentCallback to handle the show events.
            if (SplashActivity.adsEnabled && SplashActivity.remoteConfigReady) {
                ad.setFullScreenContentCallback(
                        new AdFullScreenCallback(this, adMarker, activity)
                );
                isShowing = true;
                ad.show(activity);
            }

        }

        public final void loadAd(Context context) {
            // At most one load runs at a time, and a still-fresh ad is not replaced.
            if (isLoading || isAdAvailable()) {
                return;
            }

            // A null or empty ad unit ID leaves isLoading false and loads nothing.
            if (SplashActivity.appOpenAdId != null && !SplashActivity.appOpenAdId.isEmpty()) {
                isLoading = true;
                AdRequest request = new AdRequest.Builder().build();

                // Create the callback for ad loading
                AppOpenAd.AppOpenAdLoadCallback loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {

                    @Override
                    public void onAdLoaded(@NonNull AppOpenAd appOpenAd) {
                        ad = appOpenAd;
                        isLoading = false; // Ad successfully loaded
                        // Restarts the four-hour window that isAdAvailable checks.
                        loadTime = new Date().getTime(); // Record the time of loading
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Clearing isLoading lets the next show attempt or foreground event retry;
                        // ad keeps whatever it held before.
                        isLoading = false; // Ad failed to load, reset the loading flag
                    }

                };

                // Load the AppOpen ad
                AppOpenAd.load(
                        context, SplashActivity.appOpenAdId, request,
                        AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback
                );

            }
        }
    }

    /**
     * Marker type with no members; showAdIfAvailable passes a DefaultAdMarker to
     * AdFullScreenCallback.
     */
    public interface AdMarker {
    }

}
