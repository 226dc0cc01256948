/*
 * Drives the app-open ad through the process lifecycle: starts androidx startup so
 * ProcessLifecycleOwner is attached, launches the home screen, and reads MyApplication's
 * appOpenAdManager by reflection. Leaving and coming back must show the loaded ad; after one
 * main-looper task the manager holds what AdFullScreenCallback.loadNext sets, and idling loads a
 * different ad. With SplashActivity.adsEnabled off, coming back neither shows nor loads.
 */
package com.valtevan.prank.photo.image.editor.android;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.startup.InitializationProvider;

import com.google.android.gms.ads.appopen.AppOpenAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppOpenAdTest {
    /**
     * ProcessLifecycleOwner is attached once per process (surefire forks one for each test class),
     * so this one test tries the ads-off case too.
     */
    @Test
    public void comingBackToTheAppShowsAnAppOpenAdThenLoadsTheNextUnlessAdsAreOff() throws Exception {
        Robolectric.setupContentProvider(InitializationProvider.class);
        ActivityController<MainActivity> home = AppHost.launch();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Idling lets the first app-open ad load before the manager is read.
        looper.idle();
        MyApplication.AppOpenAdManager manager = ReflectionHelpers.getField(MyApplication.getInstance(), "appOpenAdManager");
        AppOpenAd first = manager.ad;
        assertNotNull(first);

        leaveAndComeBack(home, looper);
        assertTrue(manager.isShowing);
        // The checks below match loadNext: ad cleared, isShowing false and a new load under way.
        looper.runOneTask();
        assertFalse(manager.isShowing);
        assertNull(manager.ad);
        assertTrue(manager.isLoading);
        looper.idle();
        assertNotSame(first, manager.ad);

        SplashActivity.adsEnabled = false;
        manager.ad = null;
        leaveAndComeBack(home, looper);
        looper.idle();
        assertNull(manager.ad);
        assertFalse(manager.isShowing || manager.isLoading);
    }

    private static void leaveAndComeBack(ActivityController<MainActivity> home, ShadowLooper looper) {
        home.pause().stop();
        // ProcessLifecycleOwner reports the stop 700 ms after the last activity stops.
        looper.idleFor(Duration.ofSeconds(1));
        home.start().resume();
    }
}
